/*
 * Loads images into ImageViews through Picasso, with overloads that fill in default drawables and
 * a RoundTransform that clips a bitmap to rounded corners. The shorter loadImage and
 * loadImageResize overloads pass R.drawable.dialog_add_bg as the error image before reaching the
 * full versions, and the three-argument loadImage passes it as the placeholder too. Each call
 * stands alone; the only state held is a transformation's radius.
 */
package dalvenix.tjtech.cc.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.io.File;

import dalvenix.tjtech.cc.core.R;
import dalvenix.tjtech.cc.core.net.HttpConfig;

public class ImageHelper {
    /**
     * An empty resource is swapped for HttpConfig.BASE_URL followed by "/2" and loaded as an
     * ordinary URL, instead of being passed on as null the way loadImage does.
     */
    public static void loadImageNoId(String resource, @DrawableRes int placholder, @DrawableRes int errorId, ImageView imageView, Context context) {
        resource =StringHelper.isEmpty(resource)?HttpConfig.BASE_URL+"/2":resource;
        Picasso.with(context).load(resource).placeholder(placholder).error(errorId).into(imageView);
    }

    public static void loadImage(String resource, @DrawableRes int placholder, @DrawableRes int errorId, ImageView imageView, Context context) {
        Log.i("imageurl",""+resource);
        // An empty path goes to Picasso as null, which shows the placeholder; Picasso rejects "".
        Picasso.with(context).load(StringHelper.isEmpty(resource) ? null : resource).placeholder(placholder).error(errorId).into(imageView);
    }

    public static void loadImageResize(String resource, @DrawableRes int placholder, @DrawableRes int errorId, ImageView imageView, Context context) {
        Log.i("imageurl",""+resource);
        // Picasso's resize without centerCrop or centerInside scales to exactly 200x200, so the
        // aspect ratio is not kept. An empty path shows the placeholder, as in loadImage.
        Picasso.with(context).load(StringHelper.isEmpty(resource) ? null : resource).placeholder(placholder).error(errorId).resize(200, 200).into(imageView);
    }

    public static void loadImage(String resource, @DrawableRes int placholder, ImageView imageView, Context context) {
        loadImage(resource, placholder, R.drawable.dialog_add_bg, imageView, context);
    }

    public static void loadImageResize(String resource, @DrawableRes int placholder, ImageView imageView, Context context) {
        loadImageResize(resource, placholder, R.drawable.dialog_add_bg, imageView, context);
    }

    public static void loadImage(String resource, ImageView imageView, Context context) {
        loadImage(resource, R.drawable.dialog_add_bg, imageView, context);
    }

    /**
     * Applies RoundTransform with the given corner radius, measured in pixels of the loaded
     * bitmap; no placeholder or error drawable is set.
     */
    public static void loadImage(int radius, String url, ImageView imageView, Context context) {
        Picasso.with(context).load(url).transform(new RoundTransform(radius)).into(imageView);
    }

    /**
     * Picasso transformation that returns a new bitmap of the same size and config, with the
     * source drawn only inside a rectangle whose corners are rounded by radius.
     */
    static class RoundTransform implements Transformation {
        private int radius;

        public RoundTransform(int radius) {
            this.radius = radius;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            int width = source.getWidth();
            int height = source.getHeight();
            Bitmap output = Bitmap.createBitmap(width, height, source.getConfig());
            Paint paint = new Paint();
            Canvas canvas = new Canvas(output);
            paint.setAntiAlias(true);

            // First pass: the CLAMP shader paints the source through a rounded rectangle covering
            // the whole bitmap, which lays down the rounded shape.
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            RectF rectF = new RectF(new Rect(0, 0, width, height));
            canvas.drawRoundRect(rectF, radius, radius, paint);

            paint.setFilterBitmap(true);
            // Second pass: SRC_IN keeps the redrawn source only where the first pass left pixels,
            // so the corners stay empty while the antialiased edges are kept.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(source, 0f, 0f, paint);
            // Picasso expects a transformation that returns a new bitmap to recycle its input, so
            // source must not be touched after this line.
            source.recycle();
            return output;
        }

        @Override
        public String key() {
            return "round : radius = " + this.radius;
        }
    }

    public static void clearCache(Context context) {
    }
    /**
     * Loads a local file scaled to exactly 250x250, without keeping the aspect ratio; a null
     * photoPath throws from the File constructor.
     */
    public static void displayPic(Context context, ImageView img, String photoPath) {
        Picasso.with(context).load(new File(photoPath)).resize(250,250).into(img);
    }

}
