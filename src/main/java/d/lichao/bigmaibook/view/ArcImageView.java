/*
 * An ImageView that clips everything it draws, background included, to a rounded rectangle the
 * size of the view, with a corner radius in pixels that defaults to 8dp and can be changed at
 * runtime.
 */
package d.lichao.bigmaibook.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片: 背景和图片都裁成圆角矩形, 圆角半径用 setRadius 设置(像素), 默认 8dp.
 */
public class ArcImageView extends ImageView {

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private int radius;

    public ArcImageView(Context context) {
        this(context, null);
    }

    public ArcImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 8dp converted to pixels, e.g. 24 px at density 3.
        radius = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    public void setRadius(int radius) {
        this.radius = radius;
        // Redraws so the new radius takes effect.
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // 在 draw 中裁剪, 这样 setBackgroundResource 设置的轮播背景也是圆角
        if (radius <= 0) {
            // A radius of zero or below draws with no clipping.
            super.draw(canvas);
            return;
        }
        clipPath.reset();
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Restoring to the saved count removes the clip after drawing, so later drawing on the
        // same canvas is not clipped.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
