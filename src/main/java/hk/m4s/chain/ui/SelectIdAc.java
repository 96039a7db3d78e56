/*
 * Offers a one-entry list of ID document types, reusing CountryModel with a name and the type "1".
 * Once a row is tapped and the right title-bar button pressed, the screen posts the chosen model
 * as a ChangeIdMeassage on the default EventBus and closes. Tapping a row updates the adapter's
 * flag and selectedModel together.
 */
package hk.m4s.chain.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import dalrevel.base.BaseAc;

import hk.m4s.chain.R;
import hk.m4s.chain.event.ChangeIdMeassage;
import hk.m4s.chain.ui.adapter.SelectIdAdapter;
import hk.m4s.chain.ui.model.CountryModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectIdAc extends BaseAc {
    private ListView selectList;
    private List<CountryModel> countryModelList = new ArrayList<>();
    private SelectIdAdapter selectIdAdapter;
    private Context context;
    /**
     * Null until a row is tapped; while null, the confirm button does nothing.
     */
    CountryModel selectedModel = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_selectid);
        showGoBackBtns();
        setTitleText("个人实名认证");
        getRight().setVisibility(View.VISIBLE);
        // Confirm handler: it posts and finishes only after a row has been chosen.
        getRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedModel != null) {
                    EventBus.getDefault().post(new ChangeIdMeassage(selectedModel));
                    finish();
                }
            }
        });
        context = this;
        selectList = (ListView) findViewById(R.id.selectList);
        CountryModel model = new CountryModel();
        model.setName("身份证");
        model.setType("1");
        countryModelList.add(model);
        // The adapter is built on the same list instance, so a clicked position indexes
        // countryModelList directly.
        selectIdAdapter = new SelectIdAdapter(context, countryModelList);
        selectList.setAdapter(selectIdAdapter);
        selectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Setting flag before notifyDataSetChanged lets the redraw mark the tapped row.
                selectIdAdapter.flag = position;
                selectedModel = countryModelList.get(position);
                selectIdAdapter.notifyDataSetChanged();
            }
        });
    }
}
