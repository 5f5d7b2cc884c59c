package unnamed;

/**
 * Where the crash module keeps its crash files; CrashGlobals creates one per process.
 */
public final class CrashStorage {
}
