/*
 * Shows the signed-in user's profile page: name, masked phone number, avatar, an unread-notice
 * marker and rows that each open another screen. The root view is inflated once and reused.
 * onActivityCreated binds its views, wires every row to onClick and registers for EventBus events.
 * Each onResume calls getIndex, whose callback fills the views and stores userInfoModel, shareUrl
 * and shareText, which onClick later reads for the real-name, profile and share rows. A
 * ChangeUserInfoEvent updates the name and avatar at once and then fetches again, and onDestroy
 * drops the registration.
 */
package hk.m4s.chain.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import dalrevel.utils.Constant;
import dalrevel.utils.ShareUtil;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.view.CornersTransform;
import dalrevel.zanetwork.core.ResponseCallback;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.event.ChangeUserInfoEvent;
import hk.m4s.chain.ui.model.UserInfoModel;
import hk.m4s.chain.ui.service.AccountSerive;
import hk.m4s.chain.ui.user.CertificateAc;
import hk.m4s.chain.ui.user.NoticeAc;
import hk.m4s.chain.ui.user.UserEditeAc;
import hk.m4s.chain.ui.user.financecentre.FinanceCenterAc;
import hk.m4s.chain.ui.user.help.HelpCenterAc;
import hk.m4s.chain.ui.user.realnameverification.RealNameVerificationAc;
import hk.m4s.chain.ui.user.securitycentre.SecurityCenterAc;
import hk.m4s.chain.ui.user.set.SetCenterAc;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */
public class MyFragment extends BaseFragment implements View.OnClickListener {
    private Context context;
    private LinearLayout helpClick;
    private LinearLayout setClick;

    private LinearLayout realName;
    private LinearLayout financeCenter;
    private LinearLayout intentSecurity;

    private LinearLayout shareClick;

    private RelativeLayout clickUser;
    private ImageView userHead;
    private ImageView noticeBtn;
    private ImageView noticeTips;
    private TextView userName;

    private TextView userPhone;
    UserInfoModel userInfoModel;

    /**
     * 是否加载完毕
     */
    private boolean mHasLoadedOnce;

