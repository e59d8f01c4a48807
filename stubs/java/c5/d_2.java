/*
 * Stand-in for Play services' OnCompleteListener (under its obfuscated name): b = onComplete.
 */
package c5;

public interface d_2 {
    void b(i_2 task);
}
