/*
 * Shows an informational dialog with a title, content, an optional icon and a single confirm
 * button over a blurred copy of the launching activity's screen. A Builder stores the values,
 * create copies them into a new dialog, and onCreate, run on the first show, pushes them into the
 * inflated views; later setter calls change only the fields. Both the confirm button and the blur
 * layer simply dismiss.
 */
package app.weather.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorromex.weather.R;
import com.lanberia.weather.weight.BlurringView;

import app.common.image.ImageLoader;

public class WeatherDialog extends Dialog {

    public BlurringView blurView;
    public View decorView;

    public TextView titleView;
    public TextView contentView;
    public ImageView iconView;
    public Button confirmButton;

    public String title;
    public String content;
    public String confirmText;
    public String icon;

    public static class Builder {
        public String title;
        public String content;
        public String confirmText;
        public String icon;

        /**
         * Returns null for a null activity; otherwise every stored value, null included, is passed
         * on to the dialog.
         */
        public WeatherDialog create(Activity activity) {
            if (activity == null) {
                return null;
            }
            WeatherDialog locationDialog = new WeatherDialog(activity);
            locationDialog.setDialogTitle(title);
            locationDialog.setDialogContent(content);
            locationDialog.setDialogIcon(icon);
            locationDialog.setConfirmText(confirmText);
            return locationDialog;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setIcon(String icon) {
            this.icon = icon;
            return this;
        }
    }

    public WeatherDialog(@NonNull Activity context) {
        super(context, R.style.weather_dialog);
        initDecorView(context);
    }

    /**
     * Leaves decorView null when the activity or its window is missing, and the blur layer then
     * gets null as its source.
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

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setDialogContent(String content) {
        this.content = content;
    }

    /**
     * Stores the icon string that onCreate later passes to ImageLoader.loadImage; nothing is
     * loaded here.
     */
    public void setDialogIcon(String icon) {
        this.icon = icon;
    }

    public void setDialogTitle(String title) {
        this.title = title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the lookups and initBlurView, since they search this layout for their views.
        setContentView(R.layout.dialog_weather);
        setFullScreen();
        initBlurView();
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        iconView = findViewById(R.id.img_icon);
        confirmButton = findViewById(R.id.bt_confirm);
        // Null or empty strings leave the layout's own text in place.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }
        // A non-empty icon string is handed to ImageLoader.loadImage; without one the image view
        // is GONE and takes no layout space, e.g. a dialog built with only a title and content
        // shows no icon gap.
        if (!TextUtils.isEmpty(icon)) {
            iconView.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(iconView, icon);
        } else {
            iconView.setVisibility(View.GONE);
        }
        // Confirm only dismisses; this dialog offers no callback for it.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }
}
