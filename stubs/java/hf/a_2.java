/*
 * Stand-in for a step of the tap-target prompt sequence under its obfuscated name: the prompt it
 * shows and b, the prompt states that end it.
 */
package hf;

import java.util.ArrayList;

public class a_2 {
    public final ArrayList<Integer> b = new ArrayList<>();
    private final Provider provider;

    public a_2(Provider provider) {
        this.provider = provider;
    }

    public df.d_2 prompt() {
        return provider.prompt();
    }

    public interface Provider {
        df.d_2 prompt();
    }
}
