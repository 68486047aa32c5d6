/*
 * Keeps the rows of a paged Android list and drives their loading: a subclass's loadData requests
 * page mCurrentPage and hands the reply to addData, refreshList restarts at page 1, and loadMore
 * moves to the next page. Helpers show and hide one reused progress dialog, toast, log, and parse
 * a JSON reply with Gson.
 */
package com.ellafen.ddcallpolice02.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.ellafen.ddlibrary.domain.BaseResult;
import com.ellafen.ddlibrary.utils.LogUtil;
import com.ellafen.ddlibrary.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<E> extends android.widget.BaseAdapter {

    /**
     * Page the next loadData should fetch; starts at 1 and is changed only by refreshList and
     * loadMore.
     */
    protected int mCurrentPage = 1;
    protected Context mContext;
    private ArrayList<E> mList = new ArrayList<>();
    private ProgressDialog progressDialog;

    protected BaseAdapter(Context context) {
        mContext = context;
    }

    /** The first page replaces the rows; a later page, asked for by loadMore, is added below them. */
    protected void addData(List<E> data) {
        if (mCurrentPage == 1)
            mList.clear();
        mList.addAll(data);
        notifyDataSetChanged();
    }

    public void refreshList() {
        mCurrentPage = 1;
        mList.clear();
        notifyDataSetChanged();
        loadData();
    }

    protected abstract void loadData();

    public void loadMore() {
        // The page is raised before the request and stays raised whatever the reply.
        mCurrentPage++;
        loadData();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public E getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void toastShort(String msg) {
        ToastUtils.toastShort(mContext, msg);
    }

    public <T extends BaseResult> T resolveResponse(String response, Class<T> clazz) {
        dismissProgressDialog();
        logi("服务器返回：" + response);
        T baseResult = null;
        // Null comes back both after the empty-reply toast and when Gson cannot parse the text, so
        // callers must test for null.
        if (TextUtils.isEmpty(response)) {
            toastShort("网络不给力，请重试");
        } else {
            try {
                Gson gson = new Gson();
                baseResult = gson.fromJson(response, clazz);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return baseResult;
    }

    protected void logi(String msg) {
        LogUtil.logi(msg);
    }

    public void showProgressDialog(String msg) {
        // One dialog is created on first use and reused; the user cannot cancel it, so
        // dismissProgressDialog must be called, and resolveResponse calls it first.
        if (progressDialog == null)
            progressDialog = new ProgressDialog(mContext);
        progressDialog.setTitle(null);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }


    public void dismissProgressDialog() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

}
