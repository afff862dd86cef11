/*
 * Glide-backed image loading for the picture selector, reached through a shared, lazily created
 * instance. Each method builds one Glide request from the given context and URL, and the methods
 * differ only in their options. Folder covers are 180 by 180, center-cropped, scaled down by a
 * size multiplier and given rounded corners. Grid cells are 200 by 200, center-cropped, with a
 * placeholder. Plain and GIF loads pass the URL straight through. The preview loader waits for the
 * bitmap's width and height to choose between the ordinary view and the subsampling long-image
 * view, and reports loading start and end to the selector's callback.
 */
package app.user;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.dorromex.weather.R;

/**
 * 图片选择器使用的 Glide 图片加载引擎
 */

public class GlideImageEngine implements ImageEngine {

    /**
     * Volatile so that the unlocked null check in getInstance never sees a partly built engine.
     */
    public static volatile GlideImageEngine instance;

    public static GlideImageEngine getInstance() {
        // Double-checked locking. The lock is taken only while no instance exists, and the inner
        // check stops two threads that both saw null from each creating an engine.
        if (instance == null) {
            synchronized (GlideImageEngine.class) {
                if (instance == null) {
                    instance = new GlideImageEngine();
                }
            }
        }

        return instance;
    }

    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // asGif() makes Glide decode into a GifDrawable, so the view plays the animation instead
        // of showing a still frame.
        RequestBuilder<GifDrawable> drawableHRequestBuilder = Glide.with(context).asGif();
        drawableHRequestBuilder
                .load(url);
        drawableHRequestBuilder.into(imageView);
    }

    @Override
    public void loadFolderImage(@NonNull final Context context, @NonNull String url, @NonNull final ImageView imageView) {
        RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
        requestBuilder.load(url);
        // Glide applies sizeMultiplier(0.5f) to the 180 by 180 override, so the cover is decoded
        // at about 90 by 90 pixels, a quarter of the pixel count.
        requestBuilder
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .placeholder(R.drawable.picture_image_placeholder)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    public void setResource(Bitmap resource) {
                        // Setting a RoundedBitmapDrawable replaces the plain bitmap the default
                        // target would set. The radius of 8 is in bitmap pixels, so on a 90-pixel
                        // bitmap it rounds roughly a tenth of each edge.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(8);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * Plain load into the view, with none of the extra settings used by loadFolderImage() and loadGridImage().
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Preview loader. callback.onShowLoading() fires when loading starts, and callback.onHideLoading() fires on both
     * failure and success, so onHideLoading() marks the end of loading either way. longImageView must be
     * non-null once a bitmap arrives.
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull final ImageView imageView,
                  final SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
        RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(context).asBitmap();
        bitmapRequestBuilder.load(url);
        // A custom ImageViewTarget is needed because the bitmap may go to either of two views, and
        // the stock target can only fill the one it wraps.
        bitmapRequestBuilder.into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                // Calling super keeps the target's usual placeholder handling before the selector
                // is told that loading began.
                super.onLoadStarted(placeholder);
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // The loading indicator is hidden here as well, because setResource never runs for
                // a failed load.
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            public void setResource(@Nullable Bitmap resource) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                // With a null bitmap, loading is hidden but neither view's visibility or content
                // changes.
                if (resource != null) {
                    // The choice rests on the bitmap's dimensions alone. The two visibility lines
                    // below are exact opposites, so exactly one of the two views is shown.
                    final boolean eqLongImg = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                    longImageView.setVisibility(eqLongImg ? View.VISIBLE : View.GONE);
                    imageView.setVisibility(eqLongImg ? View.GONE : View.VISIBLE);
                    if (eqLongImg) {
                        // 加载长图
                        longImageView.setQuickScaleEnabled(true);
                        longImageView.setZoomEnabled(true);
                        longImageView.setDoubleTapZoomDuration(100);
                        longImageView.setMinimumScaleType(2);
                        longImageView.setDoubleTapZoomDpi(2);
                        // ImageSource.bitmap hands over the already decoded bitmap, so the long
                        // view shows Glide's result rather than loading the URL itself.
                        longImageView.setImage(
                                ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                    } else {
                        // 普通图片
                        imageView.setImageBitmap(resource);
                    }
                }
            }
        });
    }

    /**
     * Unlike loadFolderImage(), the result goes straight into the view without rounding.
     */
    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Grid cells always load at 200 by 200 regardless of the view's size, and the placeholder
        // shows until the cropped image is ready.
        Glide.with(context).load(url)
                .override(200, 200)
                .centerCrop()
                .placeholder(R.drawable.picture_image_placeholder)
                .into(imageView);
    }
}
