/*
 * Bill list screen that binds a BillAdapter over the public list field and shows it in billList
 * under the AVC bill title. The item click listener only looks up the tapped row's model. Because
 * this is a plain ListView, the position indexes list directly, with no offset of the kind
 * AvcRecrodAc applies.
 */
package hk.m4s.chain.ui.wallet;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import dalrevel.base.BaseAc;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.adapter.BillAdapter;
import hk.m4s.chain.ui.model.BillModel;

import java.util.ArrayList;
import java.util.List;

public class AvcBillAc extends BaseAc {

    private ListView billList;
    private Context contex;
    public List<BillModel> list = new ArrayList<BillModel>();
    private BillAdapter billAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_avcbill);
        showGoBackBtns();
        setTitleText("AVC账单");
        contex=this;
        billList= (ListView) findViewById(R.id.billList);
        billAdapter = new BillAdapter(contex, list);
        billList.setAdapter(billAdapter);
        billList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BillModel models=list.get(position);
            }
        });
    }
}
