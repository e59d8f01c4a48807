package resetcallbacks;

/**
 * See callbacks.SuccessListener: the same listener, under the name this package's callers use.
 */
public final class SuccessListener extends callbacks.SuccessListener {
    public SuccessListener(Object target, int id) {
        super(target, id);
    }
}
