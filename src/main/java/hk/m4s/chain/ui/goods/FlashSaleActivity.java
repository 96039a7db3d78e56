/*
 * Sets up the flash-sale screen with its title, the back button and a cart button made visible
 * through the base class. It binds a VListView to a FlashSaleListAdapter over flashSaleModelList.
 */
package hk.m4s.chain.ui.goods;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import dalrevel.base.BaseAc;
import dalrevel.view.listview.VListView;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.adapter.FlashSaleListAdapter;
import hk.m4s.chain.ui.model.FlashSaleModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 限时购界面
 *
 */
public class FlashSaleActivity extends BaseAc {

    private VListView vListView;
    private Context mContext;
    /**
     * Starts empty and is handed to the adapter when it is created; nothing in this class adds to
     * it.
     */
    private List<FlashSaleModel> flashSaleModelList = new ArrayList<FlashSaleModel>();
    private FlashSaleListAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.acyivity_flashsale_list);
        showGoBackBtns();
        setTitleText("限时购");
        getCarBtn().setVisibility(View.VISIBLE);
        mContext = this;
        vListView = (VListView) findViewById(R.id.vlist);
        adapter= new FlashSaleListAdapter(mContext,flashSaleModelList);
        vListView.setAdapter(adapter);
    }
}
