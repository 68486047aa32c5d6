/*
 * Collects a user's real name, gender, ID number, city and address, then registers them together
 * with the phone, username and password passed in by launch. The city list comes from a locally
 * cached server response, or is fetched and cached once. The CityPicker panel records a pending
 * choice that is applied only when the complete button is tapped. The soft keyboard and the picker
 * panel are toggled so that only one shows at a time. After a successful submit, an account is
 * stored and a login runs with the same phone and password.
 */
package com.ellafen.ddcallpolice02.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.ellafen.ddcallpolice02.R;
import com.ellafen.ddcallpolice02.bean.Account;
import com.ellafen.ddcallpolice02.interactor.LoginImpl;
import com.ellafen.ddcallpolice02.support.AccountContext;
import com.ellafen.ddcallpolice02.support.DDApplication;
import com.ellafen.ddlibrary.domain.AddressResult;
import com.ellafen.ddlibrary.domain.BaseResult;
import com.ellafen.ddlibrary.net.AsHttpClient;
import com.ellafen.ddlibrary.ui.BaseActivity;
import com.ellafen.ddlibrary.ui.dialog.ChooseSexDialog;
import com.ellafen.ddlibrary.ui.widget.picker.CityPicker;
import com.ellafen.ddlibrary.utils.CommonUtils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 完善个人信息页面
 */
public class BaseInfoActivity extends BaseActivity {

