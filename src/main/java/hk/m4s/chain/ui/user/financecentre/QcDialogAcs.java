/*
 * Dialog-sized confirmation for a QC trade. Both buttons end the activity. sureBtn first shows
 * "提交成功" through AlertUtil.t.
 */
package hk.m4s.chain.ui.user.financecentre;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import dalrevel.utils.AlertUtil;

import hk.m4s.chain.R;

/**
 * 交易pop
 */

public class QcDialogAcs extends Activity {
    private Context contex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qcdiolg);
        // Sets full width and content height after the layout is applied.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        contex = this;

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancleBtn:
                finish();
                break;
            case R.id.sureBtn:
                // The message is shown with this activity's context just before it finishes.
                AlertUtil.t(contex,"提交成功");
                finish();
                break;
        }
    }


}
