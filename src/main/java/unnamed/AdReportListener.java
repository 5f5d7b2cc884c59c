/*
 * Callbacks for reporting named ad events, valued events with an id, errors, clicks and closes.
 */
package unnamed;

public interface AdReportListener {

    void report(String name);

    void reportWithValue(String name,int value,long id);

    void reportError(String errorMsg);

    void reportClick(String eventName);

    void reportClose(String eventName);

}
