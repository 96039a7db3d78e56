/*
 * Gathers three identity photos and uploads each one to Aliyun OSS as soon as it is chosen, then
 * submits them with the document details from RealNameVerificationAc. Tapping a slot stores its
 * number in select and opens an action sheet for camera or gallery. The TakePhoto result arrives
 * in takeSuccess and is posted to handler. The handler previews the first image in that slot's
 * ImageView and starts the upload. A reply of 200 stores the image's URL in uploadPic1, 2 or 3.
 * Submitting requires all three URLs, and alterUserID then sends them with the document values; on
 * success the screen closes.
 */
package hk.m4s.chain.ui.user.realnameverification;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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
import hk.m4s.chain.ui.model.UserInfoModel;
import hk.m4s.chain.ui.service.AccountSerive;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class UploadInformationAc extends BaseAc {
	private Context mContext;
	/**
	 * These defaults are replaced in onCreate by the intent extras, and a missing extra leaves the
	 * field null.
	 */
	private String certificateCountryKey = "8dd11c6f99f311e8948a7cd30ae437d0";
	private String certificateType = "";
	private String certificateName = "";
	private String certificateNumberq = "";

	private ImageView uplaod1, uplaod2, uplaod3;
	/**
	 * This holds the slot (1, 2 or 3) for the next picked image. It is set before the picker opens
	 * and read again when the image result arrives; its upload keeps that slot.
	 */
	private int select = 1;
	/**
	 * Each field stays empty until its slot's upload returns 200. The submit check treats both
	 * null and empty as a missing photo.
	 */
	private String uploadPic1 = "";
	private String uploadPic2 = "";
	private String uploadPic3 = "";


	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.activity_uploadinformation);
		setTitleText("上传身份信息");
		showGoBackBtns();
		mContext = this;
		uplaod1 = (ImageView) findViewById(R.id.uplaod1);
		uplaod2 = (ImageView) findViewById(R.id.uplaod2);
		uplaod3 = (ImageView) findViewById(R.id.uplaod3);

		// The extra keys must match the names RealNameVerificationAc uses when it puts them.
		certificateCountryKey = getIntent().getStringExtra("certificateCountryKey");
		certificateType = getIntent().getStringExtra("certificateType");
		certificateName = getIntent().getStringExtra("certificateName");
		certificateNumberq = getIntent().getStringExtra("certificateNumberq");

	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.uplaod1:
				select = 1;
				// Item 0 opens the camera and item 1 the gallery. The cancel button is outside the
				// item list, so cancelling runs neither branch.
				new AlertView("提示", null, "取消", null, new String[]{"拍照", "从相册中选择"}, UploadInformationAc.this, AlertView.Style.ActionSheet, new OnItemClickListener() {
					@Override
					public void onItemClick(Object o, int position) {
						if (position == 0) {
							CustomHelper.onClick(getTakePhoto(), 0);
						} else if (position == 1) {
							//设置最多可选中的图片数量
							CustomHelper.limit = 1;
							CustomHelper.onClick(getTakePhoto(), 1);
						}
					}
				}).show();
				break;

			// Same flow as slot 1, except that the result goes to slot 2.
			case R.id.uplaod2:
				select = 2;
				new AlertView("提示", null, "取消", null, new String[]{"拍照", "从相册中选择"}, UploadInformationAc.this, AlertView.Style.ActionSheet, new OnItemClickListener() {
					@Override
					public void onItemClick(Object o, int position) {
						if (position == 0) {
							CustomHelper.onClick(getTakePhoto(), 0);
						} else if (position == 1) {
							//设置最多可选中的图片数量
							CustomHelper.limit = 1;
							CustomHelper.onClick(getTakePhoto(), 1);
						}

					}
				}).show();
				break;

			// Same flow, except that the result goes to slot 3.
			case R.id.uplaod3:
				select = 3;
				new AlertView("提示", null, "取消", null, new String[]{"拍照", "从相册中选择"}, UploadInformationAc.this, AlertView.Style.ActionSheet, new OnItemClickListener() {
					@Override
					public void onItemClick(Object o, int position) {
						if (position == 0) {
							CustomHelper.onClick(getTakePhoto(), 0);
						} else if (position == 1) {
							//设置最多可选中的图片数量
							CustomHelper.limit = 1;
							CustomHelper.onClick(getTakePhoto(), 1);
						}
					}
				}).show();
				break;

			case R.id.uploadBtn:
				// The photos are checked in slot order and only the first missing one is reported.
				// For example, with only slot 1 uploaded, the toast asks for the front of the ID
				// card, and returning stops before alterUserID.
				if (uploadPic1 == null || uploadPic1.equals("")) {
					ToastUtil.toast(mContext, "请您上传一张手持身份证正面照和个人签字照片");
					return;
				}
				if (uploadPic2 == null || uploadPic2.equals("")) {
					ToastUtil.toast(mContext, "请您上传一张本人身份证正面照片");
					return;
				}
				if (uploadPic3 == null || uploadPic3.equals("")) {
					ToastUtil.toast(mContext, "请您上传一张本人身份证背面照片");
					return;
				}
				alterUserID();
				break;

			default:
				break;
		}
	}

	@Override
	public void takeSuccess(TResult result) {
		// The image list is handed to handler, which does the preview and starts the upload on the
		// handler's thread.
		Message message = new Message();
		message.obj = result.getImages();
		handler.sendMessage(message);
	}

	/**
	 * Cancelling or failing changes nothing, so a slot keeps its earlier preview and URL.
	 */
	@Override
	public void takeCancel() {
	}

	@Override
	public void takeFail(TResult result, String msg) {
	}

	private ArrayList<TImage> imgList;
	/**
	 * Built with no looper argument inside the activity, so this handler runs on the main thread,
	 * where view updates are allowed.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			imgList = (ArrayList<TImage>) msg.obj;
			// Only the first image is used; the gallery path sets the pick limit to 1.
			if (imgList != null) {
				if (select == 1) {
					// The preview loads the compressed file with rounded corners. The upload-photo
					// icon is shown while the image loads and if loading fails.
					Glide.with(mContext).load(new File(imgList.get(0).getCompressPath())).asBitmap()
							.diskCacheStrategy(DiskCacheStrategy.ALL)
							.transform(new CornersTransform(mContext))
							.placeholder(R.mipmap.uploadphoto)
							.error(R.mipmap.uploadphoto)
							.into(uplaod1);
				} else if (select == 2) {
					Glide.with(mContext).load(new File(imgList.get(0).getCompressPath())).asBitmap()
							.diskCacheStrategy(DiskCacheStrategy.ALL)
							.transform(new CornersTransform(mContext))
							.placeholder(R.mipmap.uploadphoto)
							.error(R.mipmap.uploadphoto)
							.into(uplaod2);
				} else {
					Glide.with(mContext).load(new File(imgList.get(0).getCompressPath())).asBitmap()
							.diskCacheStrategy(DiskCacheStrategy.ALL)
							.transform(new CornersTransform(mContext))
							.placeholder(R.mipmap.uploadphoto)
							.error(R.mipmap.uploadphoto)
							.into(uplaod3);
				}
				// The upload starts right after the preview is set. A result other than 200, or an
				// error, leaves the slot empty, so the submit check asks for that photo again.
				// The slot is kept for the callback, since another slot may be picked meanwhile.
				final int slot = select;
				// The compressed file previewed above is the file that gets uploaded. The callback
				// only records a URL, so a failed upload leaves the slot empty.
				new UploadHelper().asyncPutObjectFromLocalFile(mContext, "https://oss-cn-beijing.aliyuncs.com", "id", imgList.get(0).getCompressPath(), new UploadCallback<Integer>() {
					@Override
					public void onSuccess(PutObjectRequest request, Integer result) {
						// Only a result of 200 counts as stored; any other code leaves the slot's
						// URL as it was.
						if (result.intValue() == 200) {
							if (slot == 1) {
								// The URL is a fixed prefix followed by the OSS object key, so
								// object key k becomes prefix + k.
								uploadPic1 = "https://oss-bucket.example/" + request.getObjectKey();
							} else if (slot == 2) {
								uploadPic2 = "https://oss-bucket.example/" + request.getObjectKey();
							} else {
								uploadPic3 = "https://oss-bucket.example/" + request.getObjectKey();
							}
						}
					}

					@Override
					public void onError(PutObjectRequest request, int errorCode, Exception e) {

					}

					@Override
					public void onFailure(PutObjectRequest request, String message, int code) {

					}

					@Override
					public void onRequestBefore() {

					}
				});
			}
		}
	};

	public void alterUserID() {
		Map<String, Object> params = new HashMap<>();
		params.put("device_type", Constant.device_type);
		params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
		params.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));

		// The three URLs are joined in slot order, so a, b and c become "a,b,c". Going by the
		// submit toasts, slot 1 is the handheld photo with signature, slot 2 the ID front and slot
		// 3 the ID back.
		String imgString = uploadPic1 + "," + uploadPic2 + "," + uploadPic3;
		params.put("country_key", certificateCountryKey);
		params.put("type", certificateType);
		params.put("name", certificateName);
		params.put("number", certificateNumberq);
		params.put("img", imgString);


		// On success the user sees a toast and the screen finishes. onError does nothing, so the
		// screen stays open and the button can be pressed again.
		AccountSerive.alterUserID(mContext, params, new ResponseCallback<UserInfoModel>() {
			@Override
			public void onSuccess(UserInfoModel data) {
				ToastUtil.toast(mContext, "提交成功");
				finish();
			}

			@Override
			public void onError(Response response, int code, String msg, Exception e) {

			}
		});
	}
}
