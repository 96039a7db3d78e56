/*
 * Validates the wallet creation form in order and, when every check passes, opens BackupsWordsAc
 * with the state extra this screen received. Each failed check shows a toast and returns, so only
 * the first problem is reported.
 */
package hk.m4s.chain.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import dalrevel.base.BaseAc;
import dalrevel.utils.AppManager;
import dalrevel.utils.ToastUtil;

import hk.m4s.chain.R;

public class CreateWallateAc extends BaseAc {
    private EditText wallateName, wallatePin, wallatePinAgain, wallateInvate, inVateCodes;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_create_wallate_pass);
        setTitleText("创建钱包");
        context = this;
        showGoBackBtns();
        AppManager.getAppManager().addActivity(this);
        wallateName = (EditText) findViewById(R.id.wallateName);
        wallatePin = (EditText) findViewById(R.id.wallatePin);
        wallatePinAgain = (EditText) findViewById(R.id.wallatePinAgain);
        wallateInvate = (EditText) findViewById(R.id.wallateInvate);
        inVateCodes = (EditText) findViewById(R.id.inVateCodes);
    }

    private void jumpToLoginActivity() {
        Intent intent = new Intent(CreateWallateAc.this, BackupsWordsAc.class);
        // The state extra is passed through so BackupsWordsAc can choose its exit path. A missing
        // extra is forwarded as null.
        intent.putExtra("state", getIntent().getStringExtra("state"));
        startActivity(intent);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.createWallate:
                // Checks use equals("") without trimming, so a name made only of spaces passes.
                if (wallateName.getText().toString().equals("")) {
                    ToastUtil.toast(context, "请输入钱包名称");
                    return;
                }
                if (wallatePin.getText().toString().equals("")) {
                    ToastUtil.toast(context, "请输入6位PIN密码");
                    return;
                } else if (wallatePin.getText().toString().length() < 6) {
                    ToastUtil.toast(context, "请输入6位PIN密码");
                    return;
                }

                if (wallatePinAgain.getText().toString().equals("")) {
                    ToastUtil.toast(context, "请输入6位PIN密码");
                    return;
                } else {
                    // The repeat is compared with the first PIN only once it is non-empty, so an
                    // empty repeat gets the PIN prompt rather than the mismatch message.
                    if (!wallatePin.getText().toString().equals(wallatePinAgain.getText().toString())) {
                        ToastUtil.toast(context, "密码不一致");
                        return;
                    }
                }

                if (wallateInvate.getText().toString().equals("")) {
                    ToastUtil.toast(context, "请输入验证码");
                    return;
                }

                jumpToLoginActivity();
                break;
            default:
        }
    }
}
