/*
 * Collects user feedback from two checkboxes, a text field and up to four picked images. The photo
 * icon starts ImagePicker with REQUEST_SELECT_IMAGES_CODE. onActivityResult then shows the
 * returned paths in a four-column grid through photoAdapter, in place of the icon. Submit runs
 * verification, which checks that something was ticked or typed and then closes the screen with a
 * toast.
 */
package d.lichao.bigmaibook.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lcw.library.imagepicker.ImagePicker;

import d.lichao.bigmaibook.R;
import d.lichao.bigmaibook.common.GlideLoader;
import d.lichao.bigmaibook.mine.adapter.PhotoAdapter;

import java.util.ArrayList;

public class FeedBackActivity extends AppCompatActivity {

//选择图片的请求码
    private static final int REQUEST_SELECT_IMAGES_CODE = 1;

    /**
     * Paths from the most recent picker result; each successful pick replaces them.
     */
    private ArrayList<String> mImagePaths;
    private PhotoAdapter photoAdapter;

    @BindView(R.id.head_back)
    ImageView headBack;
    @BindView(R.id.headName)
    TextView headName;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.title_bar)
    Toolbar titleBar;
    @BindView(R.id.mine_gongneng_exception)
    TextView mineGongnengException;
    @BindView(R.id.mine_gongneng_nouser)
    EditText userEd;
    @BindView(R.id.mine_checkbox_one)
    CheckBox checkBoxOne;
    @BindView(R.id.mine_gongneng_qita_problom)
    TextView mineGongnengQitaProblom;
    @BindView(R.id.mine_gongneng_advice)
    EditText mineGongnengAdvice;
    @BindView(R.id.mine_checkbox_two)
    CheckBox checkBoxTwo;
    @BindView(R.id.mine_photo)
    ImageView minePhoto;
    @BindView(R.id.mine_submit)
    TextView mineSubmit;
    @BindView(R.id.mine_advice)
    EditText advice;
    @BindView(R.id.feed_photo_rv)
    RecyclerView photo_recycleview;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);

        initView();

    }


    private void initView(){
        headName.setText("意见反馈");

        photo_recycleview.setLayoutManager(new GridLayoutManager(this,4));
        // The adapter is created here but is first attached to the grid in onActivityResult, once
        // images come back.
        photoAdapter = new PhotoAdapter(R.layout.item_feedback_photo);
    }


    @OnClick({R.id.head_back, R.id.mine_photo, R.id.mine_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_back:
                finish();
                break;

            case R.id.mine_photo:
                jumpCaremaPhoto();
                break;
            case R.id.mine_submit:
                verification();
                break;
        }
    }


    /**
     * The picker's result returns to onActivityResult under REQUEST_SELECT_IMAGES_CODE, so both
     * places must use the same code.
     */
    private void jumpCaremaPhoto(){
        ImagePicker.getInstance()
                .setTitle("")//设置标题
                .showCamera(false)//设置是否显示拍照按钮
                .showImage(true)//设置是否展示图片
                .showVideo(false)//设置是否展示视频
                .setMaxCount(4)//设置最大选择图片数目
                .setSingleType(true)//设置图片视频不能同时选择
                .setImageLoader(new GlideLoader())//设置自定义图片加载器
                .start(this, REQUEST_SELECT_IMAGES_CODE);//REQUEST_SELECT_IMAGES_CODE为Intent调用的requestCode
    }


//    提交前校验反馈内容
    public boolean verification(){
        // Rejects only when both boxes are unticked and the advice field is empty; userEd and
        // mineGongnengAdvice are not checked. Example: one ticked box and no text passes.
        if (!checkBoxOne.isChecked() && !checkBoxTwo.isChecked() && advice.getText().toString().isEmpty()){
            ToastUtils.showShort("请您填写要反馈的内容");
            return false;
        }else {
            // finish only schedules the close, so the toast after it is still shown.
            finish();
            ToastUtils.showShort("您已提交成功");
            return true;
        }

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Other request codes and results other than RESULT_OK, such as a cancelled pick, leave
        // the grid and icon as they were.
        if (requestCode == REQUEST_SELECT_IMAGES_CODE && resultCode == RESULT_OK) {
            // Reads the chosen paths from the "selectItems" extra of the picker's result.
            mImagePaths = data.getStringArrayListExtra("selectItems");
            if ((mImagePaths!=null) && (mImagePaths.size()>0)) {
                //已选择图片
                minePhoto.setVisibility(View.GONE);
                // An earlier empty pick may have hidden the grid.
                photo_recycleview.setVisibility(View.VISIBLE);
                // Setting the adapter here rather than in initView is what first attaches it to
                // the grid; notifyDataSetChanged then redraws with the new paths.
                photoAdapter.setNewData(mImagePaths);
                photo_recycleview.setAdapter(photoAdapter);
                photoAdapter.notifyDataSetChanged();

            } else {
                //未选择图片
                minePhoto.setVisibility(View.VISIBLE);
                // An empty selection brings back the photo icon so the user can pick again.
                photo_recycleview.setVisibility(View.GONE);

            }
        }
    }


}
