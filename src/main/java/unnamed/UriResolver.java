package unnamed;

/**
 * Value returned by TokenSource; TokenSource names no members of it.
 */
public class UriResolver {
}
