/*
 * onCreateView inflates and binds the layout and calls initView. initView sets up the top banner
 * and the two recommendation grids, sends one GET request, then sets up the middle banner. The
 * request's success callback fills a featured card from the first recommended item, the
 * three-column grid from later items, and the two-column grid from looking_all. Each banner has a
 * self-reposting Runnable that advances it every 3 s while a page-change listener recolours its
 * two dots; onDestroyView stops both loops, cancels the request and unbinds. gender must be set
 * before onCreateView, because the request reads it then.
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
 * Book city page for one gender channel. Two auto-rotating pagers, the top banner and the middle
 * banner, share mHandler. The recommendation grids are filled from a single request that sends
 * gender as its parameter.
 */
public class BoyFragment extends Fragment {
    @BindView(R.id.bookcity_boy_describe)
    TextView bookDescribe;
    @BindView(R.id.bookcity_boy_name)
    TextView bookName;
    @BindView(R.id.bookcity_boy_author)
    TextView bookAuthor;
    @BindView(R.id.bookcity_boy_score)
    TextView bookScore;
    @BindView(R.id.bookcity_boy_imageview)
    ImageView boyImageview;
    @BindView(R.id.boy_dotview_two)
    LinearLayout boyDotviewTwo;
    private View view;
    private Unbinder bind;
    @BindView(R.id.boyrecommend_rv)
    RecyclerView boyrecommend_rv;
    @BindView(R.id.bookcity_boy_hot_rv)
    RecyclerView bookcityBoyHotRv;
    private BookcityboyHotAdapter hotAdapter;
    private LookForAdapter lookForAdapter;
    @BindView(R.id.boy_looperView_two_vp)
    ViewPager viewPager_two;
    @BindView(R.id.boy_looperView)
    ViewPager boy_viewpager;
    @BindView(R.id.boy_constraintLayout)
    RelativeLayout layout;
    @BindView(R.id.middle_dot_one)
    View viewOne;
    @BindView(R.id.middle_dot_two)
    View viewTwo;
    @BindView(R.id.dot_one)
    View topOne;
    @BindView(R.id.dot_two)
    View topTwo;
    /**
     * Only the first recommended item, kept as a subList view of the response list; the featured
     * card's click listener reads it later, when tapped.
     */
    private List<BookCityBoyHotBean.DataBean.RecommendListBean> hotRecommendData;
    //轮播图集合
    private ArrayList<ArcImageView> mLooperViewList;
    private List<View> mTopLooperViewList;
    private ArrayList<View> mLooperList;
    private int[] looperView = {R.mipmap.boy_jianchen_big, R.mipmap.boy_jiuzhou_big};
    private int[] looperId = {R.id.boylooperone, R.id.boyloopertwo};
    private LooperViewAdapter looperViewAdapter;
    private int previousSelectedPosition = 0;//记住上一个页面的位置
    private boolean isRunning = false;
    /**
     * Next page for the middle pager. Because it starts at 0, the first tick at 3 s selects page
     * 0, which is already showing, so the first visible change comes at 6 s: page 0 at 3 s, 1 at 6
     * s, 0 at 9 s.
     */
    private int index = 0;
    private int index_top = 0;
    private Handler mHandler = new Handler();
    /**
     * Stays 0 unless setGender or getInstance sets it; sent as the gender query parameter.
     */
    private int gender;
    /**
     * Same stepping as runnable below, but for the top pager and index_top.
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
            // Reposting itself keeps the loop running; in this class only
            // removeCallbacksAndMessages in onDestroyView ends it.
            mHandler.postDelayed(this, 3000);
        }
    };
    /**
     * Steps index 0, 1, then back to 0, every 3 s, over the middle pager's two pages.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            viewPager_two.setCurrentItem(index);
            if (index == 1) {
                index = 0;
            } else {
                index++;
            }
            mHandler.postDelayed(this, 3000);
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        view = inflater.inflate(R.layout.fragment_boy, container, false);
        // Binding must happen before initView, which uses the bound views.
        bind = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Also starts the top banner's loop, so it runs even if the request below fails.
        initLooperView();
        // Three columns for a grid of at most six items, so two rows when full.
        boyrecommend_rv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Turning off nested scrolling hands scroll gestures to the enclosing scrolling parent
        // instead of this grid.
        boyrecommend_rv.setNestedScrollingEnabled(false);
        hotAdapter = new BookcityboyHotAdapter(R.layout.bm_bookcity_boy_hot);
        boyrecommend_rv.setAdapter(hotAdapter);

        // Two columns for the looking_all list.
        bookcityBoyHotRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        bookcityBoyHotRv.setNestedScrollingEnabled(false);
        lookForAdapter = new LookForAdapter(R.layout.item_recommend_guess);
        bookcityBoyHotRv.setAdapter(lookForAdapter);

        // tag(this) lets onDestroyView cancel this request by the same tag. The callback runs
        // after initView returns, so the middle banner is already built when data arrives.
        OkGo.<String>get(AddreddUtils.BOYGRILS)
                .tag(this)
                .params("gender", gender)
                .execute(new StringDialogCallback(getActivity(), "") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // When the check fails, the callback returns without touching any view.
                        if (!CheckUtils.responseCheck(response, "服务器数据错误,请稍后在试~~")) {
                            return;
                        }
                        BookCityBoyHotBean bean = GsonUitl.GsonToBean(response.body(), BookCityBoyHotBean.class);
                        // On a non-zero error code or a null or empty list nothing is filled and
                        // no message is shown, so the card and grids keep what they showed before.
                        if (bean.getErrorCode() == 0 && bean.getData().getRecommend_list() != null && bean.getData().getRecommend_list().size() > 0) {
                            // subList(0, 1) cannot throw here because the check above ensures at
                            // least one item.
                            hotRecommendData = bean.getData().getRecommend_list().subList(0, 1);
                            ImageHelper.loadImage(hotRecommendData.get(0).getCover_local(), R.mipmap.titlepage, R.mipmap.titlepage, boyImageview, getActivity());
                            bookName.setText(hotRecommendData.get(0).getBookname());
                            bookDescribe.setText(hotRecommendData.get(0).getIntro());
                            bookAuthor.setText(hotRecommendData.get(0).getAuthor());
                            // Score plus the suffix 分, so a score of 8.5 shows as 8.5分.
                            bookScore.setText(hotRecommendData.get(0).getScore() + "分");
                            // The card's click listener is attached only once data has arrived,
                            // and a later successful load replaces it.
                            layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Opens the detail page for the featured book, with the id and
                                    // name taken from the first item.
                                    Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
                                    intent.putExtra("bookId", hotRecommendData.get(0).getBookid());
                                    intent.putExtra("bookName", hotRecommendData.get(0).getBookname());
                                    startActivity(intent);
                                }
                            });
                            // Items 1 to 6 fill the grid, since the end index 7 is exclusive. With
                            // fewer than 7 items the grid takes what there is, as in GrilsFragment.
                            List<BookCityBoyHotBean.DataBean.RecommendListBean> gridData = bean.getData().getRecommend_list().subList(1, Math.min(7, bean.getData().getRecommend_list().size()));
                            // setNewData replaces the grid's contents; with exactly one
                            // recommended item the range is subList(1, 1), so the grid is emptied.
                            hotAdapter.setNewData(gridData);
                            // When looking_all is null or empty, the two-column grid is left as it
                            // was.
                            if (bean.getData().getLooking_all() != null && bean.getData().getLooking_all().size() > 0) {
                                lookForAdapter.setNewData(bean.getData().getLooking_all());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Runs the parent callback's error handling first, then shows the same
                        // message used for a failed check.
                        super.onError(response);
                        ToastUtils.showShort("服务器数据错误,请稍后在试~~");
                    }
                });

        // Built after the request is sent, not after it returns, since the request completes
        // asynchronously.
        initTwoLooperView();
    }

    private void initTwoLooperView() {
        // A fresh list on every view creation, so views from a destroyed view are not reused.
        mLooperList = new ArrayList<>();
        View boy_oneview = View.inflate(getActivity(), R.layout.bm_boy_oneview, null);
        ArcImageView vp_arcImageView = boy_oneview.findViewById(R.id.vp_arcimage);
        ImageView vp_smallImageView = boy_oneview.findViewById(R.id.vp_small_imageview);
        TextView vp_name = boy_oneview.findViewById(R.id.vp_name);
        TextView vp_freeread_tv = boy_oneview.findViewById(R.id.vp_freeread_tv);
        vp_freeread_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
                // Fixed book id and name, passed as String extras and independent of the request's
                // data.
                intent.putExtra("bookId", "2386");
                intent.putExtra("bookName", "玄傲苍龙");
                startActivity(intent);
            }
        });


        View boy_twoview = View.inflate(getActivity(), R.layout.bm_boy_twoview, null);
        ArcImageView boytwoview_arcImageView = boy_oneview.findViewById(R.id.vp_arcimage);
        ImageView boytwoview_smallImageView = boy_twoview.findViewById(R.id.vp_small_imageview);
        TextView boytwoview_name = boy_twoview.findViewById(R.id.vp_name);
        TextView boytwoview_vp_freeread_tv = boy_twoview.findViewById(R.id.vp_freeread_tv);
        boytwoview_vp_freeread_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
                intent.putExtra("bookId", "2403");
                intent.putExtra("bookName", "龙道高手");
                startActivity(intent);
            }
        });

        // Adding order sets the page positions: boy_oneview is page 0 and boy_twoview page 1,
        // matching the cases in onPageSelected below.
        mLooperList.add(boy_oneview);
        mLooperList.add(boy_twoview);
        //设置适配器
        viewPager_two.setAdapter(new BoyLooperTwoViewAdapter(mLooperList));

        // A manual swipe updates the dots but not index, so the next timer tick still goes to the
        // page index holds.
        viewPager_two.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selected page's dot gets bm_recommend_looper_two_dot and the other gets
                // recommend_oval_enable; with two pages only positions 0 and 1 occur.
                switch (position) {
                    case 0:
                        viewOne.setBackgroundResource(R.drawable.bm_recommend_looper_two_dot);
                        viewTwo.setBackgroundResource(R.drawable.recommend_oval_enable);

                        break;
                    case 1:
                        viewOne.setBackgroundResource(R.drawable.recommend_oval_enable);
                        viewTwo.setBackgroundResource(R.drawable.bm_recommend_looper_two_dot);

                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // First tick after 3 s; see index for the resulting page sequence.
        mHandler.postDelayed(runnable, 3000);

    }

    private void initLooperView() {
        mTopLooperViewList = new ArrayList<>();
        View topview_one = View.inflate(getActivity(), R.layout.boy_topview_one, null);
        ImageView img = topview_one.findViewById(R.id.iv_img);
        // The picture is set as the view's background, not its image source, so it stretches to
        // the view's size.
        img.setBackgroundResource(R.mipmap.bm_cengjing);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
                intent.putExtra("bookId", "2417");
                intent.putExtra("bookName", "曾经的故事");
                startActivity(intent);
            }
        });

        View topview_two = View.inflate(getActivity(), R.layout.boy_topview_two, null);
        ImageView two_img = topview_two.findViewById(R.id.iv_img);
        two_img.setBackgroundResource(R.mipmap.bm_tianshi);
        two_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
                intent.putExtra("bookId", "2396");
                intent.putExtra("bookName", "和天使的约定");
                startActivity(intent);
            }
        });
        // Same ordering rule as the middle banner: topview_one is page 0 and topview_two page 1.
        mTopLooperViewList.add(topview_one);
        mTopLooperViewList.add(topview_two);

        //设置适配器
        boy_viewpager.setAdapter(new BoyLooperTwoViewAdapter(mTopLooperViewList));
        boy_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        topOne.setBackgroundResource(R.drawable.bm_recommend_looper_two_dot);
                        topTwo.setBackgroundResource(R.drawable.recommend_oval_enable);
                        break;
                    case 1:
                        topOne.setBackgroundResource(R.drawable.recommend_oval_enable);
                        topTwo.setBackgroundResource(R.drawable.bm_recommend_looper_two_dot);
                        break;
                    default:
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
        // Starts the top loop; runnableTopView shows page 0 at 3 s and page 1 at 6 s.
        mHandler.postDelayed(runnableTopView, 3000);

    }

    /**
     * Pages a fixed list of views that are already inflated. Each position maps to the list entry
     * at that index, and that view object is itself the page key, which isViewFromObject compares
     * by identity.
     */
    static class BoyLooperTwoViewAdapter extends PagerAdapter {
        private List<View> list;

