/*
 * Shows the user's AVC deposit address, read from shared preferences under "avcAddress", both as
 * text and as a 400×400 QR code. The avc icon is passed to CodeUtils with the address. A copy
 * button puts the address on the clipboard, and the title-bar "记录" text opens the records screen.
 */
package hk.m4s.chain.ui.user.financecentre;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.uuzuche.lib_zxing.activity.CodeUtils;

import dalrevel.base.BaseAc;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.utils.ToastUtil;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.wallet.AvcRecrodAc;

/**
 * 充AVC
 */
public class OverToAvcAc extends BaseAc {

    private ImageView codeImage;

    private TextView wallatAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_overto);
        showGoBackBtns();
        setTitleText("充AVC");
        setRightText("记录");
        wallatAd = (TextView) findViewById(R.id.wallatAd);
        codeImage = (ImageView) findViewById(R.id.codeImage);
        // The same key is read again for the QR code. Both reads give "" when no address is
        // stored.
        wallatAd.setText(SharedPreferencesUtils.getSharedPreferences("avcAddress", ""));

        getRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OverToAvcAc.this, AvcRecrodAc.class);
                // The records screen is opened with both "title" and "type" set to "1".
                intent.putExtra("title", "1");
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        });
        //根据字符串生成二维码图片并显示在界面上，图片大小为400*400
        Bitmap qrCodeBitmap = CodeUtils.createImage(SharedPreferencesUtils.getSharedPreferences("avcAddress", "")
                , 400, 400,
                BitmapFactory.decodeResource(getResources(), R.mipmap.avc));
        codeImage.setImageBitmap(qrCodeBitmap);


    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.copyLin:
                // The address copied is the text on screen, i.e. the stored address. "Label" is
                // only the clip's description, not its content.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", wallatAd.getText().toString()));
                ToastUtil.toast(this, "复制成功");
                break;

        }
    }

}
