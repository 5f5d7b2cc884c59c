package unnamed;

public interface DataCallback {
    /**
     * Called when the server accepts the data; onFailure hands back the data that was not accepted.
     */
    void onSuccess();

    void onFailure(byte[] data);
}
