package com.sogou.feedads.api;

import android.view.View;

/** Stand-in for one Sogou feed ad (see {@link AdClient}): the ad view it renders. */
public class FeedItemData {

    private final View view;

    public FeedItemData(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
