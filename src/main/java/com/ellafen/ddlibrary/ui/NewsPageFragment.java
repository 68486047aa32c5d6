/*
 * Shows one page of news or notices, chosen by the "type" argument. initData finds the host
 * activity's fragment tagged news_provider and builds a NewsPresenter or NoticePresenter from the
 * matching interactor. It also wires pull-to-refresh and load-more to that presenter and puts a
 * banner header above the list. The presenter sends focus items to the banner and all other items
 * to the list. The header is removed while the focus list is empty and added back when it fills.
 * Between onResume and onPause the fragment is registered on EventBus, and a sticky
 * CollectionChangedEvent triggers a full reload so collect flags stay current.
 */
package com.ellafen.ddlibrary.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.ellafen.bannerview.BannerView;
import com.ellafen.bannerview.HintView;
import com.ellafen.ddlibrary.R;
import com.ellafen.ddlibrary.action.IJumpNewsDetailAction;
import com.ellafen.ddlibrary.adapter.NewsAdapter;
import com.ellafen.ddlibrary.adapter.NewsBannerAdapter;
import com.ellafen.ddlibrary.bean.NewsEntity;
import com.ellafen.ddlibrary.event.CollectionChangedEvent;
import com.ellafen.ddlibrary.interactor.AbsNewsProvider;
import com.ellafen.ddlibrary.presenter.BaseNewsPresenter;
import com.ellafen.ddlibrary.presenter.NewsPresenter;
import com.ellafen.ddlibrary.presenter.NoticePresenter;
import com.ellafen.ddlibrary.ui.widget.listview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsPageFragment extends BaseFragment implements BaseNewsPresenter.View {

    /**
     * The type is stored as a Serializable and read back the same way in initData.
     */
    private static final String TAG_TYPE = "type";
    public static final String TYPE_NEWS = "news";
    public static final String TYPE_NOTICE = "notice";

    public static final String TAG_NEWS_PROVIDER = "news_provider";


    public static NewsPageFragment newInstance(String type) {

        NewsPageFragment newsPageFragment = new NewsPageFragment();
        Bundle args = new Bundle();
        args.putSerializable(TAG_TYPE, type);
        newsPageFragment.setArguments(args);
        return newsPageFragment;
    }

    private NewsAdapter mNoFocusNewsAdapter;
    private NewsBannerAdapter mYesFocusNewsAdapter;

    private XListView xlvNewsList;
    private BannerView bannerView;

    /**
     * Tracks whether bannerView is attached, so the header is added or removed at most once per
     * change.
     */
    private boolean hasHeader;

    /**
     * The adapters hold these same list instances, so the render methods clear and refill them in
     * place instead of replacing them.
     */
    private List<NewsEntity> yesFocusNews;
    private List<NewsEntity> noFocusNews;

    private BaseNewsPresenter newsPresenter;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_news_or_notices;
    }

    @Override
    protected void initViews(View v) {
        xlvNewsList = (XListView) v.findViewById(R.id.xlv_news_list);
    }

    @Override
    protected void initData() {
        AbsNewsProvider dataProvider =
                (AbsNewsProvider) ((AppCompatActivity) mActivity).getSupportFragmentManager().findFragmentByTag(TAG_NEWS_PROVIDER);

        String type = (String) getArguments().getSerializable(TAG_TYPE);


        // Only TYPE_NEWS and TYPE_NOTICE create a presenter; any other type leaves newsPresenter
        // unset.
        if (TYPE_NEWS.equals(type)) {
            newsPresenter = new NewsPresenter(this, dataProvider.getNewsInteractor(), mActivity);
        } else if (TYPE_NOTICE.equals(type)) {
            newsPresenter = new NoticePresenter(this, dataProvider.getNoticeInteractor(),  mActivity);
        }


        // The list clicks and the banner adapter share this one action object to open the detail
        // screen.
        final IJumpNewsDetailAction jumpNewsDetailAction = dataProvider.getAction();

        yesFocusNews = new ArrayList<>();
        noFocusNews = new ArrayList<>();
        mNoFocusNewsAdapter = new NewsAdapter(noFocusNews);
        xlvNewsList.setAdapter(mNoFocusNewsAdapter);

        xlvNewsList.setPullRefreshListener(new XListView.IXListViewRefreshListener() {
            @Override
            public void onRefresh() {
                newsPresenter.loadAllNews();
            }
        });

        xlvNewsList.setPullLoadListener(new XListView.IXListViewLoadMoreListener() {
            @Override
            public void onLoadMore() {
                newsPresenter.loadMoreNews();
            }
        });



        xlvNewsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id is used as an index into noFocusNews. Negative ids are skipped, so
                // only rows with a non-negative id open a detail.
                if (id >= 0) {
                    NewsEntity newsEntity = noFocusNews.get((int) id);
                    // An item counts as collected when its state is non-null and not "noCollect":
                    // null gives false, "noCollect" gives false, and any other value gives true.
                    boolean isCollected = !"noCollect".equals(newsEntity.getCollectState()) && newsEntity.getCollectState() != null;
                    jumpNewsDetailAction.execute(mActivity, newsEntity, isCollected);
                }
            }
        });

        bannerView = (BannerView) LayoutInflater.from(mActivity).inflate(R.layout.news_banner, xlvNewsList, false);

        HintView hintView = (HintView) bannerView.findViewById(R.id.banner_hint);
        bannerView.setHintView(hintView);

        mYesFocusNewsAdapter = new NewsBannerAdapter(yesFocusNews, mActivity);
        mYesFocusNewsAdapter.setJumpNewsDetailActionCommand(jumpNewsDetailAction);
        bannerView.setAdapter(mYesFocusNewsAdapter);

        // The header is attached before any data arrives. If the first focus list is empty,
        // renderYesFocusNews detaches it again.
        xlvNewsList.addHeaderView(bannerView);
        hasHeader = true;
        // resume starts the presenter's work once the adapters, listeners and header are in place.
        newsPresenter.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The presenter is paused and the subscription dropped here, mirroring the registration in
        // onResume.
        newsPresenter.pause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering delivers any sticky CollectionChangedEvent posted while this page was
        // paused, for example from the detail screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
        // hideLoading does not know whether a refresh or a load-more started the request, so it
        // stops both indicators.
        xlvNewsList.stopRefresh();
        xlvNewsList.stopLoadMore();
    }

    @Override
    public void showLoading() {
        showProgressDialog("正在加载数据");
    }

    @Override
    public void renderNoFocusNews(List<NewsEntity> news) {
        noFocusNews.clear();
        noFocusNews.addAll(news);
        // The adapters are created in initData, so a render arriving before that only fills the
        // list.
        if (mNoFocusNewsAdapter != null) {
            mNoFocusNewsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void renderYesFocusNews(List<NewsEntity> news) {
        yesFocusNews.clear();
        yesFocusNews.addAll(news);
        if (mYesFocusNewsAdapter != null) {
            mYesFocusNewsAdapter.notifyDataSetChanged();
        }

        // For example, an empty focus list while the header is attached removes the header, and a
        // later non-empty list adds it back.
        if (yesFocusNews.size() == 0) {
            if (hasHeader) {
                xlvNewsList.removeHeaderView(bannerView);
                hasHeader = false;
            }
        } else {
            if (!hasHeader) {
                xlvNewsList.addHeaderView(bannerView);
                hasHeader = true;
            }
        }

    }

    @Override
    public void showEmptyCase() {

    }

    @Override
    public void showConnectionErrorMessage() {
        toastShort("网络错误, 请稍后再试");
    }

    @Override
    public boolean isReady() {
        // The page counts as ready only while the fragment is attached to its activity.
        return isAdded();
    }

    @Override
    public boolean isAlreadyLoaded() {
        // Both adapters must exist and at least one must have rows; for example, 0 banner items
        // and 3 list items counts as loaded.
        return mYesFocusNewsAdapter != null && mNoFocusNewsAdapter != null &&
                (mYesFocusNewsAdapter.getCount() > 0 || mNoFocusNewsAdapter.getCount() > 0);

    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCollectChanged(CollectionChangedEvent event) {
        // Any collect change reloads all news, so each item's collect state is fetched again.
        newsPresenter.loadAllNews();
    }

}
