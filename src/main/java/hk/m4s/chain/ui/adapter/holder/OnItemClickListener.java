/*
 * Callback that receives the clicked view and its list position.
 */
package hk.m4s.chain.ui.adapter.holder;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);

}
