/*
 * Runs a withdrawal form for AVC: it shows the balance passed in the "scoreNum" extra and takes a
 * destination address and an amount. The address can be typed, pasted from the clipboard or read
 * from a QR scan (request code 2000). At start, `kgfList` fetches the fee options and builds
 * `bottomtoDialog` from them. A `ChangeAvcEvent` then supplies the chosen option, setting
 * `service_cost_key` and the fee shown in `minerMoney`. Confirming checks the fields, copies the
 * address and amount into fields and asks for confirmation. After that, `markAVC` submits them and
 * opens `AvcSucessAc` on success. The activity is registered with EventBus in `onCreate` and
 * unregistered in `onDestroy`.
 */
package hk.m4s.chain.ui.user.financecentre;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import dalrevel.base.BaseAc;
import dalrevel.utils.AppManager;
import dalrevel.utils.AppTools;
import dalrevel.utils.Constant;
import dalrevel.utils.MoneyTextWatcher;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.utils.ToastUtil;
import dalrevel.view.BottomtoDialog;
import dalrevel.view.BottomtoTopDialog;
import dalrevel.view.alertview.AlertView;
import dalrevel.view.alertview.OnItemClickListener;
import dalrevel.zanetwork.core.ResponseCallback;

import hk.m4s.chain.R;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import hk.m4s.chain.ui.event.ChangeAvcEvent;
import hk.m4s.chain.ui.event.MakeTvcMessageEvent;
import hk.m4s.chain.ui.model.KgfModel;
import hk.m4s.chain.ui.service.AccountSerive;
import hk.m4s.chain.ui.wallet.AvcRecrodAc;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Avc转出
 *
 */

