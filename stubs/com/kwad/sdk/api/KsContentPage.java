package com.kwad.sdk.api;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a Kuaishou content (short video) page (see {@link KsLoadManager}): its fragment
 * shows a plain page for the position id and reports load start, then finish, or an error when
 * stub.ads.AdStubs says the id has no fill.
 */
public class KsContentPage {

    private final long posId;
    private final boolean fill;
    private final List<OnPageLoadListener> listeners = new ArrayList<>();
    private final ContentFragment fragment = new ContentFragment();

    public interface OnPageLoadListener {
        void onLoadError(KsContentPage page, String msg);

        void onLoadFinish(KsContentPage page, int count);

        void onLoadStart(KsContentPage page, int count);
    }

    KsContentPage(long posId, boolean fill) {
        this.posId = posId;
        this.fill = fill;
        fragment.page = this;
    }

    public void addPageLoadListener(OnPageLoadListener listener) {
        listeners.add(listener);
    }

    public Fragment getFragment() {
        return fragment;
    }

    public static class ContentFragment extends Fragment {
        KsContentPage page;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView view = new TextView(inflater.getContext());
            view.setGravity(Gravity.CENTER);
            if (page == null) return view;
            for (OnPageLoadListener l : page.listeners) l.onLoadStart(page, 0);
            view.setText(page.fill ? "快手内容 " + page.posId : "暂无内容");
            for (OnPageLoadListener l : page.listeners) {
                if (page.fill) l.onLoadFinish(page, 1);
                else l.onLoadError(page, stub.ads.AdStubs.NO_FILL_MSG);
            }
            return view;
        }
    }
}
