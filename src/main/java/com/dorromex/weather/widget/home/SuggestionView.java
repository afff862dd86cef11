/*
 * Card listing life-index suggestions: a title, a divider, a grid RecyclerView bound to
 * SuggestionListAdapter and a bottom line with spacing under it. Clicks on items go through a
 * SuggestionItemClickListener built with this view. handleSuggestionClick decides per item whether
 * to show a detail dialog or open WebActivity. Unlike the other cards, the children are also built
 * in edit mode.
 */
package com.dorromex.weather.widget.home;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.weather.R;
import com.dorromex.weather.net.entry.SuggestionData;
import com.dorromex.weather.ui.WebActivity;
import com.dorromex.weather.ui.home.SuggestionListAdapter;

import app.shared.common.view.base.ext.ViewUtils;
import lib.base.common.utils.DimenUtil;
import app.weather.base.widget.dialog.SuggestionDetailDialog;
import app.weather.base.widget.home.SuggestionItemClickListener;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class SuggestionView extends LinearLayout {
    public SuggestionListAdapter suggestionListAdapter;

    public SuggestionView(Context context, AttributeSet attrSet) {
        // Mask 4 keeps attrSet and defaults defStyle to 0.
        this(context, attrSet, 0, 4, null);

    }

    public SuggestionView(Context context, AttributeSet attrSet, int defStyle, int defStyleMask, DefaultConstructorMarker defaultsMarker) {
        // Bit 2 replaces attrSet with null and bit 4 replaces defStyle with 0; mask 6 from the
        // context-only constructor defaults both.
        this(context, (defStyleMask & 2) != 0 ? null : attrSet, (defStyleMask & 4) != 0 ? 0 : defStyle);
    }

    public SuggestionView(Context context) {
        this(context, null, 0, 6, null);
    }

    public SuggestionView(Context context,
                          AttributeSet attrSet,
                          int defStyle) {
        super(context, attrSet, defStyle);

        this.setOrientation(LinearLayout.VERTICAL);

        AppCompatTextView titleView = new AppCompatTextView(this.getContext());
        titleView.setText("今日生活指数");
        titleView.setGravity(16);
        titleView.setTextColor(ViewUtils.color(this, R.color.white));
        titleView.setTextSize(18.0F);
        titleView.setPadding(DimenUtil.dp2px(23), 0, 0, 0);
        // The title row is 48dp high, with the text 23dp from the start edge.
        this.addView(titleView, new LayoutParams(-1, DimenUtil.dp2px(48)));

        View divider = new View(this.getContext());
        // Divider one dp high, inset 8dp on each side, between the title and the grid.
        LayoutParams params = new LayoutParams(-1, DimenUtil.dp2px(1));
        divider.setBackgroundColor(ViewUtils.color(this, 2131100007));
        params.setMarginStart(DimenUtil.dp2px(8));
        params.setMarginEnd(DimenUtil.dp2px(8));
        this.addView(divider, params);

        RecyclerView recyclerView = new RecyclerView(this.getContext());
        // Four items per row; the item decoration is built for the same four columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 4, 1, false));
        recyclerView.addItemDecoration(ViewUtils.itemDecoration(4));
        suggestionListAdapter = new SuggestionListAdapter();
        // The listener receives this view so it can call handleSuggestionClick with it.
        suggestionListAdapter.setOnItemClickListener(new SuggestionItemClickListener(this));
        recyclerView.setAdapter(suggestionListAdapter);

        LayoutParams params1 = new LayoutParams(-1, -2);
        params1.setMarginStart(DimenUtil.dp2px(8));
        // The grid uses the same 8dp side insets as the dividers, so they line up.
        params1.setMarginEnd(DimenUtil.dp2px(8));

        this.addView(recyclerView, params1);
        this.setBackgroundColor(ViewUtils.color(this, 2131100007));

        View bottomLine = new View(context);
        bottomLine.setBackgroundColor(ViewUtils.color(this, 2131100007));
        LayoutParams bottomParams = new LayoutParams(-1, DimenUtil.dp2px(1));
        bottomParams.setMarginStart(DimenUtil.dp2px(8));
        bottomParams.setMarginEnd(DimenUtil.dp2px(8));
        // The 20dp bottom margin leaves space below the card after the closing line.
        bottomParams.bottomMargin = DimenUtil.dp2px(20);
        this.addView(bottomLine, bottomParams);
    }

    /**
     * Type 0 shows the detail dialog. A null type or any other type opens WebActivity with
     * jump_url under "url".
     */
    public static final void handleSuggestionClick(SuggestionView view,
                                                   SuggestionData data) {
        Integer type = data.getType();
        // The null check comes first, so a null type opens the web page instead of failing on
        // unboxing.
        if (type == null || type != 0) {
            // The URL is passed along even when it is null; WebActivity gets whatever jump_url
            // holds.
            final String url = data.getJump_url();
            final Context context = view.getContext();
            final Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("url", url);
            view.getContext().startActivity(intent);

        } else {
            CharSequence details = data.getDetails();
            // A type 0 item with null or empty details does nothing when clicked.
            if (!(details == null || details.length() == 0)) {

                Context context = view.getContext();
                SuggestionDetailDialog dialog = new SuggestionDetailDialog(context);
                TextView titleTV = dialog.titleView;
                // Each dialog view is checked for null before its text is set, and the dialog is
                // shown either way.
                if (titleTV != null) {
                    titleTV.setText(data.getTitle());
                }

                TextView detailTV = dialog.detailView;
                if (detailTV != null) {
                    detailTV.setText(data.getDetails());
                }

                dialog.show();
            }
        }

    }

    public final void setSuggestionData(List<SuggestionData> list) {
        // Replaces the whole grid's contents with the given list.
        suggestionListAdapter.setList(list);
    }
}
