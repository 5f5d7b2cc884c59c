/*
 * Single-method predicate over one boolean value, returning whether that value is accepted.
 */
package unnamed;

public interface BooleanFilter {
    boolean accept(boolean value);
}
