/*
 * Stand-in for the tap-target prompt sequence: items holds the steps, index the current one;
 * show(index) shows that step, and each dismissal shows the next.
 */
package uk.co.samuelwall.materialtaptargetprompt;

import java.util.ArrayList;

public class MaterialTapTargetSequence {
    public final ArrayList<SequenceItem> items = new ArrayList<>();
    public int index;

    public void show(int index) {
        this.index = index;
        if (index < items.size()) {
            // Moves on after any tap; the library waits for one of the step's end states.
            items.get(index).prompt().show(() -> show(index + 1));
        }
    }
}
