/*
 * Shows a page title above a row of indicator dots for a ViewPager of cities. The constructor
 * builds only the title view and an empty horizontal dot container. The class registers nothing
 * itself, so the caller has to fill dataList and dotContainer in matching order, set viewPager and
 * deliver page selections here. On selection it copies the adapter's title and recolours the dots
 * so that only the selected one uses selectedColor. It also shows a location icon beside the title
 * when the selected city is a location entry.
 */
package com.dorromex.weather.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewGroupKt;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorromex.weather.db.AttentionCity;

import lib.base.common.utils.DimenUtil;

import java.util.ArrayList;

public final class CityPickerViewPagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    public ViewPager viewPager;

    /**
     * setCompoundDrawables uses the drawable's bounds as they stand, so the bounds are set to 10dp
     * by 12dp here first. If the lookup returns null, the title's right-hand drawable is cleared.
     */
    public final void showLocationIcon(Context context) {
        Drawable nav_p = ContextCompat.getDrawable(context, 2131623970);
        if (nav_p != null) {
            nav_p.setBounds(0, 0, DimenUtil.dp2px(10), DimenUtil.dp2px(12));
        }

        titleView.setCompoundDrawables(null, null, nav_p, null);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        PagerAdapter adapter;
        CharSequence title;
        ViewPager pager = this.viewPager;
        // The title is empty when there is no pager, no adapter, or no title for this position.
        if (pager == null || (adapter = pager.getAdapter()) == null || (title = adapter.getPageTitle(position)) == null) {
            title = "";
        }

        this.titleView.setText(title);
        int childCount = this.dotContainer.getChildCount();

        // dataList is indexed by dot position, so it needs at least as many entries as
        // dotContainer has children, or get throws IndexOutOfBoundsException.
        for (int pos = 0; pos < childCount; ++pos) {
            int color = position == pos ? this.selectedColor : this.unselectedColor;
            AttentionCity city = this.dataList.get(pos);
            Integer isLocation = city.isLocation();

            Drawable resId;
            ImageView candidate;
            PaintDrawable drawable;
            // null or any value other than 1 means a plain dot. It gets a new rounded
            // PaintDrawable background in the chosen colour on every selection.
            if (isLocation == null || isLocation != 1) {
                drawable = new PaintDrawable(color);
                drawable.setCornerRadius((float) this.cornerRadius);
                ViewGroupKt.get(this.dotContainer, pos).setBackground((Drawable) drawable);
            } else {
                // A location entry gets an icon tinted with the dot colour, and it is applied only
                // when that child is an ImageView; any other kind of view is left unchanged.
                resId = ContextCompat.getDrawable(getContext(), 2131623968);
                if (resId != null) {
                    resId.setTint(color);
                }

                View child = ViewGroupKt.get(this.dotContainer, pos);
                candidate = child instanceof ImageView ? (ImageView) child : null;
                ImageView imageView = (ImageView) candidate;
                if (imageView != null) {
                    imageView.setImageDrawable(resId);
                }
            }
        }

        // position must also be a valid index into dataList.
        AttentionCity t = this.dataList.get(position);
        Integer isLocation = ((AttentionCity) t).isLocation();
        if (isLocation == null || isLocation != 1) {
            this.titleView.setCompoundDrawables(null, null, null, null);
        } else {
            Context context = this.getContext();
            this.showLocationIcon(context);
        }

    }


    @Override
    public void onPageScrollStateChanged(int state) {
    }


    public final int selectedColor = Color.WHITE;
    public final int unselectedColor = Color.parseColor("#66FFFFFF");
    public int cornerRadius = DimenUtil.dp2px(4);
    public final TextView titleView;
    public final LinearLayout dotContainer;
    public final ArrayList<AttentionCity> dataList;

    public CityPickerViewPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(VERTICAL);
        this.setGravity(Gravity.CENTER_VERTICAL);
        // setTextSize(15) uses sp, TextView's default unit, and the title's compound drawable sits
        // 4dp from the text.
        TextView textView = new AppCompatTextView(context);
        textView.setTextColor(-1);
        textView.setTextSize(15);
        textView.setCompoundDrawablePadding(DimenUtil.dp2px(4));
        titleView = textView;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = DimenUtil.dp2px(8);
        this.addView(titleView, params);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setOrientation(HORIZONTAL);
        dotContainer = linearLayout;
        this.addView(dotContainer, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // The list starts empty; onPageSelected reads it but never adds to it.
        dataList = new ArrayList<>();
    }

    public CityPickerViewPagerIndicator(Context context) {
        this(context, null, 0);
    }

    public CityPickerViewPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
}
