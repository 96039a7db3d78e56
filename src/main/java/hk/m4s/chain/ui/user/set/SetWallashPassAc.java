/*
 * Form screen for the wallet payment password. onCreate looks up the username, password and code
 * fields and the verify-code button. The confirm click just closes the screen.
 */
package hk.m4s.chain.ui.user.set;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import dalrevel.VerifyCodeButton;
import dalrevel.base.BaseAc;

import hk.m4s.chain.R;

public class SetWallashPassAc extends BaseAc {
    private Context context;
    private EditText username, password;

    private String phoneNumVal = "";
    private String codeVal = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_setwallashpass);
        showGoBackBtns();
        setTitleText("钱包支付设置");
        context = this;
        username = (EditText) findViewById(R.id.regUsername);
        password = (EditText) findViewById(R.id.RegPassword);
        inVateCode = (EditText) findViewById(R.id.inVateCode);
        mBtnCode = (VerifyCodeButton) findViewById(R.id.btn_code);

    }

    /**
     * These are ordinary instance fields even though they are declared after onCreate, so
     * assigning them inside onCreate is valid Java.
     */
    private String invitationCode = "";
    private TextView loText;

    private EditText inVateCode;
    private VerifyCodeButton mBtnCode;


    public void onClick(View view) {
        switch (view.getId()) {
            // Only the confirm id is handled, and finishing returns to the screen that launched
            // this one.
            case R.id.updateSure:
                finish();
                break;
        }

    }

}
