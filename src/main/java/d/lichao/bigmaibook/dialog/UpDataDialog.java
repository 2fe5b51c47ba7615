/*
 * A dialog that, once created, inflates its layout, shows the installed version name read through
 * ApplicationUtils after a fixed label, and closes itself when the close view is tapped; the
 * caller chooses the theme.
 */
package d.lichao.bigmaibook.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import d.lichao.bigmaibook.R;
import dalvenix.tjtech.cc.core.utils.ApplicationUtils;

/**
 * @List 版本更新对话框: 显示当前安装的版本, 知道了 关闭.
 */

public class UpDataDialog extends Dialog implements View.OnClickListener {

    public UpDataDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_updata);
        TextView version = (TextView) findViewById(R.id.updata_version);
        version.setText("当前版本 " + ApplicationUtils.getInstance(getContext()).getVersionName());
        // The dialog is its own listener, so any click routed here dismisses it.
        findViewById(R.id.updata_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
