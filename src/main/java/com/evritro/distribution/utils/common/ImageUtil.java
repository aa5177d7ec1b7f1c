/*
 * Image helpers for views. cropHalfRounded masks a bitmap to rounded corners and can then cut off
 * one side so that only the other side keeps them. The init overloads start the loading frame
 * animation in an iv_loading view. The loaders use Glide to decode a file or URL into a
 * center-cropped bitmap and show it as a RoundedBitmapDrawable, made circular when requested.
 */
package com.evritro.distribution.utils.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evritro.distribution.R;

import java.io.File;

public class ImageUtil {
    /**
     * 图片的半圆角，抠出左半边、右半边、上半边、下半边
     */
    public static Bitmap cropHalfRounded(Bitmap bitmap, int pixels, HalfType type) {
        Bitmap output;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // An ARGB_8888 output keeps an alpha channel, so the masked corners stay transparent.
        output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, width, height);
        final RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        // The rounded rectangle is drawn first to serve as the mask for the bitmap drawn next.
        canvas.drawRoundRect(rectF, pixels, pixels, paint);

        // SRC_IN keeps source pixels only where the mask was painted, so the bitmap takes the
        // rounded shape.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // A null source rect draws the whole bitmap, scaled to fill the output.
        canvas.drawBitmap(bitmap, null, rect, paint);

        // Cutting pixels off one edge removes that edge's rounded corners. For example, LEFT with
        // width 200 and pixels 20 keeps x 0 to 180, so only the left corners stay round. ALL has
        // no case and returns the fully rounded bitmap. pixels must be below the cropped
        // dimension, or createBitmap gets a size of zero or less.
        switch (type) {
            case LEFT:
                output = Bitmap.createBitmap(output, 0, 0, width - pixels, height);
                break;
            case RIGHT:
                output = Bitmap.createBitmap(output, pixels, 0, width - pixels, height);
                break;
            case TOP:
                output = Bitmap.createBitmap(output, 0, 0, width, height - pixels);
                break;
            case BOTTOM:
                output = Bitmap.createBitmap(output, 0, pixels, width, height - pixels);
                break;
        }
        return output;
    }

    public enum HalfType {
        LEFT, RIGHT, TOP, BOTTOM, ALL
    }

    public static void init(Activity activity) {
        // Nothing happens if the layout has no iv_loading view. Otherwise the drawable is cast to
        // AnimationDrawable and started.
        ImageView iv = (ImageView) activity.findViewById(R.id.iv_loading);
        if (iv != null) {
            AnimationDrawable drawable = (AnimationDrawable) activity.getResources().getDrawable(R.drawable.loading_anim);
            iv.setImageDrawable(drawable);
            drawable.start();
        }
    }

    public static void loadRoundedFile(final Context context, File file, final ImageView imageView, final boolean rounded) {
        // A missing file or any null argument returns silently, and no request is made.
        if (file == null || !file.exists() || imageView == null || context == null) {
            return;
        }

        Glide.with(context)
                .load(file)
                .asBitmap()
                .centerCrop()
                .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(imageView) {
                    // Overriding setResource replaces the target's plain bitmap display with a
                    // RoundedBitmapDrawable. That drawable is circular only when rounded is true.
                    @Override
                    protected void setResource(Bitmap resource) {
                        android.support.v4.graphics.drawable.RoundedBitmapDrawable drawable =
                                android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        drawable.setCircular(rounded);
                        imageView.setImageDrawable(drawable);
                    }
                });
    }

    public static void loadImage(Context context, File file, ImageView imageView, boolean rounded) {
        // The File overload simply delegates, so file loads show no placeholder.
        loadRoundedFile(context, file, imageView, rounded);
    }

    public static void loadImage(final Context context, String url, final ImageView imageView, final boolean rounded) {
        // An empty or null URL, or any null argument, returns without loading. The view keeps what
        // it showed before.
        if (TextUtils.isEmpty(url) || imageView == null || context == null) {
            return;
        }

        Glide.with(context)
                .load(url)
                .asBitmap()
                .placeholder(R.drawable.me_head_ic)
                .centerCrop()
                .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        android.support.v4.graphics.drawable.RoundedBitmapDrawable drawable =
                                android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        drawable.setCircular(rounded);
                        imageView.setImageDrawable(drawable);
                    }
                });
    }

    /**
     * Same as the four-argument loadImage, except placeholderId takes the place of R.drawable.me_head_ic in the
     * same call.
     */
    public static void loadImage(final Context context, String url, final ImageView imageView, final boolean rounded, int placeholderId) {
        if (TextUtils.isEmpty(url) || imageView == null || context == null) {
            return;
        }

        Glide.with(context)
                .load(url)
                .asBitmap()
                .placeholder(placeholderId)
                .centerCrop()
                .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        android.support.v4.graphics.drawable.RoundedBitmapDrawable drawable =
                                android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        drawable.setCircular(rounded);
                        imageView.setImageDrawable(drawable);
                    }
                });
    }

    public static void init(View view) {
        ImageView iv = (ImageView) view.findViewById(R.id.iv_loading);
        if (iv != null) {
            // Same as the Activity form, but the view and drawable are found through the given
            // View and its resources.
            AnimationDrawable drawable = (AnimationDrawable) view.getResources().getDrawable(R.drawable.loading_anim);
            iv.setImageDrawable(drawable);
            drawable.start();
        }
    }


}