    /**
     * Fields and handlers are package-visible because the binder in the same package assigns and
     * calls them directly.
     */
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.et_real_name)
    EditText etRealName;
    @Bind(R.id.tv_gender)
    TextView tvGender;
    @Bind(R.id.et_id_code)
    EditText etIdCode;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.et_area)
    EditText etArea;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;
    @Bind(R.id.fl_bottom)
    FrameLayout flBottom;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.tv_complete)
    TextView tvComplete;
    @Bind(R.id.cp)
    CityPicker cp;
    @Bind(R.id.rl_city_pick)
    RelativeLayout rlCityPick;
    private InputMethodManager inputMethodManager;
    /**
     * The starting Intent is kept so that submit and login can read the phone, username and
     * password extras.
     */
    private Intent intent;
    public static final String PHONE = "phone";
    public static final String USER_NAME = "username";
    public static final String PASSWORD = "password";
    /**
     * Pending picker choice, overwritten on every selection event and copied into areaID only by
     * cityPicked.
     */
    private String selectedAreaID;
    private String selectedAddress;
    private String areaID;


    /**
     * All three extras are later sent with the form and reused for login, so callers must supply
     * them.
     */
    public static void launch(Activity from, String phone, String username, String password) {
        Intent intent = new Intent(from, BaseInfoActivity.class);
        intent.putExtra(PHONE, phone);
        intent.putExtra(USER_NAME, username);
        intent.putExtra(PASSWORD, password);
        from.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_info);
        // Binding must follow setContentView and precede initCityPicker, which uses cp.
        ButterKnife.bind(this);
        intent = getIntent();
        initCityPicker();
        // Fills cp with city data, either at once from the cache or later from the network
        // callback.
        getAddressString();
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

    }

    //获取位置信息
    private void getAddressString() {
        // Raw JSON response saved by an earlier fetch; an empty value means none has been saved
        // yet.
        String address = CommonUtils.getString(mActivityContext, "address", "");
        if (!TextUtils.isEmpty(address)) {
            Gson gson = new Gson();
            // The cached text is parsed directly, without a success check, because only successful
            // responses are ever saved.
            AddressResult addressResult = gson.fromJson(address, AddressResult.class);
            AddressResult.Address address1 = addressResult.getData();
            cp.setAddress(address1);
        } else {
            AsHttpClient.httpPost("https://www.police-app.example/loginApp.do?p=findCityArea", "", new AsHttpClient.OnResponseListener() {
                @Override
                public void onResponse(String responseValue) {
                    AddressResult addressResult = resolveResponse(responseValue, AddressResult.class);
                    if (addressResult != null && addressResult.isSuccess()) {
                        // Saved only after a success, so a failed fetch is tried again on the next
                        // visit.
                        CommonUtils.saveString(mActivityContext, "address", responseValue);
                        AddressResult.Address address1 = addressResult.getData();
                        cp.setAddress(address1);
                    }
                }
            });
        }

    }


    private void initCityPicker() {
        // Selections only update the pending fields; tvCity and areaID change only when complete
        // is tapped.
        cp.setOnSelectingListener(new CityPicker.OnSelectingListener() {
            @Override
            public void selected(String areaID, String address) {
                selectedAreaID = areaID;
                selectedAddress = address;
            }
        });
    }

    @OnTouch(R.id.et_real_name)
    boolean inputName() {
        // The keyboard is forced open only when the input method manager reports itself inactive.
        if (!inputMethodManager.isActive()) {
            inputMethodManager.showSoftInput(etRealName, InputMethodManager.SHOW_FORCED);
        }
        // Touching any text field hides the city panel.
        rlCityPick.setVisibility(View.INVISIBLE);
        // Returning false leaves the touch unconsumed, so the EditText still takes focus and
        // places the cursor.
        return false;
    }

    @OnTouch(R.id.et_id_code)
    boolean inputId() {
        if (!inputMethodManager.isActive()) {
            inputMethodManager.showSoftInput(etIdCode, InputMethodManager.SHOW_FORCED);
        }
        rlCityPick.setVisibility(View.INVISIBLE);
        return false;
    }

    @OnTouch(R.id.et_area)
    boolean inputArea() {
        if (!inputMethodManager.isActive()) {
            inputMethodManager.showSoftInput(etArea, InputMethodManager.SHOW_FORCED);
        }
        rlCityPick.setVisibility(View.INVISIBLE);
        return false;
    }

    @OnClick(R.id.tv_complete)
    void cityPicked() {
        // Commits the pending picker choice. cancelPick hides the panel but leaves the pending
        // value uncommitted.
        tvCity.setText(selectedAddress);
        areaID = selectedAreaID;
        rlCityPick.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.tv_cancel)
    void cancelPick() {
        rlCityPick.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.tv_city)
    void chooseCity() {
        if (inputMethodManager.isActive()) {
            // The keyboard is hidden before the panel is shown, so only one of them is on screen.
            inputMethodManager.hideSoftInputFromWindow(tvCity.getWindowToken(), 0);
        }
        rlCityPick.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_back)
    void finishThis() {
        mActivityContext.finish();
    }

    @OnClick(R.id.tv_gender)
    void chooseGender() {
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(tvGender.getWindowToken(), 0);
        }
        new ChooseSexDialog(mActivityContext, new ChooseSexDialog.OnSexChoosedListener() {
            @Override
            public void onSexChoosed(@StringRes int sexId) {
                // The dialog supplies a string resource ID. submit later maps the shown text back
                // to a sex value.
                tvGender.setText(sexId);
            }
        }).show();
        rlCityPick.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.tv_confirm)
    void submit() {
        // Nothing is sent unless every field passes checkInput.
        if (checkInput()) {
            JSONObject jsonObject = new JSONObject();
            AccountContext.getAccount();
            try {
                jsonObject.put("telephone", intent.getStringExtra(PHONE));
                jsonObject.put("userName", intent.getStringExtra(USER_NAME));
                jsonObject.put("realName", etRealName.getText().toString());
                jsonObject.put("userPassword", intent.getStringExtra(PASSWORD));
                jsonObject.put("idCard", etIdCode.getText().toString());
                jsonObject.put("areaID", areaID);
                jsonObject.put("city", tvCity.getText().toString());
                jsonObject.put("address", etArea.getText().toString());
                jsonObject.put("alias", DDApplication.getAlias());
                jsonObject.put("tokenID", DDApplication.getTokenID());
                jsonObject.put("tag", DDApplication.JPUSH_TAG);
                // Only the exact text 男 maps to male; any other gender text is sent as female.
                jsonObject.put("sex", "男".equals(tvGender.getText().toString()) ? "male" : "female");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            showProgressDialog(getResources().getString(R.string.perfect_person_info));
            AsHttpClient.httpPost("https://www.police-app.example/loginApp.do?p=singLogin", jsonObject.toString(), new AsHttpClient.OnResponseListener() {
                @Override
                public void onResponse(String responseValue) {
                    // A success leads to login; other responses trigger nothing further here.
                    BaseResult baseResult = resolveResponse(responseValue, BaseResult.class);
                    if (baseResult != null && baseResult.isSuccess()) {
                        login();
                    }
                }
            });
        }
    }

    private boolean checkInput() {
        // Fields are checked in the order name, gender, ID, address, city, and only the first
        // empty one is reported.
        if (TextUtils.isEmpty(etRealName.getText().toString())) {
            toastShort("姓名不能为空");
        } else if (TextUtils.isEmpty(tvGender.getText().toString())) {
            toastShort("性别不能为空");
        } else if (TextUtils.isEmpty(etIdCode.getText().toString())) {
            toastShort("身份证不能为空");
        } else if (TextUtils.isEmpty(etArea.getText().toString())) {
            toastShort("地点不能为空");
        } else if (TextUtils.isEmpty(tvCity.getText().toString())) {
            toastShort("城市不能为空");
        } else {
            return true;
        }
        return false;
    }

    private void login() {
        Account account = new Account();
        // A fresh Account is initialized and registered with AccountContext before the login call.
        account.initialize();
        AccountContext.login(account);
        // Logs in with the phone and password taken from the launch intent.
        LoginImpl.login(intent.getStringExtra(PHONE).toString(), intent.getStringExtra(PASSWORD).toString());

    }
}
