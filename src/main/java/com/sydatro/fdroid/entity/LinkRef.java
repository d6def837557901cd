/*
 * Pairs a display-title string resource with a fixed web address for each link entry, so that
 * screens can show the title and open the address.
 */
package com.sydatro.fdroid.entity;

import com.sydatro.fdroid.R;

public enum LinkRef {
    Sourcecode(R.string.source_code, "https://repo.example/project/app"),
    Changelog(R.string.changelog, "https://repo.example/project/app/blob/master/CHANGELOG.md"),
    Telegram(R.string.group_telegram, "https://chat.example/app_group"),
    Matrix(R.string.group_matrix, "https://matrix.example/#/#app-room:chat.example"),
    License(R.string.license, "https://repo.example/project/app/blob/master/COPYING");

    /**
     * An Android string resource id, resolved at display time into the link's title.
     */
    public final int titleId;
    /**
     * The full address that is opened for this entry.
     */
    public final String url;

    LinkRef(int titleId, String url) {
        this.titleId = titleId;
        this.url = url;
    }
}
