/*
 * Builds the recommendation screen. onCreateView binds the views, then initView fills two image
 * carousels, sets up two two-column book grids and sends one GET request whose callback fills both
 * grids. The first carousel starts at an item near Integer.MAX_VALUE / 2 and is advanced by a
 * background thread that posts page changes to mHandler. The second carousel is advanced by a
 * Runnable that re-posts itself on the same handler. onResume shows an agreement dialog until a
 * stored flag records acceptance. onDestroyView stops both loops, cancels requests tagged with
 * this fragment and only then clears the bound fields.
 */
package d.lichao.bigmaibook.bookcity.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import d.lichao.bigmaibook.R;
import d.lichao.bigmaibook.bookcity.activity.WanBenActivity;
import d.lichao.bigmaibook.bookcity.adapter.LooperViewAdapter;
import d.lichao.bigmaibook.bookcity.adapter.RecommendAdapter;
import d.lichao.bigmaibook.bookcity.adapter.Recommend_Guess_Adapter;
import d.lichao.bigmaibook.bookcity.bean.WanBenRecommendBean;
import d.lichao.bigmaibook.common.AddreddUtils;
import d.lichao.bigmaibook.common.BookDetailsActivity;
import d.lichao.bigmaibook.common.CheckUtils;
import d.lichao.bigmaibook.common.GsonUitl;
import d.lichao.bigmaibook.common.StringDialogCallback;
import d.lichao.bigmaibook.dialog.AgreementDialog;
import d.lichao.bigmaibook.mine.activity.AgreementActivity;
import d.lichao.bigmaibook.view.ArcImageView;

import java.util.ArrayList;
import java.util.List;

import dalvenix.tjtech.cc.core.utils.SharePreferenceHelper;

/**
 * 推荐页面
 */
public class RecommendFragment extends Fragment {
    /**
     * Root view inflated in onCreateView and handed to ButterKnife; it is replaced each time the
     * fragment builds a new view.
     */
    private View view;
    private Unbinder bind;
    @BindView(R.id.recommend_dots)
    LinearLayout dots;
    @BindView(R.id.recommend_rv)
    RecyclerView wanben_rv;
    private RecommendAdapter recommendAdapter;
    @BindView(R.id.recommend_guess_rv)
    RecyclerView guessRv;
    @BindView(R.id.recommend_looperView)
    ViewPager looperView_viewPager;
    @BindView(R.id.recommend_looperView_two_vp)
    ViewPager viewPager_two;
    @BindView(R.id.recommend_constraintLayout)
    ConstraintLayout wanben_layout;
    @BindView(R.id.recommend_right_arrow)
    ImageView right_arrow;

    @BindView(R.id.middle_dot_one)
    View dotView_one;
    @BindView(R.id.middle_dot_two)
    View dotView_two;
    @BindView(R.id.middle_dot_three)
    View dotView_three;
    /**
     * Image pages of the first carousel, one per entry of looperView; its size is the modulus that
     * maps pager positions back to dot indexes.
     */
    private ArrayList<ArcImageView> mLooperViewList;
    /**
     * The three inflated pages of the second carousel; the same View objects are added to and
     * removed from the pager by LooperTwoViewAdapter.
     */
    private ArrayList<View> mLooperList;

    private Recommend_Guess_Adapter guess_adapter;
    /**
     * looperView and looperId are read with the same loop index in initView, so both arrays must
     * keep the same length and order.
     */
    private int[] looperView = {R.mipmap.bm_henjiuyihou, R.mipmap.bm_hongxianyuan, R.mipmap.bm_xiaoshuai}; //轮播图片，3张
    /**
     * Ids given to the carousel images in order; LooperViewOnClick switches on them to decide
     * which book to open.
     */
    private int[] looperId = {R.id.looperone, R.id.loopertwo, R.id.looperthree};
    private LooperViewAdapter looperViewAdapter;

