// Stand-in for the closed Kuaishou content SDK (not served): the base of the SDK's requests.
package com.kwad.sdk.core.network;

public abstract class BaseRequest {
}
