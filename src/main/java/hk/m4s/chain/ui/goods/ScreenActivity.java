/*
 * Filter screen where the user picks a goods brand, a goods category and a price range, then hands
 * those choices back to the screen that opened it. onCreate binds the views, attaches the two
 * adapters to the brand and category lists, and calls findGoodsBrand, which fills both lists from
 * one service response. Tapping a list row records that row's id and name and hides its popup.
 * onClick dispatches by view id: the confirm branch reads the price fields and returns every
 * choice through setResult, and the other branches close the screen or switch popups.
 */
package hk.m4s.chain.ui.goods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import dalrevel.utils.Constant;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.view.InnerGridView;
import dalrevel.zanetwork.core.ResponseCallback;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.adapter.GridsAdapter;
import hk.m4s.chain.ui.adapter.TypeAdapter;
import hk.m4s.chain.ui.model.BrandTypeModel;
import hk.m4s.chain.ui.service.GoodsSerive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 筛选界面
 */
public class ScreenActivity extends Activity
{
    private Context context;
    private TextView loctionTx;
    private TextView goodsBrand;                                                                /**选择品牌*/
    private TextView    goodsType;                                                              /**选择种类*/
    private InnerGridView   innerGridView;
    private EditText start_price, end_price;
    private LinearLayout    showBrand;                                                          /**品牌筛选弹出层*/
    private LinearLayout    showType;                                                           /**种类筛选弹出层*/
    private ListView    brandView;                                                              /**品牌列表*/
    private ListView    typeListView;                                                           /**种类列表*/
    private List<BrandTypeModel.BrandBean>  list = new ArrayList<>();                          /**品牌list列表*/
    private List<BrandTypeModel.TypeBean>   typeList = new ArrayList<>();                      /**种类list列表*/
    private GridsAdapter    gridsAdapter;                                                       /**品牌适配器*/
    private TypeAdapter     typeAdapter;                                                        /**种类适配器*/
    /**
     * Sent as the typeId and brandId parameters of the brand and category request in
     * findGoodsBrand.
     */
    private String  brand = "", type = "";
    /**
     * Current selections, empty strings until the user taps a row; they are returned as extras
     * even when still empty.
     */
    private String  typeId = "", typeName = "",brandId = "", brandName = "";
    /**
     * Price bounds, filled from the two edit fields only when the confirm button is handled.
     */
    private String  minp = "", maxp = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);
        context = this;
        loctionTx = (TextView) findViewById(R.id.loctionTx);

        goodsBrand = (TextView) findViewById(R.id.goodsBrand);
        goodsType = (TextView) findViewById(R.id.goodsType);
        innerGridView = (InnerGridView)findViewById(R.id.grid);
        start_price = (EditText)findViewById(R.id.start_price);
        end_price = (EditText)findViewById(R.id.end_price);
        showBrand = (LinearLayout) findViewById(R.id.showBrand);
        showType = (LinearLayout) findViewById(R.id.showType);
        brandView = (ListView) findViewById(R.id.brandListView);
        typeListView = (ListView) findViewById(R.id.typeListView);
        innerGridView.setOnItemClickListener(clickItem);

        // Each adapter is built over the same list object that findGoodsBrand later appends to, so
        // a notifyDataSetChanged call is enough to show new rows. Both adapters exist before the
        // request starts, so the callback can notify them.
        typeAdapter = new TypeAdapter(context,typeList);
        typeListView.setAdapter(typeAdapter);

        gridsAdapter = new GridsAdapter(context,list);
        brandView.setAdapter(gridsAdapter);
        findGoodsBrand();

        brandView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l)
            {
                // The position indexes the list that gridsAdapter displays, so the tapped row and
                // the bean match.
                BrandTypeModel.BrandBean brandBean = list.get(position);
                goodsBrand.setText(brandBean.getBrandName());
                // Concatenating with an empty string turns the numeric bid into the string extra,
                // so a bid of 12 becomes "12".
                brandId = brandBean.getBid() + "";
                brandName = brandBean.getBrandName();
                // The adapter's flag is set to the tapped position before redrawing, so the
                // adapter reads the new value when it redraws.
                gridsAdapter.flag = position;
                gridsAdapter.notifyDataSetChanged();
                // Closing the brand popup after a pick leaves the selected name visible in
                // goodsBrand.
                showBrand.setVisibility(View.GONE);
            }
        });

        typeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                BrandTypeModel.TypeBean typeBean = typeList.get(position);
                goodsType.setText(typeBean.getCategoryName());
                // Same conversion as for brands: category id 7 becomes "7".
                typeId = typeList.get(position).getCategoryId() + "";
                typeName = typeList.get(position).getCategoryName();
                typeAdapter.flag = position;
                typeAdapter.notifyDataSetChanged();
                showType.setVisibility(View.GONE);
            }
        });
    }


    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.leftLayout:  //左侧Layout
                finish();
                break;

            case R.id.selct_canle:  //取消
                finish();
                break;

            case R.id.selct_ok:  //确定
                // An empty start field gives minp an empty string. Otherwise the raw text is
                // passed through without being parsed as a number.
                if (start_price.getText().toString().equals(""))
                {
                    minp = "";
                }else
                {
                    minp = start_price.getText().toString();
                }
                if (end_price.getText().toString().equals(""))
                {
                    maxp = "";
                }else
                {
                    maxp = end_price.getText().toString();
                }
                // The result intent carries six string extras: brand, category and the two price
                // bounds. Any value the user did not set is an empty string.
                setResult(Activity.RESULT_OK,new Intent()
                        .putExtra("brandId",brandId).putExtra("brandName",brandName)
                        .putExtra("typeId",typeId).putExtra("typeName",typeName)
                        .putExtra("minp", minp).putExtra("maxp",maxp));
                finish();
                break;

            case R.id.clickGoodsBrand:
                // Showing one popup hides the other, so at most one selection list is visible at a
                // time.
                showBrand.setVisibility(View.VISIBLE);
                showType.setVisibility(View.GONE);
                break;

            case R.id.clickGoodsType:
                showBrand.setVisibility(View.GONE);
                showType.setVisibility(View.VISIBLE);
                break;
        }
    }

    AdapterView.OnItemClickListener clickItem = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        }
    };

    /**
     *  商品品牌
     */
    public void findGoodsBrand()
    {
        // userKey and token come from shared preferences and default to empty strings when nothing
        // is stored.
        final Map<String, Object> param = new HashMap<String, Object>();
        param.put("device_type", Constant.device_type);
        param.put("userKey",SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        param.put("token",SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        param.put("typeId", type);
        param.put("brandId", brand);
        GoodsSerive.findGoodsBrand(context, param, new ResponseCallback<BrandTypeModel>() {
            @Override
            public void onSuccess(BrandTypeModel brandTypeModel)
            {
                // Each part of the response is checked for null separately, so a response with
                // only brands or only categories still fills the part it has. New entries are
                // appended to whatever the lists already hold.
                if (brandTypeModel.getBrand() != null)
                {
                    list.addAll(brandTypeModel.getBrand());
                }
                if (brandTypeModel.getType() != null)
                {
                    typeList.addAll(brandTypeModel.getType());
                    // The category adapter is notified only when categories arrived. The brand
                    // adapter is null-checked and notified either way.
                    typeAdapter.notifyDataSetChanged();
                }
                if (gridsAdapter != null)
                {
                    gridsAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }
}
