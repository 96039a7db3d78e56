package hk.m4s.chain.ui.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T. Subclasses supply one IViewHolder per row; it inflates
 * the row, finds its views and binds each item. A tap runs the holder's onClick, then the listener.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final List<T> items = new ArrayList<>();
    private OnItemClickListener listener;

    protected abstract IViewHolder<T> createViewHolder(int viewType);

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Replaces the rows with a copy of the given list and redraws. */
    public void refreshItems(List<T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        IViewHolder<T> holder = createViewHolder(viewType);
        View view = holder.createItemView(parent);
        return new BaseViewHolder<>(view, holder);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder<T> holder, int position) {
        holder.holder.onBind(items.get(position), position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                holder.holder.onClick();
                if (listener != null) {
                    listener.onItemClick(v, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
