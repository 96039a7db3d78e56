package hk.m4s.chain.ui.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import hk.m4s.chain.R;

import java.util.List;

/**
 * Search history rows, one keyword each. clear() and addAll() change the caller's list itself,
 * so the caller can read a tapped keyword from its own list by position.
 */
public class SearchHistoryAdapter extends ArrayAdapter<String> {

    public SearchHistoryAdapter(Context context, List<String> list) {
        super(context, R.layout.item_search_history, R.id.search_history_text, list);
    }
}
