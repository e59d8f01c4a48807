/*
 * Stand-in for a tap-target step's prompt made from its builder when the step shows.
 */
package hf;

public final class c_2 implements a_2.Provider {
    private final ef.c_2 builder;

    public c_2(ef.c_2 builder) {
        this.builder = builder;
    }

    @Override
    public df.d_2 prompt() {
        return builder.a();
    }
}
