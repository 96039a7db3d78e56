/*
 * Shows a checkout screen where at most one of three payment options (Alipay, WeChat, card) is
 * marked, tracked by three int flags where 1 means selected. The pay button only opens the success
 * page and closes this one.
 */
package hk.m4s.chain.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dalrevel.base.BaseAc;

import hk.m4s.chain.R;

public class PayMoneyActivity extends BaseAc {

    private ImageView next_wx_img,next_zfb_img,next_card_img;
    /**
     * 1 means the option's icon is marked, and 0 means it is not. Each tap on an option clears the
     * other two flags.
     */
    private int wxState=0,zfbState=0,cardState=0;
    private TextView takeBuy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        baseSetContentView(R.layout.activity_order_pay);
        showGoBackBtn();
        next_wx_img=findViewById(R.id.next_wx_img);
        next_zfb_img=findViewById(R.id.next_zfb_img);
        next_card_img=findViewById(R.id.next_card_img);
        takeBuy=findViewById(R.id.take_buy);
        setTitleText("收银台");

    }

    public void onClick(View view){
        switch (view.getId()){
            case R.id.click_select_zfb:
                // Tapping the marked option unmarks it and leaves the button text unchanged.
                // Tapping an unmarked option marks it, unmarks the other two icons and sets the
                // button text.
                if(zfbState==1){
                    zfbState=0;
                    next_zfb_img.setImageResource(R.mipmap.shopcheck);
                }else{
                    zfbState=1;
                    next_wx_img.setImageResource(R.mipmap.shopcheck);
                    next_zfb_img.setImageResource(R.mipmap.shopchecked);
                    next_card_img.setImageResource(R.mipmap.shopcheck);
                    takeBuy.setText("支付宝支付");
                }
                wxState=0;
                cardState=0;
                break;
            case R.id.click_select_wx:
                if(wxState==1){
                    wxState=0;
                    next_wx_img.setImageResource(R.mipmap.shopcheck);

                }else{
                    wxState=1;
                    next_wx_img.setImageResource(R.mipmap.shopchecked);
                    next_zfb_img.setImageResource(R.mipmap.shopcheck);
                    next_card_img.setImageResource(R.mipmap.shopcheck);
                    takeBuy.setText("微信支付");
                }
                zfbState=0;
                cardState=0;
                break;
            case R.id.click_select_card:
                if(cardState==1){
                    cardState=0;
                    next_card_img.setImageResource(R.mipmap.shopcheck);
                }else{
                    // Selecting card leaves the button text as the last wallet label.
                    cardState=1;
                    next_wx_img.setImageResource(R.mipmap.shopcheck);
                    next_zfb_img.setImageResource(R.mipmap.shopcheck);
                    next_card_img.setImageResource(R.mipmap.shopchecked);
                }
                zfbState=0;
                wxState=0;
                break;
            case R.id.take_buy:
                // No amount or time extras are passed, and nothing reads the selected option
                // before moving on.
                startActivity(new Intent(this,PayMoneySucessActivity.class));
                finish();
                break;
        }
    }
}
