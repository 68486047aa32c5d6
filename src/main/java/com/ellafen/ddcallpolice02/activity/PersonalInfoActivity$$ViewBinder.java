/*
 * Connects a PersonalInfoActivity to its inflated layout. bind looks up thirteen views by resource
 * id from the given source and casts each one into the matching field on the target. For seven of
 * them it also attaches a click listener that calls a method on the activity. unbind reverses only
 * the field side by clearing every reference. So bind must run once after the layout is set and
 * before any field is read, and unbind only once the views are no longer needed.
 */
package com.ellafen.ddcallpolice02.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellafen.ddcallpolice02.R;
import com.ellafen.ddlibrary.ui.widget.RoundedImageView;

/**
 * The type bound T lets this binder serve PersonalInfoActivity and any subclass. It reaches the
 * activity's package-access fields and methods directly because both classes share a package.
 */
public class PersonalInfoActivity$$ViewBinder<T extends PersonalInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener has to be attached before the
        // next findRequiredView call overwrites it.
        View view;
        // The description string names the field and method in the error ButterKnife raises when
        // the id is absent from the layout. It does not change which view is found.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'backtoUpper'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // The debouncing listener drops a tap that follows another too quickly, so a quick double
        // tap on back calls backtoUpper once. The final target parameter is what lets the
        // anonymous class call into the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.backtoUpper();
            }
        });
        view = finder.findRequiredView(source, R.id.et_real_name, "field 'etName' and method 'changeName'");
        target.etName = finder.castView(view, R.id.et_real_name, "field 'etName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.changeName();
            }
        });
        view = finder.findRequiredView(source, R.id.et_gender, "field 'etGender' and method 'changeGender'");
        target.etGender = finder.castView(view, R.id.et_gender, "field 'etGender'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.changeGender();
            }
        });
        // Phone, submit, password and the three row layouts at the end are bound as fields only,
        // with no click handler attached here.
        view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
        view = finder.findRequiredView(source, R.id.et_id_code, "field 'etIdCode' and method 'changeIdcard'");
        target.etIdCode = finder.castView(view, R.id.et_id_code, "field 'etIdCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.changeIdcard();
            }
        });
        // The et_city view fills the etAddress field and opens the address editor, so here the id
        // and the field name differ.
        view = finder.findRequiredView(source, R.id.et_city, "field 'etAddress' and method 'changeAddress'");
        target.etAddress = finder.castView(view, R.id.et_city, "field 'etAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.changeAddress();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
        target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
        view = finder.findRequiredView(source, R.id.tv_password, "field 'tvPassword'");
        target.tvPassword = finder.castView(view, R.id.tv_password, "field 'tvPassword'");
        view = finder.findRequiredView(source, R.id.ll_change_pwd, "field 'llChangePwd' and method 'changePwd'");
        target.llChangePwd = finder.castView(view, R.id.ll_change_pwd, "field 'llChangePwd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.changePwd();
            }
        });
        view = finder.findRequiredView(source, R.id.riv_head_img, "field 'rivHeadImg' and method 'changeHeadImg'");
        target.rivHeadImg = finder.castView(view, R.id.riv_head_img, "field 'rivHeadImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.changeHeadImg();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_choose_address, "field 'llChooseAddress'");
        target.llChooseAddress = finder.castView(view, R.id.ll_choose_address, "field 'llChooseAddress'");
        view = finder.findRequiredView(source, R.id.ll_change_name, "field 'llChangeName'");
        target.llChangeName = finder.castView(view, R.id.ll_change_name, "field 'llChangeName'");
        view = finder.findRequiredView(source, R.id.ll_change_idcard, "field 'llChangeIdcard'");
        target.llChangeIdcard = finder.castView(view, R.id.ll_change_idcard, "field 'llChangeIdcard'");
    }

    /**
     * Only the field references are cleared. The listeners set in bind stay on the views, and
     * their closures keep holding the target until the views themselves are released.
     */
    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.etName = null;
        target.etGender = null;
        target.etPhone = null;
        target.etIdCode = null;
        target.etAddress = null;
        target.tvSubmit = null;
        target.tvPassword = null;
        target.llChangePwd = null;
        target.rivHeadImg = null;
        target.llChooseAddress = null;
        target.llChangeName = null;
        target.llChangeIdcard = null;
    }
}
