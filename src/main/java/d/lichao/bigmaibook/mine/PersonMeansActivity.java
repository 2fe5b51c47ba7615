/*
 * Lets the user view their profile and replace the avatar. A bottom dialog opened from the header
 * or the avatar offers camera, album or cancel, and the camera route first checks the camera and
 * storage permissions. Whatever image comes back through onActivityResult is compressed by Luban
 * into the folder getPath returns. It is then posted by OkGo together with the user name, and only
 * after a successful reply is the compressed file shown as the new avatar. The camera's target
 * path is kept in takePicPath across the round trip, and the upload is tagged with this activity
 * so onDestroy can cancel it.
 */
package d.lichao.bigmaibook.mine;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import d.lichao.bigmaibook.R;
import d.lichao.bigmaibook.bookcity.bean.PersonInfoBean;
import d.lichao.bigmaibook.common.AddreddUtils;
import d.lichao.bigmaibook.common.CheckUtils;
import d.lichao.bigmaibook.common.GsonUitl;
import d.lichao.bigmaibook.utils.GlideUtils;
import d.lichao.bigmaibook.view.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Acts as the click listener for the dialog's three items through onClick, while header and avatar
 * taps arrive through the ButterKnife-bound onViewClicked.
 */
public class PersonMeansActivity extends AppCompatActivity implements View.OnClickListener {


    @BindView(R.id.head_back)
    ImageView headBack;
    @BindView(R.id.headName)
    TextView headName;
    @BindView(R.id.tv_clear)
    TextView finshbtn;
    @BindView(R.id.person_means_headPic)
    CircleImageView headPic;
    @BindView(R.id.person_means_name)
    TextView userName;
    @BindView(R.id.person_means_boys)
    RadioButton boys_radioBtn;
    @BindView(R.id.person_means_grils)
    RadioButton grils_radioBtn;
    @BindView(R.id.person_means_radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.head_layout)
    RelativeLayout headLayout;

