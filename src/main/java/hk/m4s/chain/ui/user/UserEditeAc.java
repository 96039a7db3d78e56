/*
 * Profile editing screen: shows the masked phone, nickname, level and a circular avatar from the
 * UserInfoModel extra, and sends taps to the account, level, nickname and phone-change screens. An
 * avatar change runs takeSuccess → handler → preview and object-storage upload → alterUser. A
 * nickname change arrives as a ChangeUserNickEvent on EventBus and also ends in alterUser. The
 * logo and nickName fields persist between calls, so each alterUser request resends every value
 * set so far and then broadcasts a ChangeUserInfoEvent. Changing the phone first needs the
 * password, which checkPass verifies after the input dialog is confirmed.
 */
package hk.m4s.chain.ui.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import dalrevel.base.BaseAc;
import dalrevel.utils.Constant;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.utils.ToastUtil;
import dalrevel.view.CornersTransform;
import dalrevel.view.alertview.AlertView;
import dalrevel.view.alertview.OnItemClickListener;
import dalrevel.view.takephoto.CustomHelper;
import dalrevel.zanetwork.core.ResponseCallback;
import dalrevel.zanetwork.core.UploadCallback;
import dalrevel.zanetwork.core.UploadHelper;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.event.ChangeUserInfoEvent;
import hk.m4s.chain.ui.event.ChangeUserNickEvent;
import hk.m4s.chain.ui.event.TakeFinishEvent;
import hk.m4s.chain.ui.model.UserInfoModel;
import hk.m4s.chain.ui.service.AccountSerive;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserEditeAc extends BaseAc implements OnItemClickListener{
	private TextView userNick;
	private TextView userPhone,userVip;
	private ImageView userHead;
	private Context mContext;
	UserInfoModel model;
	private AlertView mAlertViewExt;//窗口拓展例子
	private EditText passEdit;//拓展View内容
	private InputMethodManager imm;
	  private ArrayList<TImage> imgList;
	  /**
	   * Public URL of the last uploaded avatar; it stays null until an upload returns 200, and
	   * alterUser leaves it out while it is null.
	   */
	  private String logo;
	/**
	 * Latest nickname taken from a ChangeUserNickEvent; null until one arrives.
	 */
	private String nickName;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_useredite);
        showGoBackBtns();
		setTitleText("个人设置");
		mContext = this;
		userHead=(ImageView)findViewById(R.id.userHead);
		userNick=(TextView)findViewById(R.id.userNick);
		userVip=(TextView)findViewById(R.id.userVip);
		userPhone=(TextView)findViewById(R.id.userPhone);
		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		model=(UserInfoModel)getIntent().getSerializableExtra("userInfoModel");
		// The regex keeps the first three and last four digits of an 11-digit run and masks the
		// middle, for example 12345678901 becomes 123****8901; text without such a run is shown
		// unchanged.
		String phoneNum = SharedPreferencesUtils.getSharedPreferences("phoneNum", "").replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
		userPhone.setText(phoneNum);
		if (model!=null){
			// A null or empty nickname shows a prompt text instead.
			if (model.getNickName()!=null&&!model.getNickName().equals("")){
				userNick.setText(model.getNickName());
			}else {
				userNick.setText("请输入昵称");
			}

			userVip.setText(model.getLevel()+"级");

			if (model.getLogo()!=null){
				try {
					// Loads the stored avatar URL; the custom target wraps the bitmap in a
					// circular drawable, so the head shows as a circle, with the default head
					// image while loading or on error.
					Glide.with(mContext)
							.load(model.getLogo())
							.asBitmap()
							.centerCrop()
							.diskCacheStrategy(DiskCacheStrategy.ALL)
							.transform(new CornersTransform(mContext))
							.placeholder(R.mipmap.userhead)
							.error(R.mipmap.userhead)
							.into(new BitmapImageViewTarget(userHead) {
								@Override
								protected void setResource(Bitmap resource) {
									RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
									circularBitmapDrawable.setCircular(true);
									userHead.setImageDrawable(circularBitmapDrawable);
								}
							});


				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}


		// Checked because EventBus rejects registering the same subscriber twice; registration is
		// what lets chage receive nickname events.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate, so nickname events stop reaching a closed screen.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}


	  /**
	   * Dispatches on the tapped view's id; ids not listed are ignored.
	   */
	  public void onClick(View v) {
		  switch (v.getId()){
			  case R.id.exit:
				  new AlertView("提示", "是否要注销账号",  "取消",
						  new String[]{"确定"}, null, this,
						  AlertView.Style.Alert, new OnItemClickListener(){
					  public void onItemClick(Object o,int position){
						  // Index 0 is the only confirm button, so any other index does nothing.
						  if (position==0){
							EventBus.getDefault().post(new TakeFinishEvent());
							  finish();
						  }
					  }
				  }).setCancelable(true).show();

				  break;
			  case R.id.clickAccunt:
				  Intent accuntAc=new Intent(this,UserAccuntAc.class);
				  // Without a model, the account screen is opened with no extra.
				  if (model!=null){
					  accuntAc.putExtra("userInfoModel",model);
				  }
				  startActivity(accuntAc);
				  break;
			  case R.id.clickVip:
				  Intent vipAc=new Intent(this,VipLeavlAc.class);
				  if (model!=null){
					  vipAc.putExtra("userInfoLevel",model.getLevel());
				  }
				  startActivity(vipAc);
				  break;
			  case R.id.clickNick:
				  Intent nickAc=new Intent(this,NickDialogAc.class);
				  if (model!=null){
					  nickAc.putExtra("userInfoNick",model.getNickName());
				  }

				  startActivity(nickAc);
				  break;
			  case R.id.clickPhone:
				  // This activity is the listener, so confirming lands in onItemClick, which tells
				  // this dialog apart by comparing it with mAlertViewExt.
				  mAlertViewExt = new AlertView("请输入登录密码", "", "取消", null, new String[]{"确定"}, this, AlertView.Style.Alert, this);
				  ViewGroup extView = (ViewGroup)LayoutInflater.from(this).inflate(R.layout.alertext_input, null);
				  passEdit = (EditText) extView.findViewById(R.id.etName);
				  passEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					  @Override
					  public void onFocusChange(View v, boolean hasFocus) {
						  boolean isOpen = imm.isActive();
						  // Lifts the dialog by 120 while the keyboard is active and the field has
						  // focus, so the keyboard does not cover the input.
						  mAlertViewExt.setMarginBottom(isOpen&&hasFocus ? 120:0);
					  }
				  });
				  mAlertViewExt.addExtView(extView);
				  mAlertViewExt.show();

				  break;
			  case R.id.clickUserHead:
				  new AlertView("上传头像", null, "取消", null,
						  new String[]{"拍照", "从相册中选择"},
						  this, AlertView.Style.ActionSheet, new OnItemClickListener(){
					  public void onItemClick(Object o,int position){
						  if (position == 0) {//拍照
							  CustomHelper.onClick(getTakePhoto(), 0);
						  }else if (position == 1) {//从相册中选择
							  // Limits the gallery picker to one image, which matches the handler
							  // using only the first image.
							  CustomHelper.limit=1;
							  CustomHelper.onClick(getTakePhoto(), 1);
						  }

					  }
				  }).show();
				  break;
		  }
	  }


	  /**
	   * 显示选中的头像并上传，上传成功后修改用户信息
	   */
	  Handler handler = new Handler(){
		  @Override
		  public void handleMessage(Message msg) {
			  super.handleMessage(msg);
			  // msg.obj carries the image list from takeSuccess; only the first image is used, and
			  // it is shown at once from its compressed file before the upload finishes.
			  imgList= (ArrayList<TImage>) msg.obj;
			  if (imgList!=null){
				  Glide.with(mContext)
						  .load(new File(imgList.get(0).getCompressPath()))
						  .asBitmap()
						  .centerCrop()
						  .diskCacheStrategy(DiskCacheStrategy.ALL)
						  .transform(new CornersTransform(mContext))
						  .placeholder(R.mipmap.userhead)
						  .error(R.mipmap.userhead)
						  .into(new BitmapImageViewTarget(userHead) {
							  @Override
							  protected void setResource(Bitmap resource) {
								  RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
								  circularBitmapDrawable.setCircular(true);
								  userHead.setImageDrawable(circularBitmapDrawable);
							  }
						  });
				  // Uploads the compressed file; the server-side avatar changes only after this
				  // succeeds and alterUser runs.
				  new UploadHelper().asyncPutObjectFromLocalFile(mContext, "http://oss-cn-beijing.aliyuncs.com", "logo", imgList.get(0).getCompressPath(), new UploadCallback<Integer>() {
					  @Override
					  public void onSuccess(PutObjectRequest request,Integer result) {
						  // Only status 200 builds the public logo URL from the object key and
						  // saves it to the profile; any other result leaves logo unchanged.
						  if (result==200){
							  logo="https://oss-bucket.example/"+request.getObjectKey();
							  alterUser();
						  }
					  }

					  @Override
					  public void onRequestBefore() {

					  }

					  @Override
					  public void onFailure(PutObjectRequest request, String msg,int code) {

					  }

					  @Override
					  public void onError(PutObjectRequest request, int statusCodeInt, Exception e) {

					  }
				  });
			  }
		  }

	  };

	/**
	 * Called by the photo helper with the picked images; it hands them to handler as a Message, so
	 * preview and upload run on the thread that created the activity.
	 */
	public void takeSuccess(TResult result) {
		 Message msg=new Message();
		msg.obj=result.getImages();
		handler.sendMessage(msg);
	}

	@Override
	public void takeFail(TResult result, String msg) {

	}

	@Override
	public void takeCancel() {

	}

	  @Override
	  public void onItemClick(Object o, int position) {
		  //判断是输入窗口的“确定”，还是返回（-1）
		  if (o == mAlertViewExt &&position != -1) {
			  //输入完成后需要关闭输入法
			  String pass = passEdit.getText().toString();
			  // An empty password only shows a toast and sends no request.
			  if(pass.isEmpty()){
				  ToastUtil.toast(UserEditeAc.this, "请输入密码");
			  }else  {
				  // The keyboard is hidden only when a focused view with a window token exists, so
				  // the call never gets a null token.
				  if (imm.isActive()&&getCurrentFocus()!=null){
					  if (getCurrentFocus().getWindowToken()!=null) {
						  imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					  }
				  }
				  checkPass(pass);
			  }
		  }
	  }




	/**
	 * Sends the profile update; logo and nickName go out only when set, so the first nickname
	 * change after an avatar upload carries both.
	 */
	public void alterUser(){
		Map<String,Object> map=new HashMap<String,Object>();
		map.put("device_type", Constant.device_type);
		map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
		map.put("userId",SharedPreferencesUtils.getSharedPreferences(Constant.userId,""));
		if (logo!=null){
			map.put("logo",logo);
		}

		if (nickName!=null){
			map.put("nickName",nickName);
		}


		AccountSerive.alterUser(mContext, map, new ResponseCallback<UserInfoModel>() {
			@Override
			public void onSuccess(UserInfoModel model) {
				ToastUtil.toast(mContext,"修改成功");
				// Only the nickname view is refreshed here; the avatar was already previewed in
				// handler.
				if (nickName!=null){
					userNick.setText(nickName);
				}
				// Broadcasts both values, either of which may be null, so other screens can
				// refresh.
				EventBus.getDefault().post(new ChangeUserInfoEvent(logo,nickName));
			}

			@Override
			public void onError(Response response, int code, String msg, Exception e) {

			}
		});

	}

	/**
	 * A successful check is the only path to ChagePhoneAc; the password is sent exactly as typed.
	 */
	public void checkPass(final String pass){
		Map<String,Object> map=new HashMap<String,Object>();
		map.put("device_type", Constant.device_type);
		map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
		map.put("userId",SharedPreferencesUtils.getSharedPreferences(Constant.userId,""));
		map.put("passWord",pass);
		AccountSerive.checkPass(mContext,map,new ResponseCallback<UserInfoModel>() {
			@Override
			public void onSuccess(UserInfoModel userInfoModel) {
				Intent intent=new Intent(UserEditeAc.this,ChagePhoneAc.class);
				startActivity(intent);
			}

			@Override
			public void onError(Response response, int code, String msg, Exception e) {

			}
		});
	}
	/**
	 * Delivered on the main thread because alterUser's callback updates views; the nickname is
	 * stored first so that alterUser includes it.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN )
	public void chage(ChangeUserNickEvent event){
		if (event!=null){
			nickName=event.getUserNick();
			alterUser();
		}
	}
}
