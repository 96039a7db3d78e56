/*
 * Lays the dialog out at the bottom with BottomtoTopDialog.toBottom, fills a ListView with the
 * model's options through KfjsAdapter, and reports a choice through EventBus instead of a
 * callback. The adapter's flag field holds the selected row index, so it is set before the
 * refresh.
 */
package dalrevel.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.adapter.KfjsAdapter;
import hk.m4s.chain.ui.event.ChangeAvcEvent;
import hk.m4s.chain.ui.model.KgfModel;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet listing the transfer fee options of a KgfModel. Picking one highlights it and
 * posts a ChangeAvcEvent of type "1" carrying the option; the subscriber dismisses the dialog.
 */
public class BottomtoDialog extends Dialog {

    public BottomtoDialog(Context context, KgfModel model) {
        super(context);
        BottomtoTopDialog.toBottom(this, R.layout.dalrevel_dialog_fee);
        // A model with no list gives an empty sheet, so neither the adapter nor the click handler
        // gets null.
        final List<KgfModel.ListBean> options = model.getList() != null ? model.getList() : new ArrayList<KgfModel.ListBean>();
        final KfjsAdapter adapter = new KfjsAdapter(context, options);
        ListView list = (ListView) findViewById(R.id.dalrevel_fee_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.flag = position;
                adapter.notifyDataSetChanged();
                // The same list given to the adapter is indexed here, so position matches the row
                // the adapter shows.
                EventBus.getDefault().post(new ChangeAvcEvent(options.get(position), "1"));
            }
        });
        findViewById(R.id.dalrevel_fee_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses; no event is posted.
                dismiss();
            }
        });
    }
}
