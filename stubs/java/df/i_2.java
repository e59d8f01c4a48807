/*
 * Stand-in for the tap-target prompt sequence under its obfuscated name: a holds the steps, b
 * the current one; a(index) shows that step, and each dismissal shows the next.
 */
package df;

import java.util.ArrayList;

public class i_2 {
    public final ArrayList<hf.a_2> a = new ArrayList<>();
    public int b;

    public void a(int index) {
        b = index;
        if (index < a.size()) {
            a.get(index).prompt().show(() -> a(index + 1));
        }
    }
}
