/*
 * Lets the image picker library load images through Glide. Both full and preview images load the
 * path straight into the view, with the request tied to the view's context. Clearing memory
 * empties Glide's in-memory cache for the whole application.
 */
package d.lichao.bigmaibook.common;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lcw.library.imagepicker.utils.ImageLoader;

import d.lichao.bigmaibook.app.MyApplication;

public class GlideLoader implements ImageLoader {
    @Override
    public void loadImage(ImageView imageView, String imagePath) {

        Glide.with(imageView.getContext())
                .load(imagePath)
                .into(imageView);

    }

    @Override
    public void loadPreImage(ImageView imageView, String imagePath) {

        Glide.with(imageView.getContext()).load(imagePath).into(imageView);

    }

    @Override
    public void clearMemoryCache() {
        //清除Glide内存缓存
        Glide.get(MyApplication.getApp()).clearMemory();
    }
}
