/*
 * Single callback that signals an operation has finished, with no result passed.
 */
package unnamed;

public interface CompletionListener {
  void onComplete();
}
