/*
 * Builds a three-part bar entirely in code: a 48dp back icon at the start edge, a centred
 * single-line title and a text button at the end edge. The constructor creates and places the
 * views and reads the two optional attributes. It then wires both taps to whichever listener field
 * holds a value at tap time, so listeners can be set or replaced after construction. The right
 * button stays hidden whenever its text is null or empty.
 */
package com.dorromex.baselib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorromex.weather.R;

/**
 * A screen's title bar: a back button on the left, the title (attribute tb_title) in the middle
 * and an optional text button on the right (tb_right_text, or {@link #setRightTxt}). Taps on the
 * two buttons go to the listeners set for them.
 */
public class TitleBar extends RelativeLayout {

    /** Called when a title bar button is tapped. */
    public interface OnButtonClickListener {
        /**
         * Having one abstract method lets both setters take a lambda.
         */
        void onClick();
    }

    public interface LeftButtonClickListener extends OnButtonClickListener {
    }

    public interface RightButtonClickListener extends OnButtonClickListener {
    }

    /** A left-button listener written either as onClick or as onLeftButtonClick. */
    public interface OnLeftButtonClickListener extends OnButtonClickListener {
        /**
         * Each default calls the other, so an implementer must override at least one of the pair.
         * Having no abstract method, the interface is implemented by a class rather than a lambda.
         */
        @Override
        default void onClick() {
            onLeftButtonClick();
        }

        default void onLeftButtonClick() {
            onClick();
        }
    }

    /** A right-button listener written either as onClick or as onRightButtonClick. */
    public interface OnRightButtonClickListener extends OnButtonClickListener {
        @Override
        default void onClick() {
            onRightButtonClick();
        }

        default void onRightButtonClick() {
            onClick();
        }
    }

    public ImageView leftButton;
    public TextView titleText;
    public TextView rightText;

    public OnButtonClickListener leftListener;
    public OnButtonClickListener rightListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 48dp to pixels for the icon's square, dropping any fraction. At density 2.0
        // that is 96 px with a quarter, 24 px, as padding on each side, leaving a 48 px image
        // area.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        int padding = size / 4;

        leftButton = new ImageView(context);
        leftButton.setImageResource(R.mipmap.base_lib_ic_back);
        leftButton.setPadding(padding, padding, padding, padding);
        LayoutParams leftParams = new LayoutParams(size, size);
        leftParams.addRule(CENTER_VERTICAL);
        // Start and end rules swap the two buttons' sides in right-to-left layouts.
        leftParams.addRule(ALIGN_PARENT_START);
        addView(leftButton, leftParams);

        titleText = new TextView(context);
        titleText.setTextColor(Color.BLACK);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleText.setSingleLine();
        titleText.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred on the whole bar, independent of how wide the two buttons are.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleText, titleParams);

        rightText = new TextView(context);
        rightText.setTextColor(Color.BLACK);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightText.setPadding(padding, 0, padding, 0);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(CENTER_VERTICAL);
        rightParams.addRule(ALIGN_PARENT_END);
        addView(rightText, rightParams);

        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
            titleText.setText(array.getString(R.styleable.TitleBar_tb_title));
            // A missing attribute reads as null, which hides the right button.
            setRightTxt(array.getString(R.styleable.TitleBar_tb_right_text));
            // The attribute array goes back to the system once read and must not be touched
            // afterwards.
            array.recycle();
        } else {
            // Without attributes the right button starts hidden.
            setRightTxt(null);
        }

        // The field is read on each tap rather than captured here, so a later setter call takes
        // effect; with no listener a tap does nothing.
        leftButton.setOnClickListener(v -> {
            if (leftListener != null) {
                leftListener.onClick();
            }
        });
        rightText.setOnClickListener(v -> {
            if (rightListener != null) {
                rightListener.onClick();
            }
        });
    }

    public void setLeftButtonClickListener(OnButtonClickListener listener) {
        this.leftListener = listener;
    }

    public void setRightButtonClickListener(OnButtonClickListener listener) {
        this.rightListener = listener;
    }

    /** Shows a text on the right button; an empty text hides the button. */
    public void setRightTxt(String text) {
        rightText.setText(text);
        // GONE rather than INVISIBLE frees the space the button took, so the bar lays out as if it
        // were absent.
        rightText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
