// Stand-in for the closed Kuaishou content SDK (not served): a page lifecycle listener with empty methods.
package com.kwad.sdk.contentalliance.kwai;

public class PageLifecycleListenerAdapter extends PageLifecycleAdapter {
}
