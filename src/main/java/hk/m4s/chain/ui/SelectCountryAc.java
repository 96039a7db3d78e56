/*
 * Shows a fixed list of seven countries as a single-choice list. Tapping a row records it. Tapping
 * the right title-bar button then posts the chosen CountryModel as a ChangeLoctionMeassage on the
 * default EventBus and closes the screen. The row-click listener keeps the adapter's flag and
 * selectedModel in step, so the highlighted row and the posted model are always the same entry. A
 * country-list request is also sent at start-up, and any error it returns is shown as a toast.
 */
package hk.m4s.chain.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import dalrevel.base.BaseAc;
import dalrevel.utils.Constant;
import dalrevel.utils.ToastUtil;
import dalrevel.zanetwork.core.ResponseCallback;

import hk.m4s.chain.R;
import hk.m4s.chain.event.ChangeLoctionMeassage;
import hk.m4s.chain.ui.adapter.SelectCountryAdapter;
import hk.m4s.chain.ui.model.CountryModel;
import hk.m4s.chain.ui.service.AccountSerive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class SelectCountryAc extends BaseAc {
    private ListView selectList;
    private List<CountryModel> countryModelList = new ArrayList<>();
    private SelectCountryAdapter selectCountryAdapter;
    private Context context;
    /**
     * Stays null until the first row tap; the confirm button checks it, so nothing is posted and
     * the screen stays open before a choice is made.
     */
    CountryModel selectedModel = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_selectc);
        showGoBackBtn();
        setTitleText("国家信息");
        // The right title-bar button acts as the confirm action for the current selection.
        getRight().setVisibility(View.VISIBLE);
        getRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedModel != null) {
                    // The event is posted before finish(), so subscribers receive the choice while
                    // this screen is still closing.
                    EventBus.getDefault().post(new ChangeLoctionMeassage(selectedModel));
                    finish();
                }
            }
        });
        context = this;
        selectList = (ListView) findViewById(R.id.selectList);
        // Rows are built locally in this order. A row's list position is the index used both for
        // the adapter's flag and for countryModelList.get, for example position 2 gives the United
        // Kingdom entry.
        CountryModel model = new CountryModel();
        model.setName("中国");
        model.setEnName("China");
        countryModelList.add(model);
        CountryModel model1 = new CountryModel();
        model1.setName("美国");
        model1.setEnName("America");
        countryModelList.add(model1);
        CountryModel model2 = new CountryModel();
        model2.setName("英国");
        model2.setEnName("United Kingdom");
        countryModelList.add(model2);
        CountryModel model3 = new CountryModel();
        model3.setName("法国");
        model3.setEnName("France");
        countryModelList.add(model3);
        CountryModel model4 = new CountryModel();
        model4.setName("西班牙");
        model4.setEnName("Spain");
        countryModelList.add(model4);
        CountryModel model5 = new CountryModel();
        model5.setName("日本");
        model5.setEnName("Japan");
        countryModelList.add(model5);
        CountryModel model6 = new CountryModel();
        model6.setName("韩国");
        model6.setEnName("Korea");
        countryModelList.add(model6);
        // The adapter gets this same list instance, so the position reported by a click indexes
        // both the adapter rows and countryModelList.
        selectCountryAdapter = new SelectCountryAdapter(context, countryModelList);
        selectList.setAdapter(selectCountryAdapter);
        selectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The flag is set before notifyDataSetChanged, so the redraw sees the newly chosen
                // position.
                selectCountryAdapter.flag = position;
                selectedModel = countryModelList.get(position);
                selectCountryAdapter.notifyDataSetChanged();
            }
        });
        // The request runs after the list and listeners are set up, so the fixed list is usable
        // whatever the request returns.
        getCountryList();
    }

    /**
     * Sends only the device type. The failure message is toasted using the context assigned in
     * onCreate before this call.
     */
    public void getCountryList() {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        AccountSerive.getCountryList(this, map, new ResponseCallback<CountryModel>() {
            @Override
            public void onSuccess(CountryModel model) {

            }

            @Override
            public void onError(Response response, int code, String error, Exception e) {
                ToastUtil.toast(context, error);
            }
        });
    }
}
