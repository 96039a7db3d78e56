/*
 * Collects a feedback text, a category and up to three images, then submits them. The category
 * buttons in onClick set type, and clicks on the image grid either open a camera or gallery picker
 * or offer to delete an image. Picked images reach takeSuccess, which posts them to handler. The
 * handler uploads the first image, and when the upload returns 200 it appends an ImageModle
 * holding its URL to imgs, the list the grid adapter shows. Submitting reads the text, and
 * feedback() sends it with type, token, userId and the comma-joined image URLs; on success it
 * toasts and closes the activity.
 */
package hk.m4s.chain.ui.user.help;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import dalrevel.base.BaseAc;
import dalrevel.utils.Constant;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.utils.ToastUtil;
import dalrevel.view.CustomerAlertDialog;
import dalrevel.view.InnerGridView;
import dalrevel.view.UeDialog;
import dalrevel.view.takephoto.CustomHelper;
import dalrevel.zanetwork.core.ResponseCallback;
import dalrevel.zanetwork.core.UploadCallback;
import dalrevel.zanetwork.core.UploadHelper;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.adapter.GridViewAdapter;
import hk.m4s.chain.ui.model.ImageModle;
import hk.m4s.chain.ui.model.UserInfoModel;
import hk.m4s.chain.ui.service.AccountSerive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 意见反馈
 *
 */

public class FeedBackAc extends BaseAc implements AdapterView.OnItemClickListener {

