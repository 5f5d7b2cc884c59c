/*
 * Signs a request by turning two parameter maps into one canonical string and storing the signer's
 * output in the target map under "__sig3". signRequest calls buildSignSource, which joins the
 * prefix and the sorted "key=value" pairs with "&", then passes that string to AtlasSigner.sign
 * and logs both.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SignatureBuilder {
    private static List<String> buildSortedParams(Map<String, String> baseParams, Map<String, String> extraParams) {
        List<String> sortedParams = new ArrayList<>(baseParams.size() + extraParams.size());

        // Keys starting with "__" are dropped and null values become "", so base {b=2} and target
        // {a=null, __sig3=x} give "prefix&a=&b=2".
        for (Map.Entry<String, String> entry : baseParams.entrySet()) {
            String key = entry.getKey();
            if (!isIgnoredKey(key)) {
                sortedParams.add(key + "=" + nullToEmpty(entry.getValue()));
            }
        }

        for (Map.Entry<String, String> entry : extraParams.entrySet()) {
            String key = entry.getKey();
            if (!isIgnoredKey(key)) {
                sortedParams.add(key + "=" + nullToEmpty(entry.getValue()));
            }
        }

        try {
            // Sorting whole "key=value" strings by character code puts "a=1" before "ab=1",
            // because '=' sorts below letters; a key present in both maps gives two entries.
            Collections.sort(sortedParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sortedParams;
    }

    public static void signRequest(String prefix, Map<String, String> baseParams, Map<String, String> targetParams) {
        String source = buildSignSource(prefix, baseParams, targetParams);
        String sig3 = AtlasSigner.sign(source);
        LiveSdkLog.logTwoValues("sigRequest", "source", source, "result", sig3);
        // The signature is stored only after signing, and because "__" keys are ignored, signing
        // the same map again yields the same source.
        targetParams.put("__sig3", sig3);
    }

    // Keys starting with "__" (such as the signature itself) are not signed.
    private static boolean isIgnoredKey(String key) {
        return key.startsWith("__");
    }

    private static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    private static String buildSignSource(String prefix, Map<String, String> baseParams, Map<String, String> targetParams) {
        List<String> sortedParams = buildSortedParams(baseParams, targetParams);
        return prefix + "&" + TextUtils.join("&", sortedParams);
    }
}
