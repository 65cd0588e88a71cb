package com.elrodex.ielts.Utility;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads an image address into a view through Glide, with a placeholder while loading and on error.
 * Mode 1 crops the picture to a circle.
 */
public class ImageLoader {
    private final Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public void DisplayImage(String url, int placeholder, ImageView imageView, int mode) {
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(placeholder);
        if (mode == 1) {
            options = options.circleCrop();
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
