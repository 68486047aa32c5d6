/*
 * Shows one news article in a WebView and lets the user toggle whether it is collected.
 * newInstance packs the id, URL and initial collected flag into the arguments, and initData reads
 * them back to load the page and draw the star. initData then builds a presenter from an
 * interactor supplied by the host activity's fragment tagged "news_detail", and posts a view count
 * for the article. A star click shows a progress dialog and asks the presenter for the opposite
 * state; showCollectStatus, part of the presenter's view contract, records and draws each new
 * state. Going back posts a sticky CollectionChangedEvent only if the state differs from the one
 * the screen opened with.
 */
package com.ellafen.ddlibrary.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.ellafen.ddlibrary.BaseApplication;
import com.ellafen.ddlibrary.R;
import com.ellafen.ddlibrary.event.CollectionChangedEvent;
import com.ellafen.ddlibrary.net.AsHttpClient;
import com.ellafen.ddlibrary.presenter.NewsDetailPresenter;
import com.ellafen.ddlibrary.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsDetailFragment extends BaseFragment implements View.OnClickListener, NewsDetailPresenter.View {

    /**
     * newInstance writes these argument keys and initData reads them, so both must use the same
     * constants.
     */
    private static final String TAG_NEWSID = "news_id";
    private static final String TAG_NEWSURL = "news_url";
    private static final String TAG_IS_COLLECTED = "news_is_collected";

    private WebView wvContent;
    /**
     * Collected state at the moment the screen opened. It is set once in initData and only
     * compared afterwards.
     */
    private boolean originStatus;
    /**
     * Collected state the star currently shows. It changes only through showCollectStatus.
     */
    private boolean collectStatus;

    private NewsDetailPresenter mPresenter;


    private ImageView ivBack, ivStar;


    /**
     * Values go into the arguments bundle rather than fields, so they are still there when the
     * framework recreates the fragment.
     */
    public static NewsDetailFragment newInstance(String newID, String url, boolean isCollect) {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_NEWSID, newID);
        bundle.putString(TAG_NEWSURL, url);
        bundle.putBoolean(TAG_IS_COLLECTED, isCollect);
        NewsDetailFragment newsDetailFragment = new NewsDetailFragment();
        newsDetailFragment.setArguments(bundle);
        return newsDetailFragment;
    }

    private String newsid;


    private static final String URL_STATISTICS =  "https://203.0.113.10:40011/DiDiAlarm/member.do?p=addViewNum";
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_news_detail;
    }

    @Override
    protected void initViews(View v) {
        ivBack = (ImageView) v.findViewById(R.id.iv_back);
        ivStar = (ImageView) v.findViewById(R.id.iv_star);
        ivBack.setOnClickListener(this);
        ivStar.setOnClickListener(this);
        wvContent = (WebView) v.findViewById(R.id.wv_content);
        wvContent.getSettings().setJavaScriptEnabled(true);
        // Loading the URL here and returning true keeps links the user follows inside this WebView
        // instead of passing them to another app.
        wvContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getArguments();
        newsid = bundle.getString(TAG_NEWSID);
        String contentUrl = bundle.getString(TAG_NEWSURL);
        originStatus = bundle.getBoolean(TAG_IS_COLLECTED);
        wvContent.loadUrl(contentUrl);
        // showCollectStatus also sets collectStatus, so both flags start out equal. It relies on
        // ivStar having been bound in initViews.
        showCollectStatus(originStatus);
        // The fragment registered under this tag must be an AbsNewsDetailProvider, or the cast
        // throws a ClassCastException.
        AbsNewsDetailProvider dataProvider =
                (AbsNewsDetailProvider) ((AppCompatActivity)mActivity).getSupportFragmentManager().findFragmentByTag("news_detail");
        mPresenter = new NewsDetailPresenter(this, dataProvider.getModifyCollectionInteractor());
        statistics(newsid);
    }

    /**
     * Posts {"newID": id} to the statistics endpoint. A JSONException is only printed and the post
     * still goes out; the response is only logged.
     */
    private void statistics(String id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("newID", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsHttpClient.httpPost(URL_STATISTICS, jsonObject.toString(), new AsHttpClient.OnResponseListener() {
            @Override
            public void onResponse(String responseValue) {
                LogUtil.logi(responseValue);
            }
        });
    }

    @Override
    public void showCollectStatus(boolean status) {
        collectStatus = status;
        if (status) {
            ivStar.setImageResource(R.drawable.stared);
        } else {
            ivStar.setImageResource(R.drawable.star);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            // For example, if the screen opened collected and the star was toggled twice, both
            // flags are true and no event is sent; after one toggle they differ and the event is
            // sent.
            if (originStatus != collectStatus) {
                sendChangedSignal();
            }
            mActivity.finish();
        } else if (v.getId() == R.id.iv_star) {
            showLoading();
            // Requests the opposite of the displayed state. The star is not redrawn here but waits
            // for showCollectStatus.
            mPresenter.modifyCollectStatus(BaseApplication.getTokenID(), newsid, !collectStatus);
        }
    }

    private void sendChangedSignal() {
        // The event is sticky, so NewsPageFragment receives it when it registers again in
        // onResume, even though it was unregistered while paused.
        EventBus.getDefault().postSticky(new CollectionChangedEvent());
    }


    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showLoading() {
        showProgressDialog("正在加载");
    }
}
