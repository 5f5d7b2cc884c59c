/*
 * Single-method interface whose test call yields a boolean and takes no arguments.
 */
package unnamed;

public interface Condition {
    boolean test();
}
