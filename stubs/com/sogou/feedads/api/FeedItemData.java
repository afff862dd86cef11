package com.sogou.feedads.api;

import android.view.View;

/** Stand-in for one Sogou feed ad (see {@link AdClient}): the ad view it renders. No stand-in loads one. */
public abstract class FeedItemData {

    public abstract View getView();
}
