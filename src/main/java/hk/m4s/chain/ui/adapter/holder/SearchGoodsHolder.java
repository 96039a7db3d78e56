/*
 * Binds one search result row: initView looks up six child views once, and onBind fills them from
 * a SearchDetail.ListBean. The layout comes from getItemLayoutId and is inflated by ViewHolderImpl
 * before initView runs.
 */
package hk.m4s.chain.ui.adapter.holder;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.adapter.base.ViewHolderImpl;
import hk.m4s.chain.ui.model.SearchDetail;

/**
 * 搜索列表Iholder类
 *
 */

public class SearchGoodsHolder extends ViewHolderImpl<SearchDetail.ListBean> {
    private ImageView mIvCover;
    private TextView mTvName;
    private TextView order_shop_price, order_shop_sale, order_shop_en, order_goods_en;

    @Override
    public void initView() {
        // These lookups search the view stored by createItemView, so they depend on it having been
        // called first.
        mIvCover = (ImageView) findById(R.id.order_shop_img);
        mTvName = (TextView) findById(R.id.car_shop_name);
        order_shop_price = (TextView) findById(R.id.order_shop_price);
        order_shop_sale = (TextView) findById(R.id.order_shop_sale);
        order_shop_en = (TextView) findById(R.id.order_shop_en);
        order_goods_en = (TextView) findById(R.id.order_goods_en);
    }

    @Override
    public void onBind(SearchDetail.ListBean data, int position) {
        // Glide shows nodata while loading and on failure; loading into the same ImageView
        // replaces any earlier request for a recycled row.
        Glide.with(getContext()).load(data.getImages())
                .placeholder(R.mipmap.nodata)
                .error(R.mipmap.nodata)
                .into(mIvCover);
        mTvName.setText(data.getGoods_name());
        order_shop_sale.setText(data.getSales_volume());
        // The score gets an " AVC" suffix, so 120 displays as "120 AVC".
        order_shop_price.setText(data.getAvcIntegral() + " AVC");
        order_shop_en.setText(data.getTerms_quantity());
        order_goods_en.setText(data.getFavorable_rate());
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.list_item_goods_search;
    }
}
