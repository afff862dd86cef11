/*
 * Base activity that builds an AgentWeb page inside the layout's rootView each time setContentView
 * is called. It loads the URL from the "url" intent extra, then passes pause, resume, destroy and
 * key events to that AgentWeb. Subclasses must be WebActivity, because the rootView lookup casts
 * this to that type. Until setContentView has run, agentWeb stays null, so each forwarding method
 * checks for null first.
 */
package com.dorromex.weather.ui.web;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.dorromex.weather.R;
import com.dorromex.weather.ui.WebActivity;

import app.base.core.ui.web.WebChromeMiddleware;
import app.base.core.ui.web.WebClientMiddleware;

public abstract class BaseAgentWebActivity extends AppCompatActivity {
   public AgentWeb agentWeb;
   /**
    * Built with default values on the first initAgentWeb call if a subclass has not set it. It
    * supplies the layout and view id for the main-frame error page.
    */
   public BaseAgentWebActivity.ErrorViewConfig errorConfig;

   public void initAgentWeb() {
      if(this.errorConfig == null) {
         this.errorConfig = new BaseAgentWebActivity.ErrorViewConfig();
      }

      BaseAgentWebActivity.ErrorViewConfig config = this.errorConfig;
      // The web view fills rootView with match-parent sizes (-1, -1). The request is then routed
      // through the chrome and client middlewares, and strict security checking is applied. An
      // error in the main frame shows the configured error layout.
      AgentWeb.PreAgentWeb preAgentWeb = AgentWeb.with(this).setAgentWebParent((LinearLayout)((WebActivity)this).findCachedView(R.id.rootView), new ViewGroup.LayoutParams(-1, -1)).useDefaultIndicator(-1, -1).setWebChromeClient(null).setWebViewClient(null).setWebView(null).setPermissionInterceptor(null).setWebLayout(null).setAgentWebUIController(null).interceptUnkownUrl().setOpenOtherPageWays(null).useMiddlewareWebChrome(new WebChromeMiddleware(this)).useMiddlewareWebClient(new WebClientMiddleware(this)).setAgentWebWebSettings((AbsAgentWebSettings)AbsAgentWebSettings.getInstance()).setMainFrameErrorView(config.errorLayoutId, config.errorViewId).setSecurityType(AgentWeb.SecurityType.STRICT_CHECK).createAgentWeb().ready();
      String urlExtra = ((WebActivity)this).getIntent().getStringExtra("url");
      int isEmpty;
      int useDefault = 1;
      String url;
      // The URL comes from the "url" extra. A null or empty extra falls back to the fixed
      // default address.
      if(urlExtra == null || urlExtra.length() == 0) {
         isEmpty = 1;
      } else {
         isEmpty = 0;
      }

      // The two flags reduce to one rule: use the extra only when it is non-empty.
      if(isEmpty == 0) {
         useDefault = 0;
      }

      if(useDefault == 0) {
         url = urlExtra;
      } else {
         url = "http://www.jd.com/";
      }

      this.agentWeb = preAgentWeb.go(url);
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   @Override
   public void onDestroy() {
      // The web lifecycle is ended before super.onDestroy tears down the activity.
      AgentWeb web = this.agentWeb;
      if(web != null) {
         web.getWebLifeCycle().onDestroy();
      }

      super.onDestroy();
   }

   @Override
   public boolean onKeyDown(int keyCode, @Nullable KeyEvent event) {
      AgentWeb web = this.agentWeb;
      boolean handled;
      // AgentWeb handles the key first. If it consumes the key, the activity never sees it.
      if(web != null) {
         if(web.handleKeyEvent(keyCode, event)) {
            handled = true;
            return handled;
         }
      }

      handled = super.onKeyDown(keyCode, event);
      return handled;
   }

   @Override
   public void onPause() {
      AgentWeb web = this.agentWeb;
      if(web != null) {
         web.getWebLifeCycle().onPause();
      }

      super.onPause();
   }

   @Override
   public void onResume() {
      AgentWeb web = this.agentWeb;
      if(web != null) {
         web.getWebLifeCycle().onResume();
      }

      super.onResume();
   }

   @Override
   public void setContentView(@LayoutRes int layoutResID) {
      super.setContentView(layoutResID);
      // AgentWeb is built after the layout is inflated, because it looks up rootView in the new
      // content. Each call builds a fresh instance and replaces agentWeb.
      this.initAgentWeb();
   }

   @Override
   public void setContentView(@Nullable View view) {
      super.setContentView(view);
      this.initAgentWeb();
   }

   /**
    * Holds the error page settings. errorViewId keeps Java's default of 0, and only errorLayoutId
    * gets a value.
    */
   public static class ErrorViewConfig {
      public int errorViewId;
      public int errorLayoutId;

      public ErrorViewConfig() {
         this.errorLayoutId = 2131492907;
      }
   }
}
