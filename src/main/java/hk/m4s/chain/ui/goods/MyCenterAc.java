/*
 * Shows the user's shop center: per-status order badges, the getUserAvcIntegral value, and entry
 * points to order lists and several other screens. onCreate binds the badge views. onResume calls
 * queryOrderCount every time the screen comes to the front, so the counts refresh after returning
 * from another screen. onClick routes taps by view id and passes the order tab code as the
 * tabSelect extra. The customer-service call goes through call, which requests the phone
 * permission when it is missing and is retried from onRequestPermissionsResult.
 */
package hk.m4s.chain.ui.goods;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import dalrevel.base.BaseAc;
import dalrevel.utils.Constant;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.view.alertview.AlertView;
import dalrevel.view.alertview.OnItemClickListener;
import dalrevel.zanetwork.core.ResponseCallback;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.model.UserInfoModel;
import hk.m4s.chain.ui.service.AccountSerive;
import hk.m4s.chain.ui.user.ShopAddressActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class MyCenterAc extends BaseAc {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showGoBackBtns();
        hiddenHeader();
        setTitleText("个人中心");
        // context must be set here, since onCreate runs before the first onResume and
        // queryOrderCount passes it to AccountSerive.
        context = this;
        baseSetContentView(R.layout.activity_my_shop_center);

        // Four badge views, each filled by queryOrderCount from one count field of the model.
        dfkNum = (TextView) findViewById(R.id.dfkNum);
        dfhNum = (TextView) findViewById(R.id.dfhNum);
        dshSUM = (TextView) findViewById(R.id.dshNum);
        dpjSUM = (TextView) findViewById(R.id.dpjNum);
        user_admin = (TextView) findViewById(R.id.user_admin);


    }

    /**
     * Order entries open MyoderActivity with tabSelect set to "1", "2", "3" or "6", the codes
     * LookUnprocessedOrderActivity uses for status, or to an empty string for all orders. The
     * unpaid and all-orders entries send no title extra.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_waite_shouhuo:
                Intent intent5 = new Intent(MyCenterAc.this, MyoderActivity.class);
                intent5.putExtra("title", "待收货");
                intent5.putExtra("tabSelect", "3");
                startActivity(intent5);
                break;
            case R.id.main_waite_envalue:
                Intent intent6 = new Intent(MyCenterAc.this, MyoderActivity.class);
                intent6.putExtra("title", "待评价");
                intent6.putExtra("tabSelect", "6");
                startActivity(intent6);
                break;
            case R.id.user_wait_money:
                Intent intent1 = new Intent(MyCenterAc.this, MyoderActivity.class);
                intent1.putExtra("tabSelect", "1");
                startActivity(intent1);
                break;
            case R.id.user_wait_goods:
                Intent intent3 = new Intent(MyCenterAc.this, MyoderActivity.class);
                intent3.putExtra("title", "待发货");
                intent3.putExtra("tabSelect", "2");
                startActivity(intent3);
                break;
            case R.id.main_all_order:
                Intent intent2 = new Intent(MyCenterAc.this, MyoderActivity.class);
                intent2.putExtra("tabSelect", "");
                startActivity(intent2);
                break;
            case R.id.click_coupon:
                Intent intent4 = new Intent(MyCenterAc.this, MyCouponActivity.class);
                startActivity(intent4);
                break;
            case R.id.click_address:
                startActivity(new Intent(MyCenterAc.this, ShopAddressActivity.class));
                break;
            case R.id.icBack:
                finish();
                break;
            case R.id.click_foot:
                startActivity(new Intent(MyCenterAc.this, MyFootGoodsActivity.class));
                break;
            case R.id.click_care:
                startActivity(new Intent(MyCenterAc.this, GoodsCoolectActivity.class));
                break;
            case R.id.click_kefu:
                // The dialog has one confirm button at position 0, and only that button dials;
                // cancel just closes the dialog.
                new AlertView("联系客服", "10000000000", "取消", new String[]{"确定"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 0) {
                            call("tel:10000000000");
                        }
                    }
                }).setCancelable(true).show();
                break;
            default:
                break;
        }
    }

    private Context context;

    private TextView dfkNum, dfhNum, dshSUM, dpjSUM, user_admin;

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the badges on every resume, not just at creation.
        queryOrderCount();
    }

    /**
     * Matches the permission request to its result in onRequestPermissionsResult.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;

    /**
     * Returns true only when the permission is already granted. Otherwise it fires the request and
     * returns false, so the caller must wait for the result callback instead of proceeding.
     */
    public boolean checkReadPermission(String permission, int requestCode) {
        boolean flag = true;
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            flag = false;
//如果该权限没有被授予
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
        return flag;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CALL_PERMISSION) {
            // A denial shows a toast. A grant, or an empty result array, retries call, which
            // checks the permission again before dialing.
            if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "请允许拨号权限后再试", Toast.LENGTH_SHORT).show();
            } else {
                call("tel:10000000000");
            }
        }
    }

    /**
     * Dials directly with ACTION_CALL only when the permission is held; otherwise dialing waits
     * for onRequestPermissionsResult.
     */
    public void call(String tel) {
        if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
            Intent intent = new Intent("android.intent.action.CALL", Uri.parse(tel));
            startActivity(intent);
        }
    }

    /**
     * Each non-zero count shows its badge, capped at "99": 150 shows "99", 7 shows "7", and 0
     * hides the badge. A null model leaves every view as it was, and errors are ignored.
     */
    public void queryOrderCount() {
        Map<String, Object> mParams = new HashMap<String, Object>();
        mParams.put("device_type", Constant.device_type);
        mParams.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        mParams.put("userKey", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));

        AccountSerive.queryOrderCount(context, mParams, new ResponseCallback<UserInfoModel>() {
            @Override
            public void onSuccess(UserInfoModel mUserInfoModel) {
                if (mUserInfoModel != null) {
                    if (mUserInfoModel.getAwait() != 0) {
                        dfkNum.setVisibility(View.VISIBLE);
                        if (mUserInfoModel.getAwait() > 99) {
                            dfkNum.setText("99");
                        } else {
                            dfkNum.setText(mUserInfoModel.getAwait() + "");
                        }
                    } else {
                        dfkNum.setVisibility(View.GONE);
                    }

                    if (mUserInfoModel.getShipments() != 0) {
                        dfhNum.setVisibility(View.VISIBLE);
                        if (mUserInfoModel.getShipments() > 99) {
                            dfhNum.setText("99");
                        } else {
                            dfhNum.setText(mUserInfoModel.getShipments() + "");
                        }
                    } else {
                        dfhNum.setVisibility(View.GONE);
                    }

                    if (mUserInfoModel.getReceiving() != 0) {
                        dshSUM.setVisibility(View.VISIBLE);
                        if (mUserInfoModel.getReceiving() > 99) {
                            dshSUM.setText("99");
                        } else {
                            dshSUM.setText(mUserInfoModel.getReceiving() + "");
                        }
                    } else {
                        dshSUM.setVisibility(View.GONE);
                    }
                    // Written on every successful refresh, independently of the badge logic around
                    // it.
                    user_admin.setText(mUserInfoModel.getUserAvcIntegral());
                    if (mUserInfoModel.getEvaluateStateNo() != 0) {
                        dpjSUM.setVisibility(View.VISIBLE);
                        if (mUserInfoModel.getEvaluateStateNo() > 99) {
                            dpjSUM.setText("99");
                        } else {
                            dpjSUM.setText(mUserInfoModel.getEvaluateStateNo() + "");
                        }
                    } else {
                        dpjSUM.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }
}
