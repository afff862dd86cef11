/*
 * Builds a grid of self-run creatives in code. bindData splits the list into rows of numberColumns
 * equal-width cells and gives each cell a fresh OperationAdViewHolder, which OperationAdManager
 * fills and makes clickable. operationStyle decides whether each cell is horizontal or vertical.
 * The enabled flag, fixed at construction, decides whether the top-end close glyph shows, and its
 * click goes to the listener set through setOnCloseClickListener.
 */
package com.dorromex.ad.core.newstemplate.operationview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalladex.adshell.http.AdBean;

import java.util.List;

import ad.core.operation.OperationAdManager;
import ad.core.operation.OperationAdViewHolder;

/**
 * A grid of self-run creatives, numberColumns to a row: each cell an image with its title (style
 * 1: title beside the image; any other style: under it), rendered and made clickable by
 * OperationAdManager. With enabled set it carries a close button.
 */
public class BaseOperationView extends FrameLayout {

    public interface OnCloseClickListener {
        void onClose();
    }

    /**
     * A single shared factory object; create only forwards its arguments to the constructor.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public BaseOperationView create(Activity activity, int operationStyle, int numberColumns, boolean enabled) {
            return new BaseOperationView(activity, operationStyle, numberColumns, enabled);
        }
    }

    public final int operationStyle;
    public final int numberColumns;
    public final LinearLayout rows;
    public final TextView closeView;
    public OnCloseClickListener closeListener;

    public BaseOperationView(Context context, int operationStyle, int numberColumns, boolean enabled) {
        super(context);
        this.operationStyle = operationStyle;
        // Clamped to at least 1 because bindData takes i % numberColumns, and 0 would throw
        // ArithmeticException.
        this.numberColumns = Math.max(1, numberColumns);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        closeView = new TextView(context);
        closeView.setText("×");
        closeView.setTextColor(Color.GRAY);
        closeView.setPadding(16, 0, 16, 0);
        // Fixed here with no setter, so a view built with enabled false never shows the close
        // glyph.
        closeView.setVisibility(enabled ? VISIBLE : GONE);
        closeView.setOnClickListener(v -> closeListener.onClose());
        addView(closeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END));
    }

    public void setOnCloseClickListener(OnCloseClickListener listener) {
        this.closeListener = listener;
    }

    public void bindData(List<AdBean.OperationData> dataList) {
        // Clearing first makes bindData repeatable: a second call replaces the grid instead of
        // adding to it.
        rows.removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < dataList.size(); i++) {
            // A row starts at each multiple of numberColumns. With 3 columns and 7 items, indices
            // 0, 3 and 6 open rows of 3, 3 and 1 cells. Weights share width only within a row, so
            // the last lone cell spans the full width.
            if (i % numberColumns == 0) {
                row = new LinearLayout(getContext());
                rows.addView(row);
            }
            LinearLayout cell = new LinearLayout(getContext());
            // Style 1 puts the icon left of the title, and every other value, 0 included, stacks
            // the title under the icon.
            cell.setOrientation(operationStyle == 1 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            OperationAdViewHolder holder = new OperationAdViewHolder();
            holder.root = cell;
            holder.iconView = new ImageView(getContext());
            holder.titleView = new TextView(getContext());
            cell.addView(holder.iconView);
            cell.addView(holder.titleView);
            row.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            // The holder's views are already in the layout when OperationAdManager receives them,
            // so whatever it binds appears in place.
            OperationAdManager.getInstance().requestOperationAd(dataList.get(i), holder);
        }
    }
}
