// Stand-in for the closed Kuaishou content SDK (not served): the caller context handed down a presenter tree.
package com.kwad.sdk.core.context;

public class CallerContext {
}
