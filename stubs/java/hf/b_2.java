/*
 * Stand-in for a step of the tap-target prompt sequence built from a ready prompt.
 */
package hf;

public class b_2 extends a_2 {
    public b_2(a_2.Provider provider) {
        super(provider);
    }
}
