/*
 * Shows a swipeable list of call-out records through CallRecordsAdapter. Swiping a row and tapping
 * its delete item removes that record, and tapping a row opens RecordDetailActivity. onCreate sets
 * the layout and binds views with ButterKnife before calling initData, because initData uses the
 * bound list. A delete posts the record's AlarmID to the server, and on a success result the
 * adapter reloads so the deleted row disappears.
 */
package com.ellafen.ddcallpolice02.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellafen.ddcallpolice02.R;
import com.ellafen.ddcallpolice02.adapter.CallRecordsAdapter;
import com.ellafen.ddcallpolice02.bean.Account;
import com.ellafen.ddcallpolice02.bean.CaseInfo;
import com.ellafen.ddcallpolice02.support.AccountContext;
import com.ellafen.ddlibrary.domain.BaseResult;
import com.ellafen.ddlibrary.net.AsHttpClient;
import com.ellafen.ddlibrary.ui.BaseActivity;
import com.ellafen.ddlibrary.ui.widget.swipelist.SwipeMenu;
import com.ellafen.ddlibrary.ui.widget.swipelist.SwipeMenuCreator;
import com.ellafen.ddlibrary.ui.widget.swipelist.SwipeMenuItem;
import com.ellafen.ddlibrary.ui.widget.swipelist.SwipeMenuListView;
import com.ellafen.ddlibrary.utils.DensityUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 出警记录
 *
 */
public class CallRecordsActivity extends BaseActivity{

    /**
     * Intent extra key under which the selected record's AlarmID is passed to
     * RecordDetailActivity; the detail screen must read the same key.
     */
    public static final String ALARM_KEY="AlarmID";

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.smlv_call_records)
    SwipeMenuListView smlvCallRecords;

    /**
     * Created in initData and shared by both list listeners for item lookup, and by the delete
     * callback for reloading.
     */
    private CallRecordsAdapter mRecordAdapter;
    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView(R.layout.activity_call_records);
        ButterKnife.bind( this );
        initData();
    }

    private void initData() {
        mRecordAdapter=new CallRecordsAdapter(this);
        smlvCallRecords.setAdapter(mRecordAdapter);
        // refreshList runs right after the adapter is attached, so the list loads without any user
        // action.
        mRecordAdapter.refreshList();

        // Gives every row's swipe menu exactly one item, which is why menu index 0 always means
        // delete.
        SwipeMenuCreator creator=new SwipeMenuCreator() {
            @Override
            public void create( SwipeMenu menu ) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.parseColor("#E75151")));
                // Converts 90dp to pixels so the item keeps the same physical width across screen
                // densities.
                deleteItem.setWidth(DensityUtils.dp2px(getApplicationContext(),90f));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(16);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };
        smlvCallRecords.setMenuCreator(creator);

        smlvCallRecords.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick( int position, SwipeMenu menu, int index ) {
                // Only index 0 exists in the menu built above, so any other index does nothing.
                switch (index) {
                    case 0:
                        CaseInfo entity= mRecordAdapter.getItem(position);
                        deleteCallRecords(entity.getAlarmID());
                        break;
                }
                return false;
            }
        });

        smlvCallRecords.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
                CaseInfo entity= mRecordAdapter.getItem((int) id);
                // The detail screen receives only the record's AlarmID under ALARM_KEY, not the
                // whole record.
                Intent intent=new Intent(CallRecordsActivity.this,RecordDetailActivity.class);
                intent.putExtra(ALARM_KEY,entity.getAlarmID());
                startActivity(intent);
            }
        });
    }

    /**
     * 删除出警记录
     */
    private void deleteCallRecords(String alarmid) {
        // A delete is refused with a toast when no account is logged in, before any request body
        // is built.
        Account account = AccountContext.getAccount();
        if (account == null) {
            toastShort(R.string.unlogedin_tip);
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("alarmID", alarmid);
        } catch (JSONException e) {
            e.printStackTrace();
            toastShort("json 错误");
            return;
        }
        AsHttpClient.httpPost("https://www.server.example/member.do?p=deleteCall", jsonObject.toString(), new AsHttpClient.OnResponseListener() {
            @Override
            public void onResponse(String responseValue) {

                // When resolveResponse yields null, the callback stops without any message of its
                // own.
                BaseResult result = resolveResponse(responseValue, BaseResult.class);
                if (null==result){
                    return;
                }

                // A non-success result leaves the list untouched; only success shows the toast and
                // reloads through the adapter.
                if (result.isSuccess()){
                    toastShort("删除成功");
                    mRecordAdapter.refreshList();// 刷新列表
                }
            }
        });
    }

    /**
     * 返回上级
     */
    @OnClick(R.id.iv_back)
    void backtoFormer(){
        finish();
    }
}
