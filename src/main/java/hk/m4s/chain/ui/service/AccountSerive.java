/*
 * Wraps the app's server calls for accounts, devices, wallet, orders, coupons and comments. Each
 * call is a static method that posts a caller-supplied parameter map through the inherited
 * httpHelper and hands the parsed model back through a ResponseCallback. Each method builds an
 * anonymous HttpCallback whose four hooks are adapted to the caller's two: onSuccess forwards the
 * model, while onError and onFailure both become ResponseCallback.onError. The exception case
 * carries a null message and the failure case a null exception. Many methods also drive the static
 * UeDialog progress indicator, opening it in onRequestBefore and closing it in every result hook
 * before the caller is told. The class declares no fields of its own, and URLs come from
 * UeHttpUrl, UeHttpUrls or, for three calls, fixed literal addresses.
 */
package hk.m4s.chain.ui.service;

import android.content.Context;

import dalrevel.utils.Constant;
import dalrevel.view.UeDialog;
import dalrevel.zanetwork.UeHttpUrl;
import dalrevel.zanetwork.UeHttpUrls;
import dalrevel.zanetwork.core.HttpCallback;
import dalrevel.zanetwork.core.ResponseCallback;
import dalrevel.zanetwork.log.LogUtil;

import hk.m4s.chain.UeApp;
import hk.m4s.chain.ui.model.AccountModel;
import hk.m4s.chain.ui.model.BankListBean;
import hk.m4s.chain.ui.model.BillModel;
import hk.m4s.chain.ui.model.ClassificationModel;
import hk.m4s.chain.ui.model.CountryModel;
import hk.m4s.chain.ui.model.DevModel;
import hk.m4s.chain.ui.model.FlashSaleModel;
import hk.m4s.chain.ui.model.GoodsCarModel;
import hk.m4s.chain.ui.model.HistoryModel;
import hk.m4s.chain.ui.model.IsExistModel;
import hk.m4s.chain.ui.model.JiangliModel;
import hk.m4s.chain.ui.model.KgfModel;
import hk.m4s.chain.ui.model.MainPoolModel;
import hk.m4s.chain.ui.model.MyOrderModel;
import hk.m4s.chain.ui.model.NoticeModel;
import hk.m4s.chain.ui.model.OrderDetailModel;
import hk.m4s.chain.ui.model.SelectCouponModel;
import hk.m4s.chain.ui.model.SmSModel;
import hk.m4s.chain.ui.model.TableModel;
import hk.m4s.chain.ui.model.UseCouponModel;
import hk.m4s.chain.ui.model.UserAccountModel;
import hk.m4s.chain.ui.model.UserInfoModel;
import hk.m4s.chain.ui.model.VcodeModel;
import hk.m4s.chain.ui.model.enValueModel;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * Holds only static request methods that share one shape: post the map, then adapt the result. A
 * new endpoint is best added by copying a sibling with the same model type and dialog behaviour
 * and swapping the URL builder, so the error mapping stays the same across calls. None of the
 * methods checks callback for null; it is first dereferenced when a result arrives, so a null
 * callback fails at that point rather than at the call.
 */
public class AccountSerive extends BaseService {

