/*
 * Shows the result of an AVC transfer, built from the intent extras: address, transferred total,
 * current amount and the amount taken by kjNums. Pressing the finish button posts a
 * RelsfhMessageEvent carrying Score_sdf_count, which ChageShopAc takes as its new balance, and
 * then closes the screen.
 */
package hk.m4s.chain.ui.user.financecentre;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import dalrevel.base.BaseAc;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.event.RelsfhMessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Avc兑换成功
 */

public class AvcSucessAc extends BaseAc {
    private TextView turnAd, turnNum, nowNUm, scoreNum;//转账地址     转账数量  当前数量  收积分数量
    /**
     * Score_sdf_count is never displayed here; it is only passed on in the finish event. Any extra
     * that was not sent stays null.
     */
    private String avcAddress, money, kjNums, Score_sdf_count;//转账地址     转账数量  收取矿机

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showGoBackBtns();
        setTitleText("操作成功");
        baseSetContentView(R.layout.activity_avcsucess);
        turnAd = (TextView) findViewById(R.id.turnAd);
        turnNum = (TextView) findViewById(R.id.turnNum);
        nowNUm = (TextView) findViewById(R.id.nowNUm);
        scoreNum = (TextView) findViewById(R.id.scoreNum);
        avcAddress = getIntent().getStringExtra("avcAddress");
        money = getIntent().getStringExtra("money");
        kjNums = getIntent().getStringExtra("kjNums");
        Score_sdf_count = getIntent().getStringExtra("Score_sdf_count");

        // Each view is filled only when its extra is present; otherwise it keeps its layout text.
        if (avcAddress != null) {
            turnAd.setText(avcAddress);
        }
        //计算转账数量
        if (money != null) {
            // The transferred total is money plus kjNums, e.g. "10" and "2.5" show "12.5AVC",
            // while the current amount shows money alone. Without kjNums the fee counts as 0.
            turnNum.setText((Double.parseDouble(money) + (kjNums != null ? Double.parseDouble(kjNums) : 0)) + "AVC");
            // money and kjNums must be numeric strings, since Double.parseDouble throws
            // NumberFormatException on anything else.
            nowNUm.setText(money + "AVC");
        }
        //收取的矿机数量
        if (kjNums != null) {
            scoreNum.setText(kjNums + "AVC");
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.finishBtn:
                //修改矿机收益
                EventBus.getDefault().post(new RelsfhMessageEvent(Score_sdf_count));
                finish();
                break;
        }
    }
}
