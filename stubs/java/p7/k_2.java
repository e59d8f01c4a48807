/*
 * Stand-in for a tap-target step's ready prompt under its obfuscated name.
 */
package p7;

public final class k_2 implements hf.a_2.Provider {
    private final df.d_2 prompt;

    public k_2(df.d_2 prompt, int id) {
        this.prompt = prompt;
    }

    @Override
    public df.d_2 prompt() {
        return prompt;
    }
}
