/*
 * Shows a two-column grid of finished-book recommendations, one page at a time, from the WANBEN
 * address with the page number in the p query parameter. onCreate binds the views, then initView
 * sets up the pull-to-refresh layout, the grid, its footer and the first request. Each initData
 * call sends one GET tagged with the activity. Its success handler stops both refresh indicators,
 * parses the body, replaces or appends adapter data and copies the server's page number into
 * pageNo. onDestroy cancels tagged requests before unbind clears the bound views.
 */
package d.lichao.bigmaibook.bookcity.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import d.lichao.bigmaibook.R;
import d.lichao.bigmaibook.bookcity.adapter.RecommendAdapter;
import d.lichao.bigmaibook.bookcity.bean.WanBenRecommendBean;
import d.lichao.bigmaibook.common.AddreddUtils;
import d.lichao.bigmaibook.common.CheckUtils;
import d.lichao.bigmaibook.common.GsonUitl;
import d.lichao.bigmaibook.common.StringDialogCallback;

/**
 * 完本推荐
 * Lists finished-book recommendations two per row, fetched a page at a time. Pulling down
 * reloads page 1, and pulling up requests pageNo + 1.
 */
public class WanBenActivity extends AppCompatActivity {

    @BindView(R.id.head_back)
    ImageView headBack;
    @BindView(R.id.headName)
    TextView headName;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.wanben_rv)
    RecyclerView recyclerView;
    private RecommendAdapter adapter;
    private Unbinder bind;
    /**
     * End-of-list footer, shown only while the last loaded page is the final one.
     */
    private TextView tv_loading;
    /**
     * Page number sent as p; between requests it holds the nowPage of the last accepted reply.
     */
    private int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wan_ben);
        // Must run before headName or refreshLayout are touched, since those fields stay null
        // until bound.
        bind = ButterKnife.bind(this);
        headName.setText("完本推荐");
        initView();
    }

    private void initView() {

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        // Load-more starts only on an explicit pull-up, not when the list is scrolled to its end.
        refreshLayout.setAutoLoadMore(false);
        refreshLayout.setBottomView(new LoadingView(this));
        refreshLayout.setHeaderView(new SinaRefreshView(this));
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pull-down always restarts from page 1, so the reply replaces the whole list
                // instead of appending to it.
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
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new RecommendAdapter(R.layout.item_bookcity_recommend);
        recyclerView.setAdapter(adapter);

        // The footer is built before the first request, so tv_loading is set when the reply
        // handler reads it.
        initFootAdapter();
        initData();
    }

    private void initFootAdapter() {
        tv_loading = new TextView(this);
        tv_loading.setText("已全部加载完成");
        tv_loading.setGravity(Gravity.CENTER_HORIZONTAL);
        tv_loading.setVisibility(View.GONE);
        adapter.addFooterView(tv_loading);
    }

    private void initData() {
        // The URL is built from pageNo at the moment of the call, which is why onLoadMore can
        // raise pageNo just around this call.
        OkGo.<String>get(AddreddUtils.WANBEN+"?p="+pageNo)
                .tag(this)
                .execute(new StringDialogCallback(this, "") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (refreshLayout != null) {
                            // Both indicators are stopped, whichever gesture started the request
                            // and whatever the answer.
                            refreshLayout.finishLoadmore();
                            refreshLayout.finishRefreshing();
                        }
                        // A response rejected by CheckUtils ends here, with the indicators already
                        // stopped and the list, footer and pageNo untouched.
                        if (!CheckUtils.responseCheck(response, "服务器数据错误,请稍后在试~~"))
                            return;
                        WanBenRecommendBean recommendBean = GsonUitl.GsonToBean(response.body(), WanBenRecommendBean.class);
                        // Only an error code of 0 changes anything; any other code leaves the
                        // list, footer and pageNo as they were.
                        if (ObjectUtils.equals(recommendBean.getErrorCode(), 0)) {
                            // Example: nowPage 3 with totalPages 3 shows the footer, and nowPage 2
                            // with totalPages 3 hides it again.
                            if (recommendBean.getData().getFinish_list().getPaginate().getNowPage() == recommendBean.getData().getFinish_list().getPaginate().getTotalPages()) {
                                tv_loading.setVisibility(View.VISIBLE);
                            } else {
                                tv_loading.setVisibility(View.GONE);
                            }
                            // Page 1 replaces the list, so a refresh discards earlier pages, and
                            // any later page is appended after the items already shown.
                            if (recommendBean.getData().getFinish_list().getPaginate().getNowPage() > 1)
                                adapter.addData(recommendBean.getData().getFinish_list().getData());
                            else
                                adapter.setNewData(recommendBean.getData().getFinish_list().getData());
                            // A reply for page 3 leaves pageNo at 3, so the next pull-up sends
                            // p=4.
                            pageNo = recommendBean.getData().getFinish_list().getPaginate().getNowPage();
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (refreshLayout != null) {
                            // The failure path stops the same two indicators as the success path,
                            // so neither animation is left running; pageNo is not touched here.
                            refreshLayout.finishRefreshing();
                            refreshLayout.finishLoadmore();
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
