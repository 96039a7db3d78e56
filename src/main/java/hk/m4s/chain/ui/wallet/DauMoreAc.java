/*
 * Sets up the DAU history screen. It inflates the shared more-list layout with its title, finds
 * the list view, and fills an in-memory list with fifteen MainPoolModel entries, each named "DAU
 * 成功采到".
 */
package hk.m4s.chain.ui.wallet;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import dalrevel.base.BaseAc;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.adapter.MainPoolMoreAdapter;
import hk.m4s.chain.ui.model.MainPoolModel;

import java.util.ArrayList;
import java.util.List;

/**
 * DAU历史贡献
 */

public class DauMoreAc extends BaseAc {
    private ListView lvMore;
    TextView avcAddre;
    private Context contex;
    MainPoolMoreAdapter mainPoolMoreAdapter;

    List<MainPoolModel> list = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_mainmore);
        showGoBackBtns();
        setTitleText("DAU历史贡献");
        contex = this;
        lvMore = (ListView) findViewById(R.id.lvMore);
        for (int i = 0; i < 15; i++) {
            MainPoolModel mainPoolModel = new MainPoolModel();
            mainPoolModel.setName("DAU 成功采到");
            list.add(mainPoolModel);
        }
    }

}
