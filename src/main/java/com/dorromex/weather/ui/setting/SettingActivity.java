/*
 * Settings screen that sets up the title bar, the push-settings and privacy rows and a version
 * label, using a lazily built view cache. Each clickable view gets its own ClickHandler index. The
 * handler calls back into the static openPushSettings and openAgreement methods, or finishes the
 * activity.
 */
package com.dorromex.weather.ui.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.dorromex.weather.R;
import com.dorromex.weather.ui.WebActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

@Route(path = "/weather/setting")
public final class SettingActivity extends AppCompatActivity {
   /**
    * Built once in the constructor and read by openAgreement when the privacy row is tapped.
    */
   public final String agreementUrl;
   /**
    * Created on the first findCachedView call. It maps view ids to the views found for them.
    */
   public HashMap viewCache;

   @Override
   @SuppressLint("SetTextI18n")
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The layout must be set before any findCachedView call, because the lookups search this
      // content view.
      this.setContentView(2131492901);
      ((FrameLayout)this.findCachedView(R.id.leftButton)).setOnClickListener((View.OnClickListener)(new ClickHandler(0, this)));
      TextView textView = (TextView)this.findCachedView(R.id.titleName);
      Intrinsics.checkNotNullExpressionValue(textView, "titleName");
      // Sets the title text to 设置, the word for "Settings".
      textView.setText((CharSequence)"设置");
      ((LinearLayout)this.findCachedView(R.id.pushSet)).setOnClickListener((View.OnClickListener)(new ClickHandler(1, this)));
      ((LinearLayout)this.findCachedView(R.id.privacySet)).setOnClickListener((View.OnClickListener)(new ClickHandler(2, this)));
      // The variable is reused for the version label, which reads 版本 followed by the app version
      // name. For example, a version name of 1.2.0 shows as "版本 1.2.0".
      textView = (TextView)this.findCachedView(R.id.versionText);
      Intrinsics.checkNotNullExpressionValue(textView, "versionText");
      StringBuilder versionBuilder = new StringBuilder();
      versionBuilder.append("版本 ");
      versionBuilder.append(base.AppContextHolder.getApp().getVersionName());
      textView.setText((CharSequence)versionBuilder.toString());
   }

   public static final void openPushSettings(SettingActivity activity) {
      Intent intent = new Intent((Context)activity, PushSettingActivity.class);
      activity.startActivity(intent);
   }

   public static final void openAgreement(SettingActivity activity) {
      WebActivity.start(activity.agreementUrl, (Context)activity);
   }

   public SettingActivity() {
      // The file name is appended directly to the "weather.server" system property, with no
      // separator added. The property value therefore needs a trailing slash, or the path runs
      // into the host part.
      this.agreementUrl = System.getProperty("weather.server", "http://203.0.113.10/") + "weather_agreement.html";
   }

   /**
    * Returns the view for an id, calling findViewById only on a cache miss. A missing view is
    * stored as null, and since a null entry counts as a miss, later calls search the layout again.
    */
   public View findCachedView(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cached = (View)this.viewCache.get(id);
      View view = cached;
      if(cached == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }
}
