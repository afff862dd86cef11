/*
 * Shows a dialog with the location image over a blur layer whose source is the launching
 * activity's decor view; tapping that layer dismisses it. The constructor captures the decor view,
 * and onCreate inflates the layout, loads the icon and then wires the blur layer, which needs both
 * the layout and the decor view to exist.
 */
package app.weather.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.dorromex.weather.R;
import com.lanberia.weather.weight.BlurringView;

import app.common.image.ImageLoader;

public class LocationDialog extends Dialog {

    public BlurringView blurView;
    public View decorView;

    public ImageView locationIcon;

    public LocationDialog(@NonNull Activity context) {
        super(context, R.style.weather_dialog);
        initDecorView(context);
    }

    /**
     * Leaves decorView null when the activity or its window is missing; the blur layer then
     * receives null as its source.
     */
    public final void initDecorView(Activity context) {
        if (context == null || context.getWindow() == null) {
            return;
        }

        decorView = context.getWindow().getDecorView();
    }

    public final void initBlurView() {
        blurView = findViewById(R.id.blurring_view);
        blurView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        blurView.setBlurredView(decorView, -1);
    }

    public final void setFullScreen() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any findViewById call, since every view is looked up in this layout.
        setContentView(R.layout.dialog_weather_location);
        locationIcon = findViewById(R.id.img_location);
        ImageLoader.loadResource(locationIcon, R.mipmap.dialog_location);
        setFullScreen();
        initBlurView();
    }

    @Override
    public void show() {
        super.show();
    }
}
