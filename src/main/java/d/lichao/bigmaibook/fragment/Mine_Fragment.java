/*
 * Runs the "mine" tab: a fixed six-row menu list, a header that shows either the signed-in profile
 * (avatar, nickname, edit and logout) or a login prompt, and dialogs for updates, cache clearing
 * and logout. onCreateView binds views with ButterKnife and then calls initView, which builds the
 * list data, adapter, click handlers and dialogs. isHaveLogin treats a non-empty stored
 * "login_token" as signed in, fills the header from SPUtils and sets qqLoginName. Each onResume
 * registers a local "send_login" receiver that reruns isHaveLogin, and if qqLoginName is non-empty
 * it posts a request that refreshes the avatar.
 */
package d.lichao.bigmaibook.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import d.lichao.bigmaibook.MainActivity;
import d.lichao.bigmaibook.R;
import d.lichao.bigmaibook.bookcity.bean.PersonInfoBean;
import d.lichao.bigmaibook.common.AddreddUtils;
import d.lichao.bigmaibook.common.CheckUtils;
import d.lichao.bigmaibook.common.DataCleanManager;
import d.lichao.bigmaibook.common.GsonUitl;
import d.lichao.bigmaibook.common.StringDialogCallback;
import d.lichao.bigmaibook.dialog.ClearDialog;
import d.lichao.bigmaibook.dialog.UpDataDialog;
import d.lichao.bigmaibook.mine.PersonMeansActivity;
import d.lichao.bigmaibook.mine.activity.AgreementActivity;
import d.lichao.bigmaibook.mine.activity.BorwseRecordActivity;
import d.lichao.bigmaibook.mine.activity.FeedBackActivity;
import d.lichao.bigmaibook.mine.adapter.MineAdapter;
import d.lichao.bigmaibook.mine.bean.MineBean;
import d.lichao.bigmaibook.mine.bean.OnCallBackBitMap;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的
 */

public class Mine_Fragment extends Fragment implements OnCallBackBitMap {

    /**
     * Filled by Mine_Fragment_ViewBinding when onCreateView binds, and set back to null by its
     * unbind; all of these fields are used only while the view exists.
     */
    @BindView(R.id.mine_headImage)
    SimpleDraweeView headPic;
    @BindView(R.id.mine_username)
    TextView userName;
    @BindView(R.id.mine_edit)
    TextView mineEdit;
    @BindView(R.id.mine_recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.mine_loginOut)
    TextView loginOut;
    @BindView(R.id.qq_unlogin)
    TextView qqLogin;
    @BindView(R.id.qq_loginIcon)
    ImageView qqIcon;
    @BindView(R.id.login_layout)
    LinearLayout login_layout;

