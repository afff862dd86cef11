package stub.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The plain ad view that every ad SDK stand-in under stubs/ hands over or renders into the app's
 * container (part of no SDK): a tinted panel with the network and code id, and a close (or skip)
 * button. Each stand-in hooks its SDK's own callbacks on: shown when the view first reaches a
 * window, clicked when the panel is tapped, closed when the button is tapped, and ended when its
 * run time (a splash countdown, a video) is over.
 */
public class StubAdView extends FrameLayout {

    public Runnable onShow, onClick, onClose, onEnd;
    public final TextView body;
    private final long runMs;
    private boolean shown, ended, closed;
    private Dialog dialog;
    private final Runnable end = () -> {
        if (!ended && !closed) {
            ended = true;
            run(onEnd);
        }
    };

    /** runMs: 0 for an ad that stays until closed, else its countdown or video length. */
    public StubAdView(Context context, String label, String closeText, long runMs) {
        super(context);
        this.runMs = runMs;
        float dp = context.getResources().getDisplayMetrics().density;
        body = new TextView(context);
        body.setText("广告 · " + label);
        body.setGravity(Gravity.CENTER);
        body.setTextColor(0xFF3A2E00);
        body.setBackgroundColor(0xFFFFE08A);
        body.setMinHeight((int) (80 * dp));
        body.setOnClickListener(v -> run(onClick));
        addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView closeButton = new TextView(context);
        closeButton.setText(closeText);
        closeButton.setTextColor(Color.WHITE);
        closeButton.setBackgroundColor(0x99000000);
        closeButton.setPadding((int) (8 * dp), (int) (4 * dp), (int) (8 * dp), (int) (4 * dp));
        closeButton.setOnClickListener(v -> close());
        addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!shown) {
            shown = true;
            AdStubs.post(() -> run(onShow));
            if (runMs > 0) AdStubs.postDelayed(end, runMs);
        }
    }

    public boolean isEnded() {
        return ended;
    }

    /** The user closes or skips the ad; a full-screen ad's window goes away. */
    public void close() {
        if (closed) return;
        closed = true;
        AdStubs.cancel(end);
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        run(onClose);
    }

    /** Shows the ad full screen over the activity, as the SDKs do for interstitial and video ads. */
    public void showFullScreen(Activity activity) {
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(this);
        dialog.setOnCancelListener(d -> close());
        dialog.show();
    }

    private static void run(Runnable r) {
        if (r != null) r.run();
    }
}
