/*
 * Lists the user's bound bank cards. list is shared with BankListAdapter, and each onResume calls
 * userBankList. When the server returns cards, userBankList replaces the list contents and
 * notifies the adapter; when it returns none, it shows the show_img placeholder. The title-bar add
 * button opens AddBankAc. When that screen closes after adding a card, this one resumes and
 * fetches again.
 */
package hk.m4s.chain.ui.user.financecentre;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import dalrevel.base.BaseAc;
import dalrevel.utils.Constant;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.zanetwork.core.ResponseCallback;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.adapter.BankListAdapter;
import hk.m4s.chain.ui.model.BankListBean;
import hk.m4s.chain.ui.service.AccountSerive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class MyBankCardActivity extends BaseAc {


    private Context context;
    private ListView bank_listView;
    private LinearLayout show_img;
    private BankListAdapter adpter;
    /**
     * This is the same instance the adapter holds, so it must be changed in place, never
     * reassigned.
     */
    private List<BankListBean> list = new ArrayList<BankListBean>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_my_bank_card);
        setTitleText("我的银行卡");
        showGoBackBtns();
        getAddBank().setVisibility(View.VISIBLE);
        // initView must run before any request, because the request callback touches its views.
        // The first request is sent from onResume, which runs after this method.
        initView();
        context = this;
        getAddBank().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyBankCardActivity.this, AddBankAc.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        userBankList();
    }

    public void initView() {
        bank_listView = (ListView) findViewById(R.id.bank_listview);
        show_img = (LinearLayout) findViewById(R.id.show_img);
        adpter = new BankListAdapter(this, list);
        bank_listView.setAdapter(adpter);
    }

    public void userBankList() {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        AccountSerive.userBankList(context, map, new ResponseCallback<BankListBean>() {
            @Override
            public void onSuccess(BankListBean model) {
                // When the reply has no cards, only the placeholder is shown.
                if (model.getList() != null && model.getList().size() > 0) {
                    show_img.setVisibility(View.GONE);
                    // reloaded on every resume, so replace the old entries
                    list.clear();
                    list.addAll(model.getList());
                    // The ListView redraws only after this notification, because the list was
                    // changed in place.
                    adpter.notifyDataSetChanged();
                } else {
                    show_img.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {
            }
        });
    }

}
