/*
 * Wraps a set of server calls in static methods that each take a parameter map built by the caller
 * and a typed ResponseCallback, and return nothing. Every method passes the map to
 * httpHelper.post, inherited from BaseService, along with a URL from UeHttpUrls or UeHttpUrl and
 * an anonymous HttpCallback typed to the model the reply is parsed into. That adapter turns the
 * three HttpCallback outcomes into the two ResponseCallback ones. onSuccess forwards the parsed
 * model; onError and onFailure both become the four-argument onError, with a null message on
 * errors and a null exception on failures. Some methods also open a UeDialog progress dialog in
 * onRequestBefore and close it in each outcome handler.
 */
package hk.m4s.chain.ui.service;

import android.content.Context;

import dalrevel.view.UeDialog;
import dalrevel.zanetwork.UeHttpUrl;
import dalrevel.zanetwork.UeHttpUrls;
import dalrevel.zanetwork.core.HttpCallback;
import dalrevel.zanetwork.core.ResponseCallback;
import dalrevel.zanetwork.log.LogUtil;

import hk.m4s.chain.ui.model.AccountModel;
import hk.m4s.chain.ui.model.BillModel;
import hk.m4s.chain.ui.model.BrandTypeModel;
import hk.m4s.chain.ui.model.CoolectGoodsModel;
import hk.m4s.chain.ui.model.CountryModel;
import hk.m4s.chain.ui.model.DevModel;
import hk.m4s.chain.ui.model.GoodsCarModel;
import hk.m4s.chain.ui.model.GoodsModel;
import hk.m4s.chain.ui.model.GoodsSignModel;
import hk.m4s.chain.ui.model.HistoryModel;
import hk.m4s.chain.ui.model.IsExistModel;
import hk.m4s.chain.ui.model.KgfModel;
import hk.m4s.chain.ui.model.MainPoolModel;
import hk.m4s.chain.ui.model.MyFoodsModel;
import hk.m4s.chain.ui.model.QueryHotWordsModel;
import hk.m4s.chain.ui.model.SearchDetail;
import hk.m4s.chain.ui.model.ShopModel;
import hk.m4s.chain.ui.model.UserAccountModel;
import hk.m4s.chain.ui.model.UserInfoModel;
import hk.m4s.chain.ui.model.VcodeModel;

import java.util.Map;

import okhttp3.Response;

/**
 * Declares no fields of its own, and every method is static. The httpHelper these methods read
 * must therefore be a static member reachable from BaseService, because a static method cannot use
 * an instance field. Results reach callers only through their ResponseCallback, never through a
 * return value.
 */
public class GoodsSerive extends BaseService {

