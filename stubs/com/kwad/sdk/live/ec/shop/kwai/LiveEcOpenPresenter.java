// Stand-in for the closed Kuaishou content SDK (not served): the live room's "open in Kwai" entry; does nothing.
package com.kwad.sdk.live.ec.shop.kwai;

import com.kwad.sdk.contentalliance.detail.DetailBasePresenter;

public class LiveEcOpenPresenter extends DetailBasePresenter {
}
