/*
 * The single method through which offer code sends argument lists to the web page.
 */
package unnamed;

public interface JsCallback {

    void notifyWeb(Object... object);
}
