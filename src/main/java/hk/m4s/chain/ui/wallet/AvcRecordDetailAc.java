/*
 * Shows one transfer record passed as the serializable "model" extra. The "title" extra chooses
 * between the incoming layout ("1") and the outgoing layout of amounts. The address label follows
 * the model's own type, and the status text follows its state.
 */
package hk.m4s.chain.ui.wallet;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import dalrevel.base.BaseAc;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.model.BillModel;

public class AvcRecordDetailAc extends BaseAc {

    TextView avcAddre,avcM,avcTotal,takeTime,
            makeState,dispose_time,numNormal;
    private Context contex;
    private String title;
    BillModel model;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_avcrecord_detail);
        showGoBackBtns();
        title=getIntent().getStringExtra("title");
        model= (BillModel) getIntent().getSerializableExtra("model");

        avcAddre= (TextView) findViewById(R.id.avcAddre);
        avcM= (TextView) findViewById(R.id.avcM);
        avcTotal= (TextView) findViewById(R.id.avcTotal);
        takeTime= (TextView) findViewById(R.id.takeTime);
        dispose_time= (TextView) findViewById(R.id.dispose_time);
        makeState= (TextView) findViewById(R.id.makeState);
        numNormal= (TextView) findViewById(R.id.numNormal);
        // title must be non-null. A value of "1" shows the balance and +num; any other value shows
        // the fee and the total deducted.
        if(title.equals("1"))
        {
            setTitleText("转入AVC详情");
            avcM.setText("账户余额:   "+model.getScore_sdf_count());
            avcTotal.setText("+"+model.getNum());
        }
        else {
            setTitleText("转出AVC详情");
            avcM.setText("手续费用: "+model.getService_money()+"AVC");
            // The total deducted is num plus the fee. For example, num "10" and fee "0.5" give
            // "-10.5". Both must parse as doubles, or parseDouble throws.
            avcTotal.setText("-"+(Double.parseDouble(model.getNum())+Double.parseDouble(model.getService_money())));
        }
        numNormal.setText(model.getNum());
        // Type "1" labels the address as the sending one; every other type labels it as the
        // receiving one.
        if(model.getType().equals("1"))
            avcAddre.setText("发送地址: "+model.getTo_avc_address());
        else
            avcAddre.setText("收取地址: "+model.getTo_avc_address());
        takeTime.setText(model.getCreate_time());
        dispose_time.setText(model.getDispose_time());
        // Only state "1" shows the processed text. Every other value shows the unprocessed text,
        // and a null state throws.
        if(model.getState().equals("1"))
            makeState.setText("处理成功");
        else
            makeState.setText("未处理");
        contex=this;
    }
}
