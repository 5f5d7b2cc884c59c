package unnamed;

public final class AtlasSigner {
    // Returns an empty string when the signer yields no result.
    public static String sign(String source) {
        String result = LiveSdk.getInstance().getSigner().atlasSign("KwaiLiveAudience", "YOUR_ATLAS_APP_KEY", 0, source);
        return result == null ? "" : result;
    }
}
