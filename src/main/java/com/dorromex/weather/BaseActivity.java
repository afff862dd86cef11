/*
 * Abstract activity base that inflates the layout id a subclass supplies, makes the status bar
 * translucent, wires an optional back button to finish the screen and reports app start to the
 * push SDK. Every touch reaches the ad client before the view hierarchy sees it.
 */
package com.dorromex.weather;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sogou.feedads.api.AdClient;
import com.umeng.message.PushAgent;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public abstract class BaseActivity extends AppCompatActivity {
    public TextView titleView;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Forward touches to the ad SDK before normal dispatch
        AdClient.onTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    public abstract int getLayoutResId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before the two findViewById calls below, or both lookups
        // return null.
        setContentView(getLayoutResId());
        QMUIStatusBarHelper.translucent(this);
        View backButton = findViewById(R.id.back);
        titleView = findViewById(R.id.tv_city_name);
        // Layouts without a view of id back skip the click listener.
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
        PushAgent.getInstance(this).onAppStart();
    }

    /**
     * Does nothing when the layout has no view of id tv_city_name, because titleView is then null.
     */
    public final void setTitleText(String name) {
        if (titleView != null) {
            titleView.setText(name);
        }
    }
}
