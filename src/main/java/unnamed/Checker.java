/*
 * Single-method interface whose check call reports a boolean outcome from no input.
 */
package unnamed;

public interface Checker {
    boolean check();
}
