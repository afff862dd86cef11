/*
 * A FrameLayout that inflates its own content in every constructor and wires a close button inside
 * it. Tapping that button sets the public closed flag to true and removes the view from layout
 * with GONE. Callers can read closed later to learn that the user dismissed it.
 */
package com.dorromex.weather.mid.ad.sdk.floatad;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WeatherFloatAdView extends FrameLayout {
    /**
     * Starts false. In the shown code it is set to true by the close button's click handler,
     * through setClosed.
     */
    public boolean closed;
    public ImageView closeButton;

    public WeatherFloatAdView(@NonNull Context context) {
        super(context);
        new Handler();
        this.initView(context);
    }

    public WeatherFloatAdView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        new Handler();
        this.initView(context);
    }

    public WeatherFloatAdView(@NonNull Context context, @Nullable AttributeSet attributeSet, int n) {
        super(context, attributeSet, n);
        new Handler();
        this.initView(context);
    }

    /**
     * Returns the value it stored, so a caller can set and test the flag in one expression.
     */
    public static boolean setClosed(WeatherFloatAdView view, boolean closed) {
        view.closed = closed;
        return closed;
    }

    /**
     * Inflating with attachToRoot true makes the layout a child of this view, which findViewById
     * needs before it can find the close button.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(2131493476, this, true);
        FrameLayout frameLayout = this.findViewById(2131296572);
        ImageView imageView = this.findViewById(2131296674);
        this.closeButton = imageView;
        imageView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                WeatherFloatAdView.setClosed(WeatherFloatAdView.this, true);
                // GONE, not INVISIBLE, so the closed view no longer takes layout space.
                WeatherFloatAdView.this.setVisibility(View.GONE);
            }
        });
    }
}
