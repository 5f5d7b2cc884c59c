// Stand-in for the closed Kuaishou content SDK (not served): the author page's arguments.
package com.kwad.sdk.contentalliance.profile.home;

import java.io.Serializable;

public class ProfileHomeParam implements Serializable {
    public int mEntryScene;
    public String mAuthorId;
    public String mAuthorIcon;
    public String mAuthorName;
}
