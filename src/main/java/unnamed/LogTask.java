/*
 * Marker type for log work: a Runnable that adds no methods.
 */
package unnamed;

public interface LogTask extends Runnable {

}
