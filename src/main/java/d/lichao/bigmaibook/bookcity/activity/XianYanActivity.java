/*
 * Shows modern romance titles in a single-column list, one page at a time, from the NEWARRIVAL
 * address, and reads the category_4 part of each reply. onCreate binds the views, and initView
 * sets up the refresh layout, list and adapter, starts the first request and then builds the
 * end-of-list footer. Each initData call sends one GET tagged with the activity, so onDestroy can
 * cancel it before unbind clears the views. The reply's nowPage decides whether the list is
 * replaced or extended, and it becomes the new pageNo.
 */
package d.lichao.bigmaibook.bookcity.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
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
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import d.lichao.bigmaibook.R;
import d.lichao.bigmaibook.bookcity.adapter.XianYanAdapter;
import d.lichao.bigmaibook.bookcity.bean.NewArrivalBean;
import d.lichao.bigmaibook.common.AddreddUtils;
import d.lichao.bigmaibook.common.CheckUtils;
import d.lichao.bigmaibook.common.GsonUitl;
import d.lichao.bigmaibook.common.StringDialogCallback;

/**
 * 现代言情
 * Lists modern romance titles one per row from category_4, paged as in GuYanActivity: pulling
 * down reloads page 1 and pulling up asks for pageNo + 1.
 */
public class XianYanActivity extends AppCompatActivity {

    @BindView(R.id.head_back)
    ImageView headBack;
    @BindView(R.id.headName)
    TextView headName;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.xianyan_rv)
    RecyclerView recyclerView;
    private XianYanAdapter adapter;
    private Unbinder bind;
    /**
     * End-of-list footer, visible only while the last loaded page equals the reported total.
     */
    private TextView tv_loading;
    /**
     * Page number sent as p; between requests it equals the nowPage of the last accepted reply.
     */
    private int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xian_yan);
        // Binding must come before headName and refreshLayout are used, as they are null until
        // then.
        bind = ButterKnife.bind(this);
        headName.setText("现代言情");
        initView();
    }

    private void initView() {

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        // Load-more needs an explicit pull-up and is not started by reaching the list's end.
        refreshLayout.setAutoLoadMore(false);
        refreshLayout.setBottomView(new LoadingView(this));
        refreshLayout.setHeaderView(new SinaRefreshView(this));
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh always asks for page 1, so its reply replaces the list instead of
                // extending it.
                pageNo = 1;
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The request asks for the next page; pageNo takes the server's nowPage only when
                // the page arrives, so after a failure the next pull-up asks for it again.
                pageNo++;
                initData();
                pageNo--;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new XianYanAdapter(R.layout.item_guyan);
        recyclerView.setAdapter(adapter);
        // initData only sends the request; the reply is handled after initView returns, by which
        // time initFooter has set tv_loading.
        initData();
        initFooter();
    }

    private void initFooter() {
        tv_loading = new TextView(this);
        tv_loading.setText("已全部加载完毕");
        tv_loading.setGravity(Gravity.CENTER_HORIZONTAL);
        tv_loading.setVisibility(View.GONE);
        adapter.setFooterView(tv_loading);
    }

    private void initData() {
        // The p parameter is read from pageNo when the URL is built, which lets onLoadMore raise
        // pageNo just for this call.
        OkGo.<String>get(AddreddUtils.NEWARRIVAL+"?p="+pageNo)
                .tag(this)
                .execute(new StringDialogCallback(this, "") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The indicators are stopped whatever the answer.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadmore();
                            refreshLayout.finishRefreshing();
                        }
                        // A response that CheckUtils rejects stops here, with the indicators
                        // already stopped and the list, footer and pageNo unchanged.
                        if (!CheckUtils.responseCheck(response, "服务器数据错误,请稍后在试~~"))
                            return;
                        NewArrivalBean newArrivalBean = GsonUitl.GsonToBean(response.body(), NewArrivalBean.class);
                        // Any non-zero error code leaves the list, footer and pageNo as they were.
                        if (newArrivalBean.getErrorCode() == 0) {
                            // Example: nowPage 5 with totalPages 5 shows the footer, and nowPage 4
                            // with totalPages 5 hides it.
                            if (newArrivalBean.getData().getCategory_4().getPaginate().getNowPage() == newArrivalBean.getData().getCategory_4().getPaginate().getTotalPages()) {
                                tv_loading.setVisibility(View.VISIBLE);
                            } else {
                                tv_loading.setVisibility(View.GONE);
                            }
                            // nowPage 1, as after a refresh, replaces the items; page 2 and later
                            // are appended to those already shown.
                            if (newArrivalBean.getData().getCategory_4().getPaginate().getNowPage() > 1)
                                adapter.addData(newArrivalBean.getData().getCategory_4().getData());
                            else
                                adapter.setNewData(newArrivalBean.getData().getCategory_4().getData());
                            adapter.notifyDataSetChanged();
                            // A reply for page 2 sets pageNo to 2, so the next pull-up sends p=3.
                            pageNo = newArrivalBean.getData().getCategory_4().getPaginate().getNowPage();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (refreshLayout != null) {
                            // Stops both indicators, as the success path does, so no animation
                            // keeps running after a failed request.
                            refreshLayout.finishLoadmore();
                            refreshLayout.finishRefreshing();
                        }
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
        // Cancels the request still out, so no callback reaches the views cleared by unbind.
        OkGo.getInstance().cancelTag(this);
        bind.unbind();
    }
}
