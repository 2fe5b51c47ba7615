/*
 * Shows a confirm/cancel dialog with a caller-supplied title and routes the two buttons to the
 * DialogOnClick callback. The constructor stores the title and callback, and onCreate inflates the
 * layout, fills in the title and sizes the window. Either button calls its callback method first
 * and then dismisses the dialog.
 */
package d.lichao.bigmaibook.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import d.lichao.bigmaibook.R;

/**
 * @List 清理书籍对话框.
 */

public class ClearDialog extends Dialog implements View.OnClickListener {
    DialogOnClick dialogOnClick;
    private Context activity;
    private TextView query,cancle,title_tv;
    private String mTitle;
    public interface DialogOnClick {
        void query();
        void cancle();
    }
    /**
     * themeResId goes straight to Dialog. title is set in initView.
     */
    public ClearDialog(Context context, int themeResId,String title, DialogOnClick dialogOnClick) {
        super(context, themeResId);
        this.activity=context;
        this.dialogOnClick=dialogOnClick;
        this.mTitle=title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_clearcache);
        setCanceledOnTouchOutside(false);
        initView();
    }
    private void initView(){
        query= (TextView) findViewById(R.id.dialog_clearCache_query);//确定
        cancle= (TextView) findViewById(R.id.dialog_clearCache_cancle);//取消
        title_tv= (TextView) findViewById(R.id.dialog_title);//标题
        title_tv.setText(mTitle);

        query.setOnClickListener(this);
        cancle.setOnClickListener(this);

        // The window is resized only after setContentView, so the new layout params apply to the
        // inflated dialog content.
        window = this.getWindow();



        //设置对话框宽度
        attributes = window.getAttributes();

        // Width is 80% of the default display width, truncated to int: on a 1080-pixel-wide
        // display that gives 864 pixels, while the height wraps the content.
        attributes.width= (int) (window.getWindowManager().getDefaultDisplay().getWidth()*0.8);
        attributes.height= ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);

    }
    private WindowManager.LayoutParams attributes;
    private Window window;

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_clearCache_query:
                // The callback runs before dismiss on both buttons, so an exception thrown by it
                // leaves the dialog open.
                dialogOnClick.query();
                this.dismiss();
                break;
            case R.id.dialog_clearCache_cancle:
                dialogOnClick.cancle();
                this.dismiss();
                break;
        }
    }
}
