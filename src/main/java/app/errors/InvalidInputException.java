package app.errors;

/**
 * Unchecked exception that carries only a message for invalid input.
 */
public final class InvalidInputException extends RuntimeException
{
  private static final long serialVersionUID = 8517344746016032542L;

  public InvalidInputException(String str)
  {
    super(str);
  }
}