    /**
     * User name passed in by the caller; it is shown on screen and sent as the username form field
     * with every avatar upload.
     */
    private String mine_name;
    /**
     * Rebuilt on each bottomDialog call and held so that onClick can dismiss the dialog currently
     * showing.
     */
    private Dialog dialog;
    private View dialogView;
    private Bitmap mbitMap;
    private Intent bitMapIntent;
    /**
     * Used both as the permission request code and as the activity result code for the camera,
     * since the two callbacks are separate and cannot clash.
     */
    private static final int REQUEST_CODE_TAKE_PHOTO = 0x0110;
    /**
     * Matches the album pick in onActivityResult and in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_TAKE_SELECTPIC = 0x0220;
    /**
     * Set by takePhoto before the camera starts and read back in onActivityResult; kept in the
     * saved state in case the activity is recreated meanwhile. The result intent is not used for
     * the camera path.
     */
    protected String takePicPath = "";
    private String selectUrl;
    /**
     * Last file Luban produced, set in onSuccess before the upload starts.
     */
    private File imageFile = null;
    /**
     * Parsed reply of the last successful upload, filled in upLoadImage.
     */
    private PersonInfoBean personBean;

    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_means);
        // Binding must come before any use of the view fields below; the returned Unbinder is
        // released in onDestroy.
        bind = ButterKnife.bind(this);
        mine_name = getIntent().getStringExtra("mine_name");
        // Restores the pending camera path if the system recreated the activity while the camera
        // app was in front, so onActivityResult still finds the file.
        if (savedInstanceState != null) {
            takePicPath = savedInstanceState.getString("takePicPath", "");
        }
        String mine_pic = getIntent().getStringExtra("mine_pic");
        //glide
        GlideUtils.getInstance().shop(mine_pic, headPic, this);
        userName.setText(mine_name);
        initView();
    }


    private void initView() {
        headName.setText("个人资料");
        finshbtn.setVisibility(View.VISIBLE);
        finshbtn.setText("完成");
        // The done button stays hidden until startLuban shows it once an image has been taken or
        // picked.
        finshbtn.setVisibility(View.GONE);
        // The stored sex string picks a radio button: "男" checks boys_radioBtn and "女" checks
        // grils_radioBtn, while any other value leaves both unchecked.
        if (SPUtils.getInstance().getString("sex").equals("男")) {
            boys_radioBtn.setChecked(true);
        } else if (SPUtils.getInstance().getString("sex").equals("女")) {
            grils_radioBtn.setChecked(true);
        }
    }

    @OnClick({R.id.head_back, R.id.head_layout, R.id.person_means_headPic, R.id.tv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_back:
                finish();
                break;
            // Tapping the header row or the avatar itself opens the same picker dialog.
            case R.id.head_layout:
            case R.id.person_means_headPic:
                bottomDialog();
                break;
            // Returns RESULT_OK to the calling screen, so it can react to the profile change.
            case R.id.tv_clear:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }


    private void bottomDialog() {
        // A new Dialog and view are built on every tap, and the field then points to the newest
        // one.
        dialog = new Dialog(this, R.style.dialog);
        dialogView = View.inflate(this, R.layout.means_headbottom_dialog, null);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(false); //设置点击屏幕Dialog不消失
        Window window = dialog.getWindow();
        // Anchored to the bottom and stretched to full width, with height following the content,
        // so it appears as a bottom sheet.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        //dialog中详细的icon
        TextView takePhotoView = dialogView.findViewById(R.id.dialog_take_photo);
        TextView choosePicView = dialogView.findViewById(R.id.dialog_take_pic);
        TextView cancelView = dialogView.findViewById(R.id.dialog_cancel);

        // All three items route to this activity's onClick, which tells them apart by view id.
        takePhotoView.setOnClickListener(this);
        choosePicView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_take_photo:
                // Either missing permission triggers a request for both; takePhoto then runs from
                // onRequestPermissionsResult on grant, and otherwise runs at once.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_TAKE_PHOTO);
                } else {
                    try {
                        takePhoto();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The dialog is dismissed whichever branch ran, including while the permission
                // prompt is showing.
                dialog.dismiss();
                break;
            case R.id.dialog_take_pic:
                choosePhoto();
                dialog.dismiss();
                break;
            case R.id.dialog_cancel:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    private void choosePhoto() {
        // ACTION_PICK on the external images collection returns a content URI in the result
        // intent, which getPhotoAlbumPicPath turns into a file path.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_CODE_TAKE_SELECTPIC); //打开相册
    }

    private void takePhoto() throws IOException {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); //打开照相机
        // If no app can handle the capture intent, nothing starts and takePicPath keeps its
        // previous value.
        if (intent.resolveActivity(getPackageManager()) != null) { //是否有相机应用
            // The name uses the current time in milliseconds, so each capture gets its own file
            // unless two start within the same millisecond.
            String filePicName = System.currentTimeMillis() + ".png";
            // Must be set before the camera starts, because the camera result carries no path and
            // onActivityResult reads this field instead.
            takePicPath = getPath() + filePicName;
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, new File(getPath(), filePicName).getAbsolutePath());
                uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            } else {
                uri = Uri.fromFile(new File(getPath(), filePicName));
            }
            // EXTRA_OUTPUT makes the camera write the full-size image to this URI rather than
            // returning a thumbnail.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
        }
    }

    //图片存放目录
    protected String getPath() {
        // Both branches return the same path; mkdirs only creates the folder and any missing
        // parents when they do not yet exist.
        String path = Environment.getExternalStorageDirectory() + "/ts/image/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    /**
     * Builds a file inside the public Pictures folder's nbinpic subfolder, creating the folder and
     * an empty file when either is missing, and returns it either way.
     */
    private File createFileIfNeed(String fileName) throws IOException {
        String fullPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + "nbinpic";
        File parentFile = new File(fullPath);
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        File file = new File(fullPath, fileName);
        if (!file.exists()) {
            file.createNewFile();
        }
        return file;
    }

    //动态权限
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
            // grantResults follows the order requested in onClick, so index 0 is the camera
            // permission.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    takePhoto();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, "拒绝了你的请求", Toast.LENGTH_SHORT).show();
                ToastUtils.showShort("请在设置中打开对应权限");
            }
        }
        // On grant the album picker is reopened; on denial the user is told to enable the
        // permission in settings.
        if (requestCode == REQUEST_CODE_TAKE_SELECTPIC) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                choosePhoto();
            } else {
                ToastUtils.showShort("请在设置中打开对应权限");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera result: the image is already on disk at takePicPath, which goes straight to
        // compression.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_TAKE_PHOTO) {
            startLuban(takePicPath);
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_TAKE_SELECTPIC) {
            // Album result: the chosen content URI is resolved to a file path before compression.
            String albumPath = getPhotoAlbumPicPath(data);
            startLuban(albumPath);
        }
    }

    private void startLuban(String albumPath) {
        // Showing the done button here makes it appear only after an image has been chosen.
        finshbtn.setVisibility(View.VISIBLE);
        // Compression runs asynchronously, and launch starts it; the result arrives in the
        // listener below.
        Luban.with(this)
                .load(albumPath)
                .ignoreBy(100) //（压缩大小：100kb）当图片大小大于100kb时进行压缩，否则不压缩
                .setTargetDir(getPath()) //压缩后放入的文件夹名字
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        imageFile = file;  //已经得到压缩后的图片
                        //file为压缩后的图片，在有网络的情况下，可通过接口以流的形式上传到服务器获取网络地址
                        showImage(file, headPic);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure nothing is uploaded and the avatar stays as it was.
                        CheckUtils.shortMsg("压缩失败");
                    }
                }).launch();
    }

    /**
     * Forwards the compressed file to the upload; the view is updated later in upLoadImage's
     * success callback.
     */
    protected void showImage(final File file, final CircleImageView imageView) {
        //调用上传图片的接口  file(压缩后的图片，上传到服务器)
        upLoadImage(file);
    }

    //接口显示头像
    private void upLoadImage(final File imgfile) {
        // Sends a multipart POST with the user name and the image file; tagging with this activity
        // lets onDestroy cancel the request.
        OkGo.<String>post(AddreddUtils.PERSONINFO)//
                .params("username", mine_name)
                .params("file", imgfile)
                .tag(this)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The reply is parsed into personBean, but the avatar shown is decoded
                        // from the local compressed file rather than from anything in the reply.
                        personBean = GsonUitl.GsonToBean(response.body(), PersonInfoBean.class);
                        Bitmap bitmap = BitmapFactory.decodeFile(imgfile.getAbsolutePath());
                        headPic.setScaleType(ImageView.ScaleType.CENTER_CROP);//  设置显示图片的居中方式;CENTER_CROP是将图片按照等比例缩放直到图片的宽度和高度都大于等于显示控件的宽度和高度（显示控件的宽和高减去内间距），显示控件无法显示图片的就进行裁切，超过显示控件的也进行裁切，直到填充满显示控件。
                        headPic.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        CheckUtils.shortMsg("上传失败");
                    }
                });
    }


    /*解析获取到的相册地址*/
    protected String getPhotoAlbumPicPath(Intent data) {
        // Queries the DATA column for the picked URI and reads the path from the first row,
        // closing the cursor before returning.
        Uri selectedImage = data.getData();
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
        cursor.moveToFirst();
        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        String picturePath = cursor.getString(columnIndex);
        cursor.close();
        return picturePath;
    }

    //bitmap转byte
    private byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return baos.toByteArray();
    }

    //本地头像图片路径
    private String readpic() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + "nbinpic/UserIcon.png";
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate, which falls back to an empty string when no path was
        // saved.
        outState.putString("takePicPath", takePicPath);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An upload still out is cancelled, so its reply never reaches the unbound views.
        OkGo.getInstance().cancelTag(this);
        // Nulls the bound view fields and detaches their click listeners; calling it a second time
        // throws IllegalStateException.
        bind.unbind();
    }
}
