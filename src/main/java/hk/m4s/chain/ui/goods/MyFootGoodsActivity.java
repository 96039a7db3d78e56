/*
 * Shows the user's browsing history as date groups loaded from GoodsSerive.selectUserLookList into
 * myjiangLiModelList, the same list MyFootAdapter renders. The delete button enters edit mode and
 * sets every group header and goods item to 1 (selectable). The right button exits edit mode and
 * sets them all to 4 (hidden). delLookList sends the lgl_id of every goods item whose select is 2
 * and rebuilds the list from the reply. A MakeCheckMessageEvent, delivered on the main thread
 * while registered between onCreate and onDestroy, marks a group's header as selected once all of
 * its goods are selected.
 */
package hk.m4s.chain.ui.goods;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import dalrevel.base.BaseAc;
import dalrevel.utils.Constant;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.zanetwork.core.ResponseCallback;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.event.MakeCheckMessageEvent;
import hk.m4s.chain.ui.model.MyFoodsModel;
import hk.m4s.chain.ui.service.GoodsSerive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的足迹
 */

public class MyFootGoodsActivity extends BaseAc {
    private ListView vlist;
    private MyFootAdapter myOderAdapter;
    private Context context;
    /**
     * Handed to MyFootAdapter as its `items`, so it is always changed in place.
     */
    private List<MyFoodsModel.ListBean> myjiangLiModelList = new ArrayList<>();
    LinearLayout bottom_layout;//编辑底部布局

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_my_foot);
        showGoBackBtns();
        setTitleText("足迹");
        vlist = (ListView) findViewById(R.id.vlist);
        bottom_layout = (LinearLayout) findViewById(R.id.bottom_layout);
        context = this;
        myOderAdapter = new MyFootAdapter(this, myjiangLiModelList);
        vlist.setAdapter(myOderAdapter);
        selectUserLookList();
        //删除按钮的点击事件
        getDeleteFootBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDeleteFootBtn().setVisibility(View.GONE);
                getRight().setVisibility(View.VISIBLE);
                bottom_layout.setVisibility(View.VISIBLE);
                getRight().setText("完成");
                for (int i = 0; i < myjiangLiModelList.size(); i++) {
                    MyFoodsModel.ListBean model = myjiangLiModelList.get(i);
                    // Entering edit mode resets every header and item to 1, so any earlier
                    // selection is dropped.
                    model.setHeadSelect("1");//头部可选
                    if(model.getGoods_list()!=null&&model.getGoods_list().size()>0) {
                        for (int j = 0; j < model.getGoods_list().size(); j++) {
                            MyFoodsModel.ListBean.GoodsListBean goodsListBean = model.getGoods_list().get(j);
                            goodsListBean.setSelect(1);//商品可选
                        }
                    }
                    // Stores the same object back, so the list keeps the same entries.
                    myjiangLiModelList.set(i,model);

                }
                myOderAdapter.notifyDataSetChanged();
            }
        });
        getRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDeleteFootBtn().setVisibility(View.VISIBLE);
                getRight().setVisibility(View.GONE);
                bottom_layout.setVisibility(View.GONE);
                for (int i = 0; i < myjiangLiModelList.size(); i++) {
                    MyFoodsModel.ListBean model = myjiangLiModelList.get(i);
                    // The adapter hides the header check for "4"; goods items get the same code.
                    model.setHeadSelect("4");//退出编辑，隐藏头部选择
                    if(model.getGoods_list()!=null&&model.getGoods_list().size()>0) {
                        for (int j = 0; j < model.getGoods_list().size(); j++) {
                            MyFoodsModel.ListBean.GoodsListBean goodsListBean = model.getGoods_list().get(j);
                            goodsListBean.setSelect(4);
                        }
                    }
                    myjiangLiModelList.set(i,model);

                }
                myOderAdapter.notifyDataSetChanged();
            }
        });
        // The guard keeps a second registration from happening if onCreate runs again on the same
        // instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so events stop reaching a finished screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void onClick(View view) {
        // Only the view with id selct_delete triggers a deletion.
        if (view.getId() == R.id.selct_delete) {
            delLookList();
        }
    }

    public void selectUserLookList() {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("userKey", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
        GoodsSerive.selectUserLookList(context, map, new ResponseCallback<MyFoodsModel>() {
            @Override
            public void onSuccess(MyFoodsModel response) {
                // The list is cleared even when the response is null, but in that case the adapter
                // is not notified.
                myjiangLiModelList.clear();
                if (response != null) {
                    if (response.getList() != null && response.getList().size() > 0) {
                        // The delete button is shown when groups arrive. Nothing here hides it
                        // when the list is empty.
                        getDeleteFootBtn().setVisibility(View.VISIBLE);
                        myjiangLiModelList.addAll(response.getList());
                    }
                    myOderAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response errorResponse, int errorCode, String msg, Exception e) {

            }
        });
    }

    public void delLookList() {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("userKey", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
        StringBuffer stringBuffer = new StringBuffer();
        // Builds a comma-separated id string. For example, selected goods with lgl_id 5 and 9 give
        // "5,9,", which is trimmed to "5,9" below.
        for (int i = 0; i < myjiangLiModelList.size(); i++) {
            MyFoodsModel.ListBean model = myjiangLiModelList.get(i);
            if(model.getGoods_list()!=null&&model.getGoods_list().size()>0) {
                for (int j = 0; j < model.getGoods_list().size(); j++) {
                    MyFoodsModel.ListBean.GoodsListBean goodsListBean = model.getGoods_list().get(j);
                    if (goodsListBean.getSelect() == 2)
                        stringBuffer.append(model.getGoods_list().get(j).getLgl_id()+",");
                }

            }
        }
        // nothing selected
        if (stringBuffer.length() == 0) {
            return;
        }
        // Drops the trailing comma added after the last id.
        map.put("ids", stringBuffer.substring(0, stringBuffer.length() - 1));
        // The delete reply carries the remaining groups and refills the list the same way
        // selectUserLookList does.
        GoodsSerive.delUserLookList(context, map, new ResponseCallback<MyFoodsModel>() {
            @Override
            public void onSuccess(MyFoodsModel response) {
                myjiangLiModelList.clear();
                if (response != null) {
                    if (response.getList() != null && response.getList().size() > 0) {
                        getDeleteFootBtn().setVisibility(View.VISIBLE);
                        myjiangLiModelList.addAll(response.getList());

                    }
                    myOderAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response errorResponse, int errorCode, String msg, Exception e) {

            }
        });
    }

    /**
     * For each group, counts the goods with select 2. When the count equals the list size, the
     * header becomes "2". For example, 3 of 3 selected sets "2", while 2 of 3 leaves the header as
     * it was, since it is never set back to "1" here. A non-null empty goods list gives 0 == 0, so
     * its header also becomes "2".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void takeCoupon(MakeCheckMessageEvent message) {
        for (int i = 0; i < myOderAdapter.items.size(); i++) {
            List<String> arr = new ArrayList<>();
            MyFoodsModel.ListBean model = myOderAdapter.items.get(i);
            if(model.getGoods_list()!=null&&model.getGoods_list().size()>0)
            for (int j = 0; j < model.getGoods_list().size(); j++) {
                MyFoodsModel.ListBean.GoodsListBean goodsListBean = model.getGoods_list().get(j);
                if(goodsListBean.getSelect()==2)
                arr.add(goodsListBean.getSelect() + "");
            }
            if (model.getGoods_list() != null && arr.size() == model.getGoods_list().size()) {
                model.setHeadSelect("2");//头部选中
            }
            // myOderAdapter.items and myjiangLiModelList are the same list, so index i addresses
            // the same group.
            myjiangLiModelList.set(i, model);
        }

        myOderAdapter.notifyDataSetChanged();
    }
}
