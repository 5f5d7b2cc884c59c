// Stand-in for the closed Kuaishou content SDK (not served): the detail page's Kwai presenter; does nothing.
package com.kwad.sdk.contentalliance.detail.kwai;

import com.kwad.sdk.mvp.Presenter;

public class KwaiDetailPresenter extends Presenter {
}
