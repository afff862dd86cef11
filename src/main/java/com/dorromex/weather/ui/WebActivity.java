package com.dorromex.weather.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorromex.weather.R;
import com.dorromex.weather.ui.web.BaseAgentWebActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

@Route(path = "/base/h5")
public final class WebActivity extends BaseAgentWebActivity {

    /**
     * Opens the page with url passed as the "url" extra; a null url is put unchanged. No
     * FLAG_ACTIVITY_NEW_TASK is added, so context should be an Activity.
     */
    public static final void start(String url, Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }

        Intent localIntent = new Intent(context, WebActivity.class);
        localIntent.putExtra("url", url);
        context.startActivity(localIntent);
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // The layout must be set before findCachedView runs. Otherwise the lookup returns null and
        // setOnClickListener throws.
        setContentView(R.layout.activity_web);
        ((FrameLayout) findCachedView(R.id.leftButton)).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                finish();
            }

        });

    }

    // Looks a view up by id once and keeps it for later calls
    public View findCachedView(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View cached = (View) this.viewCache.get(id);
        View view = cached;
        // A null lookup result is stored as well, but because null reads as a miss, it is looked
        // up again on the next call.
        if(cached == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Keyed by view id. It is created on first use and never cleared.
     */
    public HashMap viewCache;
}
