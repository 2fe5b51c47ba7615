/*
 * Shows a new-arrivals book screen. It binds the inflated views, sets up a three-column grid and
 * two vertical lists, and makes the guyan and xianyan areas open GuYanActivity and
 * XianYanActivity. It then sends one GET, tagged with the fragment, to AddreddUtils.NEWARRIVAL. A
 * reply with error code 0 fills a headline book card from the first recommended item, gives up to
 * six further items to the grid, and gives the category_3 and category_4 lists to the two vertical
 * lists. Views must be bound before initView runs, and onDestroy cancels the tagged request before
 * unbinding.
 */
package d.lichao.bigmaibook.bookcity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import d.lichao.bigmaibook.R;
import d.lichao.bigmaibook.bookcity.activity.GuYanActivity;
import d.lichao.bigmaibook.bookcity.activity.XianYanActivity;
import d.lichao.bigmaibook.bookcity.adapter.ArrivalRecommendAdapter;
import d.lichao.bigmaibook.bookcity.adapter.GuYanAdapter;
import d.lichao.bigmaibook.bookcity.adapter.XianYanAdapter;
import d.lichao.bigmaibook.bookcity.bean.NewArrivalBean;
import d.lichao.bigmaibook.common.AddreddUtils;
import d.lichao.bigmaibook.common.BookDetailsActivity;
import d.lichao.bigmaibook.common.CheckUtils;
import d.lichao.bigmaibook.common.GsonUitl;
import d.lichao.bigmaibook.common.ImageHelper;
import d.lichao.bigmaibook.common.StringDialogCallback;

import java.util.List;

public class NewArrivalFragment extends Fragment {

    @BindView(R.id.bookcity_boy_imageview)
    ImageView imageView;//封面图
    @BindView(R.id.bookcity_boy_name)
    TextView bookName;//书名
    @BindView(R.id.bookcity_boy_describe)
    TextView describe;//描述
    @BindView(R.id.bookcity_boy_author)
    TextView bookAuthor;//作者
    @BindView(R.id.bookcity_boy_score)
    TextView bookScore;//评分
    /**
     * No click listener is set on this area until a response arrives with error code 0 and a
     * non-empty recommend list, so taps before then do nothing.
     */
    @BindView(R.id.boy_constraintLayout)
    RelativeLayout boyLayout;   //首本推荐点击区域

    /**
     * 重磅推荐
     */
    @BindView(R.id.newArrial_recommend)
    TextView newArrialRecommend;
    @BindView(R.id.newArrial_recommend_right_arrow)
    ImageView newArrialRecommendRightArrow;
    @BindView(R.id.newArrial_recommend_guyan)
    LinearLayout newArrialRecommendGuyan;
    @BindView(R.id.newArrial_recommend_rv)
    RecyclerView recommend_rv;
    @BindView(R.id.newArrial_guyan_rv)
    RecyclerView guyan_rv;
    @BindView(R.id.newArrial_xianyan_rv)
    RecyclerView xianyan_rv;
    @BindView(R.id.newArrial_yanqing)
    TextView newArrialYanqing;
    @BindView(R.id.newArrial_recommend_yanqing)
    LinearLayout newArrialRecommendYanqing;
    @BindView(R.id.guyan_layout)
    RelativeLayout guyan_layout;
    @BindView(R.id.xianyan_layout)
    RelativeLayout xianyan_layout;
    /**
     * Holds the binding returned by ButterKnife.bind; onDestroy calls unbind on it, which clears
     * every bound field.
     */
    private Unbinder bind;


    private View view;

