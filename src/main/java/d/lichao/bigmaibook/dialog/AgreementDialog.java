/*
 * Shows a modal agreement prompt with agree and disagree buttons plus an HTML-formatted privacy
 * text, forwarding each tap to the IndexClick callback as "agree", "noagree" or "content". Views
 * are looked up in onCreate after the layout is set, and outside taps do not cancel it.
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
 * @List 协议对话框.
 */

public class AgreementDialog extends Dialog implements View.OnClickListener{
    private TextView noagree, agree ,content;
    IndexClick indexClick;

    public interface IndexClick {
        void onItemClick(Dialog dialog, String flag);
    }
    public AgreementDialog(Context context, IndexClick indexClick) {
        super(context, R.style.dialog);
        this.indexClick = indexClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.indexdialog);
        setCanceledOnTouchOutside(false);
        initview();
    }
    private void initview(){
        noagree = (TextView) findViewById(R.id.no_agree);
        noagree.setOnClickListener(this);
        agree = (TextView) findViewById(R.id.agree);
        agree.setOnClickListener(this);
        content = (TextView) findViewById(R.id.content);
        // The two agreement titles are wrapped in font tags so Html.fromHtml colors them; the
        // whole text view is clickable and reports "content".
        content.setText(Html.fromHtml("我们非常重视您的隐私保护和个人信息保护。在您使用大麦全本阅读小说提供的服务前,请务必认真阅读<font color='#FF4238'>《用户服务协议》</font>"+
                "与<font color='#FF4238'>《隐私权政策》</font>全部条款,您点击\"同意\"即表示您已阅读并同意以上协议的全部内容,请点击\"同意\",开始使用我们的产品和服务."));
        content.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // No branch dismisses the dialog, so closing it, even after agree, is left to the
            // callback, which receives the dialog for that purpose.
            case R.id.agree:
                indexClick.onItemClick(this, "agree");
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
