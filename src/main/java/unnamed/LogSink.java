/*
 * Declares accessors for a message, an enabled flag and a tag.
 */
package unnamed;

public interface LogSink {

  String getMessage();

  boolean isEnabled();

  String getTag();
}