    /**
     * These adapters are created once in initView and get their data only through setNewData in
     * the request callback.
     */
    private ArrivalRecommendAdapter recommendAdapter;
    private GuYanAdapter guYanAdapter;
    private XianYanAdapter xianYanAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_new_arrival, container, false);
        // Binding must come before initView, which uses the bound fields at once; swapping the two
        // calls would reach null views.
        bind = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {

        //分类点击跳转

        guyan_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), GuYanActivity.class));
            }
        });
        xianyan_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), XianYanActivity.class));
            }
        });

        //重磅推荐
        recommend_rv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Three columns: the grid receives at most six items, so it shows at most two rows of
        // three.
        recommend_rv.setNestedScrollingEnabled(false);
        recommendAdapter = new ArrivalRecommendAdapter(R.layout.bm_bookcity_boy_hot);
        recommend_rv.setAdapter(recommendAdapter);

        //古言
        guyan_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        guyan_rv.setNestedScrollingEnabled(false);
        guYanAdapter = new GuYanAdapter(R.layout.item_guyan);
        guyan_rv.setAdapter(guYanAdapter);

        //现言
        xianyan_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        xianyan_rv.setNestedScrollingEnabled(false);
        xianYanAdapter = new XianYanAdapter(R.layout.item_guyan);
        xianyan_rv.setAdapter(xianYanAdapter);

        //接口
        OkGo.<String>get(AddreddUtils.NEWARRIVAL)
                .tag(this)
                .execute(new StringDialogCallback(getActivity(), "") {
                    // The request is tagged with this fragment so that cancelTag in onDestroy can
                    // find it; the callback receives the body as a String, which is parsed here.
                    @Override
                    public void onSuccess(final Response<String> response) {
                        // If the check fails, the method returns without touching any view, so
                        // earlier content stays in place.
                        if (!CheckUtils.responseCheck(response, "服务器数据错误,请稍后在试~~")) {
                            return;
                        }

                        final NewArrivalBean bean = GsonUitl.GsonToBean(response.body(), NewArrivalBean.class);
                        // Only error code 0 updates the screen; any other code falls through the
                        // switch with no change and no message.
                        switch (bean.getErrorCode()) {
                            case 0:
                                //重磅推荐
                                if (bean.getData().getRecommend_list() != null && bean.getData().getRecommend_list().size() > 0) {
                                    // subList(0, 1) is a one-item view of the list; because it is
                                    // final, the click listener below captures it and reads the
                                    // same first book when tapped.
                                    final List<NewArrivalBean.DataBeanXX.RecommendListBean> recommendData = bean.getData().getRecommend_list().subList(0, 1);
                                    ImageHelper.loadImage(recommendData.get(0).getCover_local(), R.mipmap.titlepage, R.mipmap.titlepage, imageView, getActivity());
                                    bookName.setText(recommendData.get(0).getBookname());
                                    describe.setText(recommendData.get(0).getIntro());
                                    bookAuthor.setText(recommendData.get(0).getAuthor());
                                    // The score gets the suffix 分, so a score of 9 is shown as 9分.
                                    bookScore.setText(recommendData.get(0).getScore() + "分");
                                    //点击进入书籍详情
                                    boyLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
                                            // The book's id and name go to BookDetailsActivity
                                            // under the extra keys bookId and bookName.
                                            intent.putExtra("bookId", recommendData.get(0).getBookid());
                                            intent.putExtra("bookName", recommendData.get(0).getBookname());
                                            startActivity(intent);
                                        }
                                    });
                                    // 其余最多六本显示在列表中
                                    int recommendSize = bean.getData().getRecommend_list().size();
                                    // Item 0 is already in the card, so the grid gets indices 1 to
                                    // 6. A list of 10 gives subList(1, 7), six books; a list of 4
                                    // gives subList(1, 4), three books; a list of 1 gives
                                    // subList(1, 1), an empty list.
                                    recommendAdapter.setNewData(bean.getData().getRecommend_list().subList(1, Math.min(7, recommendSize)));
                                }
                                //古言
                                if (bean.getData().getCategory_3().getData() != null && bean.getData().getCategory_3().getData().size() > 0) {
                                    guYanAdapter.setNewData(bean.getData().getCategory_3().getData());
                                }
                                //现言
                                if (bean.getData().getCategory_4().getData() != null && bean.getData().getCategory_4().getData().size() > 0) {
                                    xianYanAdapter.setNewData(bean.getData().getCategory_4().getData());
                                }
                                break;
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Calling super keeps the base callback's own error handling, then the
                        // toast shows the same message used when the response check fails.
                        super.onError(response);
                        ToastUtils.showShort("服务器数据错误,请稍后在试~~");
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the request still out, so no callback reaches the views cleared below.
        OkGo.getInstance().cancelTag(this);
        // Unbinding nulls every bound field; a second unbind on the same binding throws
        // IllegalStateException.
        bind.unbind();
    }

}
