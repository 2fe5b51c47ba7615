/*
 * Shows one book's chapter directory. onCreate binds the views, reads the bookId extra and sets up
 * the list, then starts a single OkGo GET with that id as the bookid parameter. The success
 * callback checks the response and parses it with Gson into a DerictorBean. When errorCode is 0,
 * it fills the intro text and the adapter. Every request is tagged with the activity so that
 * onDestroy can cancel it before the views are unbound.
 */
package d.lichao.bigmaibook.bookcity.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import d.lichao.bigmaibook.R;
import d.lichao.bigmaibook.bookcity.adapter.DerictorAdapter;
import d.lichao.bigmaibook.bookcity.bean.DerictorBean;
import d.lichao.bigmaibook.common.AddreddUtils;
import d.lichao.bigmaibook.common.CheckUtils;
import d.lichao.bigmaibook.common.GsonUitl;
import d.lichao.bigmaibook.common.StringDialogCallback;

public class DerictorActivity extends AppCompatActivity {

    @BindView(R.id.head_back)
    ImageView headBack;
    @BindView(R.id.headName)
    TextView headName;
    @BindView(R.id.derictor_recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.derictor_state)
    TextView state;
    private Unbinder bind;
    private DerictorAdapter adapter;
    /**
     * Taken from the launching intent; it is 0 when no bookId extra was put, and 0 is still sent
     * as bookid.
     */
    private int bookId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.derictor);
        // Binding has to come first, because headName and the other bound fields stay null until
        // this call.
        bind = ButterKnife.bind(this);
        // This title is fixed; it does not come from the server.
        headName.setText("目录");
        bookId = getIntent().getIntExtra("bookId", 0);
        initView();
    }

    private void initView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DerictorAdapter(R.layout.item_derictor);
        // With nested scrolling off, the list does not hand its scroll events to a
        // nested-scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        // This is the only request the screen sends; nothing refreshes or pages the directory
        // afterwards.
        initData();
    }

    private void initData() {
        OkGo.<String>get(AddreddUtils.DERICTOR)
                .tag(this)
                .params("bookid", bookId).execute(new StringDialogCallback(this, "") {
            @Override
            public void onSuccess(Response<String> response) {
                // When responseCheck returns false, the callback stops before parsing, and it
                // hands responseCheck the message text.
                if(!CheckUtils.responseCheck(response,"服务器数据错误,请稍后在试~~")){
                    return;
                }
                DerictorBean derictorBean = GsonUitl.GsonToBean(response.body(), DerictorBean.class);
                // Only errorCode 0 changes the screen; any other code leaves the intro and list as
                // they were and shows no message.
                if (derictorBean.getErrorCode() == 0) {
                    // A missing or empty intro leaves the state view's layout text in place
                    // instead of clearing it.
                    if(derictorBean.getIntro()!=null&&!derictorBean.getIntro().isEmpty()){
                        state.setText(derictorBean.getIntro());
                    }
                    // A missing or empty chapter list is skipped, so the adapter keeps whatever it
                    // held.
                    if (derictorBean.getData() != null&&derictorBean.getData().size()>0) {
                        adapter.setNewData(derictorBean.getData());
                    }
                }
            }
            @Override
            public void onError(Response<String> response) {
                // Runs StringDialogCallback's own error handling before the toast.
                super.onError(response);
                ToastUtils.showShort("服务器数据错误,请稍后在试~~");
            }
        });
    }

    @OnClick(R.id.head_back)
    public void onViewClicked() {
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the request still out, so no callback reaches the views cleared here; a second
        // unbind on the same binder throws IllegalStateException.
        OkGo.getInstance().cancelTag(this);
        bind.unbind();
    }
}
