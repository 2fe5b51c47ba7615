/*
 * TextView that starts clamped to a line count with an end ellipsis and flips between that clamp
 * and unlimited lines on each tap. Every constructor funnels into the three-argument one, which
 * records the clamp before any click can change maxLines. onClick only flips a flag and reapplies
 * the matching limit.
 */
package d.lichao.bigmaibook.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 书籍简介: 收起时最多显示几行(布局的 maxLines, 默认 4 行), 多出的部分以省略号结尾;
 * 点击在展开全文和收起之间切换.
 */
public class ExpandLongTextView extends TextView implements View.OnClickListener {

    private static final int DEFAULT_LINES = 4;
    private int collapsedLines;
    private boolean expanded;

    public ExpandLongTextView(Context context) {
        this(context, null);
    }

    public ExpandLongTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandLongTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getMaxLines gives Integer.MAX_VALUE when the layout set no limit, and a non-positive
        // value when no line limit is in force. Both cases fall back to DEFAULT_LINES, while
        // maxLines="3" in XML keeps 3.
        collapsedLines = getMaxLines() > 0 && getMaxLines() < Integer.MAX_VALUE ? getMaxLines() : DEFAULT_LINES;
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(collapsedLines);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Integer.MAX_VALUE serves as "no limit" when expanded, and collapsing restores the value
        // saved at construction.
        expanded = !expanded;
        setMaxLines(expanded ? Integer.MAX_VALUE : collapsedLines);
    }
}
