package unnamed;

/**
 * Listener given to AudiencePlayer.setListener before start.
 */
public interface PlayerListener {
}
