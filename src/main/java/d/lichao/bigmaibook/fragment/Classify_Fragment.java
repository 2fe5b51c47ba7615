/*
 * Shows a two-pane category browser filled from the CLASSIFYLEFT endpoint: five menu titles on the
 * left and a list of books on the right. initView requests type 1 immediately and fills both lists
 * from the reply. Only then does it attach the left-item click listener, so taps cannot arrive
 * before the menu exists. Each tap records the selection and calls requestData, which reloads only
 * the right list. Requests are tagged with this fragment and cancelled in onDestroyView.
 */
package d.lichao.bigmaibook.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import d.lichao.bigmaibook.R;
import d.lichao.bigmaibook.classify.ClassifyLeftBean;
import d.lichao.bigmaibook.classify.ClassifyRightAdapter;
import d.lichao.bigmaibook.classify.LeftAdapter;
import d.lichao.bigmaibook.common.AddreddUtils;
import d.lichao.bigmaibook.common.CheckUtils;
import d.lichao.bigmaibook.common.GsonUitl;
import d.lichao.bigmaibook.common.StringDialogCallback;

import java.util.ArrayList;
import java.util.List;

public class Classify_Fragment extends Fragment {
    private Unbinder bind;
    @BindView(R.id.left_recycleview)
    RecyclerView leftRecycleview;
    @BindView(R.id.right_recycleview)
    RecyclerView rightRecycleview;
    /**
     * Holds the most recently parsed response; each request overwrites it.
     */
    private ClassifyLeftBean leftBean;
    private List<String> name;
    private LeftAdapter leftAdapter;
    private ClassifyRightAdapter rightAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classify, container, false);
        bind = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        leftRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        leftAdapter = new LeftAdapter(R.layout.item_left_classify);
        leftRecycleview.setAdapter(leftAdapter);


        rightRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        rightAdapter = new ClassifyRightAdapter(R.layout.item_bookdetailes);
        rightRecycleview.setAdapter(rightAdapter);
        // The initial request uses type 1, the same type requestData sends for the first menu
        // entry (position 0 + 1).
        OkGo.<String>get(AddreddUtils.CLASSIFYLEFT)
                .tag(this)
                .params("type", 1)
                .execute(new StringDialogCallback(getActivity(), "") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // When responseCheck rejects the response, nothing is parsed and both
                        // lists keep their contents.
                        if (!CheckUtils.responseCheck(response, "服务器数据错误,请稍后在试~~")) {
                            return;
                        }
                        leftBean = GsonUitl.GsonToBean(response.body(), ClassifyLeftBean.class);

                        name = new ArrayList<>();
                        // Only an errorCode of 0 fills either list.
                        if (leftBean.getErrorCode() == 0) {
                            if (leftBean.getData().getMenu() != null) {
                                // The menu exposes five fixed getters, so the left list always
                                // gets five entries, matching switch cases 0 to 4.
                                name.add(leftBean.getData().getMenu().get_$1());
                                name.add(leftBean.getData().getMenu().get_$2());
                                name.add(leftBean.getData().getMenu().get_$3());
                                name.add(leftBean.getData().getMenu().get_$4());
                                name.add(leftBean.getData().getMenu().get_$5());
                                leftAdapter.setNewData(name);
                                // If the menu is null, or this request fails, initListener is
                                // never called and left-item taps have no handler.
                                initListener();
                            }


                            // The right list is replaced only by non-empty data; an empty category
                            // leaves the previous books visible.
                            if (leftBean.getData().getList().getData() != null && leftBean.getData().getList().getData().size() > 0) {
                                rightAdapter.setNewData(leftBean.getData().getList().getData());
                            }
                        }


                    }


                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort("服务器数据错误,请稍后在试~~");
                    }
                });

    }

    private void initListener() {
        leftAdapter.setOnItemClickListener(new LeftAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Passes the tapped position to setSection before any request is made.
                leftAdapter.setSection(position);
                switch (position) {
                    case 0:
                        // Each case sends its position; requestData asks for type position + 1: entry 2 requests type "3".
                        // Positions outside 0–4 send nothing.
                        requestData(String.valueOf(position));
                        break;
                    case 1:
                        requestData(String.valueOf(position));
                        break;
                    case 2:
                        requestData(String.valueOf(position));
                        break;
                    case 3:
                        requestData(String.valueOf(position));
                        break;
                    case 4:
                        requestData(String.valueOf(position));
                        break;
                }
            }
        });
    }

    private void requestData(String position) {

        // Unlike the initial request, the reply's errorCode is not checked here; only the book
        // list is read.
        OkGo.<String>get(AddreddUtils.CLASSIFYLEFT)
                .tag(this)
                .params("type", String.valueOf(Integer.parseInt(position) + 1))
                .execute(new StringDialogCallback(getActivity(), "") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (!CheckUtils.responseCheck(response, "服务器数据错误,请稍后在试~~")) {
                            return;
                        }
                        leftBean = GsonUitl.GsonToBean(response.body(), ClassifyLeftBean.class);
                        if (leftBean.getData().getList().getData() != null && leftBean.getData().getList().getData().size() > 0) {
                            rightAdapter.setNewData(leftBean.getData().getList().getData());
                        }
                    }


                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort("服务器数据错误,请稍后在试~~");
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending requests tagged with this fragment so their callbacks do not run after
        // the views are gone.
        OkGo.getInstance().cancelTag(this);
        bind.unbind();
    }
}
