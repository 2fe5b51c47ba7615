/*
 * Pager adapter that reuses a short list of page views across a very large virtual page count. It
 * attaches the view for position % size on demand and detaches it when the pager destroys that
 * page.
 */
package d.lichao.bigmaibook.bookcity.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 无限轮播的适配器: 页数为 Integer.MAX_VALUE, 第 position 页显示 list 中 position % size 的图片,
 * 调用方从中间位置开始, 可以左右一直滑动.
 */
public class LooperViewAdapter extends PagerAdapter {

    private List<? extends View> list;

    public LooperViewAdapter(List<? extends View> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // An empty list reports zero pages, so instantiateItem never computes position % 0.
        return list.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page object is the view itself, so identity comparison is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // With 3 views, positions 5, 8 and 11 all map to index 2 and reuse the same view.
        View view = list.get(position % list.size());
        // 同一张图片可能还挂在旧位置上, 先取下再加入
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
