/*
 * Feeds a fixed list of fragments and their titles to a ViewPager. The page count comes from
 * fragments, so names needs at least as many entries or getPageTitle throws.
 */
package d.lichao.bigmaibook.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 书城顶部标签页的适配器: names[i] 是 fragments[i] 的标题.
 */
public class TabLayoutAdapter extends FragmentPagerAdapter {

    private List<String> names;
    private List<Fragment> fragments;

    public TabLayoutAdapter(FragmentManager fm, List<String> names, List<Fragment> fragments) {
        super(fm);
        // Both lists are kept by reference, not copied, so later changes the caller makes are seen
        // by this adapter.
        this.names = names;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return names.get(position);
    }
}
