/*
 * Fills the account screen's phone, registration time, status and level views; the phone comes
 * from preferences and the rest from the profile extra.
 */
package hk.m4s.chain.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import dalrevel.base.BaseAc;
import dalrevel.utils.SharedPreferencesUtils;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.model.UserInfoModel;

/**
 * Read-only account view built from the UserInfoModel passed in the "userInfoModel" extra, if any.
 */
public class UserAccuntAc extends BaseAc {

    private TextView userAuccont;
    private TextView userRegist;
    private TextView userState;
    private TextView userLev;
    UserInfoModel model;
    private Context contex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_useraccunt);
        contex=this;
        showGoBackBtns();
        setTitleText("个人设置");
        userAuccont=(TextView)findViewById(R.id.userAuccont);
        userRegist=(TextView)findViewById(R.id.userRegist);
        userState=(TextView)findViewById(R.id.userState);
        userLev=(TextView)findViewById(R.id.userLev);
        model=(UserInfoModel)getIntent().getSerializableExtra("userInfoModel");
        // Masks the middle four digits of the stored number, for example 12345678901 shows as
        // 123****8901.
        String phoneNum = SharedPreferencesUtils.getSharedPreferences("phoneNum", "").replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        userAuccont.setText(phoneNum);
        // The edit screen passes the profile only when it has one; without it only the phone shows.
        if (model!=null){
            userRegist.setText(model.getCreateTime());
            // Status "1" reads as normal and "-1" as frozen; any other value leaves the view's
            // layout text in place.
            if (model.getState().equals("1")){
                userState.setText("正常");
            }else if (model.getState().equals("-1")){
                userState.setText("冻结");
            }

            // The level number gets a 级 suffix, for example 2 shows as 2级.
            userLev.setText(model.getLevel()+"级");
        }
    }
}
