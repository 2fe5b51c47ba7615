/*
 * Binds menu rows of an icon and a name. The row whose position equals dataSize - 1 hides its
 * arrow and shows the total cache size from DataCleanManager instead. setClearData only rebinds
 * every row, so the size is read again, for example after the cache is cleared.
 */
package d.lichao.bigmaibook.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import d.lichao.bigmaibook.R;
import d.lichao.bigmaibook.common.DataCleanManager;
import d.lichao.bigmaibook.mine.bean.MineBean;

public class MineAdapter extends BaseQuickAdapter<MineBean, BaseViewHolder> {

    private int dataSize;
    private TextView clearCache_tv;

    /**
     * dataSize alone decides which row counts as last, so it must match the item count: with 5
     * items, position 4 shows the cache size.
     */
    public MineAdapter(int layoutResId, int dataSize) {
        super(layoutResId);
        this.dataSize = dataSize;
    }

    public void setClearData() {
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MineBean item) {
        ImageView image = helper.getView(R.id.mine_image);
        image.setImageResource(item.getResource());
        helper.setText(R.id.mine_name, item.getName());
        clearCache_tv = helper.getView(R.id.item_mine_clearCache);
        ImageView arrow = helper.getView(R.id.item_mine_arrow);
        // 最后一项显示缓存大小
        if (dataSize - 1 == helper.getLayoutPosition()) {
            arrow.setVisibility(View.GONE);
            clearCache_tv.setVisibility(View.VISIBLE);
            try {
                clearCache_tv.setText(DataCleanManager.getTotalCacheSize(mContext));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            arrow.setVisibility(View.VISIBLE);
            clearCache_tv.setVisibility(View.GONE);

        }

    }


}
