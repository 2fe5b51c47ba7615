/*
 * Shows each item, a local file path, by decoding that file into a Bitmap during the bind. When
 * the file can't be opened or decoded, the static helper returns null, and the ImageView is left
 * without an image.
 */
package d.lichao.bigmaibook.mine.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import d.lichao.bigmaibook.R;

import java.io.FileInputStream;
import java.io.IOException;

public class PhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public PhotoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView image = helper.getView(R.id.item_feedback_image);
        image.setImageBitmap(getLoacalBitmap(item));
    }

    /**
     * try-with-resources closes the stream once decoding ends. An IOException gives null, and
     * BitmapFactory.decodeStream also returns null for data it can't decode.
     */
    public static Bitmap getLoacalBitmap(String url) {
        try (FileInputStream fis = new FileInputStream(url)) {
            return BitmapFactory.decodeStream(fis);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
