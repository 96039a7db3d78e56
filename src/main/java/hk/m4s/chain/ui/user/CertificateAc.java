/*
 * Screen showing the identity document held in a UserInfoModel passed in the starting Intent: the
 * certificate number and name go through AppTools.idMask and AppTools.replaceNameX before display,
 * and the type code is turned into a readable label. Nothing is loaded from the network here.
 */
package hk.m4s.chain.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jph.takephoto.model.TImage;

import dalrevel.base.BaseAc;
import dalrevel.utils.AppTools;
import dalrevel.view.alertview.AlertView;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.model.UserInfoModel;

import java.util.ArrayList;

public class CertificateAc extends BaseAc {
    private AlertView mAlertViewExt;
    private Context mContext;
    private String logo;
    private String nickName;
    private ImageView userHead;
    private TextView userNick;
    private TextView userVip;
    private TextView userPhone;
    private InputMethodManager imm;
    private EditText etName;
    private ArrayList<TImage> imgList;
    UserInfoModel model;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_certificate);
        showGoBackBtns();
        setTitleText("实名认证中心");

        mContext = this;
        userNick = (TextView) findViewById(R.id.userNick);
        // userVip is bound to the userType view and userPhone to userNum; below they show the
        // document type and the document number.
        userVip = (TextView) findViewById(R.id.userType);
        userPhone = (TextView) findViewById(R.id.userNum);
        // Read under the key userInfoModel; when the extra is missing, every label keeps its
        // layout text.
        model = (UserInfoModel) getIntent().getSerializableExtra("userInfoModel");
        if (model != null) {
            userPhone.setText(AppTools.idMask(model.getCertificateNumber(), 1, 1));
            userNick.setText(AppTools.replaceNameX(model.getCertificateName()));

            String userCardType = "";
            // Codes 1 to 4 map to ID card, passport, Hong Kong and Macao pass, and Taiwan
            // compatriot permit; any other code leaves the label empty, and a null type would
            // throw on equals.
            if (model.getCertificateType().equals("1")) {
                userCardType = "身份证";
            } else if (model.getCertificateType().equals("2")) {
                userCardType = "护照";
            } else if (model.getCertificateType().equals("3")) {
                userCardType = "港澳通行证";
            } else if (model.getCertificateType().equals("4")) {
                userCardType = "台胞证";
            }

            userVip.setText(userCardType);
        }

    }
}
