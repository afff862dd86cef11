/*
 * Routes a click to one of three SettingActivity actions, chosen by the index fixed at
 * construction: 0 closes the screen, 1 opens push settings and 2 opens the agreement page.
 */
package com.dorromex.weather.ui.setting;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
   public final int index;
   public final Object target;

   @Override
   public final void onClick(View it) {
      // Any index other than 0, 1 or 2 reaches `throw null`, which raises a NullPointerException.
      // The target is cast to SettingActivity on every path, so a different target type fails with
      // ClassCastException.
      int which = this.index;
      if(which != 0) {
         if(which != 1) {
            if(which != 2) {
               throw null;
            } else {
               SettingActivity.openAgreement((SettingActivity)this.target);
            }
         } else {
            SettingActivity.openPushSettings((SettingActivity)this.target);
         }
      } else {
         ((SettingActivity)this.target).finish();
      }
   }

   public ClickHandler(int index, Object target) {
      this.index = index;
      this.target = target;
   }
}
