/*
 * Binds the five views of a call-record row into a CallRecordsAdapter.ViewHolder by resource id,
 * and clears those fields again on unbind.
 */
package com.ellafen.ddcallpolice02.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ellafen.ddcallpolice02.R;

public class CallRecordsAdapter$ViewHolder$$ViewBinder<T extends CallRecordsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the field when the row layout lacks the id.
        // castView then converts the found view to the field's type, so each id must refer to a
        // view of the matching kind.
        View view;
        view = finder.findRequiredView(source, R.id.tv_call_time, "field 'tvCallTime'");
        target.tvCallTime = finder.castView(view, R.id.tv_call_time, "field 'tvCallTime'");
        view = finder.findRequiredView(source, R.id.tv_handle_state, "field 'tvHandleState'");
        target.tvHandleState = finder.castView(view, R.id.tv_handle_state, "field 'tvHandleState'");
        view = finder.findRequiredView(source, R.id.iv_record_img, "field 'ivRecordImg'");
        target.ivRecordImg = finder.castView(view, R.id.iv_record_img, "field 'ivRecordImg'");
        view = finder.findRequiredView(source, R.id.tv_case_detail, "field 'tvCaseDetail'");
        target.tvCaseDetail = finder.castView(view, R.id.tv_case_detail, "field 'tvCaseDetail'");
        view = finder.findRequiredView(source, R.id.tv_audio, "field 'tvAudio'");
        target.tvAudio = finder.castView(view, R.id.tv_audio, "field 'tvAudio'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the holder's references to the row's views.
        target.tvCallTime = null;
        target.tvHandleState = null;
        target.ivRecordImg = null;
        target.tvCaseDetail = null;
        target.tvAudio = null;
    }
}
