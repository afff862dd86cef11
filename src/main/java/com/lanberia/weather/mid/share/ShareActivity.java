/*
 * Shows the screenshot held by ScreenshotHelper and lets the user share it as an image to WeChat
 * friends, WeChat Moments or QQ through ShareHelper. onCreate binds the views and displays the
 * bitmap when one exists. It also wires each share button to ShareHelper.shareImage with its
 * SHARE_MEDIA target and sets which share rows are visible. onActivityResult forwards every result
 * to ShareHelper.
 */
package com.lanberia.weather.mid.share;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.dorromex.weather.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dorromex.baselib.base.BaseActivity;
import com.dorromex.baselib.widget.TitleBar;

import app.share.ScreenshotHelper;
import app.share.ShareHelper;

/**
 * Registered with ARouter under this path, so other code can open the screen by route instead of
 * by class.
 */
@Route(path = "/weather_library/share")
public class ShareActivity extends BaseActivity {

    public TitleBar titleBar;
    public ImageView wxShareButton;
    public ImageView wxCircleShareButton;
    public ImageView qqShareButton;
    public ImageView shareImageView;
    public LinearLayout wxLayout;
    public LinearLayout wxCircleLayout;
    public LinearLayout qqLayout;


    public final void initStatusBar() {
        // Makes the status bar transparent with dark icons, using weather_status_bar_view as the
        // view placed under the status bar.
        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.weather_status_bar_view))
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .statusBarAlpha(0f)
                .init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result after the base handling, whatever the request code.
        ShareHelper.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        initStatusBar();
        titleBar = findViewById(R.id.title_bar_share);
        shareImageView = findViewById(R.id.img_share);
        wxShareButton = findViewById(R.id.img_share_wx);
        wxCircleShareButton = findViewById(R.id.img_share_wx_circle);
        qqShareButton = findViewById(R.id.img_share_qq);
        wxLayout = findViewById(R.id.linear_wx);
        qqLayout = findViewById(R.id.linear_qq);
        wxCircleLayout = findViewById(R.id.linear_wx_circle);
        // The bitmap may be null. In that case the image view keeps its layout default, and all
        // three click handlers still pass that same bitmap to ShareHelper.
        Bitmap bitmap = ScreenshotHelper.getInstance().getBitmap();
        if (bitmap != null) {
            shareImageView.setImageBitmap(bitmap);
        }
        wxShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享到微信好友
                ShareHelper.shareImage(ShareActivity.this, bitmap, SHARE_MEDIA.WEIXIN);
            }
        });

        wxCircleShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享到微信朋友圈
                ShareHelper.shareImage(ShareActivity.this, bitmap, SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        qqShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享到QQ好友
                ShareHelper.shareImage(ShareActivity.this, bitmap, SHARE_MEDIA.QQ);
            }
        });
        // The WeChat rows are shown only when this string is non-empty; GONE removes them from the
        // layout rather than leaving blank space.
        boolean showWx = !TextUtils.isEmpty("");
        wxLayout.setVisibility(showWx ? View.VISIBLE : View.GONE);
        wxCircleLayout.setVisibility(showWx ? View.VISIBLE : View.GONE);
        // The QQ row follows the same rule, based on this string being non-empty.
        boolean showQq = !TextUtils.isEmpty("YOUR_QQ_APP_ID");
        qqLayout.setVisibility(showQq ? View.VISIBLE : View.GONE);
        titleBar.setLeftButtonClickListener(new TitleBar.LeftButtonClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }
}
