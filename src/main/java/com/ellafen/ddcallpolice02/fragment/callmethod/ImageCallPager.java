/*
 * Lets the user attach up to four photos plus a text description and submit them through the
 * host's presenter. Photos arrive from the camera or the multi-select gallery through the
 * GalleryFinal callback, or from a sticky TakePhotoEvent, and are appended to mPhotoList. A
 * compressed copy of each is kept in mImageFiles at the same index, and photoNum holds the free
 * slots, which becomes the gallery's pick limit. After every change, showPicturesDueToAmount
 * redraws the four thumbnails from the list size. Tapping a thumbnail enlarges it, long-pressing
 * deletes it through a dialog, and submit or back unregisters from EventBus and closes the pager.
 */
package com.ellafen.ddcallpolice02.fragment.callmethod;

import android.app.Activity;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.ellafen.ddcallpolice02.R;
import com.ellafen.ddcallpolice02.activity.SpaceImageDetailActivity;
import com.ellafen.ddcallpolice02.bean.Account;
import com.ellafen.ddcallpolice02.event.TakePhotoEvent;
import com.ellafen.ddcallpolice02.support.AccountContext;
import com.ellafen.ddlibrary.ui.dialog.DeleteDialog;
import com.ellafen.ddlibrary.ui.dialog.PhotoMethodDialog;
import com.ellafen.ddlibrary.ui.widget.SmoothImageView;
import com.ellafen.ddlibrary.utils.BitmapUtil;
import com.ellafen.ddlibrary.utils.CommonUtils;
import com.ellafen.ddlibrary.utils.EnlargeUtils;
import com.ellafen.ddlibrary.utils.LogUtil;
import com.ellafen.ddlibrary.utils.ToastUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImageCallPager extends CallMethodBasePager {

    /**
     * Picker settings; initConfig sets the multi-select limit from photoNum.
     */
    private FunctionConfig config;
    /**
     * One placeholder drawable for loading, empty URI and failure, used for every thumbnail.
     */
    private DisplayImageOptions options;

    @Bind(R.id.img_1)
    SmoothImageView img1;
    @Bind(R.id.img_2)
    SmoothImageView img2;
    @Bind(R.id.img_3)
    SmoothImageView img3;
    @Bind(R.id.img_4)
    SmoothImageView img4;

    @Bind(R.id.iv_add)
    ImageView ivAdd;

    @Bind(R.id.et_img_desc)
    EditText etImgDesc;

    private static final int REQUEST_CODE_CAMERA = 1000;
    private static final int REQUEST_CODE_GALLERY = 1001;
    private static final int REQUEST_CODE_CROP = 1002;
    private static final int REQUEST_CODE_EDIT = 1003;
    public static final int IMAGE_REQUEST_CODE = 0x111;

    /**
     * Photos in slot order; the size, 0 to 4, decides how many thumbnails show.
     */
    private List<PhotoInfo> mPhotoList;

    /**
     * Compressed files indexed like mPhotoList and sent with the upload; slots past the list size
     * may hold null.
     */
    private File[] mImageFiles = new File[4];

    /**
     * Free slots left, that is 4 minus the photo count. It is set to 4 in initData and updated on
     * each add and delete path; with 3 photos it is 1, so the gallery allows one more pick.
     */
    private int photoNum;

    public ImageCallPager(Activity activity) {
        super(activity);
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        mRoot = View.inflate(mActivity, R.layout.pager_img_call, null);
        ButterKnife.bind(this, mRoot);
        mPhotoList = new ArrayList<PhotoInfo>();
        // With the empty list, this hides all four thumbnails and leaves only the add button
        // visible.
        showPicturesDueToAmount(mPhotoList.size());

    }

    @Override
    protected void initData() {
        // The config must exist before addPhoto can open the camera, which uses it without
        // rebuilding.
        photoNum = 4;
        initConfig(photoNum);
        options = new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.ic_gf_default_photo)
                .showImageForEmptyUri(R.drawable.ic_gf_default_photo)
                .showImageOnLoading(R.drawable.ic_gf_default_photo).build();
    }

    private void initConfig(int num) {
        // Rebuilt by addPhoto with the current photoNum before each gallery pick, so the
        // picker's limit tracks the free slots.
        config = new FunctionConfig.Builder()
                .setMutiSelectMaxSize(num)
                .setCropSquare(false)
                .build();
    }


    @OnClick(R.id.img_1)
    void enLarge1() {
        // This thumbnail is visible only while slot 0 is filled, so get(0) has an entry when this
        // runs. The path and index go to the detail activity along with the tapped view.
        EnlargeUtils.enLarge(mActivity, img1
                , mPhotoList.get(0).getPhotoPath(), 0, SpaceImageDetailActivity.class);
    }

    @OnClick(R.id.img_2)
    void enLarge2() {
        // Same as enLarge1 for slot 1; each enLarge method pairs a view with the matching list
        // index.
        EnlargeUtils.enLarge(mActivity, img2
                , mPhotoList.get(1).getPhotoPath(), 1, SpaceImageDetailActivity.class);

    }

    @OnClick(R.id.img_3)
    void enLarge3() {
        EnlargeUtils.enLarge(mActivity, img3
                , mPhotoList.get(2).getPhotoPath(), 2, SpaceImageDetailActivity.class);

    }

    @OnClick(R.id.img_4)
    void enLarge4() {
        EnlargeUtils.enLarge(mActivity, img4
                , mPhotoList.get(3).getPhotoPath(), 3, SpaceImageDetailActivity.class);

    }

    @OnLongClick(R.id.img_1)
    boolean deleteImg1() {
        //  展示是否删除弹框
        DeleteDialog deleteDialog = new DeleteDialog(mActivity, 0, mPhotoList);
        deleteDialog.show();
        //删除成功进行刷新
        deleteDialog.setOnReFreshListener(new DeleteDialog.OnReFreshListener() {
            @Override
            public void refresh() {
                // Runs after a deletion in slot 0. One slot frees up, the later compressed files
                // shift down to match the list, and the thumbnails are redrawn from the new size.
                photoNum += 1;
                dropImageFile(0);
                showPicturesDueToAmount(mPhotoList.size());
            }
        });
        // Consumed, so the click that would enlarge the photo does not follow.
        return true;
    }

    @OnLongClick(R.id.img_2)
    boolean deleteImg2() {
        //  展示是否删除弹框
        DeleteDialog deleteDialog = new DeleteDialog(mActivity, 1, mPhotoList);
        deleteDialog.show();
        //删除成功进行刷新
        deleteDialog.setOnReFreshListener(new DeleteDialog.OnReFreshListener() {
            @Override
            public void refresh() {
                // Same as for img1, with the files from slot 2 onward moving down one place.
                photoNum += 1;
                dropImageFile(1);
                showPicturesDueToAmount(mPhotoList.size());
            }
        });
        return true;
    }

    @OnLongClick(R.id.img_3)
    boolean deleteImg3() {
        //  展示是否删除弹框
        DeleteDialog deleteDialog = new DeleteDialog(mActivity, 2, mPhotoList);
        deleteDialog.show();
        //删除成功进行刷新
        deleteDialog.setOnReFreshListener(new DeleteDialog.OnReFreshListener() {
            @Override
            public void refresh() {
                photoNum += 1;
                dropImageFile(2);
                showPicturesDueToAmount(mPhotoList.size());
            }
        });
        return true;
    }

    @OnLongClick(R.id.img_4)
    boolean deleteImg4() {
        //  展示是否删除弹框
        DeleteDialog deleteDialog = new DeleteDialog(mActivity, 3, mPhotoList);
        deleteDialog.show();
        //删除成功进行刷新
        deleteDialog.setOnReFreshListener(new DeleteDialog.OnReFreshListener() {
            @Override
            public void refresh() {
                // For the last slot nothing shifts; only mImageFiles[3] is cleared.
                photoNum += 1;
                dropImageFile(3);
                showPicturesDueToAmount(mPhotoList.size());
            }
        });
        return true;
    }

    /**
     * The deleted photo's compressed copy goes too, so mImageFiles keeps the slot order of
     * mPhotoList.
     */
    private void dropImageFile(int slot) {
        // Example: slot 1 with files [a, b, c, d] copies c and d down to give [a, c, d, d]. The
        // next line then clears the duplicate tail, giving [a, c, d, null].
        System.arraycopy(mImageFiles, slot + 1, mImageFiles, slot, mImageFiles.length - slot - 1);
        mImageFiles[mImageFiles.length - 1] = null;
    }

    @OnClick(R.id.btn_back)
    void cancelRequest() {
        // Unregistering here stops sticky TakePhotoEvents from reaching a pager that is being
        // closed.
        EventBus.getDefault().unregister(this);
        cancelThis();
    }

    @OnClick(R.id.send)
    void submit() {

        Account account = AccountContext.getAccount();
        // Both an account and a user must be present; otherwise only a toast shows, and the pager
        // stays open with its photos.
        if (account == null || AccountContext.getUser() == null) {
            mHost.toastShort(R.string.unlogedin_tip);
            return;
        }

        try {
            // The description is URL-encoded before either request. UTF-8 is a charset every Java
            // platform must support, so the catch only logs.
            String desc = URLEncoder.encode(etImgDesc.getText().toString(), "UTF-8");
            if (mPhotoList.size() != 0) {
                // If there is any photo, the whole four-slot file array goes out with the
                // description; with none, the description goes through textCall instead.
                mHost.getPresenter().uploadImg(mImageFiles, desc);
            } else {
                mHost.getPresenter().textCall(desc);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // After the request, the keyboard is closed and the description cleared, then the pager
        // closes and stops listening for photo events. This also runs if encoding failed, in which
        // case no request was made.
        CommonUtils.closeSoftBoard(mActivity);
        closeIME();

        cancelThis();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPhotoTaken(TakePhotoEvent event) {
        LogUtil.logi("1111111111111111111--->" + event.getPath());

        PhotoInfo photoInfo = new PhotoInfo();
        photoInfo.setPhotoPath(event.getPath());
        File file = new File(event.getPath());
        // Only existing files join the list, in the next free slot, but the thumbnails are
        // redrawn either way.
        if (file.exists() && mPhotoList.size() < 4) {
            mPhotoList.add(photoInfo);
            photoNum = 4 - mPhotoList.size();
            mImageFiles[mPhotoList.size() - 1] = BitmapUtil.compressImgFile(file);
        }

        showPicturesDueToAmount(mPhotoList.size());
    }

    @OnClick(R.id.iv_add)
    void addPhoto() {

        new PhotoMethodDialog(mActivity, new PhotoMethodDialog.OnPhotoMethodListener() {
            @Override
            public void onPhotoMethod(@StringRes int resId) {

                // The four-photo cap is checked before either source opens; at four, only the
                // toast shows.
                if (mPhotoList.size() < 4) {
                    // The choice is recognised by comparing the chosen string resource's text with
                    // the camera and album labels, so changing those strings changes what matches.
                    if (mActivity.getResources().getText(resId).equals("拍照")) {
                        GalleryFinal.openCamera(REQUEST_CODE_CAMERA, config, mOnHanlderResultCallback);
                    }
                    if (mActivity.getResources().getText(resId).equals("从相册选取")) {

                        initConfig(photoNum);
                        GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, config, mOnHanlderResultCallback);

                    }
                } else {
                    ToastUtils.toastShort(mActivity, "最多上传4张图片");
                }

            }
        }).show();
    }

    /**
     * 拍照
     */
    public void takePhoto() {
        // Opens the camera directly, using the same result callback and the config last built by
        // initConfig.
        GalleryFinal.openCamera(REQUEST_CODE_CAMERA, config, mOnHanlderResultCallback);
    }

    /**
     * 选择图片后的回调
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null) {

                // A batch is taken whole or not at all. With 3 photos held, picking 2 gives 5, so
                // nothing is added and the toast shows; picking 1 gives 4, so photoNum becomes 0
                // and the add button hides.
                if ((mPhotoList.size() + resultList.size()) <= 4) {
                    photoNum = 4 - (mPhotoList.size() + resultList.size());
                    mPhotoList.addAll(resultList);
                } else {
                    ToastUtils.toastShort(mActivity, "最多上传4张图片");
                }

                showPicturesDueToAmount(mPhotoList.size());

                // Every listed photo is compressed again from index 0, not only the new ones, so
                // mImageFiles follows the list order.
                for (int i = 0; i < mPhotoList.size(); i++) {
                    //压缩处理
                    mImageFiles[i] = BitmapUtil.compressImgFile(new File(mPhotoList.get(i).getPhotoPath()));
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // On failure the list and thumbnails stay as they were, and only the library's message
            // is shown.
            Toast.makeText(mActivity, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    private void showPicturesDueToAmount(int size) {
        // Thumbnails for indexes below size are shown and loaded in slot order, and the rest are
        // hidden; the add button hides only at 4. A size outside 0 to 4 matches no case and
        // changes nothing.
        switch (size) {
            case 0:
                img1.setVisibility(View.GONE);
                img2.setVisibility(View.GONE);
                img3.setVisibility(View.GONE);
                img4.setVisibility(View.GONE);
                ivAdd.setVisibility(View.VISIBLE);
                break;
            case 1:
                img1.setVisibility(View.VISIBLE);
                showPictureByPath(0, img1, options);
                img2.setVisibility(View.GONE);
                img3.setVisibility(View.GONE);
                img4.setVisibility(View.GONE);
                ivAdd.setVisibility(View.VISIBLE);
                break;
            case 2:
                img1.setVisibility(View.VISIBLE);
                showPictureByPath(0, img1, options);
                img2.setVisibility(View.VISIBLE);
                showPictureByPath(1, img2, options);
                img3.setVisibility(View.GONE);
                img4.setVisibility(View.GONE);
                ivAdd.setVisibility(View.VISIBLE);
                break;
            case 3:
                img1.setVisibility(View.VISIBLE);
                showPictureByPath(0, img1, options);
                img2.setVisibility(View.VISIBLE);
                showPictureByPath(1, img2, options);
                img3.setVisibility(View.VISIBLE);
                showPictureByPath(2, img3, options);
                img4.setVisibility(View.GONE);
                ivAdd.setVisibility(View.VISIBLE);
                break;
            case 4:
                img1.setVisibility(View.VISIBLE);
                showPictureByPath(0, img1, options);
                img2.setVisibility(View.VISIBLE);
                showPictureByPath(1, img2, options);
                img3.setVisibility(View.VISIBLE);
                showPictureByPath(2, img3, options);
                img4.setVisibility(View.VISIBLE);
                showPictureByPath(3, img4, options);
                ivAdd.setVisibility(View.GONE);
                break;
        }
    }

    private void showPictureByPath(int position, SmoothImageView ivPhoto, DisplayImageOptions op) {
        PhotoInfo photoInfo = mPhotoList.get(position);
        LogUtil.loge(photoInfo.getPhotoPath());
        if (!photoInfo.getPhotoPath().startsWith("/")) {
            ImageLoader.getInstance().displayImage("file://" + photoInfo.getPhotoPath(), ivPhoto, op);
        } else if (!photoInfo.getPhotoPath().startsWith("//")) {
            ImageLoader.getInstance().displayImage("file:/" + photoInfo.getPhotoPath(), ivPhoto, op);
        } else
            ImageLoader.getInstance().displayImage("file:" + photoInfo.getPhotoPath(), ivPhoto, op);

    }

    public void closeIME() {
        // Clears and focuses the description field; submit calls this after closing the keyboard,
        // so the next report starts empty.
        etImgDesc.requestFocus();
        etImgDesc.setText("");
    }

}