    private View view;
    private Unbinder bind;
    /**
     * Menu rows built by initData; a row's index in this list is the position that initClick
     * switches on.
     */
    private List<MineBean> mimeDataList;
    /**
     * resource and name are parallel arrays that initData pairs by index; the loop runs to
     * resource.length, so name must be at least as long, and both orders must match the cases in
     * initClick.
     */
    private int[] resource = {R.mipmap.bm_record, R.mipmap.bm_updata, R.mipmap.bm_feed, R.mipmap.bm_yinsi, R.mipmap.bm_server, R.mipmap.bm_cache};
    private String[] name = {"浏览记录", "版本更新", "意见反馈", "隐私政策", "服务协议", "清除缓存"};
    private MineAdapter adapter;
    private UpDataDialog upDataDialog;
    private ClearDialog clearDialog;
    /**
     * Set from the stored "qqnickname" by isHaveLogin; an empty value makes onResume skip the
     * avatar refresh.
     */
    private String qqLoginName = "";
    /**
     * The most recently registered receiver, kept so that the next onResume and onDestroy can
     * unregister it.
     */
    private BroadcastReceiver loginReceiver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding must happen before initView, because initView and its helpers use the bound
        // fields at once.
        bind = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * The order matters: initData must fill mimeDataList before the adapter reads its size, and
     * initClick needs the adapter to exist, or it fails with a NullPointerException.
     */
    private void initView() {
        initData();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));//添加线性排版
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new MineAdapter(R.layout.item_mine, mimeDataList.size());
        adapter.setNewData(mimeDataList);
        recyclerView.setAdapter(adapter);
        initClick();
        isHaveLogin();

        upDataDialog = new UpDataDialog(getActivity(), R.style.dialog);
        // Built once and reused on each tap of the cache row; query runs on confirm, clears the
        // cache through DataCleanManager, then calls the adapter's setClearData.
        clearDialog = new ClearDialog(getActivity(), R.style.dialog, "您确定要清除所有缓存吗?", new ClearDialog.DialogOnClick() {
            @Override
            public void query() {
                //清除缓存
                DataCleanManager.clearAllCache(getActivity());
                adapter.setClearData();
            }

            @Override
            public void cancle() {

            }
        });
    }

    /**
     * Example: at i = 5 the row gets bm_cache and "清除缓存", so a tap at position 5 opens
     * clearDialog.
     */
    private void initData() {
        mimeDataList = new ArrayList<>();
        for (int i = 0; i < resource.length; i++) {
            MineBean mineBean = new MineBean();
            mineBean.setResource(resource[i]);
            mineBean.setName(name[i]);
            mimeDataList.add(mineBean);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration repeats on every resume, so a login broadcast sent while the fragment is
        // paused still reaches the current receiver, because it is only unregistered on the next
        // resume or in onDestroy.
        LocalBroadcastManager loginBroadcaseManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter loginFilter = new IntentFilter();
        loginFilter.addAction("send_login");
        // One receiver at a time: an earlier resume's receiver is dropped here, the last in onDestroy.
        if (loginReceiver != null) {
            loginBroadcaseManager.unregisterReceiver(loginReceiver);
        }
        loginBroadcaseManager.registerReceiver(loginReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                isHaveLogin();
            }
        }, loginFilter);

        // On the first resume after initView, a signed-in user already has qqLoginName set, so the
        // avatar request runs straight away.
        if (!qqLoginName.equals("")) {
            initRequest();
        }
    }

    /**
     * 再次请求个人信息
     */
    private void initRequest() {
        // Sends the nickname as "username" with type 2, and tags the request with this fragment so
        // it can be matched by tag in OkGo.
        PostRequest<String> stringPostRequest = OkGo.<String>post(AddreddUtils.PERSONINFO).params("username", qqLoginName).params("type", 2).tag(Mine_Fragment.this);
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is parsed without a status check, and the avatar URL in data.userface
                // replaces the one shown from the stored "qqheanPic".
                PersonInfoBean personInfoBean = GsonUitl.GsonToBean(response.body(), PersonInfoBean.class);
                headPic.setImageURI(Uri.parse(personInfoBean.getData().getUserface()));
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Shows one of two header states. When signed in, the login prompt is hidden and the avatar,
     * nickname, edit and logout views come from SPUtils. Otherwise only login_layout stays
     * visible.
     */
    private void isHaveLogin() {
        if (ObjectUtils.isNotEmpty(SPUtils.getInstance().getString("login_token"))) {
            login_layout.setVisibility(View.GONE);
            mineEdit.setVisibility(View.VISIBLE);
            headPic.setVisibility(View.VISIBLE);
            headPic.setImageURI(Uri.parse(SPUtils.getInstance().getString("qqheanPic")));
            userName.setVisibility(View.VISIBLE);
            userName.setText(SPUtils.getInstance().getString("qqnickname"));
            qqLoginName = SPUtils.getInstance().getString("qqnickname");
            loginOut.setVisibility(View.VISIBLE);
        } else {
            login_layout.setVisibility(View.VISIBLE);
            headPic.setVisibility(View.GONE);
            userName.setVisibility(View.GONE);
            mineEdit.setVisibility(View.GONE);
            loginOut.setVisibility(View.GONE);
            // This replaces the debouncing listener that the binding class put on qq_unlogin; both
            // the old and the new path end in initLogin.
            qqLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initLogin();
                }
            });
        }
    }

    /**
     * 请求个人信息
     */
    private void requestPersonInfo() {
        GetRequest<String> getRequest = OkGo.<String>get(AddreddUtils.PERSONINFO+"?type=2&username=demo_user").tag(this);
        getRequest.execute(new StringDialogCallback(getActivity(), "") {
            @Override
            public void onSuccess(Response<String> response) {
                boolean check = CheckUtils.responseCheck(response, "服务器数据错误,请稍后在试~~");
                if (!check) {
                    return;
                }
                PersonInfoBean personInfoBean = GsonUitl.GsonToBean(response.body(), PersonInfoBean.class);
                if (ObjectUtils.equals(personInfoBean.getErrorCode(), 0)) {
                    headPic.setImageURI(Uri.parse(personInfoBean.getData().getUserface()));
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShort("服务器数据错误,请稍后在试~~");
            }
        });
    }

    private void initClick() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions follow the order of the resource and name arrays, so reordering those
                // arrays means updating these cases.
                switch (position) {
                    case 0:
                        //浏览记录
                        startActivity(new Intent(getActivity(), BorwseRecordActivity.class));
                        break;
                    case 1:
                        upDataDialog.show();
                        break;
                    case 2:
                        startActivity(new Intent(getActivity(), FeedBackActivity.class));
                        break;
                    case 3:
                        //隐私政策
                        Intent intent1 = new Intent(getActivity(), AgreementActivity.class);
                        // The "content" extra carries the same title text as the row, and
                        // AgreementActivity receives it.
                        intent1.putExtra("content", "隐私政策");
                        startActivity(intent1);
                        break;
                    case 4:
                        //服务协议
                        Intent intent2 = new Intent(getActivity(), AgreementActivity.class);
                        intent2.putExtra("content", "服务协议");
                        startActivity(intent2);
                        break;
                    case 5:
                        //清除缓存
                        clearDialog.show();
                        break;
                }
            }
        });
    }

    /**
     * Wired by Mine_Fragment_ViewBinding through debouncing listeners; qq_unlogin may instead
     * reach initLogin through the listener set in isHaveLogin.
     */
    @OnClick({R.id.mine_edit, R.id.mine_loginOut, R.id.qq_unlogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.qq_unlogin:
                //qQ登陆
                initLogin();
                break;
            case R.id.mine_edit:
                //编辑
                Intent intent = new Intent(getActivity(), PersonMeansActivity.class);
                intent.putExtra("mine_name", SPUtils.getInstance().getString("qqnickname"));
                intent.putExtra("mine_pic", SPUtils.getInstance().getString("qqheanPic"));

                Bundle bundle = new Bundle();
                bundle.putString("savedata", "");
                // The request goes through the host activity with code 500, so the result is
                // delivered to the activity's onActivityResult, not directly to this fragment's.
                ActivityCompat.startActivityForResult(getActivity(), intent, 500, bundle);
                break;
            case R.id.mine_loginOut:
                //退出登录
                ClearDialog loginOutDialog = new ClearDialog(getActivity(), R.style.dialog, "您确定要退出应用程序吗?", new ClearDialog.DialogOnClick() {
                    @Override
                    public void query() {
                        SPUtils.getInstance().remove("login_token");
                        startActivity(new Intent(getActivity(), MainActivity.class));
                        getActivity().finish();
                        ToastUtils.showShort("您已退出登录");
                    }

                    @Override
                    public void cancle() {

                    }
                });
                loginOutDialog.show();
                break;
        }
    }

    /**
     * 发送登录广播
     */
    private void initLogin() {
        // Unlike the local "send_login" receiver registered in onResume, this uses a system-wide
        // broadcast through Context.sendBroadcast with MainActivity.LOGIN_ACTION.
        Intent intent = new Intent();
        intent.setAction(MainActivity.LOGIN_ACTION);
        getActivity().sendBroadcast(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCallBack(Bitmap bitmap) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the last receiver from onResume; earlier receivers were already dropped
        // there.
        if (loginReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(loginReceiver);
        }
    }
}
