/*
 * Unchecked exception that wraps a ClassCastException together with a message.
 */
package app.error;

public final class CastFailureException extends RuntimeException {
    public CastFailureException(String msg, ClassCastException cause) {
        super(msg, cause);
    }
}
