/*
 * Shows one of two long texts, chosen by the "content" intent extra. onCreate binds the views and
 * uses the extra both as the header text and as the suffix of a fixed title prefix. An exact
 * string match then picks the body's string resource. The back icon finishes the activity, and
 * onDestroy releases the bindings taken in onCreate.
 */
package d.lichao.bigmaibook.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ObjectUtils;

import d.lichao.bigmaibook.R;

public class AgreementActivity extends AppCompatActivity {

    @BindView(R.id.mine_agree)
    TextView mineAgree;
    @BindView(R.id.head_back)
    ImageView headBack;
    @BindView(R.id.headName)
    TextView headName;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        // Must run after setContentView so the layout's views exist; the returned Unbinder is kept
        // for onDestroy.
        bind = ButterKnife.bind(this);

        String text = getIntent().getStringExtra("content");

        // A null or empty extra leaves the header, title and body as the layout defines them.
        if (ObjectUtils.isNotEmpty(text)){
            headName.setText(text);
            tvTitle.setText("大麦全本阅读小说"+text);
            // Any other non-empty value still sets the header and title but leaves the body
            // unchanged, because only these two exact strings select xieyi or yinsi.
            if (ObjectUtils.equals(text,"服务协议")){
                mineAgree.setText(getResources().getString(R.string.xieyi));
            }else if (ObjectUtils.equals(text,"隐私政策")){
                mineAgree.setText(getResources().getString(R.string.yinsi));
            }
        }

        headBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields; it relies on bind having been set in onCreate.
        bind.unbind();
    }
}
