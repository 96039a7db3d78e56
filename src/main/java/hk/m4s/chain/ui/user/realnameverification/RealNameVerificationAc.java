/*
 * Collects the details of an identity document (issuing country, document type, holder name and
 * number) and passes them to UploadInformationAc. Country and type are chosen on separate screens,
 * which send their choice back as EventBus messages. The two subscribers show the choice in the
 * labels, and the type subscriber also replaces the type that is sent onward. This screen is
 * registered in onCreate and unregistered in onDestroy, so messages reach it only while it exists.
 * The next button requires both text fields before it forwards the four values as intent extras.
 */
package hk.m4s.chain.ui.user.realnameverification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import dalrevel.base.BaseAc;
import dalrevel.utils.ToastUtil;

import hk.m4s.chain.R;
import hk.m4s.chain.event.ChangeIdMeassage;
import hk.m4s.chain.event.ChangeLoctionMeassage;
import hk.m4s.chain.ui.SelectCountryAc;
import hk.m4s.chain.ui.SelectIdAc;
import hk.m4s.chain.ui.model.CountryModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RealNameVerificationAc extends BaseAc {
	private Context context;
	//证件所属国家Key
	private String certificateCountryKey = "8dd11c6f99f311e8948a7cd30ae437d0";
	//证件类型
	private String certificateType = "1";
	//证件真实姓名
	private String certificateName = "";
	//证件号码
	private String certificateNumberq = "";
	private TextView certificate, typeOfDocument;
	private EditText certificateNameEt,certificateNumberqEt;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.activity_setrealname);
		setTitleText("个人实名验证");
		showGoBackBtns();
		context = this;
		certificate = (TextView) findViewById(R.id.certificateCountryKey);
		typeOfDocument = (TextView) findViewById(R.id.certificateType);
		certificateNameEt = (EditText) findViewById(R.id.certificateName);
		certificateNumberqEt = (EditText) findViewById(R.id.certificateNumberq);
		// EventBus throws if the same subscriber registers twice, so registration only happens
		// when this screen is not already registered.
		if (!EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().register(this);
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.certificateClick:
				Intent intentcertificate = new Intent(this, SelectCountryAc.class);
				startActivity(intentcertificate);
				break;
			case R.id.idCardClick:
				Intent intentidcard = new Intent(this, SelectIdAc.class);
				startActivity(intentidcard);
				break;
			case R.id.realNameNext:
				// The check is an exact match with the empty string, so input made only of spaces
				// passes. Breaking out of the switch here means the next screen is never started.
				if(certificateNameEt.getText().toString().equals("")){
					ToastUtil.toast(context,"请填写证件的真实姓名");
					break;
				}
				if(certificateNumberqEt.getText().toString().equals("")){
					ToastUtil.toast(context,"请填写证件的号码");
					break;
				}
				certificateName = certificateNameEt.getText().toString();
				certificateNumberq = certificateNumberqEt.getText().toString();
				Intent intent = new Intent(this, UploadInformationAc.class);
				intent.putExtra("certificateCountryKey",	certificateCountryKey);
				intent.putExtra("certificateType",certificateType);
				intent.putExtra("certificateName",certificateName);
				intent.putExtra("certificateNumberq",certificateNumberq);
				startActivity(intent);
				// Finishing removes this screen from the back stack, so going back from the upload
				// screen skips it.
				finish();
				break;
			default:
				break;
		}
	}

	/**
	 * MAIN delivery is needed because the handler writes to a TextView.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void takeCoupon(ChangeLoctionMeassage meassage){
		if (meassage.getModel() != null){
			CountryModel  model = meassage.getModel();
			certificate.setText(model.getName());
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void takeId(ChangeIdMeassage meassage){
		if (meassage.getModel() != null){
			CountryModel  model = meassage.getModel();
			typeOfDocument.setText(model.getName());
			// The chosen type replaces the default "1" and is the value sent to the upload screen.
			certificateType = model.getType();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The guard mirrors the one in onCreate.
		if (EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().unregister(this);
		}
	}
}
