/*
 * Runs the home screen: it loads a summary from the server, fills a grid of pool cells and shows
 * totals, and lets the user switch between a wallet list and that grid. getIndex fetches the
 * summary and pads the grid to 16 cells with placeholder items. The menu button first calls
 * getIsExist, and only its success callback opens the popup menu, which reads the three device
 * strings that call stores. EventBus handlers take codes and results posted from other screens and
 * start the matching request. They share mainPoolList, num, scroeNum/futureNum and
 * user_avc_address with the click handlers. Views are looked up in onActivityCreated, so every
 * handler depends on that having run first.
 */
package hk.m4s.chain.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import dalrevel.utils.AppManager;
import dalrevel.utils.Constant;
import dalrevel.utils.NetWorkUtil;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.utils.ToastUtil;
import dalrevel.view.InnerGridView;
import dalrevel.view.InnerListView;
import dalrevel.zanetwork.core.ResponseCallback;

import hk.m4s.chain.R;
import hk.m4s.chain.UeApp;
import hk.m4s.chain.event.ChangeActivitionDauMeassage;
import hk.m4s.chain.event.ChangeActivitionMeassage;
import hk.m4s.chain.event.ChangeMainPoolMeassage;
import hk.m4s.chain.event.ChangeStateMeassage;
import hk.m4s.chain.ui.adapter.GroupAdapter;
import hk.m4s.chain.ui.adapter.MainPoolAdapter;
import hk.m4s.chain.ui.adapter.WallteAdapter;
import hk.m4s.chain.ui.event.MessageEvent;
import hk.m4s.chain.ui.event.TakeMessageEvent;
import hk.m4s.chain.ui.model.BackupsModel;
import hk.m4s.chain.ui.model.DevModel;
import hk.m4s.chain.ui.model.IsExistModel;
import hk.m4s.chain.ui.model.MainPoolModel;
import hk.m4s.chain.ui.service.AccountSerive;
import hk.m4s.chain.ui.wallet.ActivationDauDialogAc;
import hk.m4s.chain.ui.wallet.ActivationDialogAc;
import hk.m4s.chain.ui.wallet.ActivationObdDialogAc;
import hk.m4s.chain.ui.wallet.ChageUserAc;
import hk.m4s.chain.ui.wallet.DashCameraAc;
import hk.m4s.chain.ui.wallet.DauAc;
import hk.m4s.chain.ui.wallet.DialogAc;
import hk.m4s.chain.ui.wallet.DvuAc;
import hk.m4s.chain.ui.wallet.HarvestRecordsAc;
import hk.m4s.chain.ui.wallet.NodeAc;
import hk.m4s.chain.ui.wallet.ObdAc;
import hk.m4s.chain.ui.wallet.WallateTipsAc;
import hk.m4s.chain.ui.wallet.WallshAc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe:首页
 */
