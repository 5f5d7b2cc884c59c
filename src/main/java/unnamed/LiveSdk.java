package unnamed;

/**
 * Live SDK singleton holding the request signer the host app sets; until one is set, requests go
 * unsigned.
 */
public class LiveSdk {

  /**
   * Signs a request source with the Atlas security signer.
   */
  public interface Signer {
    String atlasSign(String bizName, String appKey, int index, String source);
  }

  private static final LiveSdk INSTANCE = new LiveSdk();

  /**
   * The default signer returns null for every source, which means requests go unsigned.
   */
  private Signer signer = new Signer() {
    @Override
    public String atlasSign(String bizName, String appKey, int index, String source) {
      return null;
    }
  };

  public static LiveSdk getInstance() {
    return INSTANCE;
  }

  public Signer getSigner() {
    return signer;
  }

  /**
   * This returns this so calls can chain. Passing null replaces the default, after which getSigner
   * returns null.
   */
  public LiveSdk setSigner(Signer signer) {
    this.signer = signer;
    return this;
  }
}
