/*
 * Inflates the page layout, binds its views and sets up two carousels and two grids, then fills
 * the featured card and both grids when a network response arrives. onCreateView binds first and
 * then calls initView, which in turn sets up the top carousel, the grid adapters, the request and
 * the middle carousel. Both carousels tick on one shared Handler, and the per-carousel indexes are
 * fields that outlive the view. The fragment itself is the request tag, which lets onDestroyView
 * cancel it along with the pending ticks before unbinding.
 */
package d.lichao.bigmaibook.bookcity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import d.lichao.bigmaibook.R;
import d.lichao.bigmaibook.bookcity.adapter.BookcityboyHotAdapter;
import d.lichao.bigmaibook.bookcity.adapter.LookForAdapter;
import d.lichao.bigmaibook.bookcity.adapter.LooperViewAdapter;
import d.lichao.bigmaibook.bookcity.bean.BookCityBoyHotBean;
import d.lichao.bigmaibook.common.AddreddUtils;
import d.lichao.bigmaibook.common.BookDetailsActivity;
import d.lichao.bigmaibook.common.CheckUtils;
import d.lichao.bigmaibook.common.GsonUitl;
import d.lichao.bigmaibook.common.ImageHelper;
import d.lichao.bigmaibook.common.StringDialogCallback;
import d.lichao.bigmaibook.view.ArcImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows two auto-advancing two-page carousels, a featured book, a 3-column grid and a 2-column
 * grid. The featured book and both grids come from one request keyed by gender.
 */
public class GrilsFragment extends Fragment {
    /**
     * These fields are set by ButterKnife.bind in onCreateView and nulled by unbind in
     * onDestroyView, so they are valid only while a view exists; the ids match the ones
     * GrilsFragment_ViewBinding looks up.
     */
    @BindView(R.id.boy_looperView)
    ViewPager boy_viewpager;
    @BindView(R.id.boy_looperView_two_vp)
    ViewPager viewPager_two;
    @BindView(R.id.boyrecommend_rv)
    RecyclerView boyrecommend_rv;
    @BindView(R.id.bookcity_boy_hot_rv)
    RecyclerView bookcityBoyHotRv;
    @BindView(R.id.bookcity_boy_imageview)
    ImageView boyImageview;
    @BindView(R.id.bookcity_boy_name)
    TextView bookName;
    @BindView(R.id.bookcity_boy_describe)
    TextView bookDescribe;
    @BindView(R.id.bookcity_boy_author)
    TextView bookAuthor;
    @BindView(R.id.bookcity_boy_score)
    TextView bookScore;
    @BindView(R.id.boy_constraintLayout)
    RelativeLayout layout;
    @BindView(R.id.boy_dotview_two)
    LinearLayout dots;
    @BindView(R.id.middle_dot_one)
    View viewone;
    @BindView(R.id.middle_dot_two)
    View viewtwo;
    @BindView(R.id.dot_one)
    View topOne;
    @BindView(R.id.dot_two)
    View topTwo;
    /**
     * Holds the root inflated in the latest onCreateView; it is replaced each time the view is
     * recreated.
     */
    private View view;
    private List<View> mTopLooperViewList;
    //推荐查看
    private BookcityboyHotAdapter hotAdapter;
    //底部LookFor
    private LookForAdapter lookForAdapter;
    //热门书籍
    private List<BookCityBoyHotBean.DataBean.RecommendListBean> hotRecommendData;
    //上面轮播图数据
    private int index_top = 0;
    //底部轮播图数据
    private int[] looperView = {R.mipmap.bm_tianshi, R.mipmap.bm_cengjing};
    private int[] looperId = {R.id.grilslooperone, R.id.grilsloopertwo};
    private int previousSelectedPosition = 0;
    private LooperViewAdapter looperViewAdapter;
    private boolean isRunning = false;
    /**
     * Pages of the middle carousel; list order is page order, which the dot switch in
     * initTwoLooperView relies on.
     */
    private ArrayList<View> mLooperList;
    /**
     * Neither index nor index_top is reset when the view is rebuilt, so a recreated carousel
     * resumes from the page the old one would have shown next.
     */
    private int index = 0;
    /**
     * new Handler() takes the Looper of the constructing thread; the runnables touch views, so the
     * fragment has to be constructed on the main thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Kept for the single unbind in onDestroyView; each new view gets a fresh Unbinder here, so
     * that call never hits an already-cleared binding.
     */
    private Unbinder bind;
    /**
     * Sent as the "gender" request parameter. It stays 0 unless set through getInstance or
     * setGender before the view is created.
     */
    private int gender;
    /**
     * Shows index_top and then advances it, wrapping from 1 back to 0. The page is set before the
     * index moves, so the first tick at 3 s shows page 0 again and the tick at 6 s shows page 1.
     * It reschedules itself until onDestroyView removes the handler's callbacks.
     */
    private Runnable runnableTopView = new Runnable() {
        @Override
        public void run() {
            boy_viewpager.setCurrentItem(index_top);
            if (index_top == 1) {
                index_top = 0;
            } else {
                index_top++;
            }
            // Reposting itself keeps one pending tick for this carousel; initLooperView posts the
            // first one.
            mHandler.postDelayed(this, 3000);
        }
    };
    /**
     * Same self-rescheduling pattern as runnableTopView, on a 3000 ms period, driving
     * viewPager_two over its two pages.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The counter does not follow manual swipes: if the user swipes to page 1 while index
            // is 0, the next tick still jumps back to page 0.
            viewPager_two.setCurrentItem(index);
            if (index == 1) {
                index = 0;
            } else {
                index++;
            }
            mHandler.postDelayed(this, 3000);
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_grils, container, false);
        // Binding must come before initView, which reads the bound fields. The Unbinder is kept
        // for onDestroyView.
        bind = ButterKnife.bind(this, view);
        // Sets up the adapters before the request is sent, so onSuccess always has adapters to
        // fill.
        initView();
        return view;
    }

    /**
     * Sets gender before the fragment is attached, so onCreateView sends it with the request.
     */
    public static GrilsFragment getInstance(int gender) {
        GrilsFragment fragment = new GrilsFragment();
        fragment.setGender(gender);
        return fragment;
    }