public class TransferOutAvcAc extends BaseAc
{
    private Context context;
    private TextView avcYu;
    private EditText avcAddressTx;
    private TextView minerMoney;
    private EditText avcNum;
    private ImageView sBtn;
    /**
     * Balance from the launching intent; it is shown as-is and used as the upper bound for the
     * amount.
     */
    private String scoreNum="";
    private String avcAddress;
    /**
     * Fee text from the last fee selection; stays empty until a type "1" selection arrives.
     */
    private String kjNums="";
    /**
     * Key code of the last fee option received, sent with the withdrawal; empty until an option is
     * chosen.
     */
    private String service_cost_key="";
    private String money="";
    /**
     * Stays null until the fee list request succeeds; until then the fee row does nothing when
     * tapped.
     */
    private BottomtoDialog bottomtoDialog;
    /**
     * Gives the choices of scanning, pasting or cancelling for the address, handled by
     * `onClickListener`.
     */
    private BottomtoTopDialog bottomtoTopDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_transferoutavc);
        showGoBackBtns();
        setTitleText("提AVC");
        setRightText("记录");
        context=this;
        scoreNum=getIntent().getStringExtra("scoreNum");
        avcYu=findViewById(R.id.avcYu);
        avcAddressTx=findViewById(R.id.avcAddress);
        avcNum=findViewById(R.id.avcNum);
        minerMoney=findViewById(R.id.minerMoney);
        sBtn=findViewById(R.id.saoBtn);
        AppManager.getAppManager().addActivity(this);
        bottomtoTopDialog=new BottomtoTopDialog(context,onClickListener);
        // The "记录" title button opens the record screen with both "title" and "type" set to "2".
        getRight().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent =new Intent(TransferOutAvcAc.this,AvcRecrodAc.class);
                intent.putExtra("title","2");
                intent.putExtra("type","2");
                startActivity(intent);
            }
        });
        avcYu.setText(scoreNum);
        // The check avoids registering twice, which EventBus rejects for a subscriber that is
        // already registered.
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
        avcNum.addTextChangedListener(new MoneyTextWatcher(avcNum).setDigits(8));
        AppManager.getAppManager().addActivity(this);
        // Fetches the fee options now, so the fee dialog exists by the time the user reaches the
        // fee row.
        kgfList();
    }
    public void onClick(View view)
    {
        switch (view.getId()) {
            case R.id.sureNext:
                // Checks run in this order: address, amount, amount against balance, then fee
                // chosen. The first failure shows a toast and stops the submission.
                if(avcAddressTx.getText().toString().equals("")){
                    ToastUtil.toast(context, "请输入转出地址");
                    return;
                }
                if(avcNum.getText().toString().equals(""))
                {
                    ToastUtil.toast(context,"请输入转出数量");
                    return;
                }
                // The amounts are compared as floats; for example, an amount of "100.5" against a
                // balance of "100" is rejected.
                if (Float.parseFloat(avcNum.getText().toString()) > Float.parseFloat(scoreNum))
                {
                    ToastUtil.toast(context,"余额不足");
                    return;
                }
                // `minerMoney` is only filled by `takeCoupon`, so this blocks confirming before a
                // fee option has been picked.
                if (minerMoney.getText().toString().equals(""))
                {
                    ToastUtil.toast(context,"请选择矿工费");
                    return;
                }
                // The address and amount are copied into fields here, so `markAVC` sends the
                // values that passed the checks.
                avcAddress =avcAddressTx.getText().toString();
                money =avcNum.getText().toString();
                Double countMoeny=Double.parseDouble(money)+Double.parseDouble(kjNums);
                new AlertView("提示", "是否要转出",  "取消",  new String[]{"确定"}, null, this, AlertView.Style.Alert, new OnItemClickListener(){
                    public void onItemClick(Object o,int position)
                    {
                        // Only position 0 starts the submission; any other result just closes the
                        // alert.
                        if(position==0){
                          markAVC();
                        }
                    }
                }).setCancelable(true).show();
                break;
            case R.id.saoBtn:
                bottomtoTopDialog.show();
                break;
            case R.id.minerLin://矿工费
                // The same amount and balance checks guard the fee picker, because `takeCoupon`
                // computes the fee from the amount field.
                if(avcNum.getText().toString().equals(""))
                {
                    ToastUtil.toast(context,"转出数量不能为空");
                    return;
                }
                if (Float.parseFloat(avcNum.getText().toString()) > Float.parseFloat(scoreNum))
                {
                    ToastUtil.toast(context,"余额不足");
                    return;
                }
                if(bottomtoDialog!=null){
                    bottomtoDialog.show();
                }
                break;
        }
    }
    /**
     * Handles the buttons of `bottomtoTopDialog`; each branch dismisses the dialog first.
     */
    View.OnClickListener onClickListener =new View.OnClickListener()
    {
        @Override
        public void onClick(View v){
            switch (v.getId())
            {
                case R.id.btn_wx:
                    if(bottomtoTopDialog!=null){
                        bottomtoTopDialog.dismiss();
                    }
                    Intent intent = new Intent(TransferOutAvcAc.this, CaptureActivity.class);
                    // The request code 2000 is the one `onActivityResult` matches to read the scan
                    // result.
                    startActivityForResult(intent, 2000);
                    break;
                case R.id.btn_zf:
                    if(bottomtoTopDialog!=null){
                        bottomtoTopDialog.dismiss();
                    }
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = cm.getPrimaryClip();
                    // An empty clipboard, or a first item with no text, leaves the address field
                    // unchanged.
                    if (mClipData == null || mClipData.getItemCount() == 0) {
                        break;
                    }
                    ClipData.Item item = mClipData.getItemAt(0);
                    if (item.getText() == null) {
                        break;
                    }
                    String address = item.getText().toString();
                    avcAddressTx.setText(address);
                    break;
                case R.id.btn_cancel:
                    if(bottomtoTopDialog!=null){
                        bottomtoTopDialog.dismiss();
                    }
                    break;
            }
        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode,resultCode,data);
        if (requestCode==2000 && data!=null)
        {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // A `result_type` of 1 carries the decoded text in `result_string`, and 2 means
            // decoding failed; other values are ignored.
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                avcAddressTx.setText(result);
            } else if (bundle.getInt("result_type") == 2) {
                ToastUtil.toast(context,"解析二维码失败");
            }
        }
    }
    /**
     * 获取转出费
     */
    public void kgfList()
    {
        Map<String,Object> paramet = new HashMap<>();
        paramet.put("device_type", Constant.device_type);
        // The token and user id come from shared preferences, defaulting to empty strings when not
        // stored.
        paramet.put("token",  SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
        paramet.put("userId",  SharedPreferencesUtils.getSharedPreferences(Constant.userId,""));
        AccountSerive.kgfList(context, paramet, new ResponseCallback<KgfModel>() {
            @Override
            public void onSuccess(KgfModel model)
            {
                if(model!=null)
                {
                 // A null response leaves `bottomtoDialog` null, so the fee row stays inert.
                 bottomtoDialog=new BottomtoDialog(context, model);
                }
            }
            // Errors are ignored, so after a failed request the fee picker never opens on this
            // screen.
            @Override public void onError(okhttp3.Response response, int code, String msg, Exception e) {

            }
        });
    }
    /**
     * 提交avc地址
     * avcAddress
     * money
     * service_cost_key
     */
    public void markAVC()
    {
        // Sends the address and amount stored at confirm time, plus the key from the last fee
        // selection.
        Map<String,Object> paramet = new HashMap<>();
        paramet.put("device_type", Constant.device_type);
        paramet.put("token",  SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
        paramet.put("userId",  SharedPreferencesUtils.getSharedPreferences(Constant.userId,""));
        paramet.put("avcAddress", avcAddress);
        paramet.put("money", money);
        paramet.put("service_cost_key", service_cost_key);
        AccountSerive.markAVC(context, paramet, new ResponseCallback<KgfModel>() {
            @Override
            public void onSuccess(KgfModel model)
            {
                // The success screen is filled from the server response rather than from local
                // fields. `finish` keeps the user from returning to this form.
                Intent intent=new Intent(TransferOutAvcAc.this,AvcSucessAc.class);
                intent.putExtra("avcAddress",model.getTo_avc_address());
                intent.putExtra("money",model.getNum());
                intent.putExtra("kjNums",model.getService_money());
                intent.putExtra("Score_sdf_count",model.getScore_sdf_count());
                startActivity(intent);
                finish();
            }
            @Override public void onError(okhttp3.Response response, int code, String msg, Exception e) {

            }
        });
    }
    /**
     * Delivered on the main thread, because the handler reads and updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void makeAvc (MakeTvcMessageEvent event)
    {
        // The form's own checks and confirmation run on the values as they are now.
        onClick(findViewById(R.id.sureNext));
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void takeCoupon(ChangeAvcEvent couponEvent)
    {
        // The key is stored for every event type, but the fee is recomputed only for type "1".
        KgfModel.ListBean listBean=couponEvent.getModel();
        service_cost_key=listBean.getKey_code();
        if (couponEvent.getType().equals("1"))
        {
            // A nonzero `max_value` acts as a cap on a percentage fee, or as a fixed fee when the
            // rate is 0. For example, with a cap of 5, a rate of 1 and an amount of 1000, the fee
            // is 1000 × 0.01 = 10, which is capped to "5". An amount of 200 gives 2, below the
            // cap.
            if(Double.parseDouble(listBean.getMax_value())!=0.0)
            {
                if(Double.parseDouble(listBean.getRate())!=0.0)
                {
                    Double moneyDouble=Double.parseDouble(avcNum.getText().toString())*(Double.parseDouble(listBean.getRate())/100);
                    if (moneyDouble>Double.parseDouble(listBean.getMax_value()))
                    {
                        kjNums=listBean.getMax_value();
                    }else {
                        kjNums=AppTools.keep_two_decimals(moneyDouble)+"";
                    }
                }else {
                    kjNums=listBean.getMax_value();
                }
            }else
            {
                // With no cap, the fee is the amount times the rate percent, kept to two decimals.
                // If both the cap and the rate are 0, the fee is "0".
                if(Double.parseDouble(listBean.getRate())!=0.0){
                    kjNums=AppTools.keep_two_decimals(Double.parseDouble(avcNum.getText().toString())*(Double.parseDouble(listBean.getRate())/100))+"";
                }else
                {
                    kjNums="0";
                }
            }
            // The unit is appended for display, for example "5AVC".
            minerMoney.setText(kjNums+"AVC");
        }
        // The fee dialog is closed for every event type once the selection has been taken.
        if(bottomtoDialog!=null)
        {
            bottomtoDialog.dismiss();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching the destroyed activity and its views.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
