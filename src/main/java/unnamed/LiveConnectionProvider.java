package unnamed;

/**
 * Hands out the live room's long-connection service; the live detail presenter holds one.
 */
public interface LiveConnectionProvider {

    LiveConnectionService getConnection();
}