    /**
     * Always a valid dot index, because it is only set to 0 or to a position taken modulo the
     * image count; onPageSelected turns this dot off before turning on the new one.
     */
    private int previousSelectedPosition = 0;//当前被选中位置
    /**
     * Written by the worker thread when it starts and by onDestroyView on the main thread;
     * volatile so the worker sees the main thread's false without other locking.
     */
    private volatile boolean isRunning = false; //轮播线程是否在运行

    //轮播图的定位
    private int index;
    /**
     * Page number sent as the p query parameter in loadMoreData.
     */
    private int pageNo = 1;
    /**
     * Footer text for the guess list, created by initFooter and hidden at first.
     */
    private TextView tv_loading;

    /**
     * Created with the Looper of the thread that constructs the fragment, normally the main
     * thread, so the Runnable and the worker thread's posts both run there and may touch views.
     */
    private Handler mHandler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        view = inflater.inflate(R.layout.item_recommend, container, false);
        // Binding has to come before initView, which reads every @BindView field.
        bind = ButterKnife.bind(this, view);
        initView();
        return view;
    }
    /**
     * Auto-advances the second pager: shows page `index`, then moves `index` through its pages 0..2
     * and back to 0. It re-posts itself every 3000 ms until onDestroyView removes it from mHandler.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            viewPager_two.setCurrentItem(index);
            if (index==2){
                index =0;
            } else {
                index++;
            }
            // Re-posting this same instance is what lets removeCallbacks(runnable) in
            // onDestroyView cancel the next pending run.
            mHandler.postDelayed(this,3000);
        }
    };

    private void initView() {
        //轮播图
        mLooperViewList = new ArrayList<>(); //用来装载轮播显示的图片
        // Each pass makes one image and one dot; image i gets id looperId[i], which is how a tap
        // is later traced back to its book.
        for (int i = 0; i < looperView.length; i++) {
            ArcImageView  image = new ArcImageView(getActivity());
            image.setBackgroundResource(looperView[i]);
            image.setId(looperId[i]); //根据循环次数设置imageveiw的ID
            image.setOnClickListener(new LooperViewOnClick());
            image.setRadius(60);
            mLooperViewList.add(image);

            //小圆点
            View view = new View(getActivity());
            view.setBackgroundResource(R.drawable.looperview_dot_bg); //设置背景
            // LinearLayout.LayoutParams sizes are raw pixels, so each dot is 10 by 10 pixels
            // regardless of screen density.
            LinearLayout.LayoutParams poin = new LinearLayout.LayoutParams(10, 10);
            if (i != 0) {
                poin.leftMargin = 10; //将每个小圆点间的距离定义为10个像素点
            }
            view.setEnabled(false); //默认设置为不可用，即每个小圆点都是灰色的
            dots.addView(view, poin); //将小圆点添加到线性布局中

        }
        // Turns on the first dot to match previousSelectedPosition = 0 and the start item chosen
        // below; this needs at least one image.
        dots.getChildAt(0).setEnabled(true);

        looperViewAdapter = new LooperViewAdapter(mLooperViewList);
        looperView_viewPager.setAdapter(looperViewAdapter);

        //进行Viewpager轮播
        previousSelectedPosition = 0;
        // Starting in the middle leaves room to swipe backward as well as forward before any end
        // of the range is reached.
        int startItem = Integer.MAX_VALUE / 2; //从中间位置开始，并对齐到第一张图片
        // Rounds down to a multiple of the image count so the start item maps to image 0. With 3
        // images, 1073741823 % 3 is 0, so it stays 1073741823, and 1073741823 % 3 = 0 matches the
        // first dot.
        startItem -= startItem % mLooperViewList.size();
        looperView_viewPager.setCurrentItem(startItem);
        // The listener is attached after setCurrentItem, so the jump to startItem does not fire
        // onPageSelected; the dots were already set by hand above.
        initLooperView();

        // Both grids show two books per row and have nested scrolling turned off; only this one
        // also declares a fixed size.
        wanben_rv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recommendAdapter = new RecommendAdapter(R.layout.item_bookcity_recommend);
        wanben_rv.setNestedScrollingEnabled(false);
        wanben_rv.setHasFixedSize(true);
        wanben_rv.setAdapter(recommendAdapter);

        guessRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        guess_adapter = new Recommend_Guess_Adapter(R.layout.item_recommend_guess);
        guessRv.setNestedScrollingEnabled(false);
        guessRv.setAdapter(guess_adapter);

        //获取推荐页面数据
        OkGo.<String>get(AddreddUtils.WANBEN)
                .tag(this)
                .execute(new StringDialogCallback(getActivity(), "") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // When CheckUtils.responseCheck returns false the callback returns at
                        // once, and both grids keep whatever they showed before.
                        boolean checkRsp = CheckUtils.responseCheck(response, "服务器数据错误,请稍后在试~~");
                        if (!checkRsp) {
                            return;
                        }
                        WanBenRecommendBean bean = GsonUitl.GsonToBean(response.body(), WanBenRecommendBean.class);
                        // Only an errorCode of 0 updates the grids; any other code leaves them
                        // unchanged and shows no message.
                        if (ObjectUtils.equals(bean.getErrorCode(), 0)) {
                            List<WanBenRecommendBean.DataBeanX.FinishListBean.DataBean> data = bean.getData().getFinish_list().getData();
                            // Shows at most the first 10 finished books: with 25 items the sublist
                            // is 0 to 10, with 4 items it is 0 to 4, and an empty list gives an
                            // empty sublist.
                            recommendAdapter.setNewData(data.subList(0, Math.min(10, data.size())));
                            //猜你喜欢
                            guess_adapter.setNewData(bean.getData().getGuess());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort("服务器数据错误,请稍后在试~~");
                    }
                });

        //第二个图片轮播
        initTwoLooperView();

        //完本页面
        wanben_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the finished-books block opens WanBenActivity.
                Intent intent = new Intent(getActivity(), WanBenActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * 猜你喜欢底部没有更多书籍
     */
    private void initFooter() {
        // The footer starts GONE, so adding it changes nothing visible until some code makes it
        // visible.
        tv_loading = new TextView(getActivity());
        tv_loading.setGravity(Gravity.CENTER_HORIZONTAL);
        tv_loading.setText("已全部加载完毕");
        tv_loading.setVisibility(View.GONE);
        guess_adapter.addFooterView(tv_loading);
    }

    /**
     * 加载更多猜你喜欢数据
     */
    private void loadMoreData() {
        // Same endpoint as initView with the page number added as p. setNewData replaces the guess
        // list rather than appending to it, and the finished-book grid is not touched.
        OkGo.<String>get(AddreddUtils.WANBEN+"?p="+pageNo)
                .tag(this)
                .execute(new StringDialogCallback(getActivity(), "") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        boolean checkRsp = CheckUtils.responseCheck(response, "服务器数据错误,请稍后在试~~");
                        if (!checkRsp) {
                            return;
                        }
                        WanBenRecommendBean bean = GsonUitl.GsonToBean(response.body(), WanBenRecommendBean.class);
                        if (ObjectUtils.equals(bean.getErrorCode(), 0)) {
                            guess_adapter.setNewData(bean.getData().getGuess());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort("服务器数据错误,请稍后在试~~");
                    }
                });
    }

    /**
     * 初始化第二个轮播
     */
    private void initTwoLooperView() {
        // Each of the three pages comes from its own layout, and its read button opens
        // BookDetailsActivity with a fixed book id and name.
        mLooperList = new ArrayList<>();
        View view1 = View.inflate(getActivity(), R.layout.bm_vp_looperview,null);
        ArcImageView arcImage1 = view1.findViewById(R.id.vp_arcimage);
        ImageView small_imageview1 = view1.findViewById(R.id.vp_small_imageview);
        TextView name1 = view1.findViewById(R.id.vp_name);

        TextView read1 = view1.findViewById(R.id.vp_freeread_tv);
        read1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(getActivity(), BookDetailsActivity.class);
                intent.putExtra("bookId","210");
                intent.putExtra("bookName","公元三千年的天空");
                startActivity(intent);
            }
        });

        View view2 = View.inflate(getActivity(), R.layout.bm_vp_looperview_two,null);
        ArcImageView arcImage2 = view1.findViewById(R.id.vp_arcimage);
        ImageView small_imageview2 = view2.findViewById(R.id.vp_small_imageview);
        TextView name2 = view2.findViewById(R.id.vp_name);
        TextView read2 = view2.findViewById(R.id.vp_freeread_tv);
        read2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(getActivity(), BookDetailsActivity.class);
                intent.putExtra("bookId","937");
                intent.putExtra("bookName","一斗米爱情");
                startActivity(intent);
            }
        });

        View view3 = View.inflate(getActivity(), R.layout.bm_vp_looperview_three,null);
        ArcImageView arcImage3 = view3.findViewById(R.id.vp_arcimage);
        ImageView small_imageview3 = view3.findViewById(R.id.vp_small_imageview);
        TextView name3 = view3.findViewById(R.id.vp_name);
        TextView read3 = view3.findViewById(R.id.vp_freeread_tv);
        read3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(getActivity(), BookDetailsActivity.class);
                intent.putExtra("bookId","508");
                intent.putExtra("bookName","执子之手逍遥");
                startActivity(intent);
            }
        });

        mLooperList.add(view1);
        mLooperList.add(view2);
        mLooperList.add(view3);
        // The adapter adds and removes these exact View objects, so each page is inflated once
        // here and must not be given to another parent.
        viewPager_two.setAdapter(new LooperTwoViewAdapter(mLooperList));
        //页面切换监听
        viewPager_two.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Highlights the dot of the selected page and resets the other two; with three
                // pages, position is always 0, 1 or 2.
                switch (position){
                    case 0:
                        dotView_one.setBackgroundResource(R.drawable.bm_recommend_looper_two_dot);
                        dotView_two.setBackgroundResource(R.drawable.recommend_oval_enable);
                        dotView_three.setBackgroundResource(R.drawable.recommend_oval_enable);
                        break;
                    case 1:
                        dotView_one.setBackgroundResource(R.drawable.recommend_oval_enable);
                        dotView_two.setBackgroundResource(R.drawable.bm_recommend_looper_two_dot);
                        dotView_three.setBackgroundResource(R.drawable.recommend_oval_enable);
                        break;
                    case 2:
                        dotView_one.setBackgroundResource(R.drawable.recommend_oval_enable);
                        dotView_two.setBackgroundResource(R.drawable.recommend_oval_enable);
                        dotView_three.setBackgroundResource(R.drawable.bm_recommend_looper_two_dot);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Two independent loops start here. The Handler runnable drives viewPager_two, and the
        // background thread drives looperView_viewPager. onDestroyView must stop both; the thread
        // also ends once a new view has bound another pager.
        mHandler.postDelayed(runnable,3000);
        //轮播图
        final ViewPager pager = looperView_viewPager;
        new Thread(){
            @Override
            public void run() {
                // The flag is set on the worker itself, and the loop reads it together with the
                // check that the captured pager is still the bound one.
                isRunning =true;
                while (isRunning && pager == looperView_viewPager){
                    try {
                        // Sleeping comes first, so the first advance happens about 3000 ms after
                        // start, the same as the second carousel's first delay.
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        // An interrupt only cuts the wait short; the flag check below still
                        // decides whether to advance.
                        e.printStackTrace();
                    }
                    // Checks again after the sleep, so a view destroyed during the wait gets no
                    // further post.
                    if (!isRunning) {
                        break;
                    }
                    // ViewPager may only be touched on the main thread, so the worker thread posts
                    // the page change instead of calling it directly. The post needs no activity,
                    // and it turns nothing once the view it was started for is gone.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (pager == looperView_viewPager)
                                pager.setCurrentItem(pager.getCurrentItem()+1);
                        }
                    });
                }
            }
        }.start();

    }

    private void initLooperView() {
        // setOnPageChangeListener keeps a single listener and replaces any earlier one instead of
        // adding to a list.
        looperView_viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //页面选中后调用，position为当前条目的位置
            @Override
            public void onPageSelected(int position) {
                //更新小圆点的选中状态
                position %= mLooperViewList.size();
                // Worked example: position 1073741824 % 3 is 1, so dot 0 turns off and dot 1 turns
                // on, and previousSelectedPosition becomes 1.
                dots.getChildAt(previousSelectedPosition).setEnabled(false);
                dots.getChildAt(position).setEnabled(true);
                previousSelectedPosition = position;
            }
            //正在滑动时
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            //滑动状态改变时

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        //展示同意隐私协议对话框
        boolean agree = Boolean.parseBoolean(SharePreferenceHelper.get(getActivity(), "books_agree", false).toString());
        if (!agree) {
            showAgreeMentDialog();
        }
    }

    private void showAgreeMentDialog() {
        AgreementDialog dialog = new AgreementDialog(getActivity(), new AgreementDialog.IndexClick() {
            @Override
            public void onItemClick(Dialog dialog, String index) {
                // Every branch falls through to the dismiss call below, so the dialog also closes
                // for an index that matches no case.
                switch (index) {
                    case "noagree":
                        ToastUtils.showShort("请您同意用户协议和隐私政策相关内容!");
                        // Declining ends the whole process.
                        System.exit(0);
                        break;
                    case "agree":
                        // Once true is written, onResume stops showing the dialog.
                        SharePreferenceHelper.put(getActivity(), "books_agree", true);
                        dialog.dismiss();
                        break;
                    case "content":
                        dialog.dismiss();
                        // Reading the agreement closes the dialog without setting the flag, so the
                        // dialog shows again the next time this fragment resumes.
                        Intent intent = new Intent(getActivity(), AgreementActivity.class);
                        intent.putExtra("content", "服务协议");
                        startActivity(intent);
                        break;
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView starts both auto-advance loops and the request again for a new view. Stops
        // them before unbind clears the pager fields they use. The worker thread sees the flag on
        // its next wake-up.
        isRunning = false;
        mHandler.removeCallbacks(runnable);
        // Cancels every request started here, because both were tagged with this fragment.
        OkGo.getInstance().cancelTag(this);
        bind.unbind();
    }

    /**
     * 轮播图点击
     */
    public class LooperViewOnClick implements View.OnClickListener {
        /**
         * Picks the book by the view id set in initView; an id that is not in looperId does
         * nothing.
         */
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.looperone: //判断对应第几个图片，当前是在第一个界面
                    Intent intent1 = new Intent(getActivity(), BookDetailsActivity.class);
                    intent1.putExtra("bookId", "1504");
                    intent1.putExtra("bookName", "很久以后");
                    startActivity(intent1);
                    break;
                case R.id.loopertwo:
                    Intent intent2 = new Intent(getActivity(), BookDetailsActivity.class);
                    intent2.putExtra("bookId", "448");
                    intent2.putExtra("bookName", "红线缘");
                    startActivity(intent2);
                    break;
                case R.id.looperthree:
                    Intent intent3 = new Intent(getActivity(), BookDetailsActivity.class);
                    intent3.putExtra("bookId", "345");
                    intent3.putExtra("bookName", "小帅斗群芳");
                    startActivity(intent3);
                    break;
            }
        }
    }

    /**
     * Pager adapter over a fixed list of prebuilt views: each page's key object is the view
     * itself, which is what isViewFromObject compares.
     */
    static class LooperTwoViewAdapter extends PagerAdapter{
        private List<View> list;

        public LooperTwoViewAdapter(List<View> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // Page count is the list size, three here, with no wraparound; the Runnable's reset of
            // index to 0 is what loops the second carousel.
            return list.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ((ViewPager)container).addView(list.get(position));
            // Returns the view itself as the page key, which makes the identity test in
            // isViewFromObject hold.
            return list.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            ((ViewPager)container).removeView(list.get(position));
        }
    }
}
