// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout): a FrameLayout around one scrolling child; pulling down at its top refreshes, pulling up at its bottom loads more.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public class TwinklingRefreshLayout extends FrameLayout {

    private View headerView;
    private View bottomView;
    private RefreshListenerAdapter listener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean autoLoadMore;
    private boolean refreshing;
    private boolean loadingMore;
    private final int touchSlop;
    private final int triggerDistance;
    private float downY;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setHeaderView(View view) {
        headerView = replace(headerView, view, Gravity.TOP);
    }

    public void setBottomView(View view) {
        bottomView = replace(bottomView, view, Gravity.BOTTOM);
    }

    private View replace(View old, View view, int gravity) {
        if (old != null) {
            removeView(old);
        }
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    /** When true, load more also starts as soon as the content is scrolled to its end. */
    public void setAutoLoadMore(boolean auto) {
        autoLoadMore = auto;
    }

    public void startRefresh() {
        if (!enableRefresh || refreshing || listener == null) {
            return;
        }
        refreshing = true;
        show(headerView, true);
        listener.onRefresh(this);
    }

    public void startLoadMore() {
        if (!enableLoadmore || loadingMore || listener == null) {
            return;
        }
        loadingMore = true;
        show(bottomView, true);
        listener.onLoadMore(this);
    }

    public void finishRefreshing() {
        refreshing = false;
        show(headerView, false);
    }

    public void finishLoadmore() {
        loadingMore = false;
        show(bottomView, false);
    }

    private void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? VISIBLE : GONE);
            view.bringToFront();
        }
    }

    /** The wrapped content: the first child that is neither header nor bottom view. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != bottomView) {
                return child;
            }
        }
        return null;
    }

    /**
     * A list is asked by scrolling it a pixel down (and back): its own scroll range is only an
     * estimate from its rows' average height, off when a row is empty, and an empty last row may not
     * be laid out at all.
     */
    private static boolean canScrollDown(View content) {
        if (content instanceof RecyclerView && ((RecyclerView) content).getChildCount() > 0) {
            RecyclerView list = (RecyclerView) content;
            View last = list.getChildAt(list.getChildCount() - 1);
            int bottom = last.getBottom();
            list.scrollBy(0, 1);
            boolean moved = last.getBottom() != bottom;
            if (moved) {
                list.scrollBy(0, -1);
            }
            return moved;
        }
        return content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && content != null) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)) {
                return true;
            }
            if (dy < -touchSlop && enableLoadmore && !canScrollDown(content)) {
                if (autoLoadMore) {
                    startLoadMore();
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            if (dy > triggerDistance) {
                startRefresh();
            } else if (dy < -triggerDistance) {
                startLoadMore();
            }
        }
        return action != MotionEvent.ACTION_CANCEL;
    }
}
