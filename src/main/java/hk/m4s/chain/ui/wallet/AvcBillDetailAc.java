/*
 * Shows one bill entry passed in as the serializable "models" extra: its amount, balance, creation
 * time, a type label and a remark. The type code chooses the label and whether the shouL fee row
 * is visible.
 */
package hk.m4s.chain.ui.wallet;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import dalrevel.base.BaseAc;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.model.BillModel;

public class AvcBillDetailAc extends BaseAc {

    private Context contex;
    private TextView scoreNum,yuNum,numTime,numType,shouNum,mark;
    LinearLayout shouL;
    BillModel models;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_avcbill_detail);
        showGoBackBtns();
        setTitleText("账单详情");
        contex=this;
        // The extra must be present and must be a BillModel, because the reads below dereference
        // it without a null check.
        models= (BillModel) getIntent().getSerializableExtra("models");
        scoreNum= (TextView) findViewById(R.id.scoreNum);
        yuNum= (TextView) findViewById(R.id.yuNum);
        numTime= (TextView) findViewById(R.id.numTime);
        numType= (TextView) findViewById(R.id.numType);
        mark= (TextView) findViewById(R.id.mark);
        shouNum= (TextView) findViewById(R.id.shouNum);
        shouL= (LinearLayout) findViewById(R.id.shouL);
        scoreNum.setText(models.getNum());
        // The optional fields, meaning balance, service fee and remark, are written only when
        // non-null. Otherwise the layout's default text stays.
        if(models.getScore_sdf_count()!=null)
        yuNum.setText(models.getScore_sdf_count());
        if(models.getService_money()!=null)
        shouNum.setText(models.getService_money());
        numTime.setText(models.getCreate_time());
        // Type codes 1, 3 and 5 get their own labels with the fee row hidden. Type 2 shows the fee
        // row. Any other value, 4 for example, falls to the fee label. getType must not be null.
        if(models.getType().equals("1"))
        {
            numType.setText("转入");
            shouL.setVisibility(View.GONE);
        }
        else if(models.getType().equals("2"))
        {
            shouL.setVisibility(View.VISIBLE);
            numType.setText("转出");
        }
        else if(models.getType().equals("3"))
        {
            numType.setText("一键收取");
            shouL.setVisibility(View.GONE);
        }
        else if(models.getType().equals("5"))
        {
            numType.setText("商城购物");
            shouL.setVisibility(View.GONE);
        }
        else
        {
            numType.setText("手续费");
            shouL.setVisibility(View.GONE);
        }
        if(models.getRemark_txt()!=null)
        mark.setText(models.getRemark_txt());
    }
}
