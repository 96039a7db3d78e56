/*
 * Shows the Google authentication layout with a back button and title. The only click it handles,
 * regNext, closes the screen, and any other view id is ignored.
 */
package hk.m4s.chain.ui.user.securitycentre;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import dalrevel.VerifyCodeButton;
import dalrevel.base.BaseAc;

import hk.m4s.chain.R;

public class SetGoogleAc extends BaseAc {

    private Context context;
    private EditText username, password, inVateCode;
    private TextView loText;
    private VerifyCodeButton mBtnCode;

    private String phoneNumVal = "";
    private String codeVal = "";
    private String invitationCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_setgoogle);
        showGoBackBtns();
        setTitleText("Google认证");
        context = this;


    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.regNext:
                finish();
                break;
            default:
                break;
        }
    }

}
