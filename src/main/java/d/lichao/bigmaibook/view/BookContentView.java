/*
 * A text view that holds one chapter and shows it one page at a time. setChapter stores the text,
 * splitPages lays it out with a StaticLayout using the view's own paint, spacing and padding
 * settings and cuts it into pages of whole lines that fit the inner height, and showPage displays
 * one of them. curPage keeps the requested page even when out of range, and getCurPage clamps it
 * to the pages that exist, so callers may pass LAST_PAGE or a saved page. Before the view has a
 * width the whole text is one page; onSizeChanged splits it again.
 */
package d.lichao.bigmaibook.view;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * @List 阅读页正文: 按宽度折行, 按每页行数分页, 一次显示一页.
 */
public class BookContentView extends AppCompatTextView {
    /**
     * 传给 showPage 表示最后一页.
     */
    public static final int LAST_PAGE = Integer.MAX_VALUE;

    private final List<String> pages = new ArrayList<>();
    private String content = "";
    /**
     * 想要显示的页, 排版前(宽度为0)也保留, 排版后再按页数截取.
     */
    private int curPage;

    {
        // The list starts with one empty page, so getCurPage and showPage work before any chapter
        // is set.
        pages.add(content);
        // 行高不含字体上下留白, 每页行数与实际折行一致
        setIncludeFontPadding(false);
    }

    public BookContentView(Context context) {
        super(context);
    }

    public BookContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 每页行数: 可见高度能放下的整行数, 至少1行.
     */
    public int getPageLineCount() {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // E.g. a 900 px inner height with a 48 px line height gives 18 lines; a zero height still
        // gives 1.
        return Math.max(1, height / getLineHeight());
    }

    /**
     * 设置一章正文并显示第 page 页.
     */
    public void setChapter(String text, int page) {
        content = text == null ? "" : text;
        splitPages();
        showPage(page);
    }

    private void splitPages() {
        pages.clear();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            pages.add(content);
            return;
        }
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // 与显示时一样排版: 中文等后备字体的行比 getLineHeight 高, 按实际行高分页
        StaticLayout layout;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            layout = StaticLayout.Builder.obtain(content, 0, content.length(), getPaint(), width)
                    .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                    .setIncludePad(getIncludeFontPadding())
                    .setUseLineSpacingFromFallbacks(isFallbackLineSpacing())
                    .build();
        } else {
            layout = new StaticLayout(content, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                    getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        }
        for (int i = 0, last; i < layout.getLineCount(); i = last + 1) {
            last = i;
            // Extends the page while the next line's bottom stays within the inner height measured
            // from the page's first line top, e.g. 50 px lines and a 400 px height fit 8 lines; a
            // single line taller than the page still makes a page by itself.
            while (last + 1 < layout.getLineCount() && layout.getLineBottom(last + 1) - layout.getLineTop(i) <= height) {
                last++;
            }
            // Pages are substrings by character offsets taken from consecutive lines, so together
            // they cover the laid-out text in order.
            pages.add(content.substring(layout.getLineStart(i), layout.getLineEnd(last)));
        }
        // Empty text gives no lines, so one empty page keeps the list non-empty for getCurPage.
        if (pages.isEmpty()) {
            pages.add("");
        }
    }

    public int getPageCount() {
        return pages.size();
    }

    public int getCurPage() {
        // E.g. curPage LAST_PAGE with 5 pages returns 4.
        return Math.min(curPage, pages.size() - 1);
    }

    public void showPage(int page) {
        // Negative pages become 0; large ones are kept and clamped on read.
        curPage = Math.max(0, page);
        setText(pages.get(getCurPage()));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 尺寸变化后重新分页, 保持当前页
        splitPages();
        // Posted, so setText runs on a later turn of the message loop, after this size change
        // completes.
        post(() -> showPage(curPage));
    }
}
