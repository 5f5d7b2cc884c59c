package unnamed;

/**
 * Maps one value to another.
 */
public interface Mapper<A, R> {
  /**
   * Maps one input to its result; no rule on null is set here.
   */
  R apply(A input);
}
