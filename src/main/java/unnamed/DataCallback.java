package unnamed;

public interface DataCallback {
    /**
     * Called with the bytes received when the request succeeds.
     */
    void onSuccess();

    void onFailure(byte[] data);
}
