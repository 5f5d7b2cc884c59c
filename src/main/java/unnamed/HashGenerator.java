/*
 * Hashes an app id, a device key and the current millisecond time with SHA-256, then passes both
 * that time and the digest to a callback, so the receiver gets the exact timestamp the digest was
 * built from.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class HashGenerator {
    /**
     * 对 appid + deviceKey + 当前时间 计算SHA-256摘要，并通过回调返回时间和摘要
     */
    public static void generate(String appid, String deviceKey, HashCallback listener)
            throws NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
        long nowTime = System.currentTimeMillis();
        // The parts are joined with no separator: "a", "k" and time 42 give "ak42", and a null
        // part becomes the text "null".
        String hashSource = appid + deviceKey + nowTime;
        try {
            byte[] hashValues = messageDigest.digest(hashSource.getBytes("UTF-8"));
            if (listener != null) {
                listener.onHashed(nowTime, hashValues);
            }
        } catch (UnsupportedEncodingException e) {
            LogUtil.w("Generator","getHmac(): UnsupportedEncodingException: Exception when writing the log file.");
        }
    }

    /**
     * Hash结果回调
     */
    public interface HashCallback {
        void onHashed(long currentTimeMillis, byte[] bytes);
    }

}