    private void initView() {
        initLooperView();
        //推荐查看
        boyrecommend_rv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // With nested scrolling off, this grid does not consume scroll gestures of its own and
        // scrolls along with its parent.
        boyrecommend_rv.setNestedScrollingEnabled(false);
        hotAdapter = new BookcityboyHotAdapter(R.layout.bm_bookcity_boy_hot);
        boyrecommend_rv.setAdapter(hotAdapter);
        //底部查看
        bookcityBoyHotRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        bookcityBoyHotRv.setNestedScrollingEnabled(false);
        lookForAdapter = new LookForAdapter(R.layout.item_recommend_guess);
        bookcityBoyHotRv.setAdapter(lookForAdapter);
        //初始化推荐热门书籍数据
        OkGo.<String>get(AddreddUtils.BOYGRILS)
                .tag(this)
                .params("gender", gender)
                .execute(new StringDialogCallback(getActivity(), "") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // When responseCheck returns false the callback stops here, so the
                        // featured card and grids keep whatever they showed before.
                        if (!CheckUtils.responseCheck(response, "服务器数据错误,请稍后在试~~")) {
                            return;
                        }
                        BookCityBoyHotBean bean = GsonUitl.GsonToBean(response.body(), BookCityBoyHotBean.class);
                        // Any nonzero error code, or an empty recommend list, leaves the page
                        // unchanged without a message.
                        if (bean.getErrorCode() == 0) {
                            if (bean.getData().getRecommend_list() != null && bean.getData().getRecommend_list().size() > 0) {
                                // The featured card and its click listener both read index 0 of
                                // this one-element view of the list.
                                hotRecommendData = bean.getData().getRecommend_list().subList(0, 1);
                                ImageHelper.loadImage(hotRecommendData.get(0).getCover_local(),
                                        R.mipmap.titlepage, R.mipmap.titlepage, boyImageview, getActivity());
                                bookName.setText(hotRecommendData.get(0).getBookname());
                                bookDescribe.setText(hotRecommendData.get(0).getIntro());
                                bookAuthor.setText(hotRecommendData.get(0).getAuthor());
                                bookScore.setText(hotRecommendData.get(0).getScore() + "分");
                                layout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
                                        // The id is read at click time, so it follows whichever
                                        // response last replaced hotRecommendData.
                                        intent.putExtra("bookId", hotRecommendData.get(0).getBookid());
                                        intent.putExtra("bookName", hotRecommendData.get(0).getBookname());
                                        startActivity(intent);
                                    }
                                });
                                // up to six books after the featured one
                                List<BookCityBoyHotBean.DataBean.RecommendListBean> list = bean.getData().getRecommend_list()
                                        .subList(1, Math.min(7, bean.getData().getRecommend_list().size()));
                                // For a list of 10 entries, subList(1, 7) gives entries 1 to 6;
                                // for 4 it gives entries 1 to 3; for 1 it gives an empty list,
                                // which empties the grid.
                                hotAdapter.setNewData(list);
                                // looking_all is only applied inside the non-empty recommend list
                                // branch, and an empty looking_all keeps the grid's previous
                                // items.
                                if (bean.getData().getLooking_all() != null && bean.getData().getLooking_all().size() > 0) {
                                    lookForAdapter.setNewData(bean.getData().getLooking_all());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The base callback's own error handling runs first, then the toast.
                        super.onError(response);
                        ToastUtils.showShort("服务器数据错误,请稍后在试~~");
                    }
                });
        // The request is asynchronous, so the middle carousel is built before any response
        // arrives.
        initTwoLooperView();
    }

    private void initLooperView() {
        mTopLooperViewList = new ArrayList<>();
        // Inflated with no parent; the pager adapter attaches each page later in instantiateItem.
        View topViewOne = View.inflate(getActivity(), R.layout.boy_topview_one, null);
        // Both page layouts use the same child id, so each lookup is scoped to its own page view.
        ImageView topImageOne = topViewOne.findViewById(R.id.iv_img);
        topImageOne.setBackgroundResource(R.mipmap.boy_jianchen_big);
        topImageOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
                // The details screen receives a fixed book id and name as string extras rather
                // than values from the response.
                intent.putExtra("bookId", "1538");
                intent.putExtra("bookName", "剑尘");
                startActivity(intent);
            }
        });
        View topViewTwo = View.inflate(getActivity(), R.layout.boy_topview_two, null);
        ImageView topImageTwo = topViewTwo.findViewById(R.id.iv_img);
        topImageTwo.setBackgroundResource(R.mipmap.boy_jiuzhou_big);
        topImageTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
                intent.putExtra("bookId", "1556");
                intent.putExtra("bookName", "九州镇龙魂");
                startActivity(intent);
            }
        });
        // Add order sets page order: topViewOne is page 0 (dot topOne) and topViewTwo is page 1
        // (dot topTwo).
        mTopLooperViewList.add(topViewOne);
        mTopLooperViewList.add(topViewTwo);
        boy_viewpager.setAdapter(new GrilsLooperTwoViewAdapter(mTopLooperViewList));
        boy_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 are handled, matching the two pages added above; the
                // selected dot gets the looper drawable and the other the oval.
                switch (position) {
                    case 0:
                        topOne.setBackgroundResource(R.drawable.bm_recommend_looper_two_dot);
                        topTwo.setBackgroundResource(R.drawable.recommend_oval_enable);
                        break;
                    case 1:
                        topOne.setBackgroundResource(R.drawable.recommend_oval_enable);
                        topTwo.setBackgroundResource(R.drawable.bm_recommend_looper_two_dot);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The first top tick runs 3 s after setup, after which runnableTopView keeps rescheduling
        // itself.
        mHandler.postDelayed(runnableTopView, 3000);
    }

    private void initTwoLooperView() {
        mLooperList = new ArrayList<>();
        // Each page is a separate inflated layout whose free-read text opens the details screen
        // for its own fixed book.
        View oneView = View.inflate(getActivity(), R.layout.grils_oneview, null);
        ArcImageView imageView = oneView.findViewById(R.id.vp_arcimage);
        ImageView smallImage = oneView.findViewById(R.id.vp_small_imageview);
        TextView textView = oneView.findViewById(R.id.vp_name);
        TextView freeRead = oneView.findViewById(R.id.vp_freeread_tv);
        freeRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
                intent.putExtra("bookId", "2418");
                intent.putExtra("bookName", "冒险");
                startActivity(intent);
            }
        });
        View twoView = View.inflate(getActivity(), R.layout.girls_twoview, null);
        ArcImageView imageView1 = oneView.findViewById(R.id.vp_arcimage);
        ImageView smallImage2 = twoView.findViewById(R.id.vp_small_imageview);
        TextView textView2 = twoView.findViewById(R.id.vp_name);
        TextView freeRead2 = twoView.findViewById(R.id.vp_freeread_tv);
        freeRead2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
                intent.putExtra("bookId", "2464");
                intent.putExtra("bookName", "川流的爱情");
                startActivity(intent);
            }
        });
        // oneView becomes page 0 (dot viewone) and twoView page 1 (dot viewtwo).
        mLooperList.add(oneView);
        mLooperList.add(twoView);
        viewPager_two.setAdapter(new GrilsLooperTwoViewAdapter(mLooperList));
        viewPager_two.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        viewone.setBackgroundResource(R.drawable.bm_recommend_looper_two_dot);
                        viewtwo.setBackgroundResource(R.drawable.recommend_oval_enable);
                        break;
                    case 1:
                        viewone.setBackgroundResource(R.drawable.recommend_oval_enable);
                        viewtwo.setBackgroundResource(R.drawable.bm_recommend_looper_two_dot);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts the second carousel on the same handler, so onDestroyView stops both carousels
        // with one call.
        mHandler.postDelayed(runnable, 3000);
    }

    /**
     * The gender is only read when onCreateView sends the request, so a later call takes effect on
     * the next view creation.
     */
    public void setGender(int gender) {
        this.gender = gender;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView binds, loads and starts the carousels again for a new view: stop the
        // carousels and the request still out before the bound views are cleared
        mHandler.removeCallbacksAndMessages(null);
        OkGo.getInstance().cancelTag(this);
        bind.unbind();
    }

    /**
     * Opens the details screen for the clicked view's id; views with any other id fall through the
     * switch and nothing happens.
     */
    public class GilrsLooperViewOnClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.grilslooperone:
                    Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
                    intent.putExtra("bookId", "1538");
                    intent.putExtra("bookName", "剑尘");
                    startActivity(intent);
                    break;
                case R.id.grilsloopertwo:
                    Intent intent2 = new Intent(getActivity(), BookDetailsActivity.class);
                    intent2.putExtra("bookId", "1556");
                    intent2.putExtra("bookName", "九州镇龙魂");
                    startActivity(intent2);
                    break;
            }
        }
    }

    /**
     * Serves a fixed list of prebuilt views, using each view itself as its page object.
     */
    static class GrilsLooperTwoViewAdapter extends PagerAdapter {
        private List<View> list;

        public GrilsLooperTwoViewAdapter(List<View> views) {
            this.list = views;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Because instantiateItem returns the view as the page object, identity comparison is
            // enough to match them.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The same view instance is added each time, so it must be detached by destroyItem
            // before the pager instantiates that position again.
            container.addView(list.get(position));
            return list.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes by position from the same list, which returns the view that instantiateItem
            // added.
            container.removeView(list.get(position));
        }
    }
}
