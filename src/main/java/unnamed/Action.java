/*
 * Declares a single callback with no arguments and no result, which callers run through perform.
 */
package unnamed;

public interface Action {
    void perform();
}