    /**
     * Unlike the other methods, builds its own parameter map from the raw credentials instead of
     * taking one from the caller. No progress indicator is opened here, yet all three result hooks
     * call UeDialog.hideProgress, so an indicator the caller opened before calling is closed
     * whichever way the request ends. context is declared final but is never read.
     */
    public static void login(final Context context, String userName, String userPass, final ResponseCallback<AccountModel> callback) {
        // A fresh map is built on every call, so a repeated login never carries keys left over
        // from an earlier attempt.
        Map<String, Object> param = new HashMap<String, Object>();
        // device_type comes from the shared Constant rather than from the caller, so every login
        // sends the same value for it.
        param.put("device_type", Constant.device_type);
        param.put("userName", userName);
        param.put("userPass", userPass);
        // The uuid key is added only when UeApp.deviceId is set. With a null id the request simply
        // lacks the key; it does not send an explicit null value.
        if (UeApp.deviceId != null) {
            param.put("uuid", UeApp.deviceId);
        }
        // onRequestBefore does nothing here, so no indicator appears unless the caller opened one
        // before calling.
        httpHelper.post(UeHttpUrl.login(), param, new HttpCallback<AccountModel>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onSuccess(Response response, AccountModel model) {
                // Hiding before forwarding means the callback runs with the indicator already
                // dismissed, and anything it later opens through UeDialog is not closed by this
                // method.
                UeDialog.hideProgress();
                callback.onSuccess(model);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                // Exception path: the message slot is null and the exception is passed on, so a
                // caller can tell this case from a server-reported failure by which of the two is
                // non-null.
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                // onFailure receives (message, errorCode), but ResponseCallback.onError takes
                // (errorCode, message, exception). For example, onFailure(r, "bad", 7) becomes
                // callback.onError(r, 7, "bad", null).
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }
        });
    }


    /**
     * Token login shows no dialog of its own. The model goes to the callback unchanged. context
     * is not used.
     */
    public static void tokenLogin(final Context context, Map<String,Object> param ,final ResponseCallback<AccountModel> callback) {
        // The caller supplies the whole parameter map, including any token fields the endpoint
        // expects; this method adds nothing to it.
        httpHelper.post(UeHttpUrl.tokenLogin(), param, new HttpCallback<AccountModel>() {
            @Override
            public void onSuccess(Response response, AccountModel model) {
                callback.onSuccess(model);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // The exception result leaves the progress state untouched, unlike the failure
                // result below.
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                // Only this failure hook calls hideProgress, so an indicator the caller opened is
                // closed here on a server-reported failure but is not closed on success or on an
                // exception.
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {
            }
        });
    }


    /**
     * Fetches version data as an AccountModel. No dialog opens before the request. context is not
     * used.
     */
    public static void getVer(final Context context, Map<String,Object> param ,final ResponseCallback<AccountModel> callback) {
        // The caller's map is posted unchanged, and the reply is parsed into AccountModel, the
        // same type the login calls use.
        httpHelper.post(UeHttpUrl.getVer(), param, new HttpCallback<AccountModel>() {
            @Override
            public void onSuccess(Response response, AccountModel model) {
                callback.onSuccess(model);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // No hideProgress on the exception path, matching tokenLogin.
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                // As in tokenLogin, a failure is the one outcome that closes the progress
                // indicator before the caller hears of it.
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {
            }
        });
    }



    /**
     * Posts the caller's map to UeHttpUrl.getProductNo and returns an AccountModel. No indicator
     * is opened and context is never read, although it is declared final. Success and exception
     * results leave UeDialog alone; a failure result calls hideProgress before reporting.
     */
    public static void getProductNo(final Context context, Map<String,Object> param , final ResponseCallback<AccountModel> callback) {
        httpHelper.post(UeHttpUrl.getProductNo(), param, new HttpCallback<AccountModel>() {
            @Override
            public void onSuccess(Response response, AccountModel model) {
                callback.onSuccess(model);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Message is null here, so the caller must read e for the cause.
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                // Failure arguments are reordered for ResponseCallback, with the exception slot
                // set to null.
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {
            }
        });
    }



    /**
     * Posts the caller's map to UeHttpUrl.userBindingDev and returns an AccountModel, with the
     * same dialog handling as getProductNo: nothing is opened, and only a failure closes an
     * indicator. The result type is AccountModel even though the other device calls further down
     * return DevModel.
     */
    public static void userBindingDev(final Context context, Map<String,Object> param , final ResponseCallback<AccountModel> callback) {
        httpHelper.post(UeHttpUrl.userBindingDev(), param, new HttpCallback<AccountModel>() {
            @Override
            public void onSuccess(Response response, AccountModel model) {
                callback.onSuccess(model);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // The exception goes through with a null message; the progress state is left as it
                // was.
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                // Closes any progress indicator before reporting a failure, the same as the three
                // silent account calls above.
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {
            }
        });
    }

    /**
     * Shows a "registering" dialog before the request. Every outcome hides it. context is used
     * only to open that dialog.
     */
    public static void RegisterProduct(final Context context, Map<String,Object> param ,final ResponseCallback<AccountModel> callback) {
        // onRequestBefore runs before the request and opens the indicator with the context
        // captured from the enclosing method. The anonymous class can read that parameter only
        // because it is final or effectively final.
        httpHelper.post(UeHttpUrl.RegisterProduct(), param, new HttpCallback<AccountModel>() {
            @Override
            public void onRequestBefore() {
                UeDialog.showprogressDialog(context,"","注册中...",false);

            }

            @Override
            public void onSuccess(Response response, AccountModel model) {
                // The indicator is dismissed before the caller's callback runs, so the callback
                // can open its own dialog without this method then closing it.
                UeDialog.hideProgress();
                callback.onSuccess(model);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

                // Every result hook closes the indicator; dropping any one of these calls would
                // leave it on screen after that outcome.
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }
        });
    }

    /**
     * Same dialog handling and registering text as RegisterProduct but a different URL builder,
     * UeHttpUrl.regist, so a change to the text or the error handling has to be made in both
     * methods.
     */
    public static void regist(final Context context, Map<String,Object> param, final ResponseCallback<AccountModel> callback) {
        httpHelper.post(UeHttpUrl.regist(), param, new HttpCallback<AccountModel>() {
            @Override
            public void onRequestBefore() {
                // Opened before the request is sent; each of the three result hooks closes it, so
                // no outcome leaves it showing.
                UeDialog.showprogressDialog(context,"","注册中...",false);

            }

            @Override
            public void onSuccess(Response response, AccountModel model) {
                // Closing first and forwarding second keeps the indicator from lingering while the
                // caller's success handling runs.
                UeDialog.hideProgress();
                callback.onSuccess(model);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

                // Exception results report a null message; the exception itself carries the cause.
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                // Server-reported failures arrive with a message and no exception.
                callback.onError(response, errorCode, message, null);
            }
        });
    }

    /**
     * Posts the caller's map to UeHttpUrl.setPayPass under a 设置中... ("setting") indicator and
     * returns an AccountModel. context must be non-null and usable by UeDialog, because it is
     * handed to showprogressDialog before the request goes out.
     */
    public static void setPayPass(final Context context, Map<String,Object> param, final ResponseCallback<AccountModel> callback) {
        httpHelper.post(UeHttpUrl.setPayPass(), param, new HttpCallback<AccountModel>() {
            @Override
            public void onRequestBefore() {
                // The indicator text is the one place this method differs from the other account
                // writes apart from its URL.
                UeDialog.showprogressDialog(context,"","设置中...",false);

            }

            @Override
            public void onSuccess(Response response, AccountModel model) {
                UeDialog.hideProgress();
                // The model is forwarded as parsed; this method neither inspects nor changes it.
                callback.onSuccess(model);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                // As elsewhere, the errorCode and message swap places to fit
                // ResponseCallback.onError.
                callback.onError(response, errorCode, message, null);
            }
        });
    }

    /**
     * Named forgetPass but posts to UeHttpUrl.retrievePassword, so a search for the URL builder
     * will not find this method by its name.
     */
    public static void forgetPass(final Context context, Map<String,Object> param ,final ResponseCallback<AccountModel> callback){
        httpHelper.post(UeHttpUrl.retrievePassword(), param, new HttpCallback<AccountModel>() {
            @Override
            public void onRequestBefore() {
                // Uses the 修改中... ("modifying") text, shared with updatePass, updatePhone,
                // alterUser and checkPass.
                UeDialog.showprogressDialog(context,"","修改中...",false);

            }

            @Override
            public void onSuccess(Response response, AccountModel model) {
                UeDialog.hideProgress();
                // Indicator closed, then the AccountModel goes back to the caller unchanged.
                callback.onSuccess(model);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                // Failure message passed through with a null exception.
                callback.onError(response, errorCode, message, null);
            }
        });

    }

    /**
     * Posts to UeHttpUrl.updatePass with the modifying indicator and returns an AccountModel. A
     * separate silent pair, updatePassWord and updateOldPassWord, posts to other builders without
     * any indicator, so callers must pick the variant that matches the endpoint they need.
     */
    public static void updatePass(final Context context, Map<String,Object> param ,final ResponseCallback<AccountModel> callback){
        httpHelper.post(UeHttpUrl.updatePass(), param, new HttpCallback<AccountModel>() {
            @Override
            public void onRequestBefore() {
                // Opened here; closed by each of the three result hooks below.
                UeDialog.showprogressDialog(context,"","修改中...",false);

            }

            @Override
            public void onSuccess(Response response, AccountModel model) {
                UeDialog.hideProgress();
                // Success is reported only after the indicator is gone.
                callback.onSuccess(model);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

                UeDialog.hideProgress();
                // Exception results forward e with no message.
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }
        });
    }

    /**
     * Named updatePhone but posts to UeHttpUrl.putTel. It shows the modifying indicator for the
     * whole request and returns an AccountModel.
     */
    public static void updatePhone(final Context context, Map<String,Object> param,final ResponseCallback<AccountModel> callback){
        httpHelper.post(UeHttpUrl.putTel(), param, new HttpCallback<AccountModel>() {
            @Override
            public void onRequestBefore() {
                // Captures mContext, which is why the parameter is declared final.
                UeDialog.showprogressDialog(context,"","修改中...",false);
            }

            @Override
            public void onSuccess(Response response, AccountModel model) {
                UeDialog.hideProgress();
                // Forwarded after hiding, matching the other indicator-driven calls.
                callback.onSuccess(model);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                // Message and code are swapped into ResponseCallback order, with a null exception.
                callback.onError(response, errorCode, message, null);
            }
        });
    }

    /**
     * Posts the caller's map to UeHttpUrl.loginYzm under a 验证中... ("verifying") indicator and
     * returns an AccountModel, like the other login calls. Unlike login, the caller builds the
     * whole parameter map, so no device_type or uuid is added here.
     */
    public static void loginYzm(final Context context, Map<String,Object> param , final ResponseCallback<AccountModel> callback) {
        httpHelper.post(UeHttpUrl.loginYzm(), param, new HttpCallback<AccountModel>() {
            @Override
            public void onRequestBefore() {
                // The verifying text is used only by this method in the class.
                UeDialog.showprogressDialog(context,"","验证中...",false);

            }

            @Override
            public void onSuccess(Response response, AccountModel model) {
                UeDialog.hideProgress();
                // The indicator is hidden before the caller sees the model.
                callback.onSuccess(model);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                // Failure message forwarded; exception slot null.
                callback.onError(response, errorCode, message, null);
            }
        });
    }


    /**
     * Fetches a NoticeModel from UeHttpUrl.userNoticeList under a 获取中... ("fetching") indicator.
     * The map parameter is spelled parmas here and in the methods after it; it is still passed
     * straight to httpHelper.
     */
    public static void userNoticeList(final Context mContext, Map<String, Object> parmas, final ResponseCallback<NoticeModel> callback) {
        httpHelper.post(UeHttpUrl.userNoticeList(), parmas, new HttpCallback<NoticeModel>() {
            @Override
            public void onRequestBefore() {
                // mContext is read inside the anonymous class, so the parameter must stay final.
                UeDialog.showprogressDialog(mContext, "", "获取中...", false);
            }

            @Override
            public void onSuccess(Response response, NoticeModel noticeModel) {
                UeDialog.hideProgress();
                // The callback receives the NoticeModel only once the indicator is down.
                callback.onSuccess(noticeModel);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                // Failure text goes into the message slot; the exception stays null.
                callback.onError(response, errorCode, message, null);
            }

        });
    }

    /**
     * Posts to UeHttpUrl.userNoticeRead and returns a NoticeModel with no UeDialog calls in any
     * hook. Unlike the silent account calls near the top, even its failure path leaves the
     * progress state alone, and mContext is never read.
     */
    public static void userNoticeRead(final Context mContext, Map<String, Object> parmas, final ResponseCallback<NoticeModel> callback) {
        httpHelper.post(UeHttpUrl.userNoticeRead(), parmas, new HttpCallback<NoticeModel>() {
            @Override
            public void onSuccess(Response response, NoticeModel noticeModel) {
                // Plain pass-through of the parsed model.
                callback.onSuccess(noticeModel);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                // Only the mapping to ResponseCallback happens on failure; nothing else is
                // touched.
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {
            }

        });
    }

    /**
     * Returns the bank list as a BankListBean from UeHttpUrl.userBankList, shown under the
     * fetching indicator. BankListBean is also the result type of addBank, bankNumCheck,
     * userBankDel and userBankEdit, so all five bank calls parse replies into the same model.
     */
    public static void userBankList(final Context  mContext,Map<String, Object> parmas,final ResponseCallback<BankListBean> callback) {

        httpHelper.post(UeHttpUrl.userBankList(), parmas, new HttpCallback<BankListBean>() {
            @Override
            public void onRequestBefore() {
                // Same fetching text as userNoticeList.
                UeDialog.showprogressDialog(mContext,"","获取中...",false);

            }

            @Override
            public void onSuccess(Response response, BankListBean data) {
                UeDialog.hideProgress();
                // Model forwarded after the indicator is closed.
                callback.onSuccess(data);
            }


            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                // Failure reported with its message and a null exception.
                callback.onError(response, errorCode, message, null);
            }
        });
    }

    /**
     * Posts a new bank entry to UeHttpUrl.addBank under a 添加中... ("adding") indicator; whatever
     * fields the server needs must already be in parmas.
     */
    public static void addBank(final Context  mContext, Map<String, Object> parmas, final ResponseCallback<BankListBean> callback) {

        httpHelper.post(UeHttpUrl.addBank(), parmas, new HttpCallback<BankListBean>() {
            @Override
            public void onRequestBefore() {
                // The adding text is shared with insuranceOrderAdd.
                UeDialog.showprogressDialog(mContext,"","添加中...",false);

            }

            @Override
            public void onSuccess(Response response, BankListBean data) {
                UeDialog.hideProgress();
                // The caller learns of success only after the indicator is hidden.
                callback.onSuccess(data);
            }


            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                // The server message is preserved for the caller; no exception object exists on
                // this path.
                callback.onError(response, errorCode, message, null);
            }
        });
    }

    /**
     * Posts to UeHttpUrl.bankNumCheck with no indicator. mContext is neither final nor read, which
     * is possible only because no hook here touches UeDialog.
     */
    public static void bankNumCheck(Context  mContext, Map<String, Object> parmas, final ResponseCallback<BankListBean> callback) {

        httpHelper.post(UeHttpUrl.bankNumCheck(), parmas, new HttpCallback<BankListBean>() {
            @Override
            public void onSuccess(Response response, BankListBean data) {
                // The BankListBean reply goes straight to the caller.
                callback.onSuccess(data);
            }


            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                // Failures are forwarded without any dialog handling.
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {
            }
        });
    }

    /**
     * Deletes through UeHttpUrl.userBankDel with no indicator; the caller decides whether to show
     * progress and must close it itself in both callback branches.
     */
    public static void userBankDel(Context  mContext, Map<String, Object> parmas, final ResponseCallback<BankListBean> callback) {

        httpHelper.post(UeHttpUrl.userBankDel(), parmas, new HttpCallback<BankListBean>() {
            @Override
            public void onSuccess(Response response, BankListBean data) {
                // Forwarded unchanged.
                callback.onSuccess(data);
            }


            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                // Failure mapped with the message kept and a null exception.
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {
            }
        });
    }

    /**
     * Edits through UeHttpUrl.userBankEdit with no indicator, the same silent shape as
     * userBankDel.
     */
    public static void userBankEdit(Context  mContext, Map<String, Object> parmas, final ResponseCallback<BankListBean> callback) {

        httpHelper.post(UeHttpUrl.userBankEdit(), parmas, new HttpCallback<BankListBean>() {
            @Override
            public void onSuccess(Response response, BankListBean data) {
                // The reply parses into the shared BankListBean type.
                callback.onSuccess(data);
            }


            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                // Failure mapped in the same way as the other bank calls.
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {
            }
        });
    }

    /**
     * Posts to UeHttpUrl.insuranceOrderAdd under the adding indicator but returns an AccountModel
     * rather than an order model, so callers read the result through the account type.
     */
    public static void insuranceOrderAdd(final Context  mContext, Map<String, Object> parmas, final ResponseCallback<AccountModel> callback) {

        httpHelper.post(UeHttpUrl.insuranceOrderAdd(), parmas, new HttpCallback<AccountModel>() {
            @Override
            public void onRequestBefore() {
                // Opened before the request; each result hook closes it.
                UeDialog.showprogressDialog(mContext,"","添加中...",false);

            }

            @Override
            public void onSuccess(Response response, AccountModel data) {
                UeDialog.hideProgress();
                // Indicator down before success is forwarded.
                callback.onSuccess(data);
            }


            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                // Failure forwarded with its message.
                callback.onError(response, errorCode, message, null);
            }
        });
    }

    /**
     * Requests a verification code through UeHttpUrl.snedSms and returns a VcodeModel. There is no
     * indicator; the only extra step is a log line on success.
     */
    public static void sendSms(final Context  mContext, Map<String, Object> parmas, final ResponseCallback<VcodeModel> callback) {

        httpHelper.post(UeHttpUrl.snedSms(), parmas, new HttpCallback<VcodeModel>() {
            @Override
            public void onSuccess(Response response, VcodeModel data) {
                // Logs response.toString() under the tag "sendsms". For an OkHttp Response this
                // string describes the protocol, status code, message and URL, not the body.
                LogUtil.d("sendsms","sms",response.toString());
                // Forwarded after logging, so a logging failure would stop the callback from
                // running.
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                // Failures are not logged here; only the callback is told.
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {
            }
        });
    }

    /**
     * Posts through UeHttpUrl.putPushId and returns an AccountModel without an indicator. It logs
     * successes under the same "sendsms" tag as sendSms, so a log filter on that tag also shows
     * this call.
     */
    public static void putPushId(final Context  mContext, Map<String, Object> parmas, final ResponseCallback<AccountModel> callback) {
        httpHelper.post(UeHttpUrl.putPushId(),parmas,new HttpCallback<AccountModel>() {
            @Override
            public void onSuccess(Response response, AccountModel data) {
                // Same log line as sendSms; the tag does not identify which call produced it.
                LogUtil.d("sendsms","sms",response.toString());
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                // Failure forwarded with no logging.
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {
            }
        });
    }

    /**
     * Posts through UeHttpUrl.updatePassWord with no indicator, unlike updatePass, and logs
     * successes under the "sendsms" tag.
     */
    public static void updatePassWord(final Context  mContext, Map<String, Object> parmas, final ResponseCallback<AccountModel> callback) {
        httpHelper.post(UeHttpUrl.updatePassWord(),parmas,new HttpCallback<AccountModel>() {
            @Override
            public void onSuccess(Response response, AccountModel data) {
                // Logged before the model is handed back.
                LogUtil.d("sendsms","sms",response.toString());
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                // No dialog handling on any path, including failure.
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {
            }
        });
    }

    /**
     * Silent counterpart posting to UeHttpUrl.updateOldPassWord; it logs successes under the
     * shared "sendsms" tag and returns an AccountModel.
     */
    public static void updateOldPassWord(final Context  mContext, Map<String, Object> parmas, final ResponseCallback<AccountModel> callback) {
        httpHelper.post(UeHttpUrl.updateOldPassWord(),parmas,new HttpCallback<AccountModel>() {
            @Override
            public void onSuccess(Response response, AccountModel data) {
                // The log line comes first, then the callback.
                LogUtil.d("sendsms","sms",response.toString());
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                // Failure mapped without logging.
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {
            }
        });
    }

    /**
     * Loads a CountryModel from UeHttpUrl.getCountryList with no indicator. mContext is declared
     * final here but is never read.
     */
    public static void getCountryList(final Context  mContext, Map<String, Object> parmas, final ResponseCallback<CountryModel> callback) {
        httpHelper.post(UeHttpUrl.getCountryList(),parmas,new HttpCallback<CountryModel>() {
            @Override
            public void onSuccess(Response response, CountryModel data) {
                // Pass-through of the parsed country data.
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                // Failure forwarded with message, code and a null exception.
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {
            }
        });
    }

    /**
     * Loads the MainPoolModel from UeHttpUrl.getIndex under a 加载中... ("loading") indicator.
     * dvuActivation and getScore return the same type but open no indicator.
     */
    public static void getIndex(final Context  mContext, Map<String, Object> parmas, final ResponseCallback<MainPoolModel> callback) {
        httpHelper.post(UeHttpUrl.getIndex(), parmas, new HttpCallback<MainPoolModel>() {
            @Override
            public void onRequestBefore() {
                // The loading text is shared by nine methods in this class.
                UeDialog.showprogressDialog(mContext,"","加载中...",false);

            }

            @Override
            public void onSuccess(Response response, MainPoolModel data) {
                UeDialog.hideProgress();
                // Hidden, then forwarded.
                callback.onSuccess(data);
            }


            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                // Failure forwarded after the indicator is hidden.
                callback.onError(response, errorCode, message, null);
            }
        });
    }

    /**
     * Fetches a UserAccountModel from UeHttpUrl.userAccount under the loading indicator; no other
     * method here returns this type.
     */
    public static void userAccount(final Context  mContext, Map<String, Object> parmas, final ResponseCallback<UserAccountModel> callback) {
        httpHelper.post(UeHttpUrl.userAccount(), parmas, new HttpCallback<UserAccountModel>() {
            @Override
            public void onRequestBefore() {
                // Opened before the request; every result hook below closes it.
                UeDialog.showprogressDialog(mContext,"","加载中...",false);

            }

            @Override
            public void onSuccess(Response response, UserAccountModel data) {
                UeDialog.hideProgress();
                // The caller's success code runs with the indicator already gone.
                callback.onSuccess(data);
            }


            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                // The message is kept; the exception slot is null.
                callback.onError(response, errorCode, message, null);
            }
        });
    }

    /**
     * Returns a BillModel from UeHttpUrl.userWalletList under the loading indicator. markLog
     * parses into the same BillModel, so both screens can share one handler for the model.
     */
    public static void userWalletList(final Context  mContext, Map<String, Object> parmas, final ResponseCallback<BillModel> callback) {
        httpHelper.post(UeHttpUrl.userWalletList(), parmas, new HttpCallback<BillModel>() {
            @Override
            public void onRequestBefore() {
                // Captured mContext requires the final modifier on the parameter.
                UeDialog.showprogressDialog(mContext,"","加载中...",false);

            }

            @Override
            public void onSuccess(Response response, BillModel data) {
                UeDialog.hideProgress();
                // Forwarded after hiding.
                callback.onSuccess(data);
            }


            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                // Failure mapped in ResponseCallback order.
                callback.onError(response, errorCode, message, null);
            }
        });
    }
    /**
     * Posts to UeHttpUrl.markLog under the loading indicator and returns a BillModel, the same
     * shape as userWalletList apart from the URL.
     */
    public static void markLog(final Context  mContext, Map<String, Object> parmas, final ResponseCallback<BillModel> callback) {
        httpHelper.post(UeHttpUrl.markLog(), parmas, new HttpCallback<BillModel>() {
            @Override
            public void onRequestBefore() {
                // Opened before sending; each result closes it.
                UeDialog.showprogressDialog(mContext,"","加载中...",false);

            }

            @Override
            public void onSuccess(Response response, BillModel data) {
                UeDialog.hideProgress();
                // Hidden first so the caller's handling is not covered by the indicator.
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                // Failure message passed on with a null exception.
                callback.onError(response, errorCode, message, null);
            }
        });
    }

    /**
     * Loads a UserInfoModel from UeHttpUrl.getUserInfo with no indicator; mContext is neither
     * final nor read.
     */
    public static void getUserInfo(Context  mContext, Map<String, Object> parmas, final ResponseCallback<UserInfoModel> callback) {

        httpHelper.post(UeHttpUrl.getUserInfo(), parmas, new HttpCallback<UserInfoModel>() {
            @Override
            public void onSuccess(Response response, UserInfoModel data) {
                // The parsed model goes straight back.
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                // Failure forwarded without dialog handling.
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {
            }
        });
    }

    /**
     * Loads a KgfModel list from UeHttpUrl.kgfList with no indicator. markAVC returns the same
     * type under its own indicator.
     */
    public static void kgfList(Context  mContext, Map<String, Object> parmas, final ResponseCallback<KgfModel> callback) {

        httpHelper.post(UeHttpUrl.kgfList(), parmas, new HttpCallback<KgfModel>() {
            @Override
            public void onSuccess(Response response, KgfModel data) {
                // Pass-through.
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                // Failure mapped with message kept.
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {
            }
        });
    }

    /**
     * Posts to UeHttpUrl.markAVC under a 转出中... ("transferring out") indicator and returns a
     * KgfModel.
     */
    public static void markAVC(final Context  mContext, Map<String, Object> parmas, final ResponseCallback<KgfModel> callback) {

        httpHelper.post(UeHttpUrl.markAVC(), parmas, new HttpCallback<KgfModel>() {
            @Override
            public void onRequestBefore() {
                // The transferring-out text appears only here in the class.
                UeDialog.showprogressDialog(mContext,"","转出中...",false);
            }

            @Override
            public void onSuccess(Response response, KgfModel data) {
                UeDialog.hideProgress();
                // Indicator closed before the result is forwarded.
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                // Failure forwarded after closing the indicator.
                callback.onError(response, errorCode, message, null);
            }
        });
    }

    /**
     * Posts to UeHttpUrl.dvuActivation with no indicator and returns a MainPoolModel, the type
     * getIndex returns.
     */
    public static void dvuActivation(Context  mContext, Map<String, Object> parmas, final ResponseCallback<MainPoolModel> callback) {

        httpHelper.post(UeHttpUrl.dvuActivation(), parmas, new HttpCallback<MainPoolModel>() {
            @Override
            public void onSuccess(Response response, MainPoolModel data) {
                // Forwarded as parsed.
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                // Failure forwarded with no dialog handling.
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {
            }
        });
    }

    /**
     * Reads from UeHttpUrl.getScore with no indicator; the reply is parsed into MainPoolModel like
     * getIndex and dvuActivation.
     */
    public static void getScore(Context  mContext, Map<String, Object> parmas, final ResponseCallback<MainPoolModel> callback) {

        httpHelper.post(UeHttpUrl.getScore(), parmas, new HttpCallback<MainPoolModel>() {
            @Override
            public void onSuccess(Response response, MainPoolModel data) {
                // Pass-through.
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                // Failure forwarded.
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {
            }
        });
    }



    /**
     * Loads a DevModel from UeHttpUrl.getDVUInfo with no indicator. getDAUInfo, getOBDInfo,
     * obdBinding, dauBinding and devMake parse into the same DevModel, so field presence depends
     * on which endpoint answered.
     */
    public static void getDVUInfo(Context  mContext, Map<String, Object> parmas, final ResponseCallback<DevModel> callback) {

        httpHelper.post(UeHttpUrl.getDVUInfo(), parmas, new HttpCallback<DevModel>() {
            @Override
            public void onSuccess(Response response, DevModel data) {
                // Forwarded as parsed.
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                // Failure mapped with its message.
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {
            }
        });
    }

    /**
     * Same silent DevModel shape as getDVUInfo, posting to UeHttpUrl.getDAUInfo.
     */
    public static void getDAUInfo(Context  mContext, Map<String, Object> parmas, final ResponseCallback<DevModel> callback) {

        httpHelper.post(UeHttpUrl.getDAUInfo(), parmas, new HttpCallback<DevModel>() {
            @Override
            public void onSuccess(Response response, DevModel data) {
                // Pass-through.
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                // Failure forwarded without dialog handling.
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {
            }
        });
    }

    /**
     * Silent DevModel fetch from UeHttpUrl.getOBDInfo.
     */
    public static void getOBDInfo(Context  mContext, Map<String, Object> parmas, final ResponseCallback<DevModel> callback) {

        httpHelper.post(UeHttpUrl.getOBDInfo(), parmas, new HttpCallback<DevModel>() {
            @Override
            public void onSuccess(Response response, DevModel data) {
                // Forwarded unchanged.
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                // Failure forwarded.
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {
            }
        });
    }

    /**
     * Posts a binding request to UeHttpUrl.obdBinding with no indicator and returns a DevModel.
     * The binding data must be in parmas already; nothing is added here.
     */
    public static void obdBinding(Context  mContext, Map<String, Object> parmas, final ResponseCallback<DevModel> callback) {

        httpHelper.post(UeHttpUrl.obdBinding(), parmas, new HttpCallback<DevModel>() {
            @Override
            public void onSuccess(Response response, DevModel data) {
                // Pass-through.
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                // Failure forwarded.
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {
            }
        });
    }
    /**
     * Same silent DevModel binding shape as obdBinding, posting to UeHttpUrl.dauBinding.
     */
    public static void dauBinding(Context  mContext, Map<String, Object> parmas, final ResponseCallback<DevModel> callback) {

        httpHelper.post(UeHttpUrl.dauBinding(), parmas, new HttpCallback<DevModel>() {
            @Override
            public void onSuccess(Response response, DevModel data) {
                // Forwarded unchanged.
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                // Failure mapped.
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {
            }
        });
    }

    /**
     * The one DevModel call with an indicator: posts to UeHttpUrl.devMake under a 转让中...
     * ("transferring") indicator, so mContext is final and must be usable by UeDialog.
     */
    public static void devMake(final Context  mContext, Map<String, Object> parmas, final ResponseCallback<DevModel> callback) {

        httpHelper.post(UeHttpUrl.devMake(), parmas, new HttpCallback<DevModel>() {
            @Override
            public void onRequestBefore() {
                // Opened before sending; each result hook closes it.
                UeDialog.showprogressDialog(mContext,"","转让中...",false);
            }

            @Override
            public void onSuccess(Response response, DevModel data) {
                UeDialog.hideProgress();
                // Indicator hidden before the caller's success code runs.
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                // Failure forwarded after hiding.
                callback.onError(response, errorCode, message, null);
            }
        });
    }


    /**
     * Loads a HistoryModel from UeHttpUrl.getHistoryLog with no indicator; getScoreLog returns the
     * same type.
     */
    public static void getHistoryLog(Context  mContext, Map<String, Object> parmas, final ResponseCallback<HistoryModel> callback) {

        httpHelper.post(UeHttpUrl.getHistoryLog(), parmas, new HttpCallback<HistoryModel>() {
            @Override
            public void onSuccess(Response response, HistoryModel data) {
                // Pass-through.
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                // Failure forwarded.
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {
            }
        });
    }

    /**
     * Silent HistoryModel fetch from UeHttpUrl.getScoreLog, the same shape as getHistoryLog.
     */
    public static void getScoreLog(Context  mContext, Map<String, Object> parmas, final ResponseCallback<HistoryModel> callback) {

        httpHelper.post(UeHttpUrl.getScoreLog(), parmas, new HttpCallback<HistoryModel>() {
            @Override
            public void onSuccess(Response response, HistoryModel data) {
                // Forwarded unchanged.
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                // Failure mapped with its message.
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {
            }
        });
    }


    /**
     * Posts to UeHttpUrl.getIsExist with no indicator and returns an IsExistModel; the caller
     * reads the answer from that model.
     */
    public static void getIsExist(Context  mContext, Map<String, Object> parmas, final ResponseCallback<IsExistModel> callback) {

        httpHelper.post(UeHttpUrl.getIsExist(), parmas, new HttpCallback<IsExistModel>() {
            @Override
            public void onSuccess(Response response, IsExistModel data) {
                // Pass-through.
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                // Failure forwarded; the answer is then absent and only the error fields are
                // available.
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {
            }
        });

    }

    /**
     * Posts profile changes to UeHttpUrl.alterUser under the modifying indicator and returns a
     * UserInfoModel; alterUserID is a silent variant with a different URL.
     */
    public static void alterUser(final Context  mContext, Map<String, Object> parmas, final ResponseCallback<UserInfoModel> callback) {

        httpHelper.post(UeHttpUrl.alterUser(), parmas, new HttpCallback<UserInfoModel>() {
            @Override
            public void onRequestBefore() {
                // Opened before sending; closed by every result hook.
                UeDialog.showprogressDialog(mContext,"","修改中...",false);
            }

            @Override
            public void onSuccess(Response response, UserInfoModel data) {
                UeDialog.hideProgress();
                // Hidden, then forwarded.
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                // Failure forwarded after hiding.
                callback.onError(response, errorCode, message, null);
            }
        });

    }

    /**
     * Posts to UeHttpUrl.checkPass and returns a UserInfoModel. Despite its name it shows the same
     * modifying text as the update calls, so changing that text here does not affect them.
     */
    public static void checkPass(final Context  mContext, Map<String, Object> parmas, final ResponseCallback<UserInfoModel> callback) {

        httpHelper.post(UeHttpUrl.checkPass(), parmas, new HttpCallback<UserInfoModel>() {
            @Override
            public void onRequestBefore() {
                // Opened before sending; each result hook closes it.
                UeDialog.showprogressDialog(mContext,"","修改中...",false);
            }

            @Override
            public void onSuccess(Response response, UserInfoModel data) {
                UeDialog.hideProgress();
                // Indicator down before the caller handles the result.
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                // Failure mapped with message and code swapped into callback order.
                callback.onError(response, errorCode, message, null);
            }
        });

    }

    /**
     * Posts to UeHttpUrl.feedback with no indicator and returns a UserInfoModel.
     */
    public static void feedback(Context  mContext, Map<String, Object> parmas, final ResponseCallback<UserInfoModel> callback) {

        httpHelper.post(UeHttpUrl.feedback(), parmas, new HttpCallback<UserInfoModel>() {
            @Override
            public void onSuccess(Response response, UserInfoModel data) {
                // Pass-through.
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                // Failure forwarded.
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {
            }
        });
    }

    /**
     * Silent UserInfoModel call to UeHttpUrl.alterUserID; unlike alterUser it opens and closes no
     * indicator.
     */
    public static void alterUserID(Context  mContext, Map<String, Object> parmas, final ResponseCallback<UserInfoModel> callback) {

        httpHelper.post(UeHttpUrl.alterUserID(), parmas, new HttpCallback<UserInfoModel>() {
            @Override
            public void onSuccess(Response response, UserInfoModel data) {
                // Forwarded unchanged.
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                // Failure mapped.
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {
            }
        });
    }







    /**
     * From here on, most URLs come from UeHttpUrls rather than UeHttpUrl. This call posts to
     * getOrderInfo silently and returns a UseCouponModel, the same type as addOrder and couponGet.
     */
    public static void getOrderInfo(Context  mContext, Map<String, Object> parmas, final ResponseCallback<UseCouponModel> callback) {

        httpHelper.post(UeHttpUrls.getOrderInfo(), parmas, new HttpCallback<UseCouponModel>() {
            @Override
            public void onSuccess(Response response, UseCouponModel data) {
                // Pass-through.
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                // Failure forwarded.
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {
            }
        });
    }

    /**
     * Named findOrderDetails but posts to UeHttpUrls.orderDetails, silently, returning an
     * OrderDetailModel.
     */
    public static void findOrderDetails(Context  mContext, Map<String, Object> parmas, final ResponseCallback<OrderDetailModel> callback) {

        httpHelper.post(UeHttpUrls.orderDetails(), parmas, new HttpCallback<OrderDetailModel>() {
            @Override
            public void onSuccess(Response response, OrderDetailModel data) {
                // Forwarded unchanged.
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                // Failure forwarded.
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {
            }
        });
    }



    /**
     * Places an order through UeHttpUrls.addOrder with no indicator and returns a UseCouponModel.
     * The caller is responsible for any progress display and for closing it in both callback
     * branches.
     */
    public static void addOrder(Context  mContext, Map<String, Object> parmas, final ResponseCallback<UseCouponModel> callback) {

        httpHelper.post(UeHttpUrls.addOrder(), parmas, new HttpCallback<UseCouponModel>() {
            @Override
            public void onSuccess(Response response, UseCouponModel data) {
                // Pass-through.
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                // Failure mapped with message kept.
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {
            }
        });
    }

    /**
     * Silent UseCouponModel call to UeHttpUrls.couponGet.
     */
    public static void couponGet(Context  mContext, Map<String, Object> parmas, final ResponseCallback<UseCouponModel> callback) {

        httpHelper.post(UeHttpUrls.couponGet(), parmas, new HttpCallback<UseCouponModel>() {
            @Override
            public void onSuccess(Response response, UseCouponModel data) {
                // Forwarded unchanged.
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                // Failure forwarded.
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {
            }
        });
    }



    /**
     * Named findOrderListByUser but posts to UeHttpUrls.myorders; it is silent and returns a
     * MyOrderModel.
     */
    public static void findOrderListByUser(Context  mContext, Map<String, Object> parmas, final ResponseCallback<MyOrderModel> callback) {

        httpHelper.post(UeHttpUrls.myorders(), parmas, new HttpCallback<MyOrderModel>() {
            @Override
            public void onSuccess(Response response, MyOrderModel data) {
                // Pass-through.
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                // Failure forwarded.
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {
            }
        });
    }

    /**
     * Posts to UeHttpUrls.pay with no indicator and returns a MyOrderModel, the type
     * findOrderListByUser also uses.
     */
    public static void pay(Context  mContext, Map<String, Object> parmas, final ResponseCallback<MyOrderModel> callback) {

        httpHelper.post(UeHttpUrls.pay(), parmas, new HttpCallback<MyOrderModel>() {
            @Override
            public void onSuccess(Response response, MyOrderModel data) {
                // The model is forwarded as parsed; nothing here checks its contents.
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                // Failure forwarded with its message.
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {
            }
        });
    }

    /**
     * Loads a SelectCouponModel from UeHttpUrls.couponList under the loading indicator, the first
     * of the UeHttpUrls calls to open one.
     */
    public static void couponList(final Context  mContext, Map<String, Object> parmas, final ResponseCallback<SelectCouponModel> callback) {

        httpHelper.post(UeHttpUrls.couponList(), parmas, new HttpCallback<SelectCouponModel>() {
            @Override
            public void onRequestBefore() {
                // Opened before sending; closed by each result hook.
                UeDialog.showprogressDialog(mContext,"","加载中...",false);
            }

            @Override
            public void onSuccess(Response response, SelectCouponModel data) {
                UeDialog.hideProgress();
                // Hidden, then forwarded.
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                // Failure forwarded after hiding.
                callback.onError(response, errorCode, message, null);
            }
        });
    }


    /**
     * Posts to UeHttpUrls.cancelOrderReason under the loading indicator and returns a
     * JiangliModel, the same type updateOrderStatus and cancelOrder return.
     */
    public static void cancelOrderReason(final Context  mContext, Map<String, Object> parmas, final ResponseCallback<JiangliModel> callback) {

        httpHelper.post(UeHttpUrls.cancelOrderReason(), parmas, new HttpCallback<JiangliModel>() {
            @Override
            public void onRequestBefore() {
                // Captured mContext requires the final parameter.
                UeDialog.showprogressDialog(mContext,"","加载中...",false);
            }

            @Override
            public void onSuccess(Response response, JiangliModel data) {
                UeDialog.hideProgress();
                // The caller sees the model only after the indicator is gone.
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                // Failure mapped with message and null exception.
                callback.onError(response, errorCode, message, null);
            }
        });
    }




    /**
     * Posts to UeHttpUrls.updateOrderStatus under the loading indicator; the status to set must
     * already be in parmas.
     */
    public static void updateOrderStatus(final Context  mContext, Map<String, Object> parmas, final ResponseCallback<JiangliModel> callback) {

        httpHelper.post(UeHttpUrls.updateOrderStatus(), parmas, new HttpCallback<JiangliModel>() {
            @Override
            public void onRequestBefore() {
                // Opened before sending; each result closes it.
                UeDialog.showprogressDialog(mContext,"","加载中...",false);
            }

            @Override
            public void onSuccess(Response response, JiangliModel data) {
                UeDialog.hideProgress();
                // Hidden, then forwarded.
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                // Failure forwarded after hiding.
                callback.onError(response, errorCode, message, null);
            }
        });
    }



    /**
     * Posts to UeHttpUrls.cancelOrder under the loading indicator and returns a JiangliModel, the
     * same as cancelOrderReason.
     */
    public static void cancelOrder(final Context  mContext, Map<String, Object> parmas, final ResponseCallback<JiangliModel> callback) {

        httpHelper.post(UeHttpUrls.cancelOrder(), parmas, new HttpCallback<JiangliModel>() {
            @Override
            public void onRequestBefore() {
                // Opened before sending; each result hook closes it.
                UeDialog.showprogressDialog(mContext,"","加载中...",false);
            }

            @Override
            public void onSuccess(Response response, JiangliModel data) {
                UeDialog.hideProgress();
                // Forwarded after the indicator is down.
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                // Failure forwarded.
                callback.onError(response, errorCode, message, null);
            }
        });
    }



    /**
     * Reads from UeHttpUrls.queryOrderCount under the loading indicator and returns a
     * UserInfoModel, so the counts arrive inside the user-info type.
     */
    public static void queryOrderCount(final Context  mContext, Map<String, Object> parmas, final ResponseCallback<UserInfoModel> callback) {

        httpHelper.post(UeHttpUrls.queryOrderCount(), parmas, new HttpCallback<UserInfoModel>() {
            @Override
            public void onRequestBefore() {
                // Opened before sending; closed on every outcome.
                UeDialog.showprogressDialog(mContext,"","加载中...",false);
            }

            @Override
            public void onSuccess(Response response, UserInfoModel data) {
                UeDialog.hideProgress();
                // Hidden, then forwarded.
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                // Failure mapped.
                callback.onError(response, errorCode, message, null);
            }
        });
    }




    /**
     * Loads a ClassificationModel from UeHttpUrls.queryOneType with no indicator.
     */
    public static void queryOneType(Context  mContext, Map<String, Object> parmas, final ResponseCallback<ClassificationModel> callback) {

        httpHelper.post(UeHttpUrls.queryOneType(), parmas, new HttpCallback<ClassificationModel>() {
            @Override
            public void onSuccess(Response response, ClassificationModel data) {
                // Pass-through.
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                // Failure forwarded.
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {
            }
        });
    }




    /**
     * Named queryBrand but posts to UeHttpUrls.queryBrands, silently, and returns a
     * FlashSaleModel.
     */
    public static void queryBrand(Context  mContext, Map<String, Object> parmas, final ResponseCallback<FlashSaleModel> callback) {

        httpHelper.post(UeHttpUrls.queryBrands(), parmas, new HttpCallback<FlashSaleModel>() {
            @Override
            public void onSuccess(Response response, FlashSaleModel data) {
                // Forwarded unchanged.
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                // Failure forwarded.
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {
            }
        });
    }






    /**
     * Posts to UeHttpUrls.pushcargo with no indicator and returns a GoodsCarModel; deleteOrder
     * parses into the same type.
     */
    public static void pushcargo(Context  mContext, Map<String, Object> parmas, final ResponseCallback<GoodsCarModel> callback) {

        httpHelper.post(UeHttpUrls.pushcargo(), parmas, new HttpCallback<GoodsCarModel>() {
            @Override
            public void onSuccess(Response response, GoodsCarModel data) {
                // Pass-through.
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                // Failure forwarded.
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {
            }
        });
    }


    /**
     * Posts to UeHttpUrls.findExpress with no indicator and returns an SmSModel.
     */
    public static void findExpress(Context  mContext, Map<String, Object> parmas, final ResponseCallback<SmSModel> callback) {

        httpHelper.post(UeHttpUrls.findExpress(), parmas, new HttpCallback<SmSModel>() {
            @Override
            public void onSuccess(Response response, SmSModel data) {
                // Forwarded unchanged.
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                // Failure forwarded.
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {
            }
        });
    }

    /**
     * Posts to UeHttpUrls.deleteOrder with no indicator and returns a GoodsCarModel, the same type
     * as pushcargo.
     */
    public static void deleteOrder(Context  mContext, Map<String, Object> parmas, final ResponseCallback<GoodsCarModel> callback) {

        httpHelper.post(UeHttpUrls.deleteOrder(), parmas, new HttpCallback<GoodsCarModel>() {
            @Override
            public void onSuccess(Response response, GoodsCarModel data) {
                // Pass-through.
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                // Failure forwarded.
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {
            }
        });
    }


    /**
     * Posts through httpHelper.post to a fixed literal address instead of a URL builder, so this
     * call does not follow any base address that UeHttpUrl or UeHttpUrls provide. It is silent and
     * returns a TableModel.
     */
    public static void getTabs(Context mContext, Map<String, Object> parmas, final ResponseCallback<TableModel> callback) {
        httpHelper.post("http://comment.example/comment/info", parmas, new HttpCallback<TableModel>() {
            @Override
            public void onSuccess(Response response, TableModel data) {
                // Forwarded as parsed.
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                // Failure mapped with its message.
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {
            }
        });
    }
    /**
     * Sends through httpHelper.posts, not post, to a fixed literal address, under a 提交中...
     * ("submitting") indicator. It returns an enValueModel, as getcommentList does.
     */
    public static void putEn(final Context mContext, Map<String, Object> parmas, final ResponseCallback<enValueModel> callback) {
        httpHelper.posts("http://comment.example/comment/save",parmas, new HttpCallback<enValueModel>() {
            @Override
            public void onRequestBefore() {
                // The submitting text is used only here; every result hook below closes it.
                UeDialog.showprogressDialog(mContext,"","提交中...",false);
            }

            @Override
            public void onSuccess(Response response, enValueModel data) {
                UeDialog.hideProgress();
                // Hidden, then forwarded.
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                // Failure forwarded after hiding.
                callback.onError(response, errorCode, message, null);
            }
        });
    }

    /**
     * Also uses httpHelper.posts and a fixed literal address, but opens no indicator. It returns
     * an enValueModel like putEn, so both parse with one model type.
     */
    public static void getcommentList(Context mContext, Map<String, Object> parmas, final ResponseCallback<enValueModel> callback) {
        httpHelper.posts("http://comment.example/comment/list",parmas, new HttpCallback<enValueModel>() {
            @Override
            public void onSuccess(Response response, enValueModel data) {
                // Pass-through.
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                // Failure forwarded.
                callback.onError(response, errorCode, message, null);
            }

            @Override
            public void onRequestBefore() {
            }
        });
    }
}
