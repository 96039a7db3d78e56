/*
 * Language picker showing a list built from a single hard-coded entry. Tapping a row stores its
 * position in the adapter's flag field, remembers the chosen model and refreshes the list. The
 * title bar's right button closes the screen only after a row has been chosen.
 */
package hk.m4s.chain.ui.user.set;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import dalrevel.base.BaseAc;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.adapter.SelectIdAdapter;
import hk.m4s.chain.ui.model.CountryModel;

import java.util.ArrayList;
import java.util.List;

public class SetLauangeAc extends BaseAc {
    private Context context;

    private SelectIdAdapter selectIdAdapter;
    private ListView selectList;

    private List<CountryModel> countryModelList = new ArrayList<CountryModel>();
    /**
     * Stays null until a row is tapped, and it is the only condition the right button checks.
     */
    CountryModel selectedModel = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_selectc);
        showGoBackBtns();
        setTitleText("语言设置");
        getRight().setVisibility(View.VISIBLE);
        getRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no row tapped yet, the click is ignored and the screen stays open.
                if (selectedModel!=null) {
                    finish();
                }
            }
        });
        context = this;
        selectList = (ListView) findViewById(R.id.selectList);
        CountryModel countryModel = new CountryModel();
        countryModel.setName("中文简体");
        countryModel.setEnName("");
        countryModelList.add(countryModel);

        selectIdAdapter = new SelectIdAdapter(context, countryModelList);
        selectList.setAdapter(selectIdAdapter);
        selectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The flag must be set before notifyDataSetChanged so that the redraw sees the new
                // position. With the single entry, tapping it sets the flag to 0 and selectedModel
                // to that entry.
                selectIdAdapter.flag = position;
                selectedModel =countryModelList.get(position);
                selectIdAdapter.notifyDataSetChanged();
            }
        });
    }

}
