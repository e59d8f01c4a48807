/*
 * Carries only a message, which goes unchanged to RuntimeException; serialVersionUID fixes the
 * serialized form.
 */
package app.errors;

/**
 * Unchecked exception for a source that emits more than was requested.
 */
public final class MissingBackpressureException extends RuntimeException
{
  private static final long serialVersionUID = 8517344746016032542L;

  public MissingBackpressureException(String message)
  {
    super(message);
  }
}
