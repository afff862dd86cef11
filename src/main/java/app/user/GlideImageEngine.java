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
import com.dorromex.baselib.R;

import f.g.a.h_2;
import f.r.a.a.f1.g.f_2;
import f.r.a.a.s0.b;
import f.r.a.a.w0.e_2;

/**
 * 图片选择器使用的 Glide 图片加载引擎
 */

public class GlideImageEngine implements b {

    public static GlideImageEngine instance;

    /**
     * Created on the first call; the picture selector reuses this one object.
     */
    public static GlideImageEngine getInstance() {
        if (instance == null) {
            synchronized (GlideImageEngine.class) {
                if (instance == null) {
                    instance = new GlideImageEngine();
                }
            }
        }

        return instance;
    }

    /**
     * Loads the url as an animated GIF drawable into the view.
     */
    @Override
    public void a(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        h_2<GifDrawable> drawableHRequestBuilder = f.g.a.b.t(context).h();
        drawableHRequestBuilder
                .z0(url);
        drawableHRequestBuilder.t0(imageView);
    }

    /**
     * Grid thumbnail: the bitmap goes through a RoundedBitmapDrawable instead of straight into the
     * view, so its corners are rounded.
     */
    @Override
    public void b(@NonNull final Context context, @NonNull String url, @NonNull final ImageView imageView) {
        h_2<Bitmap> requestBuilder = f.g.a.b.t(context).f();
        requestBuilder.z0(url);
        requestBuilder
                .S(180, 180)
                .d()
                .b0(0.5f)
                .T(R.drawable.picture_image_placeholder)
                .q0(new f.g.a.r.j.b(imageView) {
                    @Override
                    public void k(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        // The radius is in pixels, not dp: 8 px looks like 4 dp on a 2x-density
                        // screen.
                        circularBitmapDrawable.setCornerRadius(8);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * Plain load into the view, with none of the extra settings used by b() and e().
     */
    @Override
    public void c(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        f.g.a.b.t(context).o(url).t0(imageView);
    }

    /**
     * Preview loader. callback.a() fires when loading starts, and callback.b() fires on both
     * failure and success, so b() marks the end of loading either way. longImageView must be
     * non-null once a bitmap arrives.
     */
    @Override
    public void d(@NonNull Context context, @NonNull String url, @NonNull final ImageView imageView,
                  final SubsamplingScaleImageView longImageView, final e_2 callback) {
        h_2<Bitmap> bitmapRequestBuilder = f.g.a.b.t(context).f();
        bitmapRequestBuilder.z0(url);
        bitmapRequestBuilder.q0(new f.g.a.r.j.e_2<Bitmap>(imageView) {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);
                if (callback != null) {
                    callback.a();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.b();
                }
            }

            @Override
            public void k(@Nullable Bitmap resource) {
                if (callback != null) {
                    callback.b();
                }
                // A null bitmap leaves both views unchanged. Otherwise exactly one of the two
                // views stays visible, picked by the width and height check.
                if (resource != null) {
                    final boolean eqLongImg = f.r.a.a.e1.h_2.k(resource.getWidth(), resource.getHeight());
                    longImageView.setVisibility(eqLongImg ? View.VISIBLE : View.GONE);
                    imageView.setVisibility(eqLongImg ? View.GONE : View.VISIBLE);
                    if (eqLongImg) {
                        // 加载长图
                        longImageView.setQuickScaleEnabled(true);
                        longImageView.setZoomEnabled(true);
                        longImageView.setDoubleTapZoomDuration(100);
                        longImageView.setMinimumScaleType(2);
                        longImageView.setDoubleTapZoomDpi(2);
                        longImageView.D0(
                                f.r.a.a.f1.g.e_2.b(resource), new f_2(0, new PointF(0, 0), 0));
                    } else {
                        // 普通图片
                        imageView.setImageBitmap(resource);
                    }
                }
            }
        });
    }

    /**
     * Unlike b(), the result goes straight into the view without rounding.
     */
    @Override
    public void e(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        f.g.a.b.t(context).o(url)
                .S(200, 200)
                .d()
                .T(R.drawable.picture_image_placeholder)
                .t0(imageView);
    }
}
