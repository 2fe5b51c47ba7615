/*
 * Shows a modal notice with a single agree button and an HTML-formatted privacy text, and reports
 * taps to the IndexClick callback given at construction as a flag string. The layout is inflated
 * in onCreate, so the views exist only once the dialog is shown, and touching outside does not
 * close it.
 */
package d.lichao.bigmaibook.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import d.lichao.bigmaibook.R;

/**
 * @List 广告提示框.
 */

public class AdDialog extends Dialog implements View.OnClickListener {
    private TextView agree,content;
    IndexClick indexClick;

    /**
     * Receives the dialog itself plus a flag naming which view was tapped.
     */
    public interface IndexClick {
        void onItemClick(Dialog dialog, String flag);
    }
    public AdDialog(Context context, IndexClick indexClick) {
        super(context, R.style.dialog);
        this.indexClick = indexClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addialog);
        setCanceledOnTouchOutside(false);
        initview();
    }
    private void initview(){

        agree = (TextView) findViewById(R.id.agree);
        agree.setOnClickListener(this);
        content = (TextView) findViewById(R.id.content);
        // Html.fromHtml renders the two agreement titles in a highlight font color; the text view
        // is also clickable, so tapping it reports "content".
        content.setText(Html.fromHtml("我们非常重视您的隐私保护和个人信息保护。在您使用掌云电子书提供的服务前,请务必认真阅读<font color='#1BE60C'>《用户服务协议》</font>"+
                "与<font color='#1BE60C'>《隐私权政策》</font>全部条款,您点击\"同意\"即表示您已阅读并同意以上协议的全部内容,请点击\"同意\",开始使用我们的产品和服务."));
        content.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agree:
                // Only agree dismisses the dialog itself; for "content" the dialog stays open and
                // the callback decides what happens.
                indexClick.onItemClick(this, "agree");
                this.dismiss();
                break;
            case R.id.no_agree:
                indexClick.onItemClick(this, "noagree");
                break;
            case R.id.content:
                indexClick.onItemClick(this, "content");
                break;
        }
    }
}
