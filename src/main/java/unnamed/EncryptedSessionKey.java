/*
 * Pairs a generated symmetric key with its public-key-encrypted bytes, as produced by
 * SessionKeyManager.
 */
package unnamed;

import javax.crypto.SecretKey;

public final class EncryptedSessionKey {

    public SecretKey secretKey;
    /**
     * RSA-OAEP ciphertext of secretKey's encoded bytes.
     */
    public byte encryptedKey[];

    EncryptedSessionKey(SecretKey secret, byte bytes[]) {
        this.secretKey = secret;
        this.encryptedKey = bytes;
    }
}
