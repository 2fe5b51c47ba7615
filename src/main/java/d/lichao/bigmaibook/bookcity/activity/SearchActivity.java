/*
 * Keyword search with paged results and the same refresh and load-more handling as the category
 * list. Nothing loads on open. The search button checks that the field is non-empty, resets pageNo
 * to 1 and requests page 1. Refresh and load-more read the field again at pull time. Each success
 * callback uses the server's paginate data to replace or append results, show or hide the "all
 * loaded" footer, and set pageNo. Requests are tagged with the activity and cancelled in
 * onDestroy.
 */
package d.lichao.bigmaibook.bookcity.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import d.lichao.bigmaibook.bookcity.adapter.SearchAdapter;
import d.lichao.bigmaibook.bookcity.bean.SearchBean;
import d.lichao.bigmaibook.common.AddreddUtils;
import d.lichao.bigmaibook.common.CheckUtils;
import d.lichao.bigmaibook.common.GsonUitl;
import d.lichao.bigmaibook.common.StringDialogCallback;

public class SearchActivity extends AppCompatActivity {

    @BindView(R.id.head_back)
    ImageView headBack;
    @BindView(R.id.ed_search)
    EditText edSearch;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ll_empty_view)
    LinearLayout llEmptyView;
    private Unbinder bind;
    private SearchAdapter adapter;
    /**
     * The search button and refresh set it back to 1; load-more requests one page past it.
     */
    private int pageNo = 1;
    private TextView tv_loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search);
        bind = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setAutoLoadMore(false);
        refreshLayout.setBottomView(new LoadingView(this));
        refreshLayout.setHeaderView(new SinaRefreshView(this));
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageNo = 1;
                // The keyword is read from edSearch when the pull happens, not taken from the last
                // search, so editing the field changes what the next refresh sends.
                initData(edSearch.getText().toString());
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The request asks for the next page; pageNo takes the server's nowPage only when
                // the page arrives, so after a failure the next pull-up asks for it again.
                pageNo++;
                initData(edSearch.getText().toString());
                pageNo--;
            }
        });
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchAdapter(R.layout.item_search);
        recycleview.setAdapter(adapter);
        // The footer appears once the server reports the last page, and stays GONE until then.
        tv_loading = new TextView(this);
        tv_loading.setText("已全部加载完毕");
        tv_loading.setGravity(Gravity.CENTER_HORIZONTAL);
        tv_loading.setVisibility(View.GONE);
        adapter.setFooterView(tv_loading);

    }

    /**
     * searchKey is whatever the field holds at call time; only the search button checks it for
     * emptiness.
     */
    private void initData(String searchKey) {
        // the keyword goes through params so that it is URL-encoded
        OkGo.<String>get(AddreddUtils.SEARCH+"?p=" + pageNo)
                .tag(this).params("keywords", searchKey).execute(new StringDialogCallback(this,"") {
            @Override
            public void onSuccess(Response<String> response) {
                // Animations are ended for both refresh and load-more, since either can lead here,
                // whatever the answer.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefreshing();
                }
                if(!CheckUtils.responseCheck(response,"服务器数据错误,请稍后在试~~")){
                    return;
                }
                SearchBean searchBean = GsonUitl.GsonToBean(response.body(), SearchBean.class);

                // Only errorCode 0 updates the results; any other code leaves the list and footer
                // unchanged and shows no message.
                if (ObjectUtils.equals(searchBean.getErrorCode(), 0)) {
                    // For example, nowPage 2 of totalPages 2 shows the footer, and a new search
                    // returning page 1 of 3 hides it again.
                    if (searchBean.getPaginate().getNowPage() == searchBean.getPaginate().getTotalPages()) {
                        tv_loading.setVisibility(View.VISIBLE);
                    } else {
                        tv_loading.setVisibility(View.GONE);
                    }
                    // A new search or a refresh returns page 1, so setNewData replaces the
                    // previous keyword's results instead of appending to them.
                    if (searchBean.getPaginate().getNowPage() > 1) {
                        adapter.addData(searchBean.getData());
                    } else {
                        adapter.setNewData(searchBean.getData());
                    }

                    // pageNo follows the page the server returned, so the next load-more asks for
                    // nowPage + 1.
                    pageNo = searchBean.getPaginate().getNowPage();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Runs StringDialogCallback's own error handling, then stops both animations so a
                // failed pull does not keep spinning.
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
     * One handler serves both the back arrow and the search button, told apart by the clicked
     * view's id.
     */
    @OnClick({R.id.head_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_back:
                finish();
                break;
            case R.id.tv_search:
                // An empty field only shows a toast; pageNo and the shown results stay as they
                // were.
                if (ObjectUtils.isEmpty(edSearch.getText().toString())) {
                    ToastUtils.showShort("请输入要搜索的内容");
                } else {
                    // Reset before the request, because initData builds the ?p= parameter from
                    // pageNo.
                    pageNo = 1;
                    initData(edSearch.getText().toString());
                }
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the search still out, so no callback reaches the views cleared by unbind.
        OkGo.getInstance().cancelTag(this);
        bind.unbind();
    }
}
