/*
 * Shows the logged-in user's profile and lets the user change it. updatePersonInfo copies the user
 * held by AccountContext into the bound views. The row click handlers open editing screens or
 * dialogs, and onActivityResult writes the values they return back into the fields. Changing the
 * head image runs a chain: a camera or gallery pick, a file upload, a second request that stores
 * the uploaded path, and a sticky UpdatePersonalEvent that makes the subscriber reload the views.
 * EventBus registration follows onResume and onPause, so events arrive only while the screen is in
 * the foreground, and sticky ones posted in between arrive on the next resume.
 */
package com.ellafen.ddcallpolice02.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.ellafen.ddcallpolice02.R;
import com.ellafen.ddcallpolice02.bean.Account;
import com.ellafen.ddcallpolice02.bean.UploadResult;
import com.ellafen.ddcallpolice02.bean.User;
import com.ellafen.ddcallpolice02.event.UpdatePersonalEvent;
import com.ellafen.ddcallpolice02.support.AccountContext;
import com.ellafen.ddcallpolice02.support.DDApplication;
import com.ellafen.ddlibrary.domain.BaseResult;
import com.ellafen.ddlibrary.net.AsHttpClient;
import com.ellafen.ddlibrary.ui.BaseActivity;
import com.ellafen.ddlibrary.ui.dialog.ChooseSexDialog;
import com.ellafen.ddlibrary.ui.dialog.PhotoMethodDialog;
import com.ellafen.ddlibrary.ui.widget.RoundedImageView;
import com.ellafen.ddlibrary.utils.LogUtil;
import com.ellafen.ddlibrary.utils.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalInfoActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.et_real_name)
    EditText etName;
    @Bind(R.id.et_gender)
    EditText etGender;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_id_code)
    EditText etIdCode;
    @Bind(R.id.et_city)
    EditText etAddress;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    @Bind(R.id.tv_password)
    TextView tvPassword;
    @Bind(R.id.ll_change_pwd)
    LinearLayout llChangePwd;
    @Bind(R.id.riv_head_img)
    RoundedImageView rivHeadImg;
    @Bind(R.id.ll_choose_address)
    LinearLayout llChooseAddress;
    @Bind(R.id.ll_change_name)
    LinearLayout llChangeName;
    @Bind(R.id.ll_change_idcard)
    LinearLayout llChangeIdcard;

    //拍照
    private final int REQUEST_CODE_CAMERA = 1000;
    //相册获取
    private final int REQUEST_CODE_GALLERY = 1001;
    //裁剪回调
    private final int REQUEST_CODE_CROP = 1002;
    //编辑回调
    private final int REQUEST_CODE_EDIT = 1003;
    /**
     * These codes tag the editor screens started for a result. onActivityResult switches on them,
     * so each must stay distinct from the others and from the gallery codes above.
     */
    private final static int REQUEST_CHANGE_NAME = 282;
    private final static int REQUEST_CHANGE_IDCARD = 298;
    private final static int REQUEST_CHANGE_ADDRESS = 314;
    private final static int REQUEST_CHANGE_PWD = 330;
    private FunctionConfig config;
    private List<PhotoInfo> mPhotoList;
    /**
     * Set by updatePersonInfo from the current account's user, and read again when an address
     * result comes back.
     */
    private User personalInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_page);
        // Binding has to come before updatePersonInfo, because that method writes straight into
        // the bound views.
        ButterKnife.bind(this);
        mPhotoList = new ArrayList<>();
        config = new FunctionConfig.Builder().build();
        updatePersonInfo();
        // The views are filled directly, then any leftover sticky UpdatePersonalEvent is
        // discarded. This keeps the first registration in onResume from replaying an older update
        // and loading the same data twice.
        EventBus.getDefault().removeStickyEvent(UpdatePersonalEvent.class);

    }

    /**
     * Because delivery is sticky and on the main thread, this handler receives the last posted
     * UpdatePersonalEvent as soon as onResume registers, and it can touch views directly. Nothing
     * removes the event afterwards, so every later resume reloads the views again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPersonInfoUpdated(UpdatePersonalEvent event) {

        updatePersonInfo();
    }


    /**
     * 更新个人信息
     */
    public void updatePersonInfo() {
        // With no account, the activity closes after the toast. With an account but no user, it
        // stays open and the fields keep whatever they showed before.
        Account account = AccountContext.getAccount();
        if (account == null) {
            toastShort(R.string.unlogedin_tip);
            mActivityContext.finish();
        } else {
            personalInfo = AccountContext.getAccount().getUser();
            if (personalInfo == null) {
                toastShort(R.string.unlogedin_tip);
            } else {
                etPhone.setText(personalInfo.getPhone());
                tvPassword.setText(personalInfo.getUserPassword());
                String headimg = personalInfo.getHeadImg();
                if (!TextUtils.isEmpty(headimg)) {
                    // The stored value may hold several comma-separated image addresses, and only
                    // the first is shown. For example, "a.jpg,b.jpg" loads a.jpg.
                    String[] imgUrl = headimg.split(",");
                    ImageLoader.getInstance().displayImage(imgUrl[0], rivHeadImg);
                }
                etName.setText(personalInfo.getRealName());
                // Any sex value other than exactly "male", including null, is shown as 女.
                etGender.setText("male".equals(personalInfo.getSex()) ? "男" : "女");
                etPhone.setText(personalInfo.getTelephone());
                // mask the id card number except the first 3 and last 4 characters
                StringBuilder maskedIdCard = new StringBuilder(personalInfo.getIdCard());
                // Worked example: an 18-character number runs i from 3 through 13, giving the
                // first three characters, eleven asterisks and the last four. At seven characters
                // or fewer the loop never runs and the number is shown unmasked.
                for (int i = 3; i < maskedIdCard.length() - 4; i++) {
                    maskedIdCard.setCharAt(i, '*');
                }
                etIdCode.setText(maskedIdCard.toString());
                etAddress.setText(personalInfo.getAddress());
            }
        }

    }

    @OnClick(R.id.iv_back)
    void backtoUpper() {
        mActivityContext.finish();
    }

    @OnClick(R.id.riv_head_img)
    void changeHeadImg() {
        // The dialog reports the chosen option as a string resource id, and the handler compares
        // that resource's text against the two option labels. An option matching neither label
        // does nothing.
        new PhotoMethodDialog(mActivityContext, new PhotoMethodDialog.OnPhotoMethodListener() {
            @Override
            public void onPhotoMethod(@StringRes int resId) {
                if (getResources().getText(resId).equals("拍照")) {
                    // GalleryFinal hands the photo back through mOnHanlderResultCallback rather
                    // than onActivityResult, which is why these request codes never appear in that
                    // switch.
                    GalleryFinal.openCamera(REQUEST_CODE_CAMERA, config,
                            mOnHanlderResultCallback);
                }
                if (getResources().getText(resId).equals("从相册选取")) {
                    GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, config, mOnHanlderResultCallback);

                }
            }
        }).show();
    }

    @OnClick(R.id.et_real_name)
    void changeName() {
        Intent intent = new Intent(this, ChangeNameActivity.class);
        // The new name comes back through onActivityResult in the "name" extra and is written into
        // the field only there.
        startActivityForResult(intent, REQUEST_CHANGE_NAME);
    }

    @OnClick(R.id.et_gender)
    void changeGender() {
        new ChooseSexDialog(mActivityContext, new ChooseSexDialog.OnSexChoosedListener() {
            @Override
            public void onSexChoosed(@StringRes int resId) {
                // The label is set first and then read back, so the stored sex is "male" only when
                // the chosen text is 男 and "female" for any other text. Only the in-memory user
                // from AccountContext changes; this method sends nothing to the server.
                etGender.setText(resId);
                AccountContext.getUser().setSex("男".equals(etGender.getText().toString()) ? "male" : "female");
            }
        }).show();
    }

    @OnClick(R.id.et_id_code)
    void changeIdcard() {
        Intent intent = new Intent(this, ChangeIdcardActivity.class);
        startActivityForResult(intent, REQUEST_CHANGE_IDCARD);
    }

    @OnClick(R.id.et_city)
    void changeAddress() {
        Intent intent = new Intent(this, ChangeAddressActivity.class);
        // The editor returns "city" and "district" extras, which onActivityResult joins with a
        // space.
        startActivityForResult(intent, REQUEST_CHANGE_ADDRESS);
    }

    @OnClick(R.id.ll_change_pwd)
    void changePwd() {
        Intent intent = new Intent(this, ChangePwdActivity.class);
        startActivityForResult(intent, REQUEST_CHANGE_PWD);
    }


    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                // Only the first entry of the result list is logged and uploaded.
                LogUtil.logi("resultList.get(0).getPhotoPath()--->" + resultList.get(0).getPhotoPath());

                File file = new File(resultList.get(0).getPhotoPath());
                uploadFile(file);
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // A failure from either the camera or the gallery only shows GalleryFinal's error
            // message, and no upload starts.
            Toast.makeText(PersonalInfoActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 上传图片
     */
    private void uploadFile(File file) {
        showProgressDialog("正在上传...");
        // editHeadImg stores the file path from the server response, not the local path. A failed
        // or unparsable response ends the chain here, with no further request.
        AsHttpClient.postFile(mActivityContext, new File[]{file}, "https://www.callpolice.example/Alarm.do?p=checImgkFile", new AsHttpClient.OnResponseListener() {
            @Override
            public void onResponse(String responseValue) {

                UploadResult result = resolveResponse(responseValue, UploadResult.class);
                if (result != null && result.isSuccess()) {
                    editHeadImg(result.getData().getFilePath());
                }
            }
        });
    }

    /**
     * 修改头像
     */
    private void editHeadImg(String path) {
        // The in-memory user is updated before the request is sent, so the new path is held
        // locally even if the server call fails.
        if (AccountContext.getUser() != null) {
            AccountContext.getUser().setHeadImg(path);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("headImg", path);
            // The token from DDApplication is sent alongside the new path. A JSONException skips
            // only the remaining puts, and the body is still sent.
            jsonObject.put("tokenID", DDApplication.getTokenID());
        } catch (JSONException e) {
            e.printStackTrace();
        }


        showProgressDialog("正在更新头像");
        AsHttpClient.httpPost("https://www.callpolice.example/member.do?p=editFile", jsonObject.toString(), new AsHttpClient.OnResponseListener() {
            @Override
            public void onResponse(String responseValue) {
                BaseResult result = resolveResponse(responseValue,BaseResult.class);
                if(result!=null&&result.isSuccess()){
                    ToastUtils.toastAppShort("更新成功");
                    // Posting sticky, rather than calling updatePersonInfo directly, reaches this
                    // activity's subscriber while it is registered. If it is not registered, the
                    // event is kept for delivery on the next resume.
                    EventBus.getDefault().postSticky(new UpdatePersonalEvent());

                }

            }
        });
    }


    /**
     * 检查输入信息的有效性
     */
    private boolean checkInput() {
        // Fields are checked in the order name, gender, ID, address. Only the first empty one is
        // reported, and true comes back only when all four hold text.
        boolean valid = false;
        if (TextUtils.isEmpty(etName.getText().toString())) {
            toastShort("姓名不能为空");
        } else if (TextUtils.isEmpty(etGender.getText().toString())) {
            toastShort("性别不能为空");
        } else if (TextUtils.isEmpty(etIdCode.getText().toString())) {
            toastShort("身份证不能为空");
        } else if (TextUtils.isEmpty(etAddress.getText().toString())) {
            toastShort("地点不能为空");
        } else {
            valid = true;
        }
        return valid;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled editors and results without data are ignored, leaving the fields unchanged.
        if (RESULT_OK == resultCode && data != null) {
            switch (requestCode) {
                case REQUEST_CHANGE_IDCARD:
                    String idcode = data.getStringExtra("idcode");
                    etIdCode.setText(idcode);
                    break;
                case REQUEST_CHANGE_NAME:
                    String name = data.getStringExtra("name");
                    etName.setText(name);
                    break;
                case REQUEST_CHANGE_ADDRESS:
                    // For example, city "A" and district "B" are displayed as "A B".
                    String address = data.getStringExtra("city") + " " + data.getStringExtra("district");
                    ToastUtils.toastShort(this,personalInfo.getCity());
                    etAddress.setText(address);
                    break;
                case REQUEST_CHANGE_PWD:
                    String pwd = data.getStringExtra("pwd");
                    tvPassword.setText(pwd);
                    break;


                default:
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // This pairs with register in onResume, and the two must stay balanced, because EventBus
        // rejects registering a subscriber that is already registered.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }
}
