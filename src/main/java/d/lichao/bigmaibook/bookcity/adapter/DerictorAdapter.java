/*
 * Lists the chapter names in a book's directory, cleaning each title with stringFilter and showing
 * a side image only on rows past position 20.
 */
package d.lichao.bigmaibook.bookcity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import d.lichao.bigmaibook.R;
import d.lichao.bigmaibook.bookcity.bean.DerictorBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DerictorAdapter extends BaseQuickAdapter<DerictorBean.DataBean, BaseViewHolder> {
    public DerictorAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, final DerictorBean.DataBean item) {

        LinearLayout linearLayout = helper.getView(R.id.derictor_layout);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        helper.setText(R.id.derictor_name, stringFilter(item.getChaptername()));
        ImageView imageView = helper.getView(R.id.derictor_image);

        // Rows 0 to 20 hide the image and rows 21 onward show it. The else branch is needed
        // because a recycled holder would otherwise keep the visibility of the row it showed
        // before.
        if (helper.getLayoutPosition() > 20) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps the full-width 【】！： for ASCII []!:, deletes 『 and 』, then trims, so 【第一章】：开始 becomes
     * [第一章]:开始. A null argument throws NullPointerException at the first replaceAll.
     */
    public static String stringFilter(String str) {
        str = str.replaceAll("【", "[").replaceAll("】", "]").replaceAll("！", "!").replaceAll("：", ":");// 替换中文标号
        String regEx = "[『』]"; // 清除掉特殊字符
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }
}
