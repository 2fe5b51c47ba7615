/*
 * Shows a tabbed book-city screen with four child pages in a ViewPager linked to a tab strip. It
 * also has a search field that opens SearchActivity and a classify label that sends a broadcast
 * with action BOOKCITY_ACTION. Views are bound in onCreateView before initView builds the pages
 * and listeners. The same bindings are released in onDestroyView.
 */
package d.lichao.bigmaibook.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;

import d.lichao.bigmaibook.R;
import d.lichao.bigmaibook.adapter.TabLayoutAdapter;
import d.lichao.bigmaibook.bookcity.activity.SearchActivity;
import d.lichao.bigmaibook.bookcity.fragment.BoyFragment;
import d.lichao.bigmaibook.bookcity.fragment.GrilsFragment;
import d.lichao.bigmaibook.bookcity.fragment.NewArrivalFragment;
import d.lichao.bigmaibook.bookcity.fragment.RecommendFragment;

import java.util.ArrayList;

public class BookCity_Fragment extends Fragment {

    /**
     * Action of the broadcast sent by onViewClicked; a receiver has to register for this exact
     * string to react to the classify tap.
     */
    public static final String BOOKCITY_ACTION = "bookcity_action";
    @BindView(R.id.bookcity_edit)
    TextView editText;
    @BindView(R.id.bookcity_search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.bookcity_classify)
    TextView bookcity_classify;
    @BindView(R.id.bookcity_tablayout)
    XTabLayout tabLayout;
    @BindView(R.id.bookcity_layout)
    ConstraintLayout bookcityLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Parallel to fragments: the title at index i labels the page at index i, so both lists must
     * be filled in the same order.
     */
    private ArrayList<String> names;
    private ArrayList<Fragment> fragments;
    private RecommendFragment recommendFragment;
    private TabLayoutAdapter adapter;
    private Unbinder bind;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_book_city, container, false);
        // Binding has to happen before initView, which dereferences viewPager, tabLayout and
        // editText; these are null until bound.
        bind = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        names = new ArrayList<>();
        fragments = new ArrayList<>();
        names.add("推荐");
        names.add("男生");
        names.add("女生");
        names.add("最新上架");
        recommendFragment = new RecommendFragment();
        fragments.add(recommendFragment);
        // BoyFragment and GrilsFragment are created through getInstance with arguments 1 and 2,
        // while the other two pages use plain constructors.
        fragments.add(BoyFragment.getInstance(1));
        fragments.add(GrilsFragment.getInstance(2));
        fragments.add(new NewArrivalFragment());
        // Uses the child fragment manager so the pages belong to this fragment rather than to the
        // hosting activity.
        adapter = new TabLayoutAdapter(getChildFragmentManager(), names, fragments);
        viewPager.setAdapter(adapter);
        // Must follow setAdapter so the tab strip has pages to mirror.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });

    }

    @OnClick(R.id.bookcity_classify)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.setAction(BOOKCITY_ACTION);
        // The extra carries a fixed string as both key and value, so receivers can only tell that
        // the tap happened.
        intent.putExtra("bookcity_broadcast", "bookcity_broadcast");
        getActivity().sendBroadcast(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; a second unbind on the same Unbinder throws
        // IllegalStateException.
        bind.unbind();
    }
}
