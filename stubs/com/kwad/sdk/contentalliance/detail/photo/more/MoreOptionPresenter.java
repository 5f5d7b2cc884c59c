// Stand-in for the closed Kuaishou content SDK (not served): the 'more options' item.
package com.kwad.sdk.contentalliance.detail.photo.more;

public class MoreOptionPresenter extends MoreItemPresenter {

    @Override
    protected String getLabel() {
        return "更多选项";
    }
}
