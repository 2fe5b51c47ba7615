/*
 * Loads images into ImageViews with Picasso, using placeholder and error drawables and optional
 * resizing to 200x200 or 250x250, and defines a rounded-corner transformation. The shorter
 * overloads fill in missing arguments and delegate down to the full loadImage or loadImageResize.
 * They default the error drawable, and in the shortest loadImage the placeholder too, to
 * dialog_add_bg.
 */
package d.lichao.bigmaibook.common;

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

import d.lichao.bigmaibook.R;

import java.io.File;

import dalvenix.tjtech.cc.core.net.HttpConfig;
import dalvenix.tjtech.cc.core.utils.StringHelper;

public class ImageHelper {

    public ImageHelper() {
    }

    public static void loadImageNoId(String imgUrl, @DrawableRes int placeholderResId,@DrawableRes int errorResId, ImageView image, Context context){
        // Unlike loadImage, an empty url is replaced with a fixed address on the base url instead
        // of null, so a request is still made and the error drawable shows if it fails.
        if(StringHelper.isEmpty(imgUrl)) {
            imgUrl = HttpConfig.BASE_URL + "/2";
        }

        Picasso.with(context).load(imgUrl).placeholder(placeholderResId).error(errorResId).into(image);
    }

    public static void loadImage(String imgUrl, @DrawableRes int placeholderResId,@DrawableRes int errorResId, ImageView image, Context context){
        // Logs every url requested, including null. An empty url goes to Picasso as null, which
        // shows the placeholder, because Picasso rejects an empty path string.
        Log.i("imageurl",""+imgUrl);
        Picasso.with(context).load(StringHelper.isEmpty(imgUrl) ? null : imgUrl).placeholder(placeholderResId).error(errorResId).into(image);
    }

    public static void loadImageResize(String imgUrl, @DrawableRes int placeholderResId,@DrawableRes int errorResId, ImageView image, Context context){
        Log.i("imageurl",""+imgUrl);
        // Same empty-url handling as loadImage, but the result is scaled to exactly 200x200
        // pixels, which stretches images whose aspect ratio is not square.
        Picasso.with(context).load(StringHelper.isEmpty(imgUrl) ? null : imgUrl).placeholder(placeholderResId).error(errorResId).resize(200,200).into(image);

    }

    /**
     * Defaults the error drawable to dialog_add_bg and delegates to the full loadImage.
     */
    public static void loadImage(String imgUrl, @DrawableRes int placeholderResId, ImageView image, Context context){
        loadImage(imgUrl,placeholderResId,R.drawable.dialog_add_bg,image,context);
    }
    public static void loadImageResize(String imgUrl, @DrawableRes int placeholderResId, ImageView image, Context context){
        loadImageResize(imgUrl,placeholderResId,R.drawable.dialog_add_bg,image,context);
    }

    /**
     * Also defaults the placeholder to dialog_add_bg, so both the placeholder and error states
     * show the same drawable.
     */
    public static void loadImage(String imgUrl, ImageView image, Context context){
        loadImage(imgUrl,R.drawable.dialog_add_bg,image,context);
    }

    public static void displayPic(Context context, ImageView iv_pic, String path) {
        // Loads from a local file and scales it to 250x250; path must not be null, since the File
        // constructor throws on null.
        Picasso.with(context).load(new File(path)).resize(250,250).into(iv_pic);
    }

    public static void clearCache(Context context){

    }

    /**
     * Picasso transformation that rounds the bitmap's corners with the given radius in pixels.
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
            // Same size and pixel config as the source, so the shader maps the source one to one
            // onto the result.
            Bitmap result = Bitmap.createBitmap(width, height, source.getConfig());
            Paint paint = new Paint();
            Canvas canvas = new Canvas(result);
            paint.setAntiAlias(true);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP));
            // Fills the rounded shape with the source through the shader; outside the corners the
            // new bitmap stays transparent.
            canvas.drawRoundRect(new RectF(new Rect(0, 0, width, height)), radius, radius, paint);
            paint.setFilterBitmap(true);
            // SRC_IN then redraws the source only where the rounded shape already has pixels, so
            // the corners stay clear.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(source, 0, 0, paint);
            // Picasso expects the input bitmap to be recycled when a different bitmap is returned.
            source.recycle();
            return result;
        }

        @Override
        public String key() {
            // The cache key includes the radius, so images rounded with different radii are kept
            // apart in Picasso's cache.
            return "round : radius = " + radius;
        }
    }

}
