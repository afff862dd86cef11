/*
 * Sets the launched flag in WallpaperPrefs as soon as the system asks for an engine, then returns
 * an engine that paints one frame when its surface is created and never redraws. The frame is the
 * drawable WallpaperManager reports, stretched to fill the surface. When that lookup fails or
 * gives an empty picture, the frame is a fixed colour instead.
 */
package com.lanberia.library_daemon.wallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import app.wallpaper.WallpaperHelper;
import app.wallpaper.WallpaperPrefs;

/**
 * The daemon's live wallpaper: it keeps the app's process alive while it is set, and shows the
 * picture the user had as wallpaper before (or a plain colour when there is none).
 */
public class DaemonWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        // Set on every engine creation, before anything is drawn.
        WallpaperPrefs.setWallpaperLaunched(true);
        return new Engine() {
            @Override
            public void onSurfaceCreated(SurfaceHolder holder) {
                super.onSurfaceCreated(holder);
                Canvas canvas = holder.lockCanvas();
                // lockCanvas returns null when the surface can't be drawn on; then nothing is
                // painted and there is nothing to unlock.
                if (canvas == null) {
                    return;
                }
                Drawable wallpaper = null;
                try {
                    // getDrawable can throw, for example a SecurityException when a permission is
                    // missing. Catching it leads to the colour fallback.
                    wallpaper = WallpaperManager.getInstance(DaemonWallpaperService.this).getDrawable();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A drawable with no intrinsic size (a plain colour drawable reports -1) can't be
                // turned into a bitmap here, so it also falls through to the colour.
                if (wallpaper != null && wallpaper.getIntrinsicWidth() > 0 && wallpaper.getIntrinsicHeight() > 0) {
                    Bitmap bitmap = WallpaperHelper.drawableToBitmap(wallpaper);
                    // The null source rect draws the whole bitmap stretched to the surface frame,
                    // without keeping its aspect ratio.
                    canvas.drawBitmap(bitmap, null, holder.getSurfaceFrame(), null);
                } else {
                    canvas.drawColor(Color.rgb(0x2F, 0x80, 0xED));
                }
                // Every path that got a canvas reaches this call, which posts the single frame.
                holder.unlockCanvasAndPost(canvas);
            }
        };
    }
}
