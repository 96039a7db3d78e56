/*
 * Shows the user's total, frozen and available balances in AVC, each with its QC equivalent.
 * userAccount fetches them on every onResume, so the figures refresh each time the user returns
 * from a sub-screen. The available balance is also kept in scoreNum and passed to ChageShopAc. The
 * cash button posts ChangeMeassage and closes this screen; the other buttons open the C2C and bank
 * card screens.
 */
package hk.m4s.chain.ui.user.financecentre;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import dalrevel.base.BaseAc;
import dalrevel.utils.Constant;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.zanetwork.core.ResponseCallback;

import hk.m4s.chain.R;
import hk.m4s.chain.event.ChangeMeassage;
import hk.m4s.chain.ui.model.UserAccountModel;
import hk.m4s.chain.ui.service.AccountSerive;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 财务中心
 */
public class FinanceCenterAc extends BaseAc {
    private TextView score_num_sum;//总资产
    private Context context;
    private TextView qcTx;//总资产 QC数量
    private TextView score_no_num_qc;//冻结资产 QC数量
    private TextView score_no_num;//冻结资产 AVC数量
    private TextView score_num;//可用资产 数量
    private TextView score_num_qc;//可用资产QC数量
    /**
     * Null until the first successful fetch. A clickShop press before then passes a null extra.
     */
    private String scoreNum;//可用资产

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_financecenter);
        showGoBackBtns();
        setTitleText("财务中心");
        context = this;
        score_num_sum = (TextView) findViewById(R.id.score_num_sum);///总资产
        qcTx = (TextView) findViewById(R.id.qcTx);///总资产qc
        score_no_num = (TextView) findViewById(R.id.score_no_num);///冻结资产
        score_no_num_qc = (TextView) findViewById(R.id.score_no_num_qc);///冻结资产qc
        score_num = (TextView) findViewById(R.id.score_num);///可用资产
        score_num_qc = (TextView) findViewById(R.id.score_num_qc);///可用资产qc
    }

    /**
     * onResume runs after onCreate and again on every return to this screen, so a fresh request
     * goes out each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        userAccount();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            //兑现
            case R.id.clickCash:
                // ChangeMeassage carries no data; its subscribers, not this screen, decide what
                // happens, and this screen closes right after.
                EventBus.getDefault().post(new ChangeMeassage());
                finish();
                break;
            //转成可交易资产
            case R.id.clickShop:
                Intent intent = new Intent(this, ChageShopAc.class);
                intent.putExtra("scoreNum", scoreNum);
                startActivity(intent);
                break;
            //C2C交易
            case R.id.c2cBtn:
                startActivity(new Intent(this, C2CAc.class));
                break;
            //绑定提现银行卡
            case R.id.addBank:
                startActivity(new Intent(this, MyBankCardActivity.class));
                break;
        }
    }


    /**
     * Token and userId are read from shared preferences, defaulting to "" when none is stored.
     */
    public void userAccount() {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        AccountSerive.userAccount(context, map, new ResponseCallback<UserAccountModel>() {
            @Override
            public void onSuccess(UserAccountModel model) {
                // A null model leaves the previous figures and scoreNum as they were.
                if (model != null) {
                    score_num_sum.setText("" + model.getScore_num_sum());
                    // QC values get a "≈" prefix to mark them as approximate; AVC values use "" +
                    // to become text.
                    qcTx.setText("≈" + model.getScore_num_sum_qc());
                    score_no_num.setText("" + model.getScore_no_num());
                    score_no_num_qc.setText("≈" + model.getScore_no_num_qc());
                    score_num.setText(model.getScore_num());
                    score_num_qc.setText("≈" + model.getScore_num_qc());
                    scoreNum = model.getScore_num();
                }
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }
}
