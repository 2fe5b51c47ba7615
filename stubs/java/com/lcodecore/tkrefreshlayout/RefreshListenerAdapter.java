// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout.RefreshListenerAdapter): the refresh / load-more callbacks.
package com.lcodecore.tkrefreshlayout;

import android.util.Log;

public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        Log.d("TwinklingRefresh", "refresh started");
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        Log.d("TwinklingRefresh", "load more started");
    }
}
