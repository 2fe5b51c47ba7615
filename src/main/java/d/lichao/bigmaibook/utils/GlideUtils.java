/*
 * Lazily created shared helper that loads images through Glide into an ImageView. String sources
 * use one shared RequestOptions with full disk caching and a fallback image on failure. Resource
 * ids and bitmaps load without those options; a bitmap is first encoded to PNG bytes for Glide to
 * decode.
 */
package d.lichao.bigmaibook.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import d.lichao.bigmaibook.R;

import java.io.ByteArrayOutputStream;

public class GlideUtils {
    /**
     * volatile makes the double-checked locking in getInstance see a fully built object.
     */
    private static volatile GlideUtils glideUtils;
    RequestOptions options = new RequestOptions()
            .error(R.mipmap.bm_head)
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    public static GlideUtils getInstance(){
        if(glideUtils==null){
            synchronized (GlideUtils.class){
                // Checked again under the lock so two threads that both saw null create only one
                // instance.
                if(glideUtils==null){
                    glideUtils=new GlideUtils();
                }
            }
        }
        return glideUtils;
    }
  public void shop(String iamge, ImageView imageView, Context context){
      Glide.with(context)
              .load(iamge)
              .apply(options)
              .into(imageView);
  }
    /**
     * No shared options here, so failures show no fallback image.
     */
    public void load(int iamge, ImageView imageView, Context context){
        Glide.with(context)
                .load(iamge)
                .into(imageView);
    }
    public void photo(String iamge, ImageView imageView, Context context){
        Glide.with(context)
                .load(iamge)
                .apply(options)
                .into(imageView);
    }

    public void haveCacheLarger(String iamge, ImageView imageView, Context context){
        Glide.with(context)
                .load(iamge)
                .apply(options)
                .into(imageView);
    }
    public void haveCacheAd(String iamge, ImageView imageView,Context context){
        Glide.with(context)
                .load(iamge)
                .apply(options)
                .into(imageView);
    }
    public void bitmapSet(Bitmap bitmap,Context context,ImageView imageView ){
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect; encoding runs synchronously on the
        // calling thread.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] bytes=byteArrayOutputStream.toByteArray();
        Glide.with(context)
                .load(bytes)
                .into(imageView);
    }
}
