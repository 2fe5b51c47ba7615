// Stand-in for ImagePicker (com.lcw.library.imagepicker.utils.ImageLoader): the image loading the picker asks the app for.
package com.lcw.library.imagepicker.utils;

import android.widget.ImageView;

public interface ImageLoader {

    /** Thumbnail in the picker list. */
    void loadImage(ImageView imageView, String imagePath);

    /** Large preview. */
    void loadPreImage(ImageView imageView, String imagePath);

    void clearMemoryCache();
}