    /**
     * Posts params to UeHttpUrls.index() and parses the reply as a ShopModel. No dialog is shown,
     * so the calling screen owns any loading indicator. companyGoods and queryBrand also produce
     * ShopModel but post to other URLs, so a handler written for one may receive replies from
     * them.
     */
    public static void index(Context context, Map<String, Object> params, final ResponseCallback<ShopModel> callback) {
        httpHelper.post(UeHttpUrls.index(), params, new HttpCallback<ShopModel>() {
            // Does nothing before the request. The methods that show a progress dialog open it in
            // this hook instead, so the dialog appears before any reply can arrive.
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, ShopModel data) {

                // Forwards the model exactly as HttpCallback delivered it. There is no null check
                // here, so a null model reaches the caller as null.
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

                // Reports transport or parsing errors with a null message and the exception
                // attached. A caller handler that reads only the message will see null on this
                // path and must fall back to the exception or the code.
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String msg, int code) {
                // The argument order changes here. HttpCallback supplies (msg, code), but
                // ResponseCallback.onError takes (code, msg). Copying this line with the two
                // swapped would still compile if the types matched, so keep the order as shown.
                callback.onError(response, code, msg, null);

            }
        });
    }

    /**
     * Posts params to UeHttpUrls.querySoLogs() and yields a QueryHotWordsModel. Like index, it
     * runs without a dialog, and its error mapping matches index: a null message on errors and a
     * null exception on failures.
     */
    public static void querySoLogs(Context context, Map<String, Object> params, final ResponseCallback<QueryHotWordsModel> callback) {
        httpHelper.post(UeHttpUrls.querySoLogs(), params, new HttpCallback<QueryHotWordsModel>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, QueryHotWordsModel data) {

                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String msg, int code) {
                callback.onError(response, code, msg, null);

            }
        });
    }

    /**
     * Posts to UeHttpUrls.goodsEvent() and yields a GoodsModel, wrapping the request in a progress
     * dialog. context is declared final because the anonymous HttpCallback captures it to build
     * the dialog in onRequestBefore.
     */
    public static void getGoodsEvent(final Context context, Map<String, Object> params, final ResponseCallback<GoodsModel> callback) {
        httpHelper.post(UeHttpUrls.goodsEvent(), params, new HttpCallback<GoodsModel>() {
            @Override
            public void onRequestBefore() {
                // Opens the dialog with an empty title and a status text. The request itself is
                // not made here; the dialog then stays up until one of the three handlers below
                // hides it.
                UeDialog.showprogressDialog(context, "", "获取中...", false);
            }

            @Override
            public void onSuccess(Response response, GoodsModel data) {
                // Hides the dialog before the callback runs, so it is already gone when caller
                // code runs. Each outcome handler must do the same, or a reply on that path leaves
                // the dialog on screen.
                UeDialog.hideProgress();

                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // This is the same hide as in onSuccess. Without it, a network or parsing error
                // would leave the dialog showing with nothing to close it.
                UeDialog.hideProgress();

                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String msg, int code) {
                // Server-reported failures also close the dialog before the caller is told,
                // keeping the same hide-then-report order as the other two handlers.
                UeDialog.hideProgress();

                callback.onError(response, code, msg, null);

            }
        });
    }

    /**
     * Posts params to UeHttpUrls.findGoodsByProperty() and parses the reply as a GoodsSignModel. A
     * progress dialog with the loading text shared by several methods is shown around the call. As
     * in getGoodsEvent, context is final because the callback captures it.
     */
    public static void findGoodsByProperty(final Context context, Map<String, Object> params, final ResponseCallback<GoodsSignModel> callback) {
        httpHelper.post(UeHttpUrls.findGoodsByProperty(), params, new HttpCallback<GoodsSignModel>() {
            @Override
            public void onRequestBefore() {
                UeDialog.showprogressDialog(context, "", "加载中...", false);
            }

            @Override
            public void onSuccess(Response response, GoodsSignModel data) {
                // Closes the dialog here, in onError and in onFailure alike, so every outcome ends
                // with the dialog hidden before the caller's handler starts.
                UeDialog.hideProgress();
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String msg, int code) {
                UeDialog.hideProgress();
                callback.onError(response, code, msg, null);

            }
        });
    }

    /**
     * Posts to UeHttpUrls.findShopingByUser() and yields a GoodsCarModel without any dialog.
     * updateColorOrSize, addCollectGoods, deleteCollectGoods and deleteShopingGoods return the
     * same model type, so one handler can serve all of them.
     */
    public static void findShopingByUser(Context context, Map<String, Object> params, final ResponseCallback<GoodsCarModel> callback) {
        httpHelper.post(UeHttpUrls.findShopingByUser(), params, new HttpCallback<GoodsCarModel>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onSuccess(Response response, GoodsCarModel data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String msg, int code) {
                callback.onError(response, code, msg, null);

            }
        });
    }

    /**
     * Posts to UeHttpUrls.shoppingCartAdd(), whatever the method name suggests. It parses the
     * reply as GoodsModel, not the GoodsCarModel that findShopingByUser and deleteShopingGoods
     * use, so callers need a handler of the matching type.
     */
    public static void getGoodsInsert(Context context, Map<String, Object> params, final ResponseCallback<GoodsModel> callback) {
        httpHelper.post(UeHttpUrls.shoppingCartAdd(), params, new HttpCallback<GoodsModel>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onSuccess(Response response, GoodsModel data) {

                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);

            }

            @Override
            public void onFailure(Response response, String msg, int code) {
                callback.onError(response, code, msg, null);

            }
        });
    }

    /**
     * Posts params to UeHttpUrls.updateColorOrSize() and yields a GoodsCarModel, silently and with
     * the standard error mapping. The map goes to httpHelper exactly as the caller built it.
     */
    public static void updateColorOrSize(Context context, Map<String, Object> params, final ResponseCallback<GoodsCarModel> callback) {
        httpHelper.post(UeHttpUrls.updateColorOrSize(), params, new HttpCallback<GoodsCarModel>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onSuccess(Response response, GoodsCarModel data) {

                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);

            }

            @Override
            public void onFailure(Response response, String msg, int code) {
                callback.onError(response, code, msg, null);

            }
        });
    }

    /**
     * Types the callback to the nested ShopModel.DataBean, so the reply is parsed straight into
     * that inner bean and not into the outer ShopModel. A caller cannot reuse a ShopModel handler
     * here.
     */
    public static void companyInfo(Context context, Map<String, Object> params, final ResponseCallback<ShopModel.DataBean> callback) {
        httpHelper.post(UeHttpUrls.companyInfo(), params, new HttpCallback<ShopModel.DataBean>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onSuccess(Response response, ShopModel.DataBean data) {

                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);

            }

            @Override
            public void onFailure(Response response, String msg, int code) {
                callback.onError(response, code, msg, null);

            }
        });
    }

    /**
     * Posts to UeHttpUrls.companyGoods() and yields a ShopModel, showing a progress dialog. Unlike
     * the other dialog methods before it, context is not declared final, yet the callback still
     * captures it.
     */
    public static void companyGoods(Context context, Map<String, Object> params, final ResponseCallback<ShopModel> callback) {
        httpHelper.post(UeHttpUrls.companyGoods(), params, new HttpCallback<ShopModel>() {
            @Override
            public void onRequestBefore() {
                // Capturing context compiles only while the parameter stays effectively final.
                // Assigning to context anywhere in companyGoods would stop this line from
                // compiling.
                UeDialog.showprogressDialog(context, "", "加载中...", false);
            }

            @Override
            public void onSuccess(Response response, ShopModel data) {
                UeDialog.hideProgress();
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();

                callback.onError(response, errorCode, null, e);

            }

            @Override
            public void onFailure(Response response, String msg, int code) {
                UeDialog.hideProgress();
                callback.onError(response, code, msg, null);

            }
        });
    }

    /**
     * Posts to UeHttpUrl.snedSms(), spelled as it stands, and yields a VcodeModel. The reply is
     * logged only on success; errors and failures go straight to the callback without a log line.
     */
    public static void sendSms(final Context context, Map<String, Object> params, final ResponseCallback<VcodeModel> callback) {
        httpHelper.post(UeHttpUrl.snedSms(), params, new HttpCallback<VcodeModel>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, VcodeModel data) {
                // Logs the okhttp Response's toString(), which summarizes the status line and URL
                // rather than the parsed body. The data passed to the callback is not logged.
                LogUtil.d("sendsms", "sms", response.toString());
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String msg, int code) {
                callback.onError(response, code, msg, null);
            }
        });

    }


    /**
     * Posts to UeHttpUrl.putPushId() and yields an AccountModel, without a dialog. It logs a
     * successful reply the same way sendSms does.
     */
    public static void putPushId(final Context context, Map<String, Object> params, final ResponseCallback<AccountModel> callback) {
        httpHelper.post(UeHttpUrl.putPushId(), params, new HttpCallback<AccountModel>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, AccountModel data) {
                // Reuses the "sendsms"/"sms" tags from sendSms. Filtering logs by those tags
                // therefore mixes push-id, password and SMS replies together.
                LogUtil.d("sendsms", "sms", response.toString());
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String msg, int code) {
                callback.onError(response, code, msg, null);
            }
        });

    }

    /**
     * Posts to UeHttpUrl.updatePassWord() and yields an AccountModel, with no dialog. Only the
     * response summary is logged on success; the params map the caller passed is never logged.
     */
    public static void updatePassWord(final Context context, Map<String, Object> params, final ResponseCallback<AccountModel> callback) {
        httpHelper.post(UeHttpUrl.updatePassWord(), params, new HttpCallback<AccountModel>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, AccountModel data) {
                LogUtil.d("sendsms", "sms", response.toString());
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String msg, int code) {

                callback.onError(response, code, msg, null);
            }
        });

    }

    /**
     * Has the same structure as updatePassWord, and only the URL differs
     * (UeHttpUrl.updateOldPassWord()). A change to the handling in one must be copied to the other
     * to keep their behaviour the same.
     */
    public static void updateOldPassWord(final Context context, Map<String, Object> params, final ResponseCallback<AccountModel> callback) {
        httpHelper.post(UeHttpUrl.updateOldPassWord(), params, new HttpCallback<AccountModel>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, AccountModel data) {
                LogUtil.d("sendsms", "sms", response.toString());
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String msg, int code) {

                callback.onError(response, code, msg, null);
            }
        });

    }


    /**
     * Posts to UeHttpUrl.getCountryList() and yields a CountryModel, silently and without logging.
     * It keeps the standard error mapping.
     */
    public static void getCountryList(final Context context, Map<String, Object> params, final ResponseCallback<CountryModel> callback) {
        httpHelper.post(UeHttpUrl.getCountryList(), params, new HttpCallback<CountryModel>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, CountryModel data) {


                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String msg, int code) {
                callback.onError(response, code, msg, null);
            }
        });

    }

    /**
     * Posts to UeHttpUrl.getIndex() and yields a MainPoolModel under a progress dialog. This is
     * separate from index(), which uses UeHttpUrls, parses a ShopModel and shows no dialog.
     */
    public static void getIndex(final Context context, Map<String, Object> params, final ResponseCallback<MainPoolModel> callback) {
        httpHelper.post(UeHttpUrl.getIndex(), params, new HttpCallback<MainPoolModel>() {
            @Override
            public void onRequestBefore() {
                UeDialog.showprogressDialog(context, "", "加载中...", false);
            }

            @Override
            public void onSuccess(Response response, MainPoolModel data) {
                UeDialog.hideProgress();
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String msg, int code) {
                UeDialog.hideProgress();

                callback.onError(response, code, msg, null);
            }
        });

    }

    /**
     * Posts to UeHttpUrl.userAccount() and yields a UserAccountModel. The loading dialog is opened
     * before the request and hidden in each of the three handlers.
     */
    public static void userAccount(final Context context, Map<String, Object> params, final ResponseCallback<UserAccountModel> callback) {
        httpHelper.post(UeHttpUrl.userAccount(), params, new HttpCallback<UserAccountModel>() {
            @Override
            public void onRequestBefore() {
                UeDialog.showprogressDialog(context, "", "加载中...", false);
            }

            @Override
            public void onSuccess(Response response, UserAccountModel data) {
                UeDialog.hideProgress();
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String msg, int code) {
                UeDialog.hideProgress();

                callback.onError(response, code, msg, null);
            }
        });

    }

    /**
     * Posts to UeHttpUrl.userWalletList() and yields a BillModel under a loading dialog. markLog
     * parses into the same BillModel type, so one caller handler can accept both replies.
     */
    public static void userWalletList(final Context context, Map<String, Object> params, final ResponseCallback<BillModel> callback) {
        httpHelper.post(UeHttpUrl.userWalletList(), params, new HttpCallback<BillModel>() {
            @Override
            public void onRequestBefore() {
                UeDialog.showprogressDialog(context, "", "加载中...", false);
            }

            @Override
            public void onSuccess(Response response, BillModel data) {
                UeDialog.hideProgress();
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String msg, int code) {
                UeDialog.hideProgress();

                callback.onError(response, code, msg, null);
            }
        });

    }

    /**
     * Posts to UeHttpUrl.markLog() and yields a BillModel. Apart from the URL, it matches
     * userWalletList, including the dialog text and the hide-then-report order.
     */
    public static void markLog(final Context context, Map<String, Object> params, final ResponseCallback<BillModel> callback) {
        httpHelper.post(UeHttpUrl.markLog(), params, new HttpCallback<BillModel>() {
            @Override
            public void onRequestBefore() {
                UeDialog.showprogressDialog(context, "", "加载中...", false);
            }

            @Override
            public void onSuccess(Response response, BillModel data) {
                UeDialog.hideProgress();
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String msg, int code) {
                UeDialog.hideProgress();

                callback.onError(response, code, msg, null);
            }
        });

    }

    /**
     * Posts to UeHttpUrl.getUserInfo() and yields a UserInfoModel with no dialog. alterUser,
     * checkPass, feedback and alterUserID also parse into UserInfoModel.
     */
    public static void getUserInfo(Context context, Map<String, Object> params, final ResponseCallback<UserInfoModel> callback) {
        httpHelper.post(UeHttpUrl.getUserInfo(), params, new HttpCallback<UserInfoModel>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, UserInfoModel data) {


                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String msg, int code) {
                callback.onError(response, code, msg, null);
            }
        });

    }

    /**
     * Posts params to UeHttpUrl.kgfList() and yields a KgfModel, silently. markAVC parses into the
     * same KgfModel type but shows a dialog.
     */
    public static void kgfList(Context context, Map<String, Object> params, final ResponseCallback<KgfModel> callback) {
        httpHelper.post(UeHttpUrl.kgfList(), params, new HttpCallback<KgfModel>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, KgfModel data) {


                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String msg, int code) {
                callback.onError(response, code, msg, null);
            }
        });

    }

    /**
     * Posts to UeHttpUrl.markAVC() and yields a KgfModel, wrapping the call in a progress dialog.
     * Its status text differs from the shared loading text.
     */
    public static void markAVC(final Context context, Map<String, Object> params, final ResponseCallback<KgfModel> callback) {
        httpHelper.post(UeHttpUrl.markAVC(), params, new HttpCallback<KgfModel>() {
            @Override
            public void onRequestBefore() {

                // The status text set here belongs to this method alone. Editing it changes no
                // other method's dialog.
                UeDialog.showprogressDialog(context, "", "转出中...", false);
            }

            @Override
            public void onSuccess(Response response, KgfModel data) {

                UeDialog.hideProgress();
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String msg, int code) {
                UeDialog.hideProgress();
                callback.onError(response, code, msg, null);
            }
        });
    }

    /**
     * Posts to UeHttpUrls.addCollectGoods() and yields a GoodsCarModel with no dialog. It pairs
     * with deleteCollectGoods, which differs only in its URL.
     */
    public static void addCollectGoods(Context context, Map<String, Object> params, final ResponseCallback<GoodsCarModel> callback) {
        httpHelper.post(UeHttpUrls.addCollectGoods(), params, new HttpCallback<GoodsCarModel>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, GoodsCarModel data) {


                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String msg, int code) {
                callback.onError(response, code, msg, null);
            }
        });

    }

    /**
     * Posts params to UeHttpUrls.deleteCollectGoods() and yields a GoodsCarModel, silently and
     * with the standard error mapping.
     */
    public static void deleteCollectGoods(Context context, Map<String, Object> params, final ResponseCallback<GoodsCarModel> callback) {
        httpHelper.post(UeHttpUrls.deleteCollectGoods(), params, new HttpCallback<GoodsCarModel>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, GoodsCarModel data) {


                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String msg, int code) {
                callback.onError(response, code, msg, null);
            }
        });

    }

    /**
     * Posts to UeHttpUrls.findGoodsByTypeId() and parses into SearchDetail. queryBrand posts to
     * the same URL but parses into ShopModel, so the same endpoint's reply must fit whichever
     * model type the caller's method implies.
     */
    public static void findGoods(Context context, Map<String, Object> params, final ResponseCallback<SearchDetail> callback) {
        httpHelper.post(UeHttpUrls.findGoodsByTypeId(), params, new HttpCallback<SearchDetail>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, SearchDetail data) {


                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String msg, int code) {
                callback.onError(response, code, msg, null);
            }
        });

    }

    /**
     * Posts to UeHttpUrl.getDVUInfo() and yields a DevModel without a dialog. getDAUInfo and
     * devMake parse into the same DevModel type.
     */
    public static void getDVUInfo(Context context, Map<String, Object> params, final ResponseCallback<DevModel> callback) {
        httpHelper.post(UeHttpUrl.getDVUInfo(), params, new HttpCallback<DevModel>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, DevModel data) {


                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String msg, int code) {
                callback.onError(response, code, msg, null);
            }
        });

    }


    /**
     * Posts to UeHttpUrl.getDAUInfo() and yields a DevModel. Apart from the URL, it is identical
     * to getDVUInfo.
     */
    public static void getDAUInfo(Context context, Map<String, Object> params, final ResponseCallback<DevModel> callback) {
        httpHelper.post(UeHttpUrl.getDAUInfo(), params, new HttpCallback<DevModel>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, DevModel data) {


                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String msg, int code) {
                callback.onError(response, code, msg, null);
            }
        });

    }

    /**
     * Posts to UeHttpUrls.selectCollectGoodsList() and parses into CoolectGoodsModel, with the
     * type name used as it stands. No dialog is shown.
     */
    public static void selectCollectGoodsList(Context context, Map<String, Object> params, final ResponseCallback<CoolectGoodsModel> callback) {
        httpHelper.post(UeHttpUrls.selectCollectGoodsList(), params, new HttpCallback<CoolectGoodsModel>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, CoolectGoodsModel data) {


                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String msg, int code) {
                callback.onError(response, code, msg, null);
            }
        });

    }


    /**
     * Posts to UeHttpUrls.selectUserLookList() and yields a MyFoodsModel, silently.
     * delUserLookList parses into the same type.
     */
    public static void selectUserLookList(Context context, Map<String, Object> params, final ResponseCallback<MyFoodsModel> callback) {
        httpHelper.post(UeHttpUrls.selectUserLookList(), params, new HttpCallback<MyFoodsModel>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, MyFoodsModel data) {

                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String msg, int code) {
                callback.onError(response, code, msg, null);
            }
        });

    }

    /**
     * Posts to UeHttpUrls.del() and yields a MyFoodsModel. This is the only method here that uses
     * that URL builder. The delete reply shares its model type with selectUserLookList.
     */
    public static void delUserLookList(Context context, Map<String, Object> params, final ResponseCallback<MyFoodsModel> callback) {
        httpHelper.post(UeHttpUrls.del(), params, new HttpCallback<MyFoodsModel>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, MyFoodsModel data) {

                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String msg, int code) {
                callback.onError(response, code, msg, null);
            }
        });

    }

    /**
     * Posts to UeHttpUrls.findGoodsByTypeId(), the same URL as findGoods, but parses into
     * ShopModel. Which model the reply becomes depends only on which of the two methods the caller
     * picks.
     */
    public static void queryBrand(Context context, Map<String, Object> params, final ResponseCallback<ShopModel> callback) {
        httpHelper.post(UeHttpUrls.findGoodsByTypeId(), params, new HttpCallback<ShopModel>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, ShopModel data) {

                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String msg, int code) {

                callback.onError(response, code, msg, null);

            }
        });
    }

    /**
     * Posts params to UeHttpUrls.filtrate() and yields a BrandTypeModel without a dialog. The URL
     * builder and the method name do not match, so search by URL when tracing requests.
     */
    public static void findGoodsBrand(Context context, Map<String, Object> params, final ResponseCallback<BrandTypeModel> callback) {
        httpHelper.post(UeHttpUrls.filtrate(), params, new HttpCallback<BrandTypeModel>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, BrandTypeModel data) {

                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String msg, int code) {

                callback.onError(response, code, msg, null);

            }
        });
    }

    /**
     * Posts to UeHttpUrl.devMake() and yields a DevModel under a progress dialog with its own
     * status text. context is captured without being declared final.
     */
    public static void devMake(Context context, Map<String, Object> params, final ResponseCallback<DevModel> callback) {
        httpHelper.post(UeHttpUrl.devMake(), params, new HttpCallback<DevModel>() {
            @Override
            public void onRequestBefore() {
                // Compiles because context is effectively final. Assigning to the parameter inside
                // devMake would break this capture at compile time.
                UeDialog.showprogressDialog(context, "", "转让中...", false);

            }

            @Override
            public void onSuccess(Response response, DevModel data) {
                UeDialog.hideProgress();

                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();

                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String msg, int code) {
                UeDialog.hideProgress();
                callback.onError(response, code, msg, null);
            }
        });
    }

    /**
     * Posts to UeHttpUrl.getHistoryLog() and yields a HistoryModel, silently, with the usual split
     * between error and failure.
     */
    public static void getHistoryLog(Context context, Map<String, Object> params, final ResponseCallback<HistoryModel> callback) {
        httpHelper.post(UeHttpUrl.getHistoryLog(), params, new HttpCallback<HistoryModel>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onSuccess(Response response, HistoryModel data) {

                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String msg, int code) {
                callback.onError(response, code, msg, null);
            }
        });
    }

    /**
     * Posts to UeHttpUrls.shoppingCartDelete() and yields a GoodsCarModel. It is the removal
     * counterpart of getGoodsInsert, though getGoodsInsert parses into GoodsModel instead.
     */
    public static void deleteShopingGoods(Context context, Map<String, Object> params, final ResponseCallback<GoodsCarModel> callback) {
        httpHelper.post(UeHttpUrls.shoppingCartDelete(), params, new HttpCallback<GoodsCarModel>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onSuccess(Response response, GoodsCarModel data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String msg, int code) {
                callback.onError(response, code, msg, null);
            }
        });
    }

    /**
     * Posts to UeHttpUrl.getIsExist() and yields an IsExistModel with no dialog. The caller reads
     * the answer from the model passed to onSuccess.
     */
    public static void getIsExist(Context context, Map<String, Object> params, final ResponseCallback<IsExistModel> callback) {
        httpHelper.post(UeHttpUrl.getIsExist(), params, new HttpCallback<IsExistModel>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onSuccess(Response response, IsExistModel data) {

                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String msg, int code) {
                callback.onError(response, code, msg, null);
            }
        });

    }

    /**
     * Posts to UeHttpUrl.alterUser() and yields a UserInfoModel, showing a progress dialog with
     * its own status text. alterUserID uses the same model without any dialog.
     */
    public static void alterUser(final Context context, Map<String, Object> params, final ResponseCallback<UserInfoModel> callback) {
        httpHelper.post(UeHttpUrl.alterUser(), params, new HttpCallback<UserInfoModel>() {
            @Override
            public void onRequestBefore() {
                // checkPass shows this same status text, so the two calls look identical to the
                // user while one is running.
                UeDialog.showprogressDialog(context, "", "修改中...", false);
            }

            @Override
            public void onSuccess(Response response, UserInfoModel data) {
                // Hides the dialog before handing the model over, so a caller that refreshes the
                // screen in onSuccess does so with the dialog already closed.
                UeDialog.hideProgress();
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String msg, int code) {
                UeDialog.hideProgress();
                callback.onError(response, code, msg, null);
            }
        });

    }

    /**
     * Posts to UeHttpUrl.checkPass() and yields a UserInfoModel. It shares alterUser's dialog text
     * and the hide-then-report order in all three handlers.
     */
    public static void checkPass(final Context context, Map<String, Object> params, final ResponseCallback<UserInfoModel> callback) {
        httpHelper.post(UeHttpUrl.checkPass(), params, new HttpCallback<UserInfoModel>() {
            @Override
            public void onRequestBefore() {
                UeDialog.showprogressDialog(context, "", "修改中...", false);
            }

            @Override
            public void onSuccess(Response response, UserInfoModel data) {
                UeDialog.hideProgress();
                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String msg, int code) {
                UeDialog.hideProgress();
                callback.onError(response, code, msg, null);
            }
        });

    }

    /**
     * Posts the caller's params to UeHttpUrl.feedback() and parses the reply as a UserInfoModel.
     * No dialog is shown, so the screen must give its own feedback while waiting.
     */
    public static void feedback(Context context, Map<String, Object> params, final ResponseCallback<UserInfoModel> callback) {
        httpHelper.post(UeHttpUrl.feedback(), params, new HttpCallback<UserInfoModel>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, UserInfoModel data) {

                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String msg, int code) {
                callback.onError(response, code, msg, null);
            }
        });

    }

    /**
     * Posts to UeHttpUrl.alterUserID() and yields a UserInfoModel. Unlike alterUser it shows no
     * dialog and does not capture context, so context need not be final.
     */
    public static void alterUserID(Context context, Map<String, Object> params, final ResponseCallback<UserInfoModel> callback) {
        httpHelper.post(UeHttpUrl.alterUserID(), params, new HttpCallback<UserInfoModel>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onSuccess(Response response, UserInfoModel data) {

                callback.onSuccess(data);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, null, e);
            }

            @Override
            public void onFailure(Response response, String msg, int code) {
                callback.onError(response, code, msg, null);
            }
        });

    }
}
