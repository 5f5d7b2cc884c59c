/*
 * Lazily creates one process-wide holder of a SecureRandom and a SessionKeyManager. The nested
 * Holder's class initialization runs the constructor once, on the first getInstance call.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

public final class SessionKeyProvider {

    public GeneralSecurityException initError;
    public SecureRandom random;
    public SessionKeyManager sessionKeyManager;

    private SessionKeyProvider() {
        this.initError = null;
        this.random = new SecureRandom();
        try {
            this.sessionKeyManager = SessionKeyManager.create();
        } catch (GeneralSecurityException generalsecurityexception) {
            // On failure the manager stays null and the exception is kept in initError.
            this.initError = generalsecurityexception;
        }
    }

    public static final class Holder {

        private static final SessionKeyProvider instance = new SessionKeyProvider();

        public static SessionKeyProvider getInstance() {
            return instance;
        }
    }
}
