/*
 * Supplies a shared session key: an AES-128 key plus that key encrypted with a built-in RSA public
 * key. getSessionKey hands out the cached pair until it is 1200 seconds old or has been used 1000
 * times, then builds a new one. A static lock guards the cache fields.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public final class SessionKeyManager {

    private final static Object lock = new Object();
    private PublicKey publicKey;
    private KeyGenerator aesKeyGenerator;
    private EncryptedSessionKey cachedKey;
    /**
     * Epoch seconds of the last refresh; its initial 0 makes the first call build a key.
     */
    private long lastRefreshTime;
    private int useCount;

    private SessionKeyManager() throws GeneralSecurityException {

        SecureRandom random = new SecureRandom();

        // The hard-coded bytes are loaded as an X.509 RSA public key; a malformed key makes the
        // constructor throw.
        X509EncodedKeySpec keySpec = buildPublicKeySpec();
        KeyFactory keyFactory;
        keyFactory = KeyFactory.getInstance("RSA");
        publicKey = keyFactory.generatePublic(keySpec);

        aesKeyGenerator = KeyGenerator.getInstance("AES");
        aesKeyGenerator.init(128, random);

        useCount = 0;
        lastRefreshTime = 0;
    }

    static SessionKeyManager create() throws GeneralSecurityException {
        return new SessionKeyManager();
    }

    public EncryptedSessionKey getSessionKey() throws GeneralSecurityException {

        long now = System.currentTimeMillis() / 1000l;
        synchronized (lock) {
            // Example: after a refresh at 5000 with 10 uses, a call at 5600 returns the cached
            // pair and raises the count to 11. A call at 6200, 1200 s after the refresh, builds a
            // new pair.
            if (!(now - lastRefreshTime >= 1200 || useCount >= 1000)) {
                useCount++;
                return cachedKey;
            }
        }

        // Key generation and RSA encryption run outside the lock, so concurrent callers may each
        // build a pair.
        SecretKey aesKey = aesKeyGenerator.generateKey();
        Cipher rsaCipher;
        rsaCipher = Cipher.getInstance("RSA/ECB/OAEPwithSHA-256andMGF1Padding");
        rsaCipher.init(Cipher.ENCRYPT_MODE, publicKey);
        byte[] encryptedAesKey = rsaCipher.doFinal(aesKey.getEncoded());
        EncryptedSessionKey sessionKey = new EncryptedSessionKey(aesKey, encryptedAesKey);

        synchronized (lock) {
            // The condition is checked again, so if another thread refreshed first, this pair is
            // dropped and the newer cached one is returned.
            if (now - lastRefreshTime >= 1200 || useCount >= 1000) {
                cachedKey = sessionKey;
                lastRefreshTime = now;
                useCount = 0;
            }
            useCount++;
            return cachedKey;
        }
    }

    private static X509EncodedKeySpec buildPublicKeySpec() {
        final String hexString = "30819f300d06092a864886f70d010101050003818d0030818902818100b646df99e524554bcb6eb8ad331f94cd142a79546abae324cb52afe5551ad9db5ae41c2ea1fd62a23c3ef137f581274fab30475b55a68142775f8b1d80bf4548e0d10d9d866b7d0af7a52f75cafda3a22fcdafc99740915960dcec35e893f3c202b580b1e8dd2e9b43395d2bf36a1a9b51d5506be8fa56ccbed79d3558d356cf0203010001";
        // Each pair of hex characters becomes one byte, with the first digit shifted left four
        // bits.
        byte[] bytes = new byte[hexString.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int dig = Character.digit(hexString.charAt(i * 2), 16);
            dig = dig << 4;
            dig = dig + Character.digit(hexString.charAt(i * 2 + 1), 16);
            bytes[i] = (byte) dig;
        }
        return new X509EncodedKeySpec(bytes);
    }

    /**
     * 获得当前的密钥版本号。
     *
     * @return 当前的版本号
     */
    public static int getKeyVersion() {
        return 1;
    }

}