        public BoyLooperTwoViewAdapter(List<View> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The cast requires the adapter to be attached to a ViewPager; any other container
            // throws ClassCastException.
            ViewPager pager = (ViewPager) container;
            pager.addView(list.get(position));
            return list.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            ViewPager pager = (ViewPager) container;
            // Removes the same view that instantiateItem added, so it can be added again when the
            // page comes back.
            pager.removeView(list.get(position));
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }


    /**
     * Affects only requests made after it; calling it after onCreateView changes nothing already
     * sent.
     */
    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * Factory that sets gender before the fragment is attached, so the first load in onCreateView
     * sends it.
     */
    public static BoyFragment getInstance(int gender){
        BoyFragment boyFragment = new BoyFragment();
        boyFragment.setGender(gender);
        return boyFragment;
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
     * Opens fixed detail pages for the two ids in looperId; any other view id falls to default and
     * is ignored.
     */
    public class BoyLooperViewOnClick implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.boylooperone:
                    Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
                    intent.putExtra("bookId", "1538");
                    intent.putExtra("bookName", "剑尘");
                    startActivity(intent);
                    break;
                case R.id.boyloopertwo:
                    Intent intent_one = new Intent(getActivity(), BookDetailsActivity.class);
                    intent_one.putExtra("bookId", "1556");
                    intent_one.putExtra("bookName", "九州镇龙魂");
                    startActivity(intent_one);
                    break;
                default:
                    break;
            }
        }
    }
}
