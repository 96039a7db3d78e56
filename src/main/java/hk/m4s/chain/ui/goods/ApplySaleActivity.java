/*
 * After-sales screen that shows one of three fragments (refund, return, exchange) in the
 * fl_classificationchange container. onCreate shows the refund fragment first. onClick restyles
 * the three tab labels so that the tapped one gets white text on the lowblue background and the
 * other two get gray, then swaps in the matching fragment.
 */
package hk.m4s.chain.ui.goods;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import dalrevel.base.BaseAc;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.fragment.ChangeGoodsBackFragment;
import hk.m4s.chain.ui.fragment.MoneyBackFragment;
import hk.m4s.chain.ui.fragment.MoneyOrGoodsBackFragment;

/**
 * 售后服务
 */
public class ApplySaleActivity extends BaseAc{

    /**
     * 退款
     */
    private TextView backMoneyTx;
    /**
     * 退货
     */
    private TextView backMoneyGoodsTx;
    /**
     * 换货
     */
    private TextView chageGoodsTx;
    private Context context;
    /**
     * Each fragment is created once with the activity, so switching tabs puts the same instance
     * back rather than a new one.
     */
    MoneyBackFragment mContent = new MoneyBackFragment();
    MoneyOrGoodsBackFragment moneyOrGoodsBackFragment = new MoneyOrGoodsBackFragment();
    ChangeGoodsBackFragment changeGoodsBackFragment = new ChangeGoodsBackFragment();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_tui_shop);
        showGoBackBtn();
        context = this;
        backMoneyTx = (TextView) findViewById(R.id.backMoney);
        backMoneyGoodsTx = (TextView) findViewById(R.id.backMoneyGoods);
        chageGoodsTx = (TextView) findViewById(R.id.chageGoods);
        setTitleText("售后服务");
        switchContent(mContent);
    }

    /**
     * replace removes whatever fragment is in the container before adding the new one, and commit
     * schedules the change rather than running it at once.
     */
    public void switchContent(Fragment to) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_classificationchange, to).commit(); // 执行碎片的替换操作
    }

    /**
     * Switches on the clicked view's id; ids other than the three tab labels are ignored.
     */
    public void onClick(View buttonView) {
        switch (buttonView.getId()){
            // Each case restyles all three labels, so the highlight stays correct whichever tab
            // was active before.
            case R.id.backMoney:
                backMoneyTx.setTextColor(Color.parseColor("#ffffff"));
                backMoneyTx.setBackgroundResource(R.drawable.btn_lowblue_backroud);
                backMoneyGoodsTx.setTextColor(Color.parseColor("#777777"));
                backMoneyGoodsTx.setBackgroundResource(R.drawable.btn_gray_backrouds);
                chageGoodsTx.setTextColor(Color.parseColor("#777777"));
                chageGoodsTx.setBackgroundResource(R.drawable.btn_gray_backrouds);
                switchContent(mContent);
                break;
            case R.id.backMoneyGoods:
                backMoneyGoodsTx.setTextColor(Color.parseColor("#ffffff"));
                backMoneyGoodsTx.setBackgroundResource(R.drawable.btn_lowblue_backroud);
                backMoneyTx.setTextColor(Color.parseColor("#777777"));
                backMoneyTx.setBackgroundResource(R.drawable.btn_gray_backrouds);
                chageGoodsTx.setTextColor(Color.parseColor("#777777"));
                chageGoodsTx.setBackgroundResource(R.drawable.btn_gray_backrouds);
                switchContent(moneyOrGoodsBackFragment);
                break;
            case R.id.chageGoods:
                chageGoodsTx.setTextColor(Color.parseColor("#ffffff"));
                chageGoodsTx.setBackgroundResource(R.drawable.btn_lowblue_backroud);
                backMoneyGoodsTx.setTextColor(Color.parseColor("#777777"));
                backMoneyGoodsTx.setBackgroundResource(R.drawable.btn_gray_backrouds);
                backMoneyTx.setTextColor(Color.parseColor("#777777"));
                backMoneyTx.setBackgroundResource(R.drawable.btn_gray_backrouds);
                switchContent(changeGoodsBackFragment);
                break;
            default:
                break;
        }
    }
}