    private TextView functionalRecommendations;
    private TextView bugRecommendations;
    private TextView contactBusiness;
    /**
     * Filled from feedEt only after the submit button passes the empty check, and read by
     * feedback() as the "content" parameter.
     */
    private String content = "";
    /**
     * Sent as the feedback type: "1" suggestion, "2" bug, "3" business, set by the category buttons.
     */
    private String type = "1";
    private EditText feedEt;
    private Context mContext;
    /**
     * Last batch of picked images handed over by takeSuccess; only its first element is uploaded.
     */
    private ArrayList<TImage> imgList;
    private InnerGridView gv;
    private GridViewAdapter gvAdapter;
    public static final int IMAGE_CAPTURE = 1;
    public static final int IMAGE_SELECT = 2;
    private static final int SCALE = 5;
    private List<Bitmap> lists = new ArrayList<>();
    /**
     * Uploaded images, shared by the grid adapter, the delete dialog and feedback(). Its size is
     * also the grid position that onItemClick treats as the add cell.
     */
    private List<ImageModle> imgs = new ArrayList<>();
    private String logo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_feedback);
        setTitleText("意见反馈");
        showGoBackBtns();
        mContext = this;
        functionalRecommendations = (TextView) findViewById(R.id.functionalRecommendations);
        bugRecommendations = (TextView) findViewById(R.id.bugRecommendations);
        contactBusiness = (TextView) findViewById(R.id.contactBusiness);
        gv = (InnerGridView) findViewById(R.id.noScrollgridview);
        feedEt = (EditText) findViewById(R.id.feedEt);
        // The adapter is built over the same imgs list, and setList is called again after every
        // add or removal so the grid follows imgs.
        gvAdapter = new GridViewAdapter(this, imgs, "2");
        gv.setOnItemClickListener(this);
        gv.setAdapter(gvAdapter);
        gvAdapter.setList(imgs);
    }

    /**
     * Each category case sets type to its code and gives the chosen button the btn_bluecorn
     * background with #dadada text, while the other two get btn_version with #1d56fb, so only one
     * button looks selected.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.functionalRecommendations: //功能建议
                type = "1";

                functionalRecommendations.setBackgroundResource(R.drawable.btn_bluecorn);
                bugRecommendations.setBackgroundResource(R.drawable.btn_version);
                contactBusiness.setBackgroundResource(R.drawable.btn_version);

                functionalRecommendations.setTextColor(Color.parseColor("#dadada"));
                bugRecommendations.setTextColor(Color.parseColor("#1d56fb"));
                contactBusiness.setTextColor(Color.parseColor("#1d56fb"));
                break;
            case R.id.bugRecommendations:  //BUG提交
                type = "2";

                bugRecommendations.setBackgroundResource(R.drawable.btn_bluecorn);
                functionalRecommendations.setBackgroundResource(R.drawable.btn_version);
                contactBusiness.setBackgroundResource(R.drawable.btn_version);

                bugRecommendations.setTextColor(Color.parseColor("#dadada"));
                functionalRecommendations.setTextColor(Color.parseColor("#1d56fb"));
                contactBusiness.setTextColor(Color.parseColor("#1d56fb"));
                break;
            case R.id.contactBusiness: //联系商务
                type = "3";

                contactBusiness.setBackgroundResource(R.drawable.btn_bluecorn);
                bugRecommendations.setBackgroundResource(R.drawable.btn_version);
                functionalRecommendations.setBackgroundResource(R.drawable.btn_version);

                contactBusiness.setTextColor(Color.parseColor("#dadada"));
                bugRecommendations.setTextColor(Color.parseColor("#1d56fb"));
                functionalRecommendations.setTextColor(Color.parseColor("#1d56fb"));
                break;
            case R.id.upFeed:

                // Only an exactly empty text is rejected with a prompt to enter feedback; text
                // made only of spaces passes and is sent.
                if (feedEt.getText().toString().equals("")) {
                    ToastUtil.toast(mContext, "请输入反馈内容");
                } else {
                    content = feedEt.getText().toString();
                    feedback();
                }
                break;
        }

    }

    /**
     * Receives the picked image list from takeSuccess as msg.obj and starts the upload from here.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            imgList = (ArrayList<TImage>) msg.obj;
            // A null list does nothing, so no progress dialog is shown.
            if (imgList != null) {
                UeDialog.showprogressDialog(mContext, "", "上传中...", false);
                // Only imgList.get(0) is uploaded, taken from its compressed path; the gallery
                // path sets CustomHelper.limit to 1 so that one image is picked.
                new UploadHelper().asyncPutObjectFromLocalFile(mContext, "http://oss-cn-beijing.aliyuncs.com",
                        "feed", imgList.get(0).getCompressPath(), new UploadCallback<Integer>() {
                            @Override
                            public void onRequestBefore() {

                            }

                            @Override
                            public void onFailure(PutObjectRequest request, String message, int code) {
                                UeDialog.hideProgress();

                            }

                            @Override
                            public void onSuccess(PutObjectRequest request, Integer result) {
                                UeDialog.hideProgress();
                                // Only a result of 200 adds the image. Any other result just closes
                                // the progress dialog.
                                if (result == 200) {
                                    // The stored URL is the fixed image host prefix followed by
                                    // the object key the request was put under, and feedback()
                                    // sends it unchanged.
                                    String url = "https://feedback-images.example/" + request.getObjectKey();
                                    ImageModle modle = new ImageModle();
                                    modle.setUrl(url);
                                    imgs.add(modle);

                                    if (imgs != null) {
                                        // Setting the adapter again and then the list redraws the
                                        // grid, so the new image shows at position imgs.size() -
                                        // 1.
                                        gv.setAdapter(gvAdapter);
                                        gvAdapter.setList(imgs);
                                    }
                                }
                            }

                            @Override
                            public void onError(PutObjectRequest request, int errorType, Exception e) {
                                // As on failure: the progress dialog closes and the grid stays.
                                UeDialog.hideProgress();
                            }
                        });

            }
        }
    };

    /**
     * 反馈
     */
    public void feedback() {
        Map<String, Object> param = new HashMap<>();
        param.put("device_type", Constant.device_type);
        param.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        param.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        // With no uploaded images the "imgs" key is left out of the request entirely.
        if (imgs.size()>0){
            try {
                //拼接图片
                StringBuffer sb = new StringBuffer();
                for (int i =0;i<imgs.size();i++){
                    sb.append(imgs.get(i).getUrl()+",");
                }
                // Drops the trailing comma. For two URLs a and b the buffer holds "a,b," and this
                // yields "a,b"; the size check above keeps the buffer from being empty here.
                String images = sb.substring(0,sb.length()-1);
                param.put("imgs", images);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        param.put("content", content);
        param.put("type", type);
        // onError has an empty body, so a failed submit leaves the screen open with no message.
        AccountSerive.feedback(mContext, param, new ResponseCallback<UserInfoModel>() {
            @Override
            public void onSuccess(UserInfoModel value) {
                ToastUtil.toast(mContext, "提交成功");
                FeedBackAc.this.finish();
            }

            @Override
            public void onError(Response response, int errorType, String msg, Exception e) {

            }
        });
    }

    @Override
    public void takeSuccess(TResult result) {
        // The images go through handler instead of being uploaded here, so the upload starts when
        // the handler's looper processes the message.
        Message msg = new Message();
        msg.obj = result.getImages();
        handler.sendMessage(msg);

    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    /**
     * Returns imgs.size() in both branches (0 when empty). onItemClick treats a click at that
     * position as the add cell.
     */
    private int getDataSize() {
        return imgs.size() == 0 ? 0 : imgs.size();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position,
                            long id) {

        //如果点击的是最后一个
        if (position == getDataSize()) {
            // With three images the limit toast is shown and no picker opens.
            if (imgs.size() == 3) {
                ToastUtil.toast(mContext, "最大允许3张");
            } else {
                CustomerAlertDialog.showAlertDialog(FeedBackAc.this, false, "提示",
                        new String[]{"拍照", "从图库选择", "取消"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which + 1 maps the dialog rows 0, 1 and 2 to cases 1 (take
                                // photo), 2 (choose from gallery) and 3 (cancel).
                                switch (which + 1) {
                                    case 1:
                                        CustomHelper.onClick(getTakePhoto(), 0);
                                        dialog.dismiss();
                                        break;
                                    case 2:
                                        // For example, with 2 images residue is 7, so the gallery
                                        // opens; the picker opens only while fewer than 9 images
                                        // are held.
                                        int residue = 9 - imgs.size();
                                        CustomHelper.limit = 1;
                                        if (residue > 0) {
                                            CustomHelper.onClick(getTakePhoto(), 1);
                                        }
                                        dialog.dismiss();
                                        break;
                                    case 3:
                                        dialog.dismiss();
                                        break;
                                }

                            }
                        });

            }
        } else {
            CustomerAlertDialog.showAlertDialog(FeedBackAc.this, "提示"
                    , "是否删除此图片？", "确定", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // position is used directly as an index into imgs, and the grid is
                            // refreshed before the dialog closes.
                            imgs.remove(position);
                            gvAdapter.setList(imgs);
                            dialog.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        }
    }
}
