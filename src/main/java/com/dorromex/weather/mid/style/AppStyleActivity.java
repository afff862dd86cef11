/*
 * An ARouter screen that shows the current app style held by TrackingManager and offers one button
 * to switch to the other style. onCreate inflates the layout, styles the status bar and looks up
 * the views. Only then does it call bindStyle, which fills the text and image and wires the
 * switch. Switching writes the opposite style to TrackingManager and closes the screen, as does
 * the title bar's left button.
 */
package com.dorromex.weather.mid.style;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.dorromex.baselib.base.BaseActivity;
import com.dorromex.baselib.widget.TitleBar;

import common.style.core.settings.TrackingManager;

@Route(path="/weather/appStyle")
public class AppStyleActivity
extends BaseActivity {
    public TitleBar titleBar;
    public TextView styleText;
    public ImageView styleImage;
    public TextView switchButton;

    public final void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(2131100135).init();
    }

    public final void bindStyle() {
        // Only style 1 counts as the big style; any other value is treated as the normal one. For
        // example, if getStyle returns 2, isBig is false and a click stores 1.
        boolean isBig = TrackingManager.getInstance().getStyle() == 1;
        this.styleText.setText(isBig ? "\u666e\u901a\u7248" : "\u5927\u5b57\u7248");
        this.styleImage.setImageResource(isBig ? 2131623992 : 2131623991);
        this.switchButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // isBig was captured when bindStyle ran and is not re-read here, so the stored
                // value is the opposite of the style shown on screen.
                TrackingManager.getInstance().setStyle(isBig ? 0 : 1);
                AppStyleActivity.this.finish();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(2131492912);
        this.initStatusBar();
        this.titleBar = this.findViewById(2131298310);
        this.switchButton = this.findViewById(2131298391);
        this.styleText = this.findViewById(2131298561);
        this.styleImage = this.findViewById(2131296751);
        this.titleBar.setLeftButtonClickListener(new TitleBar.OnButtonClickListener(){

            @Override
            public void onClick() {
                AppStyleActivity.this.finish();
            }
        });
        // Runs last because it dereferences styleText, styleImage and switchButton, which are
        // assigned just above.
        this.bindStyle();
    }
}