    /**
     * 是否已准备就绪:1. Fragment是否创建;2. TextView是否实例化
     */
    private boolean isPrepared;
    /**
     * Kept across onCreateView calls so the view and the references bound in onActivityCreated
     * survive the fragment's view being created again.
     */
    View viewContent;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The first call inflates with no parent. Later calls return the cached view after
        // detaching it from its old parent, because a view that already has a parent cannot be
        // added to another one.
        if (viewContent==null){
            viewContent=inflater.inflate(R.layout.fragment_my,null);
        }else {
            ViewGroup parent = (ViewGroup) viewContent.getParent();
            if (parent != null) {
                parent.removeView(viewContent);
            }
        }
        return viewContent;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context=getActivity();
        userHead= (ImageView)viewContent.findViewById(R.id.userHead);
        noticeBtn= (ImageView)viewContent.findViewById(R.id.noticeBtn);
        noticeTips= (ImageView)viewContent.findViewById(R.id.noticeTips);
        userName= (TextView)viewContent.findViewById(R.id.userName);
        userPhone= (TextView)viewContent.findViewById(R.id.userPhone);
        clickUser= (RelativeLayout)viewContent.findViewById(R.id.clickUser);
        financeCenter= (LinearLayout)viewContent.findViewById(R.id.financeCenter);
        intentSecurity= (LinearLayout)viewContent.findViewById(R.id.intentSecurity);
        realName= (LinearLayout)viewContent.findViewById(R.id.realName);
        helpClick= (LinearLayout)viewContent.findViewById(R.id.helpClick);
        setClick= (LinearLayout)viewContent.findViewById(R.id.setClick);
        shareClick= (LinearLayout)viewContent.findViewById(R.id.shareClick);
        clickUser.setOnClickListener(this);
        financeCenter.setOnClickListener(this);
        intentSecurity.setOnClickListener(this);
        realName.setOnClickListener(this);
        helpClick.setOnClickListener(this);
        setClick.setOnClickListener(this);
        noticeBtn.setOnClickListener(this);
        shareClick.setOnClickListener(this);
        // onActivityCreated can run again with the reused view, and EventBus rejects registering
        // the same subscriber twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    /**
     * Puts the title under the key ARGS in the fragment's arguments, which the framework keeps
     * when it recreates the fragment.
     */
    public static MyFragment newInstance(String title){
        Bundle bundle = new Bundle();
        bundle.putString("ARGS",title) ;
        MyFragment fragment = new MyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onResume() {
        super.onResume();
        getIndex();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onActivityCreated, so no event reaches a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.helpClick:
                startActivity(new Intent(getActivity(), HelpCenterAc.class));
                break;
            case R.id.setClick:
                startActivity(new Intent(getActivity(), SetCenterAc.class));
                break;
            // With no profile loaded yet, this row opens the verification screen. Otherwise the
            // certificate type chooses between verification and the certificate screen, which
            // receives the loaded model.
            case R.id.realName:
                if (userInfoModel!=null){
                    // 0：未实名
                    if (userInfoModel.getCertificateType().equals("0")){
                        startActivity(new Intent(getActivity(), RealNameVerificationAc.class));
                    }else {
                        Intent intent =new Intent(getActivity(), CertificateAc.class);
                        if (userInfoModel!=null){
                            intent.putExtra("userInfoModel", userInfoModel);
                        }
                        startActivity(intent);
                    }
                }else {
                    startActivity(new Intent(getActivity(), RealNameVerificationAc.class));
                }

                break;
            case R.id.intentSecurity:
                startActivity(new Intent(getActivity(), SecurityCenterAc.class));
                break;
            case R.id.clickUser:
                // The loaded model is passed along when present so the edit screen can start from
                // current values. Before the first successful fetch, the screen opens without it.
                Intent intent =new Intent(getActivity(), UserEditeAc.class);
                if (userInfoModel!=null){
                    intent.putExtra("userInfoModel", userInfoModel);
                }
                startActivity(intent);
                break;
            case R.id.financeCenter:
                startActivity(new Intent(getActivity(), FinanceCenterAc.class));
                break;
            case R.id.noticeBtn:
                startActivity(new Intent(getActivity(), NoticeAc.class));
                break;
            case R.id.shareClick:
                // Uses the share text and URL from the last successful getIndex. Until then both
                // are the empty strings from their initializers.
                ShareUtil.showShare(context, getString(R.string.appName), shareUrl, shareText, "");
                break;
        }
    }
    /**
     * Visibility hook from BaseFragment. This page does nothing here and refreshes from onResume
     * instead.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    /**
     * 加载用户信息
     */
    public void getIndex() {
        // Token and user id are read from shared preferences, with empty strings when nothing is
        // stored. The request is asynchronous, so all view updates happen in the callback.
        final Map<String, Object> bizParams = new HashMap();
        bizParams.put("device_type", Constant.device_type);
        bizParams.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
        bizParams.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId,""));
        AccountSerive.getUserInfo(context,bizParams, new ResponseCallback<UserInfoModel>() {
            @Override
            public void onSuccess(UserInfoModel data) {
                // A null result changes nothing, so the views and the stored model keep what they
                // showed before.
                if (data!=null){
                    userInfoModel=data;
                    // A non-empty nickname is shown and cached in preferences under
                    // Constant.nickName. A null or empty one shows the placeholder text instead.
                    if (data.getNickName()!=null&&!data.getNickName().equals("")){
                        userName.setText(data.getNickName());
                        SharedPreferencesUtils.addgetSharedPreferences(Constant.nickName,data.getNickName());
                    }else {
                        userName.setText("昵称未设置");
                    }
                    if (data.getNoRead()!=null){
                        // noRead is parsed as a decimal integer: 3 shows the marker, 0 hides it,
                        // and a null value leaves its visibility as it was.
                        if (Integer.parseInt(data.getNoRead())>0){
                            noticeTips.setVisibility(View.VISIBLE);
                        }else {
                            noticeTips.setVisibility(View.GONE);
                        }
                    }
                    // Stored for the share row, and replaced on every successful fetch.
                    shareText=data.getShareText();
                    shareUrl = data.getShareUrl();
                    // The phone number comes from preferences, not from the response. The pattern
                    // keeps the first three and last four of eleven digits and masks the middle
                    // four, so 12345678901 becomes 123****8901. A string that does not match is
                    // shown unchanged.
                    userPhone.setText(SharedPreferencesUtils.getSharedPreferences("phoneNum", "").replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
                    if (data.getLogo() != null) {
                        // The logo URL is cached under the phone number followed by userLogo, so
                        // phone 12345678901 gives key 12345678901userLogo and each number keeps
                        // its own entry.
                        SharedPreferencesUtils.addgetSharedPreferences(SharedPreferencesUtils.getSharedPreferences("phoneNum", "") + "userLogo", data.getLogo());
                        try {
                            // The bitmap is center-cropped, passed through CornersTransform and
                            // then wrapped as a circular drawable in setResource, so the avatar
                            // shows as a circle. An exception thrown while starting the load is
                            // printed, and the previous image stays.
                            Glide.with(context).load(data.getLogo()).asBitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CornersTransform(context)).placeholder(R.mipmap.userhead).error(R.mipmap.userhead).into(new BitmapImageViewTarget(userHead) {
                                @Override
                                protected void setResource(Bitmap resource) {
                                    RoundedBitmapDrawable circularBitmapDrawable =
                                            RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                                    circularBitmapDrawable.setCircular(true);
                                    userHead.setImageDrawable(circularBitmapDrawable);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // Errors are ignored, so a failed fetch leaves the page showing the last loaded data.
            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }

    /**
     * Filled by getIndex and read by the share row. Both stay empty until the first successful
     * fetch.
     */
    private String shareUrl="";
    private String shareText="";
    /**
     * 更改用户信息
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chage(ChangeUserInfoEvent messageEvent) {
        if (messageEvent!=null){
            String userNick = messageEvent.getUserNick();
            String userLogo = messageEvent.getUserLogo();
            // A null nickname or logo leaves the current text or image in place.
            if (userNick!=null){
                userName.setText(userNick);
            }
            if (userLogo!=null){
                try {
                    Glide.with(context).load(userLogo).asBitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CornersTransform(context)).placeholder(R.mipmap.userhead).error(R.mipmap.userhead).into(new BitmapImageViewTarget(userHead) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            userHead.setImageDrawable(circularBitmapDrawable);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs even when the event is null, so every event ends with the page being reloaded from
        // the server.
        getIndex();

    }
}
