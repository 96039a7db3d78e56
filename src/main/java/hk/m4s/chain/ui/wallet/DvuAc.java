/*
 * Shows one DVU device's details and a pie chart of how its score splits, loaded from the server
 * for the key passed in the launching intent. onCreate reads the extras, picks the generation
 * image and label, starts the rotation and frame animations, configures the chart, and then calls
 * getDVUInfo. Its success callback fills the text views, stores the output number in scoreNum and
 * passes three PieEntry values to setData. scoreNum is later handed to the history screen by
 * onClick, so it stays "0" until a load succeeds.
 */
package hk.m4s.chain.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.hjq.toast.ToastUtils;

import dalrevel.base.BaseAc;
import dalrevel.utils.AppManager;
import dalrevel.utils.Constant;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.view.PieChartView;
import dalrevel.zanetwork.core.ResponseCallback;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.model.DevModel;
import hk.m4s.chain.ui.service.AccountSerive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class DvuAc extends BaseAc implements OnChartValueSelectedListener {
    /**
     * keyCode comes from the "keyCode" extra. It is sent as the request key and forwarded to both
     * follow-up screens.
     */
    String keyCode,year;
    private PieChartView pieChartView;
    private Context contex;
    TextView avcAddre,buyTime;
    TextView idNum,score_output_num,score_today_num,activationTime;
    LineChart lineChart;
    PieChart mPieChart;
    private TextView dvuShebeiNum,dvuEquipmentOnline,dvuNotCollected,dvuFutureProduction,yearTx;
    Animation mAnimation,mAnimations;
    /**
     * scoreNum starts at "0" so the history screen gets a value even if getDVUInfo has not
     * succeeded. deviceCount is read from the extra named "scroeNum".
     */
    String deviceCount,futureNum,scoreNum="0";
    /**
     * Set to the screen in onCreate, so it holds the most recently created DvuAc.
     */
    public static DvuAc instance = null;
    private ImageView insdeRote,pool;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_dvuac);
        showGoBackBtns();
        setTitleText("DVU采集页面");
        showTurnOff();
        contex=this;
        instance=this;
        idNum= (TextView) findViewById(R.id.idNum);
        buyTime= (TextView) findViewById(R.id.buyTime);
        score_output_num=(TextView)findViewById(R.id.score_output_num);
        score_today_num=(TextView)findViewById(R.id.score_today_num);
        activationTime=(TextView)findViewById(R.id.activation_time);
        lineChart = (LineChart) findViewById(R.id.lineChart);
        insdeRote=(ImageView)findViewById(R.id.insdeRote);
        pool=(ImageView)findViewById(R.id.pool);
        yearTx=(TextView)findViewById(R.id.yearTx);
        year=getIntent().getStringExtra("year");
        // Any year extra other than "1" gets the second-generation image and label.
        if (year.equals("1")){
            insdeRote.setImageResource(R.mipmap.roteimg);
            yearTx.setText("第一代");
        }else{
            insdeRote.setImageResource(R.mipmap.roteimgs);
            yearTx.setText("第二代");
        }
        mAnimation= AnimationUtils.loadAnimation(contex,R.anim.rotaterepeat);
        insdeRote.startAnimation(mAnimation);
        ((AnimationDrawable)pool.getDrawable()).start();
        mPieChart = (PieChart) findViewById(R.id.mPieChart);
        // Slices show raw score numbers rather than percentages.
        mPieChart.setUsePercentValues(false);
        mPieChart.getDescription().setEnabled(false);
        // The offsets are left, top, right and bottom. The wider right offset leaves room for the
        // vertical legend, which is anchored top-right outside the pie because setDrawInside is
        // false.
        mPieChart.setExtraOffsets(5, 10, 20, 10);
        mPieChart.setDragDecelerationFrictionCoef(0.95f);
        mPieChart.setRotationAngle(0);
        mPieChart.setRotationEnabled(true);
        mPieChart.setHighlightPerTapEnabled(true);
        // This plays on the still-empty chart at startup. getDVUInfo replays it once data is set.
        mPieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        // Entry labels are off, so slice names appear only in the legend, while the value numbers
        // are still drawn.
        mPieChart.setDrawEntryLabels(false);
        mPieChart.setEntryLabelColor(Color.WHITE);
        mPieChart.setEntryLabelTextSize(14f);
        mPieChart.setDrawHoleEnabled(false);
        mPieChart.setNoDataText("暂无数据");
        // A tap highlights a slice through setHighlightPerTapEnabled. The listener methods below
        // add nothing further.
        mPieChart.setOnChartValueSelectedListener(this);
        Legend l = mPieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setFormSize(12);
        l.setTextColor(Color.WHITE);
        l.setDrawInside(false);
        keyCode=getIntent().getStringExtra("keyCode");
        AppManager.getAppManager().addActivity(this);
        deviceCount=getIntent().getStringExtra("scroeNum");
        futureNum=getIntent().getStringExtra("futureNum");
        // The button shown by showTurnOff opens ChageUserAc for this device with type "1", the
        // same type the history screen sends.
        getTurnOff().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(DvuAc.this,ChageUserAc.class);
                intent.putExtra("title","DVU");
                intent.putExtra("keyCode",keyCode);
                intent.putExtra("type","1");
                startActivity(intent);
            }
        });
        getDVUInfo();
    }
    /**
     * Reacts only to the cbdMore view. It opens the history screen with keyCode, type "1", the
     * title and the current scoreNum, which is "0" before a successful load.
     */
    public void onClick(View v) {
        if (v.getId()==R.id.cbdMore){
            Intent intent=new Intent(this, DvuMoreAc.class);
            intent.putExtra("keyCode",keyCode);
            intent.putExtra("type","1");
            intent.putExtra("title","DVU");
            intent.putExtra("scoreNum",scoreNum);
            startActivity(intent);
        }
    }
    /**
     * Builds one dataset from the entries. Colors are applied in entry order, so the collected,
     * collected-not-withdrawn and future slices take the first three colors. sliceSpace 3 leaves
     * gaps between slices, and selectionShift 5 pushes a highlighted slice outward.
     */
    private void setData(ArrayList<PieEntry> pieEntryList) {
        PieDataSet dataSet = new PieDataSet(pieEntryList, "");
        // 颜色集合
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        ArrayList<Integer> colors = new ArrayList<Integer>();
        colors.add(Color.parseColor("#a8a8ab"));
        colors.add(Color.parseColor("#58585f"));
        colors.add(Color.parseColor("#dadada"));
        colors.add(ColorTemplate.getHoloBlue());
        dataSet.setColors(colors);
        // 设置value样式
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        // This replaces the PercentFormatter set just above, so values are drawn with one decimal
        // place, for example 12.5.
        data.setValueFormatter(new DefaultValueFormatter(1));
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        data.setDrawValues(true);
        mPieChart.setData(data);
        // undo all highlights
        mPieChart.highlightValues(null);
        // Redraws the chart with the new data.
        mPieChart.invalidate();
    }
    /**
     * Sends device_type, the stored token (an empty string when none is saved) and keyCode. If the
     * callback receives null data, nothing on screen changes.
     */
    public void getDVUInfo(){
        Map<String,Object> map=new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token",SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
        map.put("key",keyCode);
        AccountSerive.getDVUInfo(contex, map, new ResponseCallback<DevModel>() {
            @Override
            public void onSuccess(DevModel data) {
                if (data!=null) {
                    idNum.setText(data.getId());
                    buyTime.setText(data.getSell_time());
                    activationTime.setText(data.getActivation_time());
                    score_output_num.setText(data.getScore_output_num());
                    score_today_num.setText(data.getScore_today_num());
                    // Kept for onClick, which forwards it to the history screen.
                    scoreNum=""+data.getScore_output_num();
                    ArrayList<PieEntry> arrayList=new ArrayList<PieEntry>();
                    // Each numeric string is parsed to a float. The order of the entries fixes
                    // both slice color and legend order.
                    arrayList.add(new PieEntry(Float.parseFloat(data.getScore_output_num()),"已收取量"));
                    arrayList.add(new PieEntry(Float.parseFloat(data.getScore_no_num_sum()),"已采未提量"));
                    arrayList.add(new PieEntry(Float.parseFloat(data.getScore_no_output_num_sum()),"未来预计产量"));
                    setData(arrayList);
                    // Replays the entry animation now that the chart has data.
                    mPieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
                }
            }
            @Override
            public void onError(Response response,int code, String msg, Exception e) {
                // Only code 2 shows the server message. Any other failure leaves the screen as it
                // was.
                if (code==2){
                    ToastUtils.show(msg);
                }
            }
        });
    }
    private SpannableString generateCenterSpannableText() {
        return new SpannableString("已收取量");
    }
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }
    @Override
    public void onNothingSelected() {

    }
}
