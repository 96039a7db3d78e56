/*
 * Opens the NODE contribution history screen and fills its list with 15 placeholder entries, each
 * named "NODE 成功挖到". It makes no network request.
 */
package hk.m4s.chain.ui.wallet;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import dalrevel.base.BaseAc;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.adapter.MainPoolMoreAdapter;
import hk.m4s.chain.ui.model.MainPoolModel;

import java.util.ArrayList;
import java.util.List;

public class NodeMoreAc extends BaseAc{

    MainPoolMoreAdapter mainPoolMoreAdapter;
    TextView avcAddre;
    private Context contex;
    private ListView lvMore;
    List<MainPoolModel> list=new ArrayList<MainPoolModel>();




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_mainmore);
        showGoBackBtns();
        setTitleText("NODE历史贡献");
        contex=this;
        lvMore=findViewById(R.id.lvMore);


        // Every entry has only its name set; no other field of MainPoolModel is filled.
        for (int i=0;i<15;i++){
            MainPoolModel mainPoolModel=new MainPoolModel();
            mainPoolModel.setName("NODE 成功挖到");
            list.add(mainPoolModel);
        }


    }


}
