package unnamed;

import java.util.UUID;

public final class SessionIdUtils {

    /**
     * A new random id for each session: 32 hex characters without dashes.
     */
    public static String generateSessionId() {
        // The 36-character UUID text minus its four dashes gives 32 characters.
        return UUID.randomUUID().toString().replace("-", "");
    }
}
