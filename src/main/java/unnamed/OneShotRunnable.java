/*
 * Runs a wrapped Runnable at most once after it completes successfully. Errors other than
 * NoClassDefFoundError print a stack trace and are otherwise swallowed.
 */
package unnamed;

public class OneShotRunnable implements Runnable {
    private Runnable delegate;
    public long delayMillis;

    public OneShotRunnable(Runnable runnable, long delayMillis) {
        this.delegate = runnable;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        try {
            if (this.delegate != null) {
                this.delegate.run();
                // The reference is cleared only after a normal return. If the delegate throws, it
                // is kept, and a later run call tries it again.
                this.delegate = null;
            }
        } catch (Throwable throwable) {
            if (!(throwable instanceof NoClassDefFoundError)) {
                throwable.printStackTrace();
            }
        }
    }
}
