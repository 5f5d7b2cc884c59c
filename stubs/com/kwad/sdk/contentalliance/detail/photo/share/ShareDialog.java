// Stand-in for the closed Kuaishou content SDK (not served): the share dialog; an empty dialog.
package com.kwad.sdk.contentalliance.detail.photo.share;

import android.app.Dialog;
import android.content.Context;

public class ShareDialog extends Dialog {
    private final ShareInfo shareInfo;

    public ShareDialog(Context context, ShareInfo shareInfo) {
        super(context);
        this.shareInfo = shareInfo;
    }
}
