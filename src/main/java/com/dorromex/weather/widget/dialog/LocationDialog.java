/*
 * Dialog that offers two choices, adding a city or locating again, and cannot be closed any other
 * way. Each button gets a DialogClickListener that runs the matching callback and then dismisses
 * this dialog.
 */
package com.dorromex.weather.widget.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.dorromex.weather.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LocationDialog extends AppCompatDialog {
    public LocationDialog(Context context,
                          Function0<Unit> addCityAction,
                          Function0<Unit> reLocation) {
        super(context, 2131886377);

        // With back-press and outside-touch cancel both off, a click on one of the two buttons is
        // the only thing that closes the dialog.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        this.setContentView(2131492955);
        View view = this.findViewById(R.id.add_city_tv);
        // The null checks let a layout that lacks either button still open; that choice then
        // simply has no handler.
        if (view != null) {
            // Index 0 pairs this dialog with the add-city callback; the listener calls it and then
            // dismiss().
            view.setOnClickListener(new DialogClickListener(0, this, addCityAction));
        }

        view = this.findViewById(R.id.re_location_tv);
        if (view != null) {
            view.setOnClickListener(new DialogClickListener(1, this, reLocation));
        }

    }
}
