/*
 * Search-result list adapter over SearchDetail.ListBean items; BaseListAdapter manages the data,
 * and every view type gets a new SearchGoodsHolder.
 */
package hk.m4s.chain.ui.adapter;

import hk.m4s.chain.ui.adapter.base.BaseListAdapter;
import hk.m4s.chain.ui.adapter.base.IViewHolder;
import hk.m4s.chain.ui.adapter.holder.SearchGoodsHolder;
import hk.m4s.chain.ui.model.SearchDetail;

/**
 * 类描述：首页搜啊
 */
public class SearchGoodsAdapter extends BaseListAdapter<SearchDetail.ListBean> {

    @Override
    protected IViewHolder<SearchDetail.ListBean> createViewHolder(int viewType) {
        return new SearchGoodsHolder();
    }

}
