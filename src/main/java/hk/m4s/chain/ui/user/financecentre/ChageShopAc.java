/*
 * Shows the tradable asset balance, passed in the "scoreNum" extra from FinanceCenterAc, and
 * offers deposit, withdrawal and bill screens. The activity is registered with EventBus from
 * onCreate until onDestroy. While registered, a RelsfhMessageEvent, such as the one AvcSucessAc
 * posts, updates both the view and the scoreNum handed to the next withdrawal.
 */
package hk.m4s.chain.ui.user.financecentre;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import dalrevel.base.BaseAc;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.event.RelsfhMessageEvent;
import hk.m4s.chain.ui.wallet.ChageShopAvcBillAc;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 转成可交易资产
 */
public class ChageShopAc extends BaseAc {
    private Context context;
    private TextView avcNum;//可用资产
    /**
     * Starts as the intent extra and is replaced by each event. It is null if the extra was not
     * sent.
     */
    private String scoreNum;//可用资产

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_chageshop);
        showGoBackBtns();
        setTitleText("交商资产");
        context = this;
        scoreNum = getIntent().getStringExtra("scoreNum");
        avcNum = (TextView) findViewById(R.id.avcNum);
        avcNum.setText(scoreNum);
        // The isRegistered guard matters because EventBus throws if the same subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            //充AVC
            case R.id.overAvcBtn:
                startActivity(new Intent(this, OverToAvcAc.class));
                // Deposit closes this screen. Withdrawal and the bill screen keep it on the stack,
                // so it can still receive the balance update.
                finish();
                break;
            //提取AVC
            case R.id.takeAvcBtn:
                Intent intent = new Intent(this, TransferOutAvcAc.class);
                intent.putExtra("scoreNum", scoreNum);
                intent.putExtra("state", "2");
                startActivity(intent);
                break;
            //转成交商账单
            case R.id.billShopBtn:
                startActivity(new Intent(this, ChageShopAvcBillAc.class));
                break;
        }
    }


    /**
     * 提币成功
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void take(RelsfhMessageEvent event) {
        // Runs on the main thread because it writes to a view. The next withdrawal checks
        // against this new balance.
        avcNum.setText(event.getInfo());
        scoreNum = event.getInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching the views of a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
