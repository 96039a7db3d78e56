/*
 * Displays a list of sell transactions in the `transactionList` list view. The four entries are
 * built in code with fixed values, collected into `list` and handed to `TransacitionAdapter`.
 * Nothing is loaded from outside the activity.
 */
package hk.m4s.chain.ui.user.financecentre;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;

import dalrevel.base.BaseAc;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.adapter.TransacitionAdapter;
import hk.m4s.chain.ui.model.TransactionModel;

import java.util.ArrayList;
import java.util.List;

public class TransactionDetails extends BaseAc
{
    private ListView listView;
    /**
     * Holds the rows behind the list view, filled once in `onCreate` and never changed afterwards.
     */
    private List<TransactionModel> list = new ArrayList<>();
    private TransacitionAdapter transacitionAdapter;
    /**
     * Holds the activity itself, kept so the adapter can be given a `Context`.
     */
    private Context context;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_transactiondetails);
        setTitleText("交易明细");
        showGoBackBtns();
        context=this;
        listView=findViewById(R.id.transactionList);
        // Each entry sets a title, an amount, a time, a count, a unit price and a state code. The
        // four entries use state codes "1", "2", "3" and "3", which the adapter receives
        // unchanged.
        TransactionModel model=new TransactionModel();
        model.setTitle("卖出");
        model.setMaiMoney("100");
        model.setTimes("2018年5月28日 12:53");
        model.setNums("100");
        model.setUnitMoney("1");
        model.setState("1");
        list.add(model);
        TransactionModel model2=new TransactionModel();
        model2.setTitle("卖出");
        model2.setMaiMoney("200");
        model2.setTimes("2018年5月28日 12:53");
        model2.setNums("200");
        model2.setUnitMoney("1");
        model2.setState("2");
        list.add(model2);
        TransactionModel model3=new TransactionModel();
        model3.setTitle("卖出");
        model3.setMaiMoney("10000.98");
        model3.setTimes("2018年5月23日 12:53");
        model3.setNums("10002");
        model3.setUnitMoney("0.99");
        model3.setState("3");
        list.add(model3);
        TransactionModel model4=new TransactionModel();
        model4.setTitle("卖出");
        model4.setMaiMoney("1485");
        model4.setTimes("2018年5月23日 12:25");
        model4.setNums("1500");
        model4.setUnitMoney("0.99");
        model4.setState("3");
        list.add(model4);
        // The adapter is created only after all four rows are in the list, so they are present
        // when it is attached.
        transacitionAdapter =new TransacitionAdapter(context,list);
        listView.setAdapter(transacitionAdapter);
    }
}
