/*
 * Collects a bank card number, the holder's name and the branch name, looks up the card's bank
 * while the number is typed, and submits the card. Each edit of the number field stores the text
 * in cardNum; when AppTools.checkBankCard accepts it, bankNumCheck asks AccountSerive for the
 * bank, and a reply fills bankCardName, bankKey and the logo. The add button copies the other two
 * fields into name and bankAddress only after every check passes. addBank then sends them with
 * bankKey and cardNum, and the screen closes when the server reports success.
 */
package hk.m4s.chain.ui.user.financecentre;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import dalrevel.base.BaseAc;
import dalrevel.utils.AppTools;
import dalrevel.utils.Constant;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.utils.ToastUtil;
import dalrevel.zanetwork.core.ResponseCallback;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.model.BankListBean;
import hk.m4s.chain.ui.service.AccountSerive;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 绑定银行卡号
 */
public class AddBankAc extends BaseAc {
    private EditText bankUsername, bankName, bankNum;//开户姓名  开户名称  开户银行卡号
    private Context context;
    /**
     * cardNum is rewritten on every keystroke. name and bankAddress are written only in onClick,
     * just before addBank reads them.
     */
    private String cardNum = "", name = "", bankAddress = "";//开户银行卡号
    /**
     * Set only by a successful card lookup. It stays empty until then, and is cleared with the
     * bank name when the number is edited to one that sends no lookup.
     */
    private String bankKey = "";//银行卡类型
    private TextView bankCardName;//银行卡名称
    private ImageView bankLogo;//银行图标


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_addbank);
        showGoBackBtn();
        setTitleText("银行卡管理");
        context = this;
        bankUsername = (EditText) findViewById(R.id.bankUsername);
        bankName = (EditText) findViewById(R.id.bankName);
        bankNum = (EditText) findViewById(R.id.bankNum);
        bankCardName = (TextView) findViewById(R.id.bankCardName);
        bankLogo = (ImageView) findViewById(R.id.bankLogo);
        // The watcher fires on every edit, deletions included, so each accepted number in turn
        // sends its own lookup request.
        bankNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // cardNum follows the field even when the number is rejected, so addBank always
                // sends exactly what is typed.
                cardNum = editable.toString();
                // A cleared field and numbers rejected by checkBankCard send no lookup, and clear
                // the bank name and key of the last one.
                if(!cardNum.equals("")&&AppTools.checkBankCard(cardNum)){
                    bankNumCheck();
                }else {
                    bankKey = "";
                    bankCardName.setText("");
                }
            }
        });
    }


    /**
     * The checks run in a fixed order: card number, holder name, bank name, branch name. The first
     * empty one shows its toast and returns, so nothing is sent.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            //添加银行卡
            case R.id.regNext:
                if (bankNum.getText().toString().equals("")) {
                    ToastUtil.toast(context, "请输入银行卡号");
                    return;
                }
                if (bankUsername.getText().toString().equals("")) {
                    ToastUtil.toast(context, "请输入姓名");
                    return;
                }if (bankCardName.getText().toString().equals("")) {
                    ToastUtil.toast(context, "银行名称不能为空");
                    return;
                }if (bankName.getText().toString().equals("")) {
                    ToastUtil.toast(context, "开户行名称不能为空");
                    return;
                }
                name = bankUsername.getText().toString();
                bankAddress = bankName.getText().toString();
                addBank();
                break;
        }
    }


    /**
     * Builds the request from the device type, the stored token ("" when none is saved), and the
     * four card values. On success the activity finishes, which returns to the card list. onError
     * is empty, so a failed request leaves the form open with its input.
     */
    public void addBank() {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("name", name);
        map.put("bankKey", bankKey);
        map.put("bankNum", cardNum);
        map.put("bankAddress", bankAddress);
        AccountSerive.addBank(context, map, new ResponseCallback<BankListBean>() {
            @Override
            public void onSuccess(BankListBean model) {
                finish();
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {
            }
        });
    }

    /**
     * Sends only the token and cardNum. Each successful reply overwrites the bank name, key and
     * logo shown.
     */
    public void bankNumCheck() {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("bankNum", cardNum);
        AccountSerive.bankNumCheck(context, map, new ResponseCallback<BankListBean>() {
            @Override
            public void onSuccess(BankListBean model) {
                bankCardName.setText(model.getBankName());
                bankKey = model.getBankKey();
                try {
                    // The bank name and key are already set before this call. An exception while
                    // starting the image load is only printed, so it does not undo them.
                    Glide.with(context).load(model.getBankLogo()).asBitmap().into(bankLogo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {
            }
        });
    }

}
