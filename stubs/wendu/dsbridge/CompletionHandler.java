// Stand-in for DSBridge-Android 2.x (JitPack only, not served): how a JS-called method answers later.
package wendu.dsbridge;

public interface CompletionHandler {

    void complete();

    void complete(String retValue);

    void setProgressData(String value);
}
