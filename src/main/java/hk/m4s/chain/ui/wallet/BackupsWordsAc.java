/*
 * Runs a mnemonic backup step. A fixed word list is wrapped in BackupsModel items, shuffled and
 * shown in one grid. Tapping a word moves it into or out of a second grid that collects the chosen
 * order. The confirm button raises an AlertView whose callbacks return to onItemClick, which reads
 * the state extra forwarded by CreateWallateAc to decide whether to open TransferOutAvcAc before
 * calling AppManager.finishAllActivity.
 */
package hk.m4s.chain.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import dalrevel.base.BaseAc;
import dalrevel.utils.AppManager;
import dalrevel.view.InnerGridView;
import dalrevel.view.alertview.AlertView;
import dalrevel.view.alertview.OnItemClickListener;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.adapter.BackupsAdapter;
import hk.m4s.chain.ui.adapter.BackupsTxAdapter;
import hk.m4s.chain.ui.model.BackupsModel;
import hk.m4s.chain.ui.user.financecentre.TransferOutAvcAc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BackupsWordsAc extends BaseAc implements OnItemClickListener {
    private Context context;
    private InnerGridView backupsGird, backupsTx;
    private BackupsAdapter backupsAdapter;
    private BackupsTxAdapter backupsTxAdapter;
    private List<BackupsModel> backupsModelList = new ArrayList<>();
    private List<BackupsModel> backupsTxList = new ArrayList<>();
    /**
     * Each entry becomes its own BackupsModel object, so the repeated word appears as two separate
     * tiles.
     */
    private String words[] = {"announcement", "notice", "proclamation", "public", "announcement", "affiche"};
    String textBackups = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_backups_words);
        showGoBackBtns();
        setTitleText("助记词备份");
        context = this;

        backupsGird = (InnerGridView) findViewById(R.id.backupsGird);
        backupsTx = (InnerGridView) findViewById(R.id.backupsTx);
        AppManager.getAppManager().addActivity(this);

        for (int i = 0; i < words.length; i++) {
            BackupsModel models = new BackupsModel();
            models.setName(words[i]);
            backupsModelList.add(models);
        }
        // The shuffle runs before the adapter is built, so the first draw is already random, and
        // click indexes refer to this shuffled order.
        Collections.shuffle(backupsModelList);
        /*此处需要先声明个空list并赋值*/
        backupsAdapter = new BackupsAdapter(context, backupsModelList);
        backupsGird.setAdapter(backupsAdapter);

        /*此处需要先声明个空list并赋值,然后进行判断并赋值*/
        backupsTxAdapter = new BackupsTxAdapter(context, backupsTxList);
        backupsTx.setAdapter(backupsTxAdapter);
        backupsGird.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // A word whose select is 1 becomes 2 and is appended to the answer list, so the
                // answer grid keeps tap order. Any other value is reset to 1 and the item is
                // removed from the answer list. Both adapters are refreshed because the same
                // object backs both grids.
                BackupsModel backupsModel = backupsModelList.get(i);
                if (backupsModel.getSelect() == 1) {
                    backupsModel.setSelect(2);
                    backupsTxList.add(backupsModel);
                } else {
                    backupsModel.setSelect(1);
                    backupsTxList.remove(backupsModel);
                }
                backupsTxAdapter.notifyDataSetChanged();
                backupsModelList.set(i, backupsModel);
                backupsAdapter.notifyDataSetChanged();
            }
        });


    }

    private void jumpToLoginActivity() {
        Intent intent = new Intent(BackupsWordsAc.this, CreateWallateAc.class);
        startActivity(intent);
        finish();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.createSureBtn:
                // Pressing confirm shows this alert whatever order was chosen. Its button taps
                // come back through onItemClick because this activity is passed as the listener.
                AlertView alertView = new AlertView("错误排序", "您是否忘记了自己的助记词?可返回查看", "取消",
                        new String[]{"重新排序"}, null, this, AlertView.Style.Alert, this);
                alertView.setCancelable(true).show();
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(Object o, int position) {
        // Position -1 or a missing state extra does nothing. State "2" opens TransferOutAvcAc and
        // then calls finishAllActivity; any other state only calls finishAllActivity.
        if (position == -1 || getIntent().getStringExtra("state") == null) {
        } else {
            if (getIntent().getStringExtra("state").equals("2")) {
                Intent intent = new Intent(context, TransferOutAvcAc.class);
                context.startActivity(intent);
                AppManager.getAppManager().finishAllActivity();
            } else {
                AppManager.getAppManager().finishAllActivity();
            }
        }
    }
}
