/*
 * Renders the category names in the left column and highlights the row whose index equals section.
 * Row clicks go to the listener given through setOnItemClickListener, which receives the tapped
 * layout position.
 */
package d.lichao.bigmaibook.classify;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import d.lichao.bigmaibook.R;

public class LeftAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private RelativeLayout layout;
    private TextView leftBg;
    /**
     * Index of the highlighted row; it starts at 0, so the first row is highlighted until
     * setSection is called.
     */
    private int section;

    public void setSection(int section) {
        this.section = section;
        // Redraws every row so that both the old and the new selected row update.
        notifyDataSetChanged();
    }

    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public LeftAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        layout = helper.getView(R.id.left_classify_layout);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener must be set before any row is tapped, because it is called directly.
                onItemClickListener.onItemClick(helper.getLayoutPosition());
            }
        });

        leftBg = helper.getView(R.id.classify_left_bg);
        helper.setText(R.id.classify_left_name, item);

        // Both branches set the background and the marker, since a recycled row may carry the
        // other state; with section 2, only row 2 gets the bg colour and a visible marker.
        if (section == helper.getLayoutPosition()) {
            layout.setBackgroundColor(mContext.getResources().getColor(R.color.bg));
            leftBg.setVisibility(View.VISIBLE);
        } else {
            layout.setBackgroundColor(mContext.getResources().getColor(R.color.classify_left_bg));
            leftBg.setVisibility(View.GONE);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
