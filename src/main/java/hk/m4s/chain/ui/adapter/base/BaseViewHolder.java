/*
 * Wraps an IViewHolder in a RecyclerView.ViewHolder and calls its initView during construction, so
 * the delegate's item view must already exist when this is built.
 */
package hk.m4s.chain.ui.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public IViewHolder<T> holder;

    public BaseViewHolder(View itemView, IViewHolder<T> holder) {
        super(itemView);
        this.holder = holder;
        holder.initView();
    }
}