public class MainFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Set to the hosting activity in onActivityCreated and passed to every AccountSerive request.
     */
    private Context context;
    private boolean mHasLoadedOnce;
    private boolean isPrepared;

    /**
     * Filled by getIsExist; in the popup menu an empty string means the device is not bound, which
     * opens a binding dialog instead of the device screen.
     */
    private String dashObject;
    private String dauObject;
    private String obdObject;


    /**
     * 积分包AVC
     */
    LinearLayout walsshBtn;
    /**
     * 积分池AVC
     */
    RelativeLayout minePoolBtn;
    /**
     * 钱包
     */
    InnerListView wallateList;
    /**
     * Built by the ChangeStateMeassage handler; showWallate calls notifyDataSetChanged on it, so
     * that event must have arrived first.
     */
    WallteAdapter wallteAdapter;
    /**
     * 收获记录
     */
    LinearLayout harvestRecords;
    /**
     * 菜单
     */
    ImageView menuBtn;
    /**
     * 积分池网格
     */
    InnerGridView roteMianPoll;
    /**
     * Container of the pool grid; it is visible only while the pool tab is selected.
     */
    LinearLayout minePoolLin;

    /**
     * Backing list of the wallet list; entries are only appended, never removed.
     */
    List<BackupsModel> list = new ArrayList<>();

    /**
     * 一键收获
     */
    LinearLayout oneHarvest;
    /**
     * 标题，显示积分池AVC总额
     */
    TextView mainTile;
    /**
     * Shown only on the pool tab; tapping it opens the tips page at Constant.tipsUrl.
     */
    ImageView mainTips;

    /**
     * The text of outDev and actDev is also copied into scroeNum and futureNum by getIndex.
     */
    TextView outDev;

    TextView actDev;
    /**
     * Grid index of the cell being activated; the ChangeMainPoolMeassage handler sets it before
     * the request, and getDvuActivation's callback writes into that cell.
     */
    int num;

    /**
     * String copies of outDev and actDev from the last successful getIndex, passed as extras to
     * device screens; null until that first success.
     */
    private String scroeNum;
    private String futureNum;

    /**
     * Pool total from getIndex, kept so the pool tab can restore the title text.
     */
    private Double allNum;
    /**
     * Grid data; after a successful getIndex it holds at least 16 items, and those with a null
     * key_code are inactive placeholders.
     */
    List<MainPoolModel> mainPoolList = new ArrayList<>();
    MainPoolAdapter mainPoolAdapter;
    SmartRefreshLayout mRefreshLayout;
    TextView score_no_num_sum;
    TextView score_no_output_num_sum;


    /**
     * Inflates the layout once and reuses the cached view on later calls.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (viewContent == null) {
            viewContent = inflater.inflate(R.layout.fragment_main, null);
        } else {
            // A cached view that still has a parent must be detached first, because Android
            // refuses to add a view that already has a parent to the new container.
            ViewGroup parent = (ViewGroup) viewContent.getParent();
            if (parent != null) {
                parent.removeView(viewContent);
            }
        }
        return viewContent;
    }

    /**
     * Cached root view; it outlives view recreation because the field is kept with the fragment
     * instance.
     */
    View viewContent;


    /**
     * Runs after onCreateView, so the fragment's layout is already part of the activity and can be
     * found through getActivity().findViewById.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        walsshBtn = getActivity().findViewById(R.id.walsshBtn);
        minePoolBtn = getActivity().findViewById(R.id.minePoolBtn);
        wallateList = getActivity().findViewById(R.id.wallateList);
        harvestRecords = getActivity().findViewById(R.id.harvestRecords);
        menuBtn = getActivity().findViewById(R.id.menuBtn);
        roteMianPoll = getActivity().findViewById(R.id.roteMianPoll);
        minePoolLin = getActivity().findViewById(R.id.minePoolLin);
        oneHarvest = getActivity().findViewById(R.id.oneHarvest);
        mainTile = getActivity().findViewById(R.id.mainTile);
        mainTips = getActivity().findViewById(R.id.mainTips);
        outDev = getActivity().findViewById(R.id.outDev);
        actDev = getActivity().findViewById(R.id.actDev);
        mRefreshLayout = getActivity().findViewById(R.id.refreshLayout);
        score_no_num_sum = getActivity().findViewById(R.id.score_no_num_sum);
        score_no_output_num_sum = getActivity().findViewById(R.id.score_no_output_num_sum);
        walsshBtn.setOnClickListener(this);
        minePoolBtn.setOnClickListener(this);
        menuBtn.setOnClickListener(this);
        harvestRecords.setOnClickListener(this);
        oneHarvest.setOnClickListener(this);
        mainTips.setOnClickListener(this);
        // EventBus throws if the same subscriber registers twice, so registration is guarded for
        // repeated calls.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // When offline, no initial load is made; the grid stays empty until a pull-to-refresh
        // succeeds.
        if (!NetWorkUtil.isNetworkAvaliable(UeApp.getAppContext())) {
            ToastUtil.toast(getActivity(), "网络状态不好,请稍后重试");
        } else {
            getIndex();
        }
        // Only pull-to-refresh is used. A refresh ends in getIndex's callbacks, so when offline it
        // is finished right away to stop the indicator.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (!NetWorkUtil.isNetworkAvaliable(UeApp.getAppContext())) {
                    ToastUtil.toast(getActivity(), "网络状态不好,请稍后重试");
                    mRefreshLayout.finishRefresh(true);
                } else {
                    getIndex();
                }
            }
        });
        // A cell with a key_code opens its detail screen. A placeholder cell opens the activation
        // dialog with its position as text, so tapping the fourth cell sends "3".
        roteMianPoll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MainPoolModel item = mainPoolList.get(position);
                if (item.getKey_code() != null) {
                    Intent intent = new Intent(getActivity(), DvuAc.class);
                    intent.putExtra("keyCode", item.getKey_code());
                    intent.putExtra("scroeNum", scroeNum);
                    intent.putExtra("futureNum", futureNum);
                    intent.putExtra("year", item.getYear());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ActivationDialogAc.class);
                    intent.putExtra("num", position + "");
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    /**
     * Factory that stores the given string under "ARGS" in the fragment's arguments bundle.
     */
    public static MainFragment newInstance(String data) {
        Bundle args = new Bundle();
        args.putString("ARGS", data);
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onClick(View v) {
        // The two tab buttons swap highlights: the selected one gets the blue colour and the other
        // the dark colour.
        switch (v.getId()) {
            case R.id.harvestRecords:
                Intent intent = new Intent(getActivity(), HarvestRecordsAc.class);
                startActivity(intent);
                break;
            // Besides switching to the wallet list, this tab also opens WallshAc with state "1".
            case R.id.walsshBtn:
                walsshBtn.setBackgroundColor(Color.parseColor("#1d56fb"));
                minePoolBtn.setBackgroundColor(Color.parseColor("#1a1a24"));
                wallateList.setVisibility(View.VISIBLE);
                minePoolLin.setVisibility(View.GONE);
                mainTips.setVisibility(View.GONE);
                mainTile.setText("积分包AVC");
                Intent intentWall = new Intent(getActivity(), WallshAc.class);
                intentWall.putExtra("state", "1");
                startActivity(intentWall);
                break;
            // Restores the title from allNum as set by the last getIndex.
            case R.id.minePoolBtn:
                minePoolBtn.setBackgroundColor(Color.parseColor("#1d56fb"));
                walsshBtn.setBackgroundColor(Color.parseColor("#1a1a24"));
                wallateList.setVisibility(View.GONE);
                minePoolLin.setVisibility(View.VISIBLE);
                mainTips.setVisibility(View.VISIBLE);
                mainTile.setText("积分池AVC总额:" + allNum);
                break;
            // The popup is not shown here; getIsExist opens it only after device status arrives.
            case R.id.menuBtn:
                getIsExist(v);
                break;
            // Passes the address from the last getIndex; before that load it is null.
            case R.id.oneHarvest:
                Intent intentOne = new Intent(getActivity(), DialogAc.class);
                intentOne.putExtra("user_avc_address", user_avc_address);
                startActivity(intentOne);
                break;
            case R.id.mainTips:
                Intent intentTips = new Intent(getActivity(), WallateTipsAc.class);
                intentTips.putExtra("url", Constant.tipsUrl);
                startActivity(intentTips);
                break;
            default:
                break;
        }
    }

    /**
     * Pairs with the registration in onActivityCreated so the destroyed fragment receives no more
     * events.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Shows the posted text and reloads the home data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void takeInfo(MessageEvent event) {
        ToastUtils.show(event.getInfo());
        getIndex();
    }

    /**
     * Switches to the wallet tab, appends two fixed entries and sets a new adapter; because list
     * is not cleared, each event adds two more rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void takeCoupon(ChangeStateMeassage meassage) {
        wallateList.setVisibility(View.VISIBLE);
        minePoolLin.setVisibility(View.GONE);
        walsshBtn.setBackgroundColor(Color.parseColor("#1d56fb"));
        minePoolBtn.setBackgroundColor(Color.parseColor("#1a1a24"));
        BackupsModel model = new BackupsModel();
        model.setName("26.78");
        model.setAcvName("ETH");
        model.setSelect(1);
        list.add(model);
        BackupsModel model1 = new BackupsModel();
        model1.setName("200.58");
        model1.setAcvName("AVC");
        model1.setSelect(2);
        list.add(model1);
        wallteAdapter = new WallteAdapter(getActivity(), list);
        wallateList.setAdapter(wallteAdapter);
    }


    /**
     * Forwards the posted code to obdBinding as its bindingCode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void takeCoupon(ChangeActivitionMeassage meassage) {
        obdBinding(meassage.getCode());
    }

    /**
     * Forwards the posted code to dauBinding as its bindingCode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void takDau(ChangeActivitionDauMeassage meassage) {
        dauBinding(meassage.getCode());
    }

    /**
     * num must be set before the request, since the success callback reads it to pick the cell.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void take(ChangeMainPoolMeassage meassage) {
        num = meassage.getNum();
        getDvuActivation(meassage.getCode());
    }

    /**
     * Looks up views that are still null, then shows the wallet tab and appends two fixed entries.
     * It needs wallteAdapter to exist already, because it only notifies that adapter.
     */
    public void showWallate() {
        if (wallateList == null) {
            wallateList = getActivity().findViewById(R.id.wallateList);
        }
        if (walsshBtn == null) {
            walsshBtn = getActivity().findViewById(R.id.walsshBtn);
        }
        if (minePoolBtn == null) {
            minePoolBtn = getActivity().findViewById(R.id.minePoolBtn);
        }
        wallateList.setVisibility(View.VISIBLE);
        minePoolLin.setVisibility(View.GONE);
        walsshBtn.setBackgroundColor(Color.parseColor("#1d56fb"));
        minePoolBtn.setBackgroundColor(Color.parseColor("#1a1a24"));
        BackupsModel model = new BackupsModel();
        model.setName("26.78");
        model.setAcvName("ETH");
        model.setSelect(1);
        list.add(model);
        BackupsModel model1 = new BackupsModel();
        model1.setName("200.58");
        model1.setAcvName("AVC");
        model1.setSelect(2);
        list.add(model1);
        wallteAdapter.notifyDataSetChanged();
    }


    /**
     * Popup state is created on the first showWindow call and reused afterwards.
     */
    private PopupWindow popupWindow;
    private List<String> groups;
    private ListView lv_group;
    private String years;
    GroupAdapter groupAdapter;
    private View view;

    /**
     * parent is the anchor the popup drops down from; getIsExist passes the tapped menu button.
     */
    private void showWindow(View parent) {
        // The first call inflates the menu with four fixed labels; later calls reuse that view and
        // adapter.
        if (popupWindow == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.activity_menu, null);
            lv_group = view.findViewById(R.id.lvGroup);
            //加载数据
            groups = new ArrayList<String>();
            groups.add("DVU");
            groups.add("DAU");
            groups.add("IDC");
            groups.add("DASH CAMERA");
            groupAdapter = new GroupAdapter(getActivity(), groups);
            lv_group.setAdapter(groupAdapter);
            //创建PopupWindow对象，其中：
            //第一个参数是用于PopupWindow中的View，第二个参数是PopupWindow的宽度，
            //第三个参数是PopupWindow的高度
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A background drawable is set because, on older platform versions, dismissing on an
        // outside touch only works when the popup has one.
        popupWindow.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        //设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //计算xoff ： （屏幕宽度 - PopupWindow的宽度）/ 2
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // The width was given as MATCH_PARENT, so getWidth returns -1, and -1 / 2 is 0 in integer
        // division; on a 1080-pixel-wide screen xPos comes to 540.
        int xPos = wm.getDefaultDisplay().getWidth() / 2 - popupWindow.getWidth() / 2;
        Log.i("coder", "xPos:" + xPos);
        //在parent下方显示PopupWindow
        popupWindow.showAsDropDown(parent, xPos, 0);
        // The listener is set again on each show and replaces the previous one; it reads the
        // device strings stored by the getIsExist call that opened the popup.
        lv_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the tapped position in the adapter's flag field and redraws the list
                // before closing the popup.
                groupAdapter.flag = position;
                groupAdapter.notifyDataSetChanged();
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // Routing goes by the row's label. For DAU and IDC an empty device string opens a
                // binding dialog, and otherwise the device screen opens with that string as
                // keyCode and type "3".
                if (groups.get(position).equals("DAU")) {
                    if (dauObject.equals("")) {
                        Intent intent = new Intent(getActivity(), ActivationDauDialogAc.class);
                        intent.putExtra("title", "请输入绑定ID");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), DauAc.class);
                        intent.putExtra("keyCode", dauObject);
                        intent.putExtra("type", "3");
                        intent.putExtra("scroeNum", scroeNum);
                        intent.putExtra("futureNum", futureNum);
                        startActivity(intent);
                    }
                } else if (groups.get(position).equals("DVU")) {

                } else if (groups.get(position).equals("IDC")) {
                    if (obdObject.equals("")) {
                        Intent intent = new Intent(getActivity(), ActivationObdDialogAc.class);
                        intent.putExtra("title", "请输入绑定ID");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), ObdAc.class);
                        intent.putExtra("keyCode", obdObject);
                        intent.putExtra("type", "3");
                        intent.putExtra("scroeNum", scroeNum);
                        intent.putExtra("futureNum", futureNum);
                        intent.putExtra("year", years);
                        startActivity(intent);
                    }
                } else if (groups.get(position).equals("NODE")) {
                    Intent intent = new Intent(getActivity(), NodeAc.class);
                    startActivity(intent);
                } else if (groups.get(position).equals("DASH CAMERA")) {
                    // An unbound dash camera gets only a toast; there is no binding dialog for it.
                    if (dashObject.equals("")) {
                        ToastUtils.show("暂未激活");
                    } else {
                        Intent intent = new Intent(getActivity(), DashCameraAc.class);
                        intent.putExtra("keyCode", dashObject);
                        intent.putExtra("type", "4");
                        intent.putExtra("scroeNum", scroeNum);
                        intent.putExtra("futureNum", futureNum);
                        startActivity(intent);
                    }
                }
            }
        });

    }

    /**
     * Set by getIndex and also saved to shared preferences under "avcAddress".
     */
    private String user_avc_address;

    /**
     * Sends the device type plus the token and userId stored in shared preferences. On success it
     * rebuilds the grid and every summary label.
     */
    public void getIndex() {
        Map<String, Object> params = new HashMap<>();
        params.put("device_type", Constant.device_type);
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        params.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        AccountSerive.getIndex(context, params, new ResponseCallback<MainPoolModel>() {
            @Override
            public void onSuccess(MainPoolModel data) {
                // The refresh is finished in both callbacks, so the indicator stops whether or not
                // a pull started this load.
                mRefreshLayout.finishRefresh(true);
                if (data != null) {
                    List<MainPoolModel> resultList = new ArrayList<>();
                    user_avc_address = data.getUser_avc_address();
                    SharedPreferencesUtils.addgetSharedPreferences("avcAddress", user_avc_address);
                    if (data.getList() != null) {
                        resultList.addAll(data.getList());
                    }
                    // 不足16个的位置用未激活的空项补齐
                    if (data.getList() != null) {
                        // Pads up to 16 cells: 5 items get 11 placeholders, for 16 in all. With 16
                        // or more items num is zero or negative and nothing is added.
                        int num = 16 - data.getList().size();
                        if (num > 0) {
                            for (int index = 0; index < num; index++) {
                                MainPoolModel poolModel = new MainPoolModel();
                                poolModel.setKey_code(null);
                                resultList.add(poolModel);
                            }
                        }
                    } else {
                        // A missing list yields a grid of 16 placeholders.
                        for (int index = 0; index < 16; index++) {
                            MainPoolModel poolModel = new MainPoolModel();
                            poolModel.setKey_code(null);
                            resultList.add(poolModel);
                        }
                    }
                    // The list is refilled in place and a new adapter is set, so grid positions
                    // match the indices the click listener and getDvuActivation use.
                    mainPoolList.clear();
                    mainPoolList.addAll(resultList);
                    mainPoolAdapter = new MainPoolAdapter(getActivity(), mainPoolList);
                    roteMianPoll.setAdapter(mainPoolAdapter);
                    outDev.setText(data.getOutDev() + "");
                    actDev.setText(data.getActDev() + "");
                    allNum = data.getAllNum();
                    mainTile.setText("积分池AVC总额:" + allNum);
                    score_no_num_sum.setText(data.getScore_no_num_sum() + "");
                    score_no_output_num_sum.setText(data.getScore_no_output_num_sum() + "");
                    // Stored as strings for intent extras; an outDev of 3 becomes "3".
                    scroeNum = data.getOutDev() + "";
                    futureNum = data.getActDev() + "";
                }
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {
                // Only error code 2 shows the server message; other failures stay silent.
                mRefreshLayout.finishRefresh(true);
                if (code == 2)
                    ToastUtils.show(msg);
            }
        });
    }

    /**
     * Sends the code under "activictionCode". On success it fills cell num with the returned
     * key_code and year and updates the counters, without reloading the whole grid.
     */
    public void getDvuActivation(String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("device_type", Constant.device_type);
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        params.put("activictionCode", code);
        AccountSerive.dvuActivation(context, params, new ResponseCallback<MainPoolModel>() {
            @Override
            public void onSuccess(MainPoolModel data) {
                if (data != null) {
                    // The cell is changed in place and the adapter is notified; this relies on the
                    // grid having come from getIndex.
                    mainPoolList.get(num).setKey_code(data.getKey_code());
                    mainPoolList.get(num).setYear(data.getYear());
                    mainPoolAdapter.notifyDataSetChanged();
                    outDev.setText(data.getOutDev() + "");
                    actDev.setText(data.getActDev() + "");
                    score_no_output_num_sum.setText(data.getScore_no_output_num_sum() + "");
                }
                // The success toast is shown even when the response body is null.
                ToastUtils.show("激活成功");
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {
                if (code == 2)
                    ToastUtils.show(msg);
            }
        });
    }

    /**
     * After a transfer, closes the transfer and detail screens, then reloads so the grid shows the
     * new state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chage(TakeMessageEvent event) {
        ToastUtils.show("转让成功");
        AppManager.getAppManager().finishActivity(ChageUserAc.class);
        AppManager.getAppManager().finishActivity(DvuAc.class);
        getIndex();
    }

    /**
     * view is only passed on as the popup's anchor. When the request fails, no menu appears and
     * nothing is shown.
     */
    public void getIsExist(View view) {
        Map<String, Object> params = new HashMap<>();
        params.put("device_type", Constant.device_type);
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        AccountSerive.getIsExist(context, params, new ResponseCallback<IsExistModel>() {
            @Override
            public void onSuccess(IsExistModel data) {
                if (data != null) {
                    dashObject = data.getDashObject();
                    obdObject = data.getObdObject();
                    dauObject = data.getDauObject();
                    showWindow(view);
                }
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {
            }
        });
    }

    /**
     * On success only a toast is shown; the device strings and grid are not reloaded, so the menu
     * learns of the binding on its next getIsExist.
     */
    public void obdBinding(String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("device_type", Constant.device_type);
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        params.put("bindingCode", code);
        AccountSerive.obdBinding(context, params, new ResponseCallback<DevModel>() {
            @Override
            public void onSuccess(DevModel data) {
                ToastUtils.show("激活成功");
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {
                if (code == 2)
                    ToastUtils.show(msg);
            }
        });
    }

    /**
     * Same flow as obdBinding, but for DAU, through AccountSerive.dauBinding.
     */
    public void dauBinding(String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("device_type", Constant.device_type);
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        params.put("bindingCode", code);
        AccountSerive.dauBinding(context, params, new ResponseCallback<DevModel>() {
            @Override
            public void onSuccess(DevModel data) {
                ToastUtils.show("激活成功");
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {
                if (code == 2)
                    ToastUtils.show(msg);
            }
        });
    }


}
