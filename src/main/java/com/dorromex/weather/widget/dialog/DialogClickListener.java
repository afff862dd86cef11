/*
 * Click handler for the location dialog's buttons: a click runs the stored action and then
 * dismisses the dialog that owns the button. The index chooses the branch, and index 0 and index 1
 * do the same two steps.
 */
package com.dorromex.weather.widget.dialog;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class DialogClickListener implements View.OnClickListener {
    // 0：添加城市按钮，1：重新定位按钮
    public final int index;
    /**
     * owner and action are stored untyped and cast on click, so owner must be a LocationDialog and
     * action a Function0, or the click fails with a ClassCastException.
     */
    public final Object owner;
    public final Object action;

    @Override
    public final void onClick(View view) {
        switch(this.index) {
            case 0:
                ((Function0) this.action).invoke();
                ((LocationDialog) this.owner).dismiss();
                break;
            case 1:
                ((Function0) this.action).invoke();
                ((LocationDialog) this.owner).dismiss();
                return;
            default:
                throw null;
        }
    }

    public DialogClickListener(int index, Object owner, Object action) {
        this.index = index;
        this.owner = owner;
        this.action = action;
    }
}
