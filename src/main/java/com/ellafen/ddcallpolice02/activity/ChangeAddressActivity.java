/*
 * Lets a logged-in user change their address. A picker panel fills the city box and records an
 * area ID, the user types the detail into the area box, and confirm posts both to the server.
 * Picker data comes from a cached JSON string stored under "address", or from a server request
 * when the cache is empty. Picker selections are held aside and only reach etCity and areaID when
 * complete is tapped. After a successful update the in-memory user is patched, a sticky
 * UpdatePersonalEvent is posted, and city and district are returned to the caller with RESULT_OK.
 */
package com.ellafen.ddcallpolice02.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellafen.ddcallpolice02.R;
import com.ellafen.ddcallpolice02.bean.Account;
import com.ellafen.ddcallpolice02.event.UpdatePersonalEvent;
import com.ellafen.ddcallpolice02.support.AccountContext;
import com.ellafen.ddcallpolice02.support.DDApplication;
import com.ellafen.ddlibrary.domain.AddressResult;
import com.ellafen.ddlibrary.domain.BaseResult;
import com.ellafen.ddlibrary.net.AsHttpClient;
import com.ellafen.ddlibrary.ui.BaseActivity;
import com.ellafen.ddlibrary.ui.widget.picker.CityPicker;
import com.ellafen.ddlibrary.utils.CommonUtils;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地址修改
 */
public class ChangeAddressActivity extends BaseActivity{

    /**
     * Area ID actually sent on confirm; only cityPicked sets it, so it stays null until the user
     * completes a pick.
     */
    private String areaID;

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.et_city)
    EditText etCity;
    @Bind(R.id.et_area)
    EditText etArea;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;
    @Bind(R.id.iv_clear_city)
    ImageView ivClearCity;
    @Bind(R.id.cp)
    CityPicker cp;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.tv_complete)
    TextView tvComplete;
    @Bind(R.id.rl_city_pick)
    RelativeLayout rlCityPick;

    /*选中的地区ID和地区字符串*/
    private String selectedAddress;
    /**
     * Latest picker selection, overwritten on every selection callback and copied out only by
     * cityPicked; cancelPick leaves it in place.
     */
    private String selectedAreaID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_address);
        ButterKnife.bind(this);

        initCityPicker();

        getAddressString();
    }

    private void initCityPicker() {
        cp.setOnSelectingListener(new CityPicker.OnSelectingListener() {
            @Override
            public void selected(String areaId, String address) {
                selectedAreaID=areaId;
                selectedAddress=address;
            }
        });
    }

    /**
     * 获取地址列表字符串
     */
    private void getAddressString() {
        // Reading the cache first avoids a network call. The cached value is the full raw
        // response, so it is parsed into the same AddressResult class as a fresh response.
        String result= CommonUtils.getString(mActivityContext,"address","");
        if(!TextUtils.isEmpty(result)){
            Gson gson=new Gson();
            AddressResult addressResult=gson.fromJson(result, AddressResult.class);
            AddressResult.Address address=addressResult.getData();
            cp.setAddress(address);
        }else{
            AsHttpClient.httpPost("https://www.server.example/loginApp.do?p=findCityArea", "", new AsHttpClient.OnResponseListener() {
                @Override
                public void onResponse(String responseValue) {

                    AddressResult result = resolveResponse(responseValue, AddressResult.class);
                    if (null==result){
                        return;
                    }

                    if (result.isSuccess()){
                        // Only a success response is cached, so after a failure the cache stays
                        // empty and the next visit asks the server again.
                        CommonUtils.saveString(mActivityContext, "address", responseValue);
                        AddressResult.Address address=result.getData();
                        cp.setAddress(address);

                    }
                }
            });
        }
    }

    @OnClick(R.id.iv_back)
    void backtoUpper(){
        mActivityContext.finish();
    }

    /**
     * 清除城市文字
     */
    @OnClick(R.id.iv_clear_city)
    void clearCityText(){
        // Clears only the text; areaID keeps the value from the last completed pick.
        etCity.setText("");
    }

    @OnClick(R.id.tv_complete)
    void cityPicked(){
        // If complete is tapped before any selection callback, both values are null, so the box is
        // emptied and areaID becomes null.
        etCity.setText(selectedAddress);
        areaID=selectedAreaID;
        // INVISIBLE hides the panel but keeps its space in the layout.
        rlCityPick.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.tv_cancel)
    void cancelPick(){
        rlCityPick.setVisibility(View.INVISIBLE);
    }

    /**
     * 城市选择
     */
    @OnClick(R.id.et_city)
    void chooseCity(){
        rlCityPick.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_confirm)
    void confirm(){
        // Both text checks run before the login check, so empty input is reported even when no one
        // is logged in.
        if (TextUtils.isEmpty(etCity.getEditableText().toString())){
            toastShort("城市不能为空！");
            return;
        }

        if (TextUtils.isEmpty(etArea.getEditableText().toString())){
            toastShort("地区不能为空！");
            return;
        }

        Account account = AccountContext.getAccount();
        if (account == null) {
            toastShort(R.string.unlogedin_tip);
            return;
        }

        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("address",etArea.getEditableText().toString());
            // Empty strings are sent for the city ID, area name, province ID and province name,
            // which this screen does not collect. The picked city text goes as "city" and the
            // typed area text as "address".
            jsonObject.put("cityID","");
            jsonObject.put("city",etCity.getEditableText().toString());
            jsonObject.put("areaID",areaID);
            jsonObject.put("area","");
            jsonObject.put("provinceID","");
            jsonObject.put("province","");
            // tokenID comes from DDApplication; the account fetched above is used only as a login
            // check.
            jsonObject.put("tokenID", DDApplication.getTokenID());
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        showProgressDialog("正在更新地址...");
        AsHttpClient.httpPost("https://www.server.example/member.do?p=editAddress", jsonObject.toString(), new AsHttpClient.OnResponseListener() {
            @Override
            public void onResponse(String responseValue) {
                BaseResult baseResult = resolveResponse(responseValue, BaseResult.class);
                if (null==baseResult){
                    return;
                }

                if (baseResult.isSuccess()) {

                    // The in-memory user is patched only if present. Its address becomes the city
                    // text followed directly by the area text with no separator, so "X" and "Y"
                    // give "XY". The sticky event posted next stays on the bus, so a subscriber
                    // that registers later still receives it.
                    if(AccountContext.getUser()!=null){
                        AccountContext.getUser().setAreaID(areaID);
                        AccountContext.getUser().setAddress(etCity.getText().toString()+etArea.getText().toString());
                    }

                    //发送Event通知地址已修改
                    EventBus.getDefault().postSticky(new UpdatePersonalEvent());

                    // The caller receives the city and the typed area under "city" and "district"
                    // with RESULT_OK. A failed result keeps the screen open.
                    Intent intent=new Intent();
                    intent.putExtra("city", etCity.getText().toString());
                    intent.putExtra("district", etArea.getText().toString());
                    ChangeAddressActivity.this.setResult(RESULT_OK, intent);
                    mActivityContext.finish();
                }
            }
        });
    }
}
