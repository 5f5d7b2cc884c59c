// Stand-in for the ihsanbal LoggingInterceptor (JitPack only): how much to log.
package com.ihsanbal.logging;

public enum Level {
    /** Nothing. */
    NONE,
    /** Request line and response code. */
    BASIC,
    /** As BASIC, plus the request and response headers. */
    HEADERS,
    /** As HEADERS (bodies are not logged by this stand-in). */
    BODY
}
