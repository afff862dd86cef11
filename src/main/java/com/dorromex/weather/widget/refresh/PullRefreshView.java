/*
 * Header view for a pull-to-refresh container that shows a status title, a progress drawable and a
 * last-updated timestamp kept in SharedPreferences. The container drives it through onPull,
 * doRefresh and stop: onPull starts the drawable and redraws the stored time, doRefresh stamps and
 * saves the current time, and stop halts the drawable. The constructor loads the saved time, or
 * the current time if none is stored, so the label is filled before the first pull. Every view
 * lookup goes through a per-instance cache keyed by id.
 */
package com.dorromex.weather.widget.refresh;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;
import com.dorromex.weather.R;

import kotlin.Lazy;

import lib.base.ui.widget.refresh.ProgressDrawableInitializer;
import lib.base.ui.widget.refresh.RefreshProgressDrawable;
import lib.base.ui.widget.refresh.SharedPreferencesInitializer;
import kotlin.LazyKt;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public final class PullRefreshView extends ConstraintLayout implements QMUIPullRefreshLayout.IRefreshView {
    /**
     * Characters before M are not pattern letters and print literally, so 3 July at 9:05 renders
     * as that prefix followed by 7-3 09:05.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("上次更新 M-d HH:mm", Locale.getDefault());
    /**
     * Created on the first getMProgress call and shared by the image view and the start and stop
     * calls.
     */
    public final Lazy mProgress$delegate = LazyKt.lazy(ProgressDrawableInitializer.INSTANCE);
    /**
     * Built from the constructor's context on the first getSp call.
     */
    public final Lazy sp$delegate;
    /**
     * Null until the constructor calls setLastUpdateTime; onPull leaves the label alone while it
     * is null.
     */
    public Date lastUpdate;
    public HashMap _$_findViewCache;

    private final RefreshProgressDrawable getMProgress() {
        return (RefreshProgressDrawable) this.mProgress$delegate.getValue();
    }

    private final SharedPreferences getSp() {
        return (SharedPreferences) this.sp$delegate.getValue();
    }

    /**
     * Keeps the date in memory, shows it, and stores its milliseconds under LAST_UPDATE_TIME so
     * the next instance restores it.
     */
    private final void setLastUpdateTime(Date date) {
        this.lastUpdate = date;
        TextView srl_classics_update = (TextView) _$_findCachedViewById(R.id.srl_classics_update);
        srl_classics_update.setText(this.dateFormat.format(date));
        // In the layout editor preview the label still updates but nothing is written.
        if (!isInEditMode()) {
            getSp().edit().putLong("LAST_UPDATE_TIME", date.getTime()).apply();
        }
    }

    /**
     * Finds each id once and reuses the view; a missing id is cached as null, so it is searched
     * again on every call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    @Override
    public void doRefresh() {
        TextView srl_classics_title = (TextView) _$_findCachedViewById(R.id.srl_classics_title);
        srl_classics_title.setText("释放立即刷新...");
        setLastUpdateTime(new Date());
    }

    @Override
    public void onPull(int offset, int total, int overPull) {
        TextView srl_classics_title = (TextView) _$_findCachedViewById(R.id.srl_classics_title);
        srl_classics_title.setText("下拉刷新...");
        // Runs on every pull callback, so start is called repeatedly while dragging.
        getMProgress().start();
        Date date = this.lastUpdate;
        if (date != null) {
            TextView srl_classics_update = (TextView) _$_findCachedViewById(R.id.srl_classics_update);
            srl_classics_update.setText(this.dateFormat.format(date));
        }
    }

    @Override
    public void stop() {
        getMProgress().stop();
    }

    // Bits of defaultsMask select the default value for attributeSet (2) and defStyleAttr (4).
    public PullRefreshView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask) {
        // For example, a mask of 6 passes null and 0 to the superclass, whatever was given.
        super(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
        // Assigned before the saved time is read, because getSp goes through this delegate.
        this.sp$delegate = LazyKt.lazy(new SharedPreferencesInitializer(context));
        // Inflated into this view before any lookup, so the title, update and progress ids
        // resolve.
        LayoutInflater.from(context).inflate(2131492957, this, true);
        // Passing the value through setLastUpdateTime also writes a first-run default back to
        // storage.
        setLastUpdateTime(new Date(getSp().getLong("LAST_UPDATE_TIME", System.currentTimeMillis())));
        ((ImageView) _$_findCachedViewById(R.id.srl_classics_progress)).setImageDrawable(getMProgress());
    }
}
