/*
 * Shows the result of a successful payment: the "modelId" extra goes in the time field and "money"
 * gets "AVC" appended, so "25.0" becomes "25.0AVC".
 */
package hk.m4s.chain.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import dalrevel.base.BaseAc;

import hk.m4s.chain.R;

public class PayMoneySucessActivity extends BaseAc {

    TextView orderPayTime,orderMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_pay_sucess);
        showGoBackBtns();
        setTitleText("订单支付成功");
        orderPayTime=findViewById(R.id.orderPayTime);
        orderMoney=findViewById(R.id.orderMoney);
        // Both extras come from OrderSureActivity.pay. A missing extra is null and is shown as the
        // text "null".
        String modelId=getIntent().getStringExtra("modelId");
        String money=getIntent().getStringExtra("money");
        orderPayTime.setText(modelId);
        orderMoney.setText(money+"AVC");
    }

    public void  onClick(View view){
        switch (view.getId()){
            case R.id.home_send_order:
                //查看订单
                Intent intent=new Intent(this,MyoderActivity.class);
                // An empty "tabSelect" is passed to the order list screen.
                intent.putExtra("tabSelect","");
                startActivity(intent);
                finish();
                break;

            case R.id.backShow:
                finish();
                break;
        }
    }
}
