/*
 * Stand-in for a step of the tap-target prompt sequence: the prompt it shows and endStates, the
 * prompt states that end it.
 */
package uk.co.samuelwall.materialtaptargetprompt;

import java.util.ArrayList;

public class SequenceItem {
    /**
     * Never read in this stub.
     */
    public final ArrayList<Integer> endStates = new ArrayList<>();
    private final PromptProvider provider;

    public SequenceItem(PromptProvider provider) {
        this.provider = provider;
    }

    public MaterialTapTargetPrompt prompt() {
        return provider.prompt();
    }

    public interface PromptProvider {
        MaterialTapTargetPrompt prompt();
    }
}
