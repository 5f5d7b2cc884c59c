/*
 * Accessor interface that returns values of many types under keyword-style names. These are ints,
 * longs, strings, booleans, two string lists, a string map, two JSON objects, and the
 * VisibilityInfo, UriResolver and LoopInfo types. withToken is the only method that takes an
 * argument; it maps a token string to a TokenSource. getTokenText returns text as a string.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface TokenSource {
    int getBooleanKeyword();
    String getBreakKeyword();
    long getByteKeyword();
    String getCaseKeyword();
    JSONObject getCatchKeyword();
    String getCharKeyword();
    boolean isClassKeyword();
    int getConstKeyword();
    String getDefaultKeyword();
    /**
     * The shown code does not settle whether the returned TokenSource is this object or a new one.
     */
    TokenSource withToken(String token);
    String getTokenText();
    List<String> getDoubleKeywordList();
    Map<String, String> getElseKeywordMap();
    String getExtendsKeyword();
    String getFinalKeyword();
    boolean isFinallyKeyword();
    boolean isFloatKeyword();
    String getForKeyword();
    boolean isGotoKeyword();
    List<String> getIfKeywords();
    JSONObject getImportJson();
    long getIntKeyword();
    boolean isLongKeyword();
    int getNativeKeyword();
    String getNewKeyword();
    boolean isPackageKeyword();
    boolean isPrivateKeyword();
    VisibilityInfo getPublicVisibility();
    boolean isReturnKeyword();
    String getShortKeyword();
    UriResolver getStaticInfo();
    String getSuperKeyword();
    boolean isSwitchKeyword();
    boolean isThisKeyword();
    String getThrowKeyword();
    int getThrowsKeyword();
    long getTryKeyword();
    String getVoidKeyword();
    LoopInfo getWhileLoop();
}
