/*
 * Renders a long share image from a screen: an optional header view, up to the first five
 * RecyclerView items and an optional footer view, stacked top to bottom on one canvas.
 * captureBitmap does the work synchronously; captureAsync posts it through a Handler and stores
 * the result in the shared bitmap field, which getBitmap returns. Because the post is deferred,
 * getBitmap returns the previous result, or null, until the posted task has run.
 */
package app.share;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.LruCache;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 分享截屏实现逻辑
 */
public class ScreenshotHelper {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    public static volatile ScreenshotHelper instance;
    /**
     * Written only by the task posted in captureAsync; it holds the latest capture or null.
     */
    public Bitmap bitmap;

    /**
     * 获取实例
     */
    public static ScreenshotHelper getInstance() {
        if (instance == null) {
            synchronized (ScreenshotHelper.class) {
                if (instance == null) {
                    instance = new ScreenshotHelper();
                }
            }
        }

        return instance;
    }

    /**
     * 获取生成的bitmap
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * 异步处理bitmap
     */
    public void captureAsync(View phoneHeaderView, View phoneFooterView,
                             RecyclerView phoneRecyclerView,
                             boolean phonePttSongSwitch) {

        // A Handler with no Looper argument binds to the calling thread's Looper, so this must be
        // called on a thread that has one, normally the main thread, where the capture then runs.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                bitmap = captureBitmap(phoneHeaderView, phoneFooterView, phoneRecyclerView, phonePttSongSwitch);
            }
        });
    }


    /**
     * 生成分享图
     */
    public Bitmap captureBitmap(View phoneHeaderView, View phoneFooterView,
                                RecyclerView phoneRecyclerView,
                                boolean phonePttSongSwitch) {
        //抓取RecyclerView的前5项view
        if (phoneRecyclerView == null) {
            return null;
        }

        RecyclerView.Adapter adapter = phoneRecyclerView.getAdapter();
        if (adapter == null) {
            return null;
        }

        // At most five items are rendered; for example, an adapter with 12 items gives 5, and one
        // with 3 gives 3.
        int adapterCount = Math.min(adapter.getItemCount(), 5);
        Paint paint = new Paint();

        // 使用LruCache来缓存抓取的各项截图
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        int maxSize = maxMemory / 8;
        // Item bitmaps are keyed by their index as a string, so the drawing loop below can fetch
        // them back in adapter order.
        LruCache<String, Bitmap> lruCache = new LruCache<>(maxSize);

        int length = 0;

        for (int i = 0; i < adapterCount; i++) {
            // Each item gets a fresh holder created and bound off-screen, so the on-screen views
            // and the list's own recycling are not touched.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(phoneRecyclerView, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            // 开关打开或非第一项时，高度不受限制
            if (phonePttSongSwitch || i != 0) {
                // The width is forced to the RecyclerView's width; UNSPECIFIED height lets the
                // item take its full natural height.
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(phoneRecyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            } else { // 否则第一项只取recyclerview的高度
                // With the switch off, the first item is clipped to exactly the RecyclerView's
                // visible height.
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(phoneRecyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(phoneRecyclerView.getHeight(), View.MeasureSpec.EXACTLY));
            }

            // Laying out at its measured size is needed before the drawing cache can render the
            // detached view.
            holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
            holder.itemView.setDrawingCacheEnabled(true);
            holder.itemView.buildDrawingCache();
            Bitmap bitmap = holder.itemView.getDrawingCache();
            if (bitmap != null) {
                lruCache.put(String.valueOf(i), bitmap);
            }


            // The total height sums each item's measured height, even when its drawing cache came
            // back null, so a missing item leaves a blank band.
            length += holder.itemView.getMeasuredHeight();
        }

        if (phoneHeaderView != null) {
            length += phoneHeaderView.getHeight();
        }
        if (phoneFooterView != null) {
            length += phoneFooterView.getHeight();
        }

        // For example, a header of 100 px, items of 300 and 200 px and a footer of 80 px give a
        // 680 px tall bitmap.
        Bitmap bitmap = Bitmap.createBitmap(phoneRecyclerView.getMeasuredWidth(), length, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        //1.设置背景颜色
        Drawable background = phoneRecyclerView.getBackground();
        // Only a solid color background is copied; any other drawable leaves the fresh bitmap
        // transparent behind the views.
        if (background instanceof ColorDrawable) {
            ColorDrawable lBack = (ColorDrawable) background;
            int color = lBack.getColor();
            canvas.drawColor(color);
        }

        // 依次画View
        int top = 0;
        //2.顶部view

        if (phoneHeaderView != null) {
            phoneHeaderView.setDrawingCacheEnabled(true);
            phoneHeaderView.buildDrawingCache();
            Bitmap drawing = phoneHeaderView.getDrawingCache();
            if (drawing != null && !drawing.isRecycled()) {
                // The header is always drawn at the very top.
                canvas.drawBitmap(drawing, 0, 0, paint);
            }
            // Items are drawn starting below the header.
            top += phoneHeaderView.getHeight();
            phoneHeaderView.destroyDrawingCache();
        }

        //3.画所有缓存的子view
        for (int i = 0; i < adapterCount; i++) {
            Bitmap childBitmap = lruCache.get(String.valueOf(i));
            if (childBitmap == null || childBitmap.isRecycled()) {
                continue;
            }

            // Continuing the example, the items land at y = 100 and y = 400, leaving the footer to
            // start at 600.
            canvas.drawBitmap(childBitmap, 0, top, paint);
            top += childBitmap.getHeight();

            // The holder is thrown away after this, so its cached bitmap is recycled as soon as it
            // has been drawn.
            childBitmap.recycle();
        }

        //4.底部view，画在所有子view之后
        if (phoneFooterView != null) {
            phoneFooterView.setDrawingCacheEnabled(true);
            phoneFooterView.buildDrawingCache();
            Bitmap drawing = phoneFooterView.getDrawingCache();
            if (drawing != null && !drawing.isRecycled()) {
                canvas.drawBitmap(drawing, 0, top, paint);
            }
            // Destroying the cache frees the bitmap built only for this capture; the footer view
            // itself stays on screen unchanged.
            phoneFooterView.destroyDrawingCache();
        }

        return bitmap;
    }

}
