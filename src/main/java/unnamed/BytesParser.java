package unnamed;

/**
 * Turns an input (raw payload bytes) into a result, or fails with E.
 */
public interface BytesParser<A, R, E extends Throwable> {
  /**
   * Throws E for input it cannot turn into a result.
   */
  R apply(A input) throws E;
}
