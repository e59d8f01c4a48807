/*
 * Takes only a message, passed unchanged to IllegalStateException, and fixes its serialVersionUID
 * for serialization.
 */
package app.errors;

/**
 * Extends IllegalStateException, so existing catches of that type also catch this.
 */
public final class ProtocolViolationException extends IllegalStateException
{
  private static final long serialVersionUID = 1644750035281290266L;

  public ProtocolViolationException(String message)
  {
    super(message);
  }
}
