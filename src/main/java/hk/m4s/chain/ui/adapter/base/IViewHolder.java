/*
 * Declares the per-row contract: build the item view, find its children, bind data and react to
 * clicks.
 */
package hk.m4s.chain.ui.adapter.base;

import android.view.View;
import android.view.ViewGroup;

public interface IViewHolder<T> {
    View createItemView(ViewGroup viewGroup);

    void initView();

    void onBind(T data, int position);

    void onClick();
}
