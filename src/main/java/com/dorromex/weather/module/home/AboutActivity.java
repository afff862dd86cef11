/*
 * A settings-style about screen. onCreate binds the views, sets the title, styles the status bar,
 * attaches the click handlers and writes the version label. The back button closes the screen. The
 * contact item shares the app name through ShareHelper. The agreement and privacy items open an
 * in-app web page route with a url extra. The logo runs a hidden tap counter that reports a
 * channel and version string through EventReporter once enough quick taps accumulate.
 */
package com.dorromex.weather.module.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.dorromex.weather.R;
import com.dorromex.baselib.base.BaseActivity;

import base.AppContextHolder;
import app.share.ShareHelper;
import common.util.AppInfoHelper;
import baselib.utils.ResourceHelper;
import com.common.base.util.EventReporter;

@Route(path="/weather/about")
public class AboutActivity
extends BaseActivity {
    /**
     * Zero means no tap has happened yet, and the first tap is then counted without a gap check.
     */
    public long lastTapTime;
    /**
     * Count of quick consecutive logo taps; it is reset to 0 by a slow tap, not set to 1.
     */
    public int tapCount;
    public ImageView backButton;
    public TextView titleText;
    public TextView versionText;
    public RelativeLayout contactItem;
    public RelativeLayout userAgreementItem;
    public RelativeLayout privacyPolicyItem;
    public ImageView logoImage;

    /**
     * Writes a literal string; the version sent in the logo tap report comes from AppInfoHelper
     * instead.
     */
    public final void showVersion() {
        this.versionText.setText("6.5.1");
    }

    public final void initStatusBar() {
        ImmersionBar.with(this).statusBarView(this.findViewById(2131298806)).statusBarDarkFont(true).statusBarColor(R.color.white).init();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(2131492892);
        this.backButton = this.findViewById(2131296790);
        this.titleText = this.findViewById(2131298695);
        this.versionText = this.findViewById(2131298682);
        this.contactItem = this.findViewById(2131298118);
        this.userAgreementItem = this.findViewById(2131298114);
        this.privacyPolicyItem = this.findViewById(2131298099);
        this.logoImage = this.findViewById(2131296713);
        this.titleText.setText("\u8bbe\u7f6e");
        this.initStatusBar();
        this.bindClickListeners();
        this.showVersion();
    }

    public final void bindClickListeners() {
        this.backButton.setOnClickListener(view -> this.finish());
        this.contactItem.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // Shares only the app name, resolved from string resources.
                ShareHelper.share(AboutActivity.this, ResourceHelper.resolve(R.string.app_name));
            }
        });
        // Both items go to the same "/base/h5" route and differ only in the url extra.
        this.userAgreementItem.setOnClickListener(view -> ARouter.getInstance().build("/base/h5").withString("url", "http://api.vendor.example/web/agreement/user/app").navigation());
        this.privacyPolicyItem.setOnClickListener(view -> ARouter.getInstance().build("/base/h5").withString("url", "http://api.vendor.example/web/agreement/privacy/app").navigation());
        // Rapid taps on the logo (at most 500 ms apart) count up; at ten the app info is shown.
        this.logoImage.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                String string;
                long currentTimeMillis = System.currentTimeMillis();
                // A gap of exactly 500 ms still counts as quick because the test is strictly
                // greater. A slow tap resets the count to 0, so it does not count as a tap itself.
                if (AboutActivity.this.lastTapTime != 0L && currentTimeMillis - AboutActivity.this.lastTapTime > 500L) {
                    AboutActivity.this.tapCount = 0;
                } else {
                    AboutActivity.this.tapCount++;
                }
                // Stored after the check, so the next tap measures its gap from this one.
                AboutActivity.this.lastTapTime = System.currentTimeMillis();
                // Trace: ten quick taps give counts 1 to 10, so the tenth reports. Each further
                // quick tap keeps the count at 10 or more and reports again.
                if (AboutActivity.this.tapCount >= 10) {
                    String string2 = AppInfoHelper.getChannel(AppContextHolder.getContext());
                    // The report takes the form channel, colon, version, for example "abc:1.0" for
                    // channel abc and version 1.0.
                    string = string2 + ":" + AppInfoHelper.getVersion(AppContextHolder.getContext());
                    EventReporter.report(string);
                }
            }
        });
    }
}
