package com.evdelio.Go_5c2a072f4603cB_Solar.Utils;

import android.content.Context;
import android.widget.ImageView;

import com.evdelio.Go_5c2a072f4603cB_Solar.R;
import com.squareup.picasso.Picasso;

/**
 * Loads an image URL into a view, with the placeholder while it loads and the no-image picture
 * when it can't be had.
 */
public class PicassoLoader {
    public static void loadImage(Context context, ImageView imageView, String url) {
        Picasso.with(context).load(url).placeholder(R.drawable.holder).error(R.drawable.no_image).into(imageView);
    }
}
