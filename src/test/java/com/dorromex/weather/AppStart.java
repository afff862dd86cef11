/*
 * Drives the app from launch to the screen it settles on, then reports that screen. With no path
 * property it builds SplashActivity from the launcher intent, clicks through the agreement dialog
 * if one shows and grants the last requested permissions; with a path it only navigates there
 * through ARouter. A shared loop then builds each started activity whose intent names a component,
 * until a quiet stretch passes. The last activity built is the screen whose text, open dialogs and
 * PNG rendering are output. visibleText and collect walk the view tree depth-first to gather the
 * text.
 */
package com.dorromex.weather;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import testsupport.AppTestBase;

/**
 * The start command (see README): runs the app under Robolectric as Android would. WeatherApp comes
 * from the manifest, the stub server answers on loopback, and SplashActivity is launched and run
 * through (the user agrees, grants the permissions, the splash ad ends) to the screen it opens;
 * with -Dpath=/some/route that ARouter path is opened instead. Prints the screen's visible text and
 * writes a PNG of it to target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String path = System.getProperty("path", "");
        Activity screen;
        if (path.isEmpty()) {
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            screen = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
            // getLatestDialog is null when no dialog was shown, as on a launch where the agreement
            // was already accepted, and then the whole agree-and-grant block is skipped.
            Dialog agreement = ShadowDialog.getLatestDialog();
            if (agreement != null && agreement.isShowing()) {
                print("Agreement dialog: " + visibleText(agreement.getWindow().getDecorView()));
                agreement.findViewById(R.id.agreement_agree).performClick();
                // The user grants the permissions a moment later.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                // idleFor only moves the looper clock, so the real sleep gives background threads
                // time to finish. The idle after it then runs whatever they posted to the main
                // thread.
                Thread.sleep(2000);
                shadowOf(Looper.getMainLooper()).idle();
                ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
                if (request != null) {
                    shadowOf(app).grantPermissions(request.requestedPermissions);
                    // A fresh int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED,
                    // so every requested permission is reported as granted.
                    screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                            new int[request.requestedPermissions.length]);
                }
            }
        } else {
            ARouter.getInstance().build(path).navigation();
            screen = null;
        }
        // Follow the screens the app opens until ten quiet seconds (of looper time) have passed.
        for (int quiet = 0; quiet < 100; quiet++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                // The intent names its class only as a string, so the class is loaded by name and
                // narrowed to Activity before Robolectric can build it. A class that is not an
                // Activity throws ClassCastException here.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                print("Opened " + type.getName());
                screen = Robolectric.buildActivity(type, next).setup().get();
                // Resetting to 0, then incrementing to 1, restarts the quiet count. A start seen
                // on the 41st round therefore gives 41 + 99 = 140 rounds in all.
                quiet = 0;
            }
        }
        if (screen == null) {
            throw new AssertionError("no screen opened for " + path);
        }
        View root = screen.getWindow().getDecorView();
        print("Screen " + screen.getClass().getName() + (screen.isFinishing() ? " (finished)" : ""));
        print("Visible text: " + visibleText(root));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) print("Dialog " + dialog.getClass().getName() + ": " + visibleText(dialog.getWindow().getDecorView()));
        }
        File png = new File("target", "screen.png");
        png.getParentFile().mkdirs();
        // A decor view that was never laid out reports size 0. It is then measured and laid out at
        // 720×1280 so that draw has bounds to paint into.
        int width = root.getWidth() > 0 ? root.getWidth() : 720;
        int height = root.getHeight() > 0 ? root.getHeight() : 1280;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        print("Wrote " + png.getAbsolutePath());
    }

    private static String visibleText(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString().trim();
    }

    private static void collect(View view, StringBuilder sb) {
        // Returning on a non-VISIBLE view also prunes its whole subtree, so text inside a hidden
        // group is left out.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Each nonempty text is flattened to one line and followed by " | ". visibleText's
            // trim drops only the trailing space, so "Hi" and "A\nB" give "Hi | A B |".
            if (text != null && text.length() > 0) sb.append(text.toString().replace('\n', ' ')).append(" | ");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), sb);
        }
    }

    private static void print(String line) {
        System.out.println("[app] " + line);
    }
}
