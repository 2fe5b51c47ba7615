// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout.header.SinaRefreshView): the header shown while refreshing.
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;

import com.lcodecore.tkrefreshlayout.footer.LoadingView;

public class SinaRefreshView extends LoadingView {

    public SinaRefreshView(Context context) {
        super(context);
        setText("正在刷新...");
    }
}
