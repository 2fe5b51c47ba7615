/*
 * Pages through the category-3 entries from the new-arrival endpoint, with pull-to-refresh and
 * pull-up load-more from TwinklingRefreshLayout. pageNo holds the last page shown. Refresh resets
 * it to 1, and load-more asks for the page after it. Each success callback uses the server's
 * nowPage for three things: it picks between replacing and appending the list, it decides whether
 * the "all loaded" footer shows, and it becomes the new pageNo. Requests are tagged with the
 * activity and cancelled in onDestroy.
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
import d.lichao.bigmaibook.bookcity.adapter.GuYanAdapter;
import d.lichao.bigmaibook.bookcity.bean.NewArrivalBean;
import d.lichao.bigmaibook.common.AddreddUtils;
import d.lichao.bigmaibook.common.CheckUtils;
import d.lichao.bigmaibook.common.GsonUitl;
import d.lichao.bigmaibook.common.StringDialogCallback;

public class GuYanActivity extends AppCompatActivity {

    @BindView(R.id.head_back)
    ImageView headBack;
    @BindView(R.id.headName)
    TextView headName;
    @BindView(R.id.guyan_rv)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    private Unbinder bind;
    private GuYanAdapter adapter;
    /**
     * Starts at 1, so the first load asks for p=1.
     */
    private int pageNo = 1;
    /**
     * Footer that appears under the list once the last page has arrived; it is created in
     * initFooter.
     */
    private TextView tv_loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gu_yan);
        bind = ButterKnife.bind(this);
        headName.setText("古代言情");
        initView();
    }

    private void initView() {
        refreshLayout.setEnableLoadmore(true);
        // With auto load-more off, the next page is fetched only when the user pulls up at the end
        // of the list.
        refreshLayout.setAutoLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setBottomView(new LoadingView(this));
        refreshLayout.setHeaderView(new SinaRefreshView(this));
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Going back to page 1 means the response's nowPage of 1 makes setNewData replace
                // the whole list.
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
        adapter = new GuYanAdapter(R.layout.item_guyan);
        recyclerView.setAdapter(adapter);
        // The request is asynchronous and its callback runs on the main thread after initView
        // returns, so tv_loading already exists by then even though initFooter runs after this
        // call.
        initData();
        initFooter();
    }

    private void initFooter() {
        tv_loading = new TextView(this);
        tv_loading.setText("已全部加载完毕");
        tv_loading.setGravity(Gravity.CENTER_HORIZONTAL);
        tv_loading.setVisibility(View.GONE);
        // As the adapter's footer it always sits after the last item; it stays GONE until a
        // response reports the final page.
        adapter.setFooterView(tv_loading);
    }

    private void initData() {
        // The page is concatenated into the query string; for pageNo 3 the request goes to
        // NEWARRIVAL plus "?p=3".
        OkGo.<String>get(AddreddUtils.NEWARRIVAL+"?p="+pageNo)
                .tag(this).execute(new StringDialogCallback(this,"") {
            @Override
            public void onSuccess(Response<String> response) {
                // Both animations are ended because this callback doesn't know whether a refresh
                // or a load-more started it, whatever the answer.
                if (refreshLayout != null) {
                    refreshLayout.finishRefreshing();
                    refreshLayout.finishLoadmore();
                }
                if(!CheckUtils.responseCheck(response,"服务器数据错误,请稍后在试~~")){
                    return;
                }
                NewArrivalBean newArrivalBean = GsonUitl.GsonToBean(response.body(), NewArrivalBean.class);
                if (newArrivalBean.getErrorCode() == 0) {
                    // For example, nowPage 5 of totalPages 5 shows the footer, and a later refresh
                    // that returns page 1 of 5 hides it again.
                    if(newArrivalBean.getData().getCategory_3().getPaginate().getNowPage()==newArrivalBean.getData().getCategory_3().getPaginate().getTotalPages()){
                        tv_loading.setVisibility(View.VISIBLE);
                    }else{
                        tv_loading.setVisibility(View.GONE);
                    }
                    // Pages after the first are appended; page 1, from the first load or a
                    // refresh, replaces the adapter's list.
                    if (newArrivalBean.getData().getCategory_3().getPaginate().getNowPage()>1) {
                        adapter.addData(newArrivalBean.getData().getCategory_3().getData());

                    }else{
                        adapter.setNewData(newArrivalBean.getData().getCategory_3().getData());
                    }
                    adapter.notifyDataSetChanged();
                    // pageNo follows the page the server actually returned, so the next load-more
                    // asks for nowPage + 1.
                    pageNo = newArrivalBean.getData().getCategory_3().getPaginate().getNowPage();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Runs StringDialogCallback's own error handling first; the animations are then
                // stopped, because a failed refresh or load-more would otherwise keep spinning.
                super.onError(response);
                if (refreshLayout != null) {
                    refreshLayout.finishRefreshing();
                    refreshLayout.finishLoadmore();
                }

                ToastUtils.showShort("服务器数据错误,请稍后在试~~");
            }
        });
    }

    /**
     * The back arrow closes the screen; onDestroy then cancels any page request that is still out.
     */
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
