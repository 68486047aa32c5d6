/*
 * Holds the shared logic for a paged list split into yesFocusNews (rendered as top items) and
 * noFocusNews. Subclasses fetch data through loadData and cache both lists in LitePal under their
 * own state tag. The page field is shared state: loadAllNews resets it to 1, loadMoreNews
 * increments it, and subclasses read it to decide whether to replace the lists or append to them.
 * resume reads the cache on a background thread and then returns to the UI thread to render it, or
 * reloads from page 1 if either cached list is empty.
 */
package com.ellafen.ddlibrary.presenter;

import android.app.Activity;

import com.ellafen.ddlibrary.bean.NewsEntity;
import com.ellafen.ddlibrary.interactor.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 *
 * 新闻列表与公告列表两个Presenter的共性部分，作为基类
 *
 */

public abstract class BaseNewsPresenter extends BasePresenter<BaseNewsPresenter.View> {

    protected Activity mActivity;

    protected List<NewsEntity> yesFocusNews = new ArrayList<>();
    protected List<NewsEntity> noFocusNews = new ArrayList<>();
    /**
     * 1-based number of the page most recently requested; subclasses treat page 1 as a fresh load
     * that replaces both lists.
     */
    protected int page =1;

    protected BaseNewsPresenter(View view, Activity activity) {
        super(view);
        mActivity = activity;
    }

    public void loadAllNews(){
        page =1;
        loadData();
    }

    public void loadMoreNews(){
        // The page is advanced before the request and rolled back on a connection error.
        page++;
        loadData();
    }
    /**
     * 显示新闻列表。并关闭Loading。
     */
    protected void showNewsList(){
        // When the view is not ready, rendering is skipped, but the lists keep their data for a
        // later render.
        if (view.isReady()) {
            view.hideLoading();
            view.renderNoFocusNews(noFocusNews);
        }

    }

    /**
     * 显示置顶新闻
     */
    protected void showTopNews() {
        if (view.isReady()) {
            view.hideLoading();
            view.renderYesFocusNews(yesFocusNews);
        }
    }

    @Override
    protected void notifyConnectionError() {
        // The failed page is asked for again by the next load.
        if (page > 1) {
            page--;
        }
        if (view.isReady()) {
            view.hideLoading();
            view.showConnectionErrorMessage();
            // The empty placeholder appears only if nothing was shown before, so an already loaded
            // list stays visible after an error.
            if (!view.isAlreadyLoaded()) {
                view.showEmptyCase();
            }
        }
    }



    protected void saveData() {
        // All rows for this state tag are deleted before both lists are saved, so the cache
        // mirrors the current lists instead of growing with duplicates; resumeData reads rows back
        // by their state and focusStatus columns.
        DataSupport.deleteAll(NewsEntity.class, "state = ?", getStateTag());
        DataSupport.saveAll(yesFocusNews);
        DataSupport.saveAll(noFocusNews);
    }

    @Override
    public void resume() {

        // The database reads run off the UI thread; resumeData posts back to the UI thread itself
        // through mActivity.
        new Thread(new Runnable() {

            @Override
            public void run() {
                resumeData();
            }

        }).start();
    }

    /**
     * 从本地数据库恢复列表，若缓存为空则重新加载
     */
    protected void resumeData() {
        List<NewsEntity> noFocus = DataSupport.where("focusStatus = ? and state = ?", "noFocus", getStateTag()).find(NewsEntity.class);
        noFocusNews.clear();
        noFocusNews.addAll(noFocus);

        List<NewsEntity> yesFocus = DataSupport.where("focusStatus = ? and state = ?", "yesFocus", getStateTag())
                .find(NewsEntity.class);
        yesFocusNews.clear();
        yesFocusNews.addAll(yesFocus);

        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The cache is used only when both lists are non-empty; for example, 3 cached top
                // items with 0 others triggers a full reload.
                if (yesFocusNews.size() > 0 && noFocusNews.size() > 0) {
                    showTopNews();
                    showNewsList();
                } else {
                    loadAllNews();
                }
            }

        });
    }

    @Override
    public void pause() {
    }

    /**
     * Subclasses request the current page, then call showTopNews, showNewsList and saveData on
     * success, or notifyConnectionError on failure.
     */
    protected abstract void loadData();

    /**
     * Value matched against the state column when deleting and reading cached rows.
     */
    protected abstract String getStateTag();

    public interface View extends IView {

        boolean isAlreadyLoaded();

        void showEmptyCase();

        void renderYesFocusNews(List<NewsEntity> yesFocus);

        void renderNoFocusNews(List<NewsEntity> noFocus);


    }

}
