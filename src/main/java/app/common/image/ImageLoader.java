package app.common.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads an image (a URL, a file path or a resource id) into an ImageView with Glide.
 */
public class ImageLoader {

    public static void load(ImageView view, Object model) {
        Glide.with(view).load(model).into(view);
    }

    public static void loadImage(ImageView view, String url) {
        load(view, url);
    }

    public static void loadResource(ImageView view, int resId) {
        load(view, resId);
    }
}
