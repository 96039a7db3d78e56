/*
 * Builds the screen for posting a review of an ordered item. It reads product and order details
 * from the launching intent and shows them, and it loads selectable review tags from the server.
 * The user picks a star rating, toggles anonymity, attaches up to nine uploaded photos and types
 * text, and everything is then sent in one request. Picked photos arrive through takeSuccess, are
 * passed to a Handler and uploaded, and each resulting URL is appended to imgs, which both the
 * photo grid and putEn read. The tag list is shared by the tag adapter, the tag click listener and
 * putEn, and the activity closes only when the post succeeds.
 */
package hk.m4s.chain.ui.goods;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.bumptech.glide.Glide;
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
import hk.m4s.chain.ui.adapter.EnAdaper;
import hk.m4s.chain.ui.adapter.GridViewAdapter;
import hk.m4s.chain.ui.model.ImageModle;
import hk.m4s.chain.ui.model.MyWaiteOrderModel;
import hk.m4s.chain.ui.model.TableModel;
import hk.m4s.chain.ui.model.enValueModel;
import hk.m4s.chain.ui.service.AccountSerive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

//订单评论发表
public class OrderEnActivity extends BaseAc implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Photo grid. The cell whose position equals the photo count acts as the add cell, and every
     * earlier cell maps to the entry of imgs at the same index.
     */
    private InnerGridView gv;
    private GridViewAdapter gvAdapter;
    private Context context;
    private ArrayList<TImage> imgList;
    private TextView fanwei_tips,home_send_order;
    private EditText add_en;
    private InnerGridView enYin;
    private EnAdaper adaper;
    /**
     * Tag models shown by adaper. getTabs refills this list in place, and clickItem toggles
     * entries in it.
     */
    private List<TableModel> list = new ArrayList<>();
    /**
     * Star rating sent as "grade". It starts at 5 and is replaced whenever the RatingBar changes.
     */
    float grade = 5;
    private RatingBar rc_rate;
    //标签请求值
    private String key = "";
    /**
     * Review text, captured from add_en in onClick just before putEn runs.
     */
    private String content = "";
    private String evaluate_id;
    /**
     * Anonymity flag sent as "anonymous". It starts at 1, which means anonymous, and 0 means
     * named; tapping fanwei_tips switches between the two.
     */
    private int state = 1;
    TextView order_shop_name, order_shop_num, order_shop_price, order_shop_size;
    ImageView order_shop_img;
    private String img, goodsName, ids, goodsId, orderId, orderSize,enPrice;
    private List<Bitmap> lists = new ArrayList<>();
    /**
     * Photos that have already been uploaded, holding their URLs. onItemClick caps the list at
     * nine, and putEn serializes it into "pics".
     */
    private List<ImageModle> imgs = new ArrayList<>();
    private MyWaiteOrderModel myOrderModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_en_order);
        showGoBackBtns();
        context = this;
        setTitleText("发表评价");
        findbaseView();
    }


    /**
     * Looks up views, so it must run after baseSetContentView. It reads the intent extras, wires
     * listeners and adapters, and only then calls getTabs, so the tag adapter already exists when
     * the response arrives.
     */
    public void findbaseView() {
        rc_rate = (RatingBar) findViewById(R.id.rc_rate);
        home_send_order= (TextView) findViewById(R.id.home_send_order);
        order_shop_name = (TextView) findViewById(R.id.order_shop_name);
        order_shop_price = (TextView) findViewById(R.id.order_shop_price);
        order_shop_size = (TextView) findViewById(R.id.order_shop_size);
        order_shop_num = (TextView) findViewById(R.id.order_shop_num);
        order_shop_img = (ImageView) findViewById(R.id.order_shop_img);
        gv = (InnerGridView) findViewById(R.id.noScrollgridview);
        fanwei_tips = (TextView) findViewById(R.id.fanwei_tips);
        add_en = (EditText) findViewById(R.id.add_en);
        enYin = (InnerGridView) findViewById(R.id.enYin);
        img = getIntent().getStringExtra("img");
        goodsName = getIntent().getStringExtra("goodsName");
        ids = getIntent().getStringExtra("ids");
        goodsId = getIntent().getStringExtra("goodsId");
        orderId = getIntent().getStringExtra("orderId");
        orderSize = getIntent().getStringExtra("orderSize");
        evaluate_id= getIntent().getStringExtra("evaluate_id");
        enPrice= getIntent().getStringExtra("enPrice");
        adaper = new EnAdaper(context, list);
        enYin.setAdapter(adaper);
        enYin.setOnItemClickListener(clickItem);
        fanwei_tips.setOnClickListener(this);
        home_send_order.setOnClickListener(this);
        rc_rate.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                grade = rating;
            }
        });
        order_shop_name.setText(goodsName);
        // An absent extra leaves the size text untouched. enPrice additionally skips an empty
        // string.
        if (null != orderSize) {
            order_shop_size.setText(orderSize);
        }
        if (enPrice!=null && !enPrice.equals("")){
            order_shop_price.setText(enPrice);
        }
        // Any exception thrown while starting the Glide load is caught, so screen setup continues
        // and the product image stays empty.
        try {
            Glide.with(context).load(img).into(order_shop_img);
        } catch (Exception e) {
            e.printStackTrace();
        }
        gvAdapter = new GridViewAdapter(this,imgs,"2");
        gv.setOnItemClickListener(this);
        gv.setAdapter(gvAdapter);
        gvAdapter.setList(imgs);
        getTabs();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fanwei_tips:
                // Flips the flag and its icon together. For example, the first tap sets state to 0
                // and shows the un_login icon, so the next post is sent under a name.
                if (state == 1) {
                    state = 0;
                    showImg(R.mipmap.un_login, fanwei_tips);
                } else {
                    state = 1;
                    showImg(R.mipmap.anto_login, fanwei_tips);
                }
                break;
            case R.id.home_send_order:
                // Empty text blocks the post with a toast. Whitespace-only text is not trimmed, so
                // it passes.
                if (add_en.getText().toString().equals("")) {
                    ToastUtil.toast(context, "请填写评价内容");
                } else {
                    content = add_en.getText().toString();
                    putEn();
                }
                break;
        }
    }

    /**
     * Assembles every form field into one map and posts it. On success the activity finishes; the
     * error callback does nothing, so the form stays open with its contents.
     */
    public void putEn() {
        Map<String, Object> params = new HashMap<>();
        params.put("device_type", Constant.device_type);
        params.put("user", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.evaluate_token, ""));
        params.put("object",goodsId);
        // The logo is read from a preference key formed by the stored phone number followed by
        // "userLogo".
        params.put("userLogo", SharedPreferencesUtils.getSharedPreferences(SharedPreferencesUtils.getSharedPreferences("phoneNum","")+"userLogo",""));
        params.put("anonymous", state);
        try {
            // extObject carries orderId and evaluate_id (sent as "goodId"). If building the JSON
            // throws, the field is left out and the request is still sent.
            JSONObject object= new JSONObject();
            object.put("orderId",orderId);
            object.put("goodId",evaluate_id);
            params.put("extObject",object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When state is 1 a fixed anonymous label is sent. Otherwise the stored nickname is sent,
        // or a placeholder label when the nickname is null or empty.
        if (state==1){
            //匿名
            params.put("anonymousName", "匿名评论");
        }else {
            if (SharedPreferencesUtils.getSharedPreferences(Constant.nickName,"") ==null || SharedPreferencesUtils.getSharedPreferences(Constant.nickName,"").equals(""))
                params.put("anonymousName", "未命名");
            else
                params.put("anonymousName", SharedPreferencesUtils.getSharedPreferences(Constant.nickName,""));
        }
        // tabsFlag is "-1" while no tag has ever been tapped. Otherwise it is "1", and tabs is a
        // JSON array string holding {"key": code} for each tag whose select value is "2". For
        // example, with tag A at "2" and tag B at "1", only A's code is sent. If every tapped tag
        // was later deselected, tabs is "[]".
        if (key.equals("")) {
            params.put("tabsFlag", "-1");
        } else {
            params.put("tabsFlag", "1");
            if (adaper.list.size() > 0) {
                try {
                    JSONArray array = new JSONArray();
                    for (int i = 0; i < adaper.list.size(); i++) {
                        TableModel model = adaper.list.get(i);
                        if (model.getSelect().equals("2")) {
                            JSONObject object = new JSONObject();
                            object.put("key",model.getKeycode());
                            array.put(object);
                        }
                    }
                    params.put("tabs", array.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        params.put("grade", grade);
        params.put("content",content);
        // remarkText repeats the orderSize extra and may be null.
        params.put("remarkText",orderSize);
        // pics is sent only when at least one photo was uploaded, as a JSON array string of
        // {"url": ...} objects in upload order.
        if (imgs.size()>0){
            try {
                JSONArray array= new JSONArray();
                for (int i=0;i<imgs.size();i++){
                    ImageModle image=imgs.get(i);
                    JSONObject object= new JSONObject();
                    object.put("url",image.getUrl());
                    array.put(object);
                }
                params.put("pics",array.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        AccountSerive.putEn(context, params, new ResponseCallback<enValueModel>() {
            @Override
            public void onSuccess(enValueModel result) {
                finish();
            }
            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }

    /**
     * On success, a non-null tag list replaces the contents of list and refreshes the tag grid. A
     * null list or an error leaves the current tags unchanged.
     */
    public void getTabs() {
        //标签接口请求
        Map<String, Object> params = new HashMap<>();
        params.put("device_type", Constant.device_type);
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.evaluate_token, ""));
        AccountSerive.getTabs(context, params, new ResponseCallback<TableModel>() {
            @Override
            public void onSuccess(TableModel result) {
                if (result.getList() != null) {
                    list.clear();
                    list.addAll(result.getList());
                    adaper.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }

    /**
     * 当前选中的标签即为 key
     */
    AdapterView.OnItemClickListener clickItem = new AdapterView.OnItemClickListener() {
        // Toggles the tapped tag between "1" and "2"; putEn treats "2" as selected. key takes this
        // tag's code even when the tap deselects it.
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            TableModel model = list.get(position);
            if (model.getSelect().equals("1")) {
                model.setSelect("2");
            } else {
                model.setSelect("1");
            }
            list.set(position, model);
            adaper.notifyDataSetChanged();
            key = model.getKeycode();
        }
    };

    /**
     * setCompoundDrawables does not size the drawable, so its bounds are set to its minimum size
     * first; without this it would not appear. The drawable is placed on the left.
     */
    public void showImg(int img, TextView view) {
        Drawable drawable = context.getResources().getDrawable(img);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(drawable, null, null, null);
    }

    public final static int IMAGE_CAPTURE = 1;
    public final static int IMAGE_SELECT = 2;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        if (position == getDataSize()) {
            if (imgs.size()==9){
                ToastUtil.toast(context,"最大允许9张");
            }else {
                CustomerAlertDialog.showAlertDialog(this, false, "提示", new String[]{"拍照", "从图库选择", "取消"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is zero-based. Adding 1 maps the three options to cases 1 to 3 in
                        // the order they are listed.
                        switch (which + 1) {
                            case 1:
                                CustomHelper.onClick(getTakePhoto(), 0);
                                dialog.dismiss();
                                break;
                            case 2:
                                int remaining = 9 - imgs.size();
                                // Gallery picking is limited to one image per pick.
                                CustomHelper.limit = 1;
                                if (remaining > 0)
                                    CustomHelper.onClick(getTakePhoto(), 1);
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
            CustomerAlertDialog.showAlertDialog(this, "提示","是否删除此图片？", "确定", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // position is captured as final, so confirming removes the photo that was
                    // tapped. The grid is then refreshed with the same list.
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

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        // Forwards the picked images to handler in a Message, so the upload starts when the
        // handler processes that message.
        super.takeSuccess(result);
        Message message = new Message();
        message.obj = result.getImages();
        handler.sendMessage(message);
    }

    /**
     * A no-argument Handler is bound to the looper of the thread that creates it, here the thread
     * that builds the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            imgList = (ArrayList<TImage>) msg.obj;
            if (imgList != null) {
                UploadHelper helper = new UploadHelper();
                // Only the first picked image is uploaded, using its compressed path. This matches
                // the one-image limit set for gallery picks.
                helper.asyncPutObjectFromLocalFile(context, "http://oss-cn-beijing.aliyuncs.com", "common", imgList.get(0).getCompressPath(), new UploadCallback<Integer>() {
                    @Override
                    public void onRequestBefore() {
                        UeDialog.showprogressDialog(context, "", "上传中...", false);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, String error, int key) {
                        UeDialog.hideProgress();
                    }

                    @Override
                    public void onSuccess(PutObjectRequest request, Integer key) {
                        UeDialog.hideProgress();
                        // key is the upload status. Only 200 adds the photo: its URL is a fixed
                        // prefix plus the object key. The adapter is set on the grid again before
                        // the list is refreshed.
                        if (200 == key) {
                            String url = "https://oss-bucket.example/" + request.getObjectKey();
                            ImageModle modle = new ImageModle();
                            modle.setUrl(url);
                            imgs.add(modle);
                            if (imgs != null) {
                                gv.setAdapter(gvAdapter);
                                gvAdapter.setList(imgs);
                            }
                        }
                    }

                    @Override
                    public void onError(PutObjectRequest request, int key, Exception error) {
                        // onError also shows a failure toast, while onFailure only hides the
                        // progress dialog.
                        UeDialog.hideProgress();
                        ToastUtil.toast(context, "上传失败");
                    }
                });
            }
        }
    };

    /**
     * Returns the number of uploaded photos, which is also the index of the add cell in the grid.
     */
    private int getDataSize() {
        return imgs.size() == 0 ? 0 : imgs.size();
    }

}
