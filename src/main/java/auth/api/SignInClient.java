/*
 * Client contract that adds result delivery to a callbacks object and disconnection to d4.a_2.e.
 */
package auth.api;

public interface SignInClient extends d4.a_2.e {
    void deliverResult(a5.f_2 callbacks);

    void disconnect();
}
