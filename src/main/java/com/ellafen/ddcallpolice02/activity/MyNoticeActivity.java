/*
 * Shows the member's notices in a swipe list in which each row slides open one red delete button.
 * onCreate sets the layout, binds the views and calls initData, which attaches the adapter, starts
 * a first refreshList, and installs the swipe menu and the click listeners. Deleting posts the
 * session token and the notice ID to the server and reloads the list on success. Tapping a row
 * opens NoticeDetailActivity, and the list is reloaded again when that screen returns and on every
 * resume.
 */
package com.ellafen.ddcallpolice02.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellafen.ddcallpolice02.R;
import com.ellafen.ddcallpolice02.adapter.MyNoticeAdapter;
import com.ellafen.ddcallpolice02.bean.NoticeInfo;
import com.ellafen.ddcallpolice02.support.DDApplication;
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

public class MyNoticeActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.smlv_my_notice)
    SwipeMenuListView smlvMyNotice;

    private MyNoticeAdapter mNoticeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_notice);
        // ButterKnife.bind must come after setContentView, so the views exist, and before
        // initData, which uses smlvMyNotice at once.
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        mNoticeAdapter = new MyNoticeAdapter(this);
        // swipelistview setting
        smlvMyNotice.setAdapter(mNoticeAdapter);
        mNoticeAdapter.refreshList();
        //SwipeMenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.parseColor("#E75151")));
                // The width is given as 90 dp and converted to pixels, so the button keeps the
                // same physical size on any screen density.
                deleteItem.setWidth(DensityUtils.dp2px(getApplicationContext(), 90f));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(16);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        smlvMyNotice.setMenuCreator(creator);
        // 设置点击事件
        smlvMyNotice.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Index 0 is the delete button. The notice in the swiped row is looked up in the
                // adapter and deleted by its circular ID.
                if (index == 0) {
                    NoticeInfo entity = mNoticeAdapter.getItem(position);
                    deleteNotice(entity.getCircularID());
                }
                return false;
            }
        });
        // open the notice detail on item click
        smlvMyNotice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyNoticeActivity.this,NoticeDetailActivity.class);
                intent.putExtra("circularID",mNoticeAdapter.getItem(position - 1).getCircularID());
                startActivityForResult(intent,1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("TAG", "refreshNotice: " );
        // The reload ignores requestCode and resultCode, so any return from the detail screen
        // reloads the notices.
        mNoticeAdapter.refreshList();
    }

    /**
     * 删除通知消息条目
     */
    private void deleteNotice(String circularID) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tokenID", DDApplication.getTokenID());
            jsonObject.put("circularID", circularID);
        } catch (JSONException e) {
            e.printStackTrace();
            toastShort("json 错误");
            return;
        }
        AsHttpClient.httpPost("https://www.service-host.example/mobileCircular.do?p=delMemberCircular", jsonObject.toString(), new AsHttpClient.OnResponseListener() {
            @Override
            public void onResponse(String responseValue) {
                BaseResult baseResult = resolveResponse(responseValue, BaseResult.class);
                if (baseResult != null && baseResult.isSuccess()) {
                    toastShort("删除成功");
                    // The list is reloaded from the server, not trimmed locally, so the rows match
                    // what the server holds after the delete.
                    mNoticeAdapter.refreshList();
                }
            }
        });
    }

    @OnClick(R.id.iv_back)
    void backToUpper() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and again whenever this screen comes back to the front, so
        // the notices are fetched each time it becomes visible.
        mNoticeAdapter.refreshList();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
