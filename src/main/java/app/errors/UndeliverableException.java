/*
 * getCause returns the wrapped throwable; a null cause gives a null message, because there is no
 * toString to take.
 */
package app.errors;

/**
 * State exception whose detail message is the wrapped cause's toString().
 */
public final class UndeliverableException extends IllegalStateException
{
  private static final long serialVersionUID = 1644750035281290266L;

  public UndeliverableException(Throwable cause)
  {
    super(cause);
  }
}
