/*
 * Implements IViewHolder by inflating the layout from getItemLayoutId and keeping that view and
 * its context. findById, getContext and getItemView all read those stored values, so
 * createItemView must run before initView or onBind.
 */
package hk.m4s.chain.ui.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewHolderImpl<T> implements IViewHolder<T> {
    private View view;
    private Context context;

    @Override
    public View createItemView(ViewGroup parent) {
        // Passing the parent with attachToRoot false applies its layout params without adding the
        // view, leaving that to the RecyclerView.
        view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
        context = parent.getContext();
        return view;
    }

    /**
     * The unchecked cast means a wrong expected type fails only when the result is assigned.
     */
    protected <V extends View> V findById(int id) {
        return (V) view.findViewById(id);
    }

    @Override
    public void onClick() {

    }

    protected abstract int getItemLayoutId();

    protected Context getContext() {
        return context;
    }

    protected View getItemView() {
        return view;
    }
}
