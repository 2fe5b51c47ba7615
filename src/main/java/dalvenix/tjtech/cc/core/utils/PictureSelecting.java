/*
 * Runs a pick-or-capture flow, optionally followed by a crop, for an Activity, and hands the
 * resulting File to a BiConsumer together with the caller's request code. openSystemAlbum or
 * takePictures stores that code and launches an activity under an internal code, and the host
 * Activity must forward its onActivityResult to handleImageResult. With isCrop set, that method
 * starts a crop activity that writes into mCacheFile, and the CROP_PHOTO result then delivers that
 * file. Only one flow is tracked at a time, because requestCode and the current files are single
 * fields.
 */
package dalvenix.tjtech.cc.core.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

import dalvenix.tjtech.cc.core.function.BiConsumer;

public class PictureSelecting {
    Activity mContext;
    /**
     * Called with the chosen or cropped file and the request code given to openSystemAlbum or
     * takePictures, not the internal activity request code.
     */
    BiConsumer<File, Integer> consumer;
    private static final int PHOTO_PICKED_WITH_DATA = 1001;
    private static final int CAMERA_WITH_DATA = 1002;
    private static final int CROP_PHOTO = 101;
    private static final int TAKE_PHOTO = 201;
    /**
     * Static, so it outlives any single instance; handleImageResult uses it to rebuild the camera
     * file path when mCurrentPhotoFile is missing.
     */
    private static String fileName;
    private File mCacheFile;// 需要上传的文件
    private File mCurrentPhotoFile;
    int current_request_id = 0;
    /**
     * Resolved under external storage when the object is built; both camera pictures and crop
     * output go here.
     */
    private File PHOTO_DIR = new File(Environment.getExternalStorageDirectory()+"/CameraCache");

    private boolean isCrop = true;

    public PictureSelecting(Activity activity, BiConsumer<File, Integer> biConsumer, boolean isCrop) {
        this.mContext = activity;
        this.consumer = biConsumer;
        this.isCrop = isCrop;
    }

    public PictureSelecting(Activity activity, BiConsumer<File, Integer> biConsumer) {
        this(activity, biConsumer, true);
    }

    int requestCode = 0;
    private int current_id=0;

    public void handleImageResult(int requestCode, int resultCode, Intent data) {

        // Any result other than RESULT_CANCELED, custom result codes included, is treated as
        // success.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }

        // Any other request code is ignored.
        switch (requestCode) {
            case PHOTO_PICKED_WITH_DATA:
                //打开系统图库照片
                Uri uri = data.getData();
                String path = Path.getPath(mContext,uri);
                mCurrentPhotoFile = new File(path);
                if (!isCrop) {
                    consumer.accept(mCurrentPhotoFile, this.requestCode);
                } else {
                    startPhotoZoom(Uri.fromFile(mCurrentPhotoFile));
                }
                break;
            case CAMERA_WITH_DATA:
                //拍照的方式
                if (mCurrentPhotoFile == null || !mCurrentPhotoFile.exists()) {
                    // Rebuilds the path that takePictures told the camera to write to, using the
                    // static fileName.
                    mCurrentPhotoFile = new File(PHOTO_DIR, fileName);
                }
                if (!isCrop) {
                    consumer.accept(mCurrentPhotoFile, this.requestCode);
                } else {
                    startPhotoZoom(Uri.fromFile(mCurrentPhotoFile));
                }
                break;
            case CROP_PHOTO:
                // startPhotoZoom sets mCacheFile before the crop activity starts and passes it to
                // that activity as EXTRA_OUTPUT.
                L.e(mCacheFile.getAbsolutePath());
                consumer.accept(mCacheFile, this.requestCode);
                break;
        }
    }

    /**
     * To crop the picture
     */
    private void startPhotoZoom(Uri uri) {
        // A millisecond-timestamp name gives successive crops separate output files instead of
        // overwriting an earlier one.
        String name = System.currentTimeMillis() + ".png";
        if (!PHOTO_DIR.exists()) PHOTO_DIR.mkdirs();
        mCacheFile = new File(PHOTO_DIR, name);
        Uri outUri = Uri.fromFile(mCacheFile);
        String path = Path.getPath(mContext,uri);
        Intent intent = new Intent("com.android.camera.action.CROP");
        //针对7.0以上操作
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri photoUri = FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() +".GenericFileProvider", new File(path));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("noFaceDetection", true);  // no face detection
            intent.setDataAndType(photoUri, "image/*");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
        } else {
            intent.setDataAndType(uri, "image/*");
        }

        intent.putExtra("crop", "true");
        // A 3:2 crop box and a 300x200 output share the same ratio, so the cropped image is scaled
        // without distortion.
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 2);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 200);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        mContext.startActivityForResult(intent, CROP_PHOTO);
    }

    public void openSystemAlbum(int requestCode) {
        this.requestCode = requestCode;
        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // ACTION_OPEN_DOCUMENT exists only from KitKat, so older versions fall back to
        // ACTION_GET_CONTENT.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        } else {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        }
        mContext.startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
    }

    public void takePictures(int requestCode) {
        this.requestCode = requestCode;
        String status = Environment.getExternalStorageState();
        // Without mounted external storage only a toast is shown: no activity starts and the
        // consumer is never called.
        if (status.equals(Environment.MEDIA_MOUNTED)) {// 判断是否有SD卡
            if (!PHOTO_DIR.exists()) PHOTO_DIR.mkdirs();
            // The camera writes the full image to the EXTRA_OUTPUT target instead of returning it
            // in the result intent, so handleImageResult reads this file rather than the intent's
            // data.
            fileName = System.currentTimeMillis() + ".png";
            mCurrentPhotoFile = new File(PHOTO_DIR, fileName);
            Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri photoUri = FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() +".GenericFileProvider", mCurrentPhotoFile);
                it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                it.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            } else {
                it.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
            }
            mContext.startActivityForResult(it, CAMERA_WITH_DATA);// 用户点击了从照相机获取
        } else {
            Toast.makeText(mContext, "没有SD卡", Toast.LENGTH_LONG).show();
        }
    }
}
