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
    private SelectIdAdapter selectCountryAdapter;
    private Context context;
    CountryModel models = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_selectid);
        showGoBackBtns();
        setTitleText("个人实名认证");
        getRight().setVisibility(View.VISIBLE);
        getRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (models != null) {
                    EventBus.getDefault().post(new ChangeIdMeassage(models));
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
        selectCountryAdapter = new SelectIdAdapter(context, countryModelList);
        selectList.setAdapter(selectCountryAdapter);
        selectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectCountryAdapter.flag = position;
                models = countryModelList.get(position);
                selectCountryAdapter.notifyDataSetChanged();
            }
        });
    }
}
