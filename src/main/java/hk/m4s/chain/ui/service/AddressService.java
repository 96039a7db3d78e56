/*
 * Static wrappers that POST a caller-built parameter map to an address endpoint from UeHttpUrls
 * through the httpHelper inherited from BaseService, then forward the result to the caller's
 * ResponseCallback. Each method maps the helper's three outcomes the same way: onSuccess passes
 * the parsed model, onError passes the exception with a null message, and onFailure passes the
 * message with a null exception. The list call has no progress UI, while add, state, update and
 * delete open a progress dialog in onRequestBefore and close it in each outcome before notifying
 * the caller.
 */
package hk.m4s.chain.ui.service;

import android.content.Context;

import dalrevel.view.UeDialog;
import dalrevel.zanetwork.UeHttpUrls;
import dalrevel.zanetwork.core.HttpCallback;
import dalrevel.zanetwork.core.ResponseCallback;

import hk.m4s.chain.ui.model.AddressModel;
import hk.m4s.chain.ui.model.AddressModelResult;

import java.util.Map;

import okhttp3.Response;

public class AddressService extends BaseService{
    /**
     * Fetches with no dialog and an empty onRequestBefore, so a caller that wants loading feedback
     * must show its own.
     */
    public static void expressAddressList(final Context context, Map<String, Object> map, final ResponseCallback<AddressModelResult> callback) {
        httpHelper.post(UeHttpUrls.expressAddressList(), map, new HttpCallback<AddressModelResult>() {
            @Override
            public void onSuccess(final Response response, final AddressModelResult addressModel) {

                // The parsed AddressModelResult goes straight to the caller with no null check.
                callback.onSuccess(addressModel);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Exception path: the message is passed as null, so a caller that displays the
                // message must handle null.
                callback.onError(response, code, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int code) {
                // Server-reported failure: the message is passed and the exception is null, which
                // lets one caller onError tell the two paths apart.
                callback.onError(response, code, message, null);

            }

            @Override
            public void onRequestBefore() {

            }
        });
    }

    /**
     * Adds an address; the dialog opened before the request is closed in onSuccess, onError and
     * onFailure, in each case before the caller is notified.
     */
    public static void expressAddressAdd(final Context context, Map<String, Object> map, final ResponseCallback<AddressModel> callback) {
        httpHelper.post(UeHttpUrls.expressAddressAdd(), map, new HttpCallback<AddressModel>() {
            @Override
            public void onRequestBefore() {
                // Shows a progress dialog with an empty title and the text 添加中... (adding).
                UeDialog.showprogressDialog(context, "", "添加中...", false);
            }

            @Override
            public void onSuccess(final Response response, final AddressModel addressModel) {
                UeDialog.hideProgress();
                callback.onSuccess(addressModel);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, code, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int code) {
                UeDialog.hideProgress();
                callback.onError(response, code, message, null);

            }
        });
    }

    /**
     * Changes an address's state with the same dialog handling as expressAddressAdd, but with the
     * text 修改中... (modifying).
     */
    public static void expressAddressState(final Context context, Map<String, Object> map, final ResponseCallback<AddressModel> callback) {
        httpHelper.post(UeHttpUrls.expressAddressState(), map, new HttpCallback<AddressModel>() {
            @Override
            public void onRequestBefore() {
                UeDialog.showprogressDialog(context, "", "修改中...", false);
            }

            @Override
            public void onSuccess(final Response response, final AddressModel addressModel) {
                UeDialog.hideProgress();
                callback.onSuccess(addressModel);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, code, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int code) {
                UeDialog.hideProgress();
                callback.onError(response, code, message, null);

            }
        });
    }

    /**
     * Updates an address with the same dialog handling and callback mapping as
     * expressAddressState, down to the dialog text.
     */
    public static void expressAddressUpdate(final Context context, Map<String, Object> map, final ResponseCallback<AddressModel> callback) {
        httpHelper.post(UeHttpUrls.expressAddressUpdate(), map, new HttpCallback<AddressModel>() {
            @Override
            public void onRequestBefore() {
                UeDialog.showprogressDialog(context, "", "修改中...", false);
            }

            @Override
            public void onSuccess(final Response response, final AddressModel addressModel) {
                UeDialog.hideProgress();
                callback.onSuccess(addressModel);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, code, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int code) {
                UeDialog.hideProgress();
                callback.onError(response, code, message, null);

            }
        });
    }

    /**
     * Deletes an address; it shows the same 修改中... text as the update calls and maps outcomes the
     * same way.
     */
    public static void expressAddressDel(final Context context, Map<String, Object> map, final ResponseCallback<AddressModel> callback) {
        httpHelper.post(UeHttpUrls.expressAddressDel(), map, new HttpCallback<AddressModel>() {
            @Override
            public void onRequestBefore() {
                UeDialog.showprogressDialog(context, "", "修改中...", false);
            }

            @Override
            public void onSuccess(final Response response, final AddressModel addressModel) {
                UeDialog.hideProgress();
                callback.onSuccess(addressModel);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                UeDialog.hideProgress();
                callback.onError(response, code, null, e);
            }

            @Override
            public void onFailure(Response response, String message, int code) {
                UeDialog.hideProgress();
                callback.onError(response, code, message, null);

            }
        });
    }
}
