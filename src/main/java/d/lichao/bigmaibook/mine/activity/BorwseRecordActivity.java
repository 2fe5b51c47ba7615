/*
 * Lists the saved browse records and lets the user clear them. initView reads the records once
 * from BrowseRecordBeanUtil into browseRecordBeanList. Depending on whether the list has entries,
 * it shows either the list with the clear link or the no-data label. Clicks on back and clear
 * reach onViewClicked through the bindings. Clearing empties the store with
 * BrowseRecordBeanUtil.clear and switches the screen to its empty state.
 */
package d.lichao.bigmaibook.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import d.lichao.bigmaibook.R;
import d.lichao.bigmaibook.common.BrowseRecordBeanUtil;
import d.lichao.bigmaibook.dao.BrowseRecordBean;
import d.lichao.bigmaibook.mine.adapter.BrowseRecordAdapter;

import java.util.ArrayList;
import java.util.List;

public class BorwseRecordActivity extends AppCompatActivity {


    @BindView(R.id.head_back)
    ImageView headBack;
    @BindView(R.id.headName)
    TextView headName;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.borwse_rv)
    RecyclerView recyclerView;
    @BindView(R.id.nodata)
    TextView nodata;

    /**
     * Holds the records read in initView; the clear handler tests this list, not the store.
     */
    private List<BrowseRecordBean> browseRecordBeanList;
    private BrowseRecordAdapter adapter;

    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.borwse_record);
        bind = ButterKnife.bind(this);

        headName.setText("浏览记录");

        tvClear.setText("清除");

        initView();
    }


    private void initView(){
        // The empty list is replaced on the next line by whatever the util returns, which may be
        // null; the checks below handle both null and empty.
        browseRecordBeanList = new ArrayList<>();
        browseRecordBeanList = BrowseRecordBeanUtil.browseRecordBeanList();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached before the data is known, so the RecyclerView always has one;
        // data is only pushed when records exist.
        adapter = new BrowseRecordAdapter(R.layout.item_browse);
        recyclerView.setAdapter(adapter);
        // Example: 3 saved records fill the list, hide the no-data label and show clear, while 0
        // records or null show the label and hide clear.
        if ((browseRecordBeanList != null) && (browseRecordBeanList.size() > 0)){
            adapter.setNewData(browseRecordBeanList);
            nodata.setVisibility(View.GONE);
            tvClear.setVisibility(View.VISIBLE);
        }else {
            nodata.setVisibility(View.VISIBLE);
            tvClear.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.head_back, R.id.tv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_back:
                finish();
                break;

            case R.id.tv_clear:
                // Tests the list read at startup; with no records it only shows a toast and
                // changes nothing.
                if ((browseRecordBeanList != null) && (browseRecordBeanList.size() > 0)){
                    Toast.makeText(this,"清空成功",Toast.LENGTH_SHORT).show();
                    // Empties the stored records; setNewData(null) then empties the adapter so the
                    // screen matches.
                    BrowseRecordBeanUtil.clear();
                    adapter.setNewData(null);
                    nodata.setVisibility(View.VISIBLE);
                    tvClear.setVisibility(View.GONE);
                }else {
                    Toast.makeText(this,"暂无浏览记录",Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the bound views and click listeners set up by ButterKnife.bind in onCreate.
        bind.unbind();
    }

}
