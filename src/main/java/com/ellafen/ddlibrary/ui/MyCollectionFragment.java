/*
 * Shows the user's collected news in a list with pull-to-refresh and swipe-to-delete. When the
 * view is created, it finds the retained collection provider by TAG_PROVIDER, takes its two
 * interactors and jump action, and builds a MyCollectionPresenter. That presenter calls back
 * loadMyCollection, showLoading and hideLoading. Refresh, swipe delete and sticky
 * CollectionChangedEvent posts all go through the presenter, and item clicks open the detail
 * through the provider's action. The event subscription lasts only from onResume to onPause.
 */
package com.ellafen.ddlibrary.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.ellafen.ddlibrary.R;
import com.ellafen.ddlibrary.action.IJumpNewsDetailAction;
import com.ellafen.ddlibrary.adapter.MyCollectionAdapter;
import com.ellafen.ddlibrary.bean.NewsEntity;
import com.ellafen.ddlibrary.event.CollectionChangedEvent;
import com.ellafen.ddlibrary.interactor.IGetMyCollectionList;
import com.ellafen.ddlibrary.interactor.IModifyCollectStatus;
import com.ellafen.ddlibrary.presenter.MyCollectionPresenter;
import com.ellafen.ddlibrary.ui.widget.listview.XListView;
import com.ellafen.ddlibrary.ui.widget.swipelist.SwipeMenu;
import com.ellafen.ddlibrary.ui.widget.swipelist.SwipeMenuCreator;
import com.ellafen.ddlibrary.ui.widget.swipelist.SwipeMenuItem;
import com.ellafen.ddlibrary.ui.widget.swipelist.SwipeMenuListView;
import com.ellafen.ddlibrary.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCollectionFragment extends BaseFragment implements MyCollectionPresenter.View {

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_mycollection;
    }

    @Override
    protected void initViews(View v) {

        ImageView ivBack = (ImageView) v.findViewById(R.id.iv_back);
        // Set here so initData, which runs later from onViewCreated, can attach the adapter and
        // listeners to it.
        xlvMystar = (SwipeMenuListView) v.findViewById(R.id.smlv_mycollection);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the screen by finishing the host activity.
                backtoUpper();
            }
        });
    }

    private void initListItemMenu() {
        // 定义侧滑项
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.parseColor("#E75151")));

                // 90 dp converted to pixels for the screen's density.
                deleteItem.setWidth(DensityUtils.dp2px(getContext(), 90));
                // set item title
                deleteItem.setTitle("删除");
                // set item title fontsize
                deleteItem.setTitleSize(18);
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };


        // 设置创建器
        xlvMystar.setMenuCreator(creator);
        // 设置条目点击事件
        xlvMystar.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The creator adds one item, so index 0 is the delete item.
                switch (index) {
                    case 0://删除
                        NewsEntity newsEntity = mAdapter.getItem(position);
                        // Asks the presenter to mark the swiped item as not collected. Here the
                        // list position is used as the adapter index with no offset.
                        mPresenter.modifyCollectionStatus(newsEntity, false);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * ListView
     */
    private SwipeMenuListView xlvMystar;
    /**
     * Adapter
     */
    private MyCollectionAdapter mAdapter;

    /**
     * 收藏的新闻数据源
     */
    private List<NewsEntity> mNewsList;

    /**
     * Provider标识,由于Fragment生命周期问题，通过TAG查找Fragment，而不直接相互持有
     */
    public static final String TAG_PROVIDER = "my_collection_provider";

    /**
     * Presenter,定义Fragment时，再定义它的Presenter
     */
    private MyCollectionPresenter mPresenter;

    @Override
    protected void initData() {
        // The adapter keeps this same list, so later updates must change it in place rather than
        // replace it.
        mNewsList = new ArrayList<>();
        mAdapter = new MyCollectionAdapter(mNewsList);
        xlvMystar.setAdapter(mAdapter);
        //创建Presenter
        // Activity持有Provider中IGetMyCollectionList和IJumpNewsDetailAction实例，这里即可访问
        AbsCollectionProvider provider =
                (AbsCollectionProvider) ((FragmentActivity) mActivity)
                        .getSupportFragmentManager().findFragmentByTag(TAG_PROVIDER);

        // The provider must already be added under TAG_PROVIDER when this view is created;
        // otherwise provider is null and this call throws NullPointerException.
        IGetMyCollectionList getMyCollectionListInteractor = provider.getMyCollectionInteractor();
        // Final so the click listener can call it later.
        final IJumpNewsDetailAction action = provider.getAction();
        IModifyCollectStatus modifyCollectionInteractor = provider.getModifyCollectionInteractor();

        mPresenter = new MyCollectionPresenter(this,
                getMyCollectionListInteractor, modifyCollectionInteractor);

        xlvMystar.setPullRefreshListener(new XListView.IXListViewRefreshListener() {

            @Override
            public void onRefresh() {
                // A pull refresh reloads the whole collection through the presenter.
                mPresenter.loadMyCollection();
            }
        });

        //ListView点击事件
        xlvMystar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Click positions are shifted down by one before indexing the adapter, so list
                // position 1 maps to mNewsList index 0.
                NewsEntity newsEntity = mAdapter.getItem(position - 1);
                //调用 IJumpNewsDetailAction实例 execute方法响应动作
                action.execute(mActivity, newsEntity, true);
            }
        });

        // The delete handler reads mAdapter and mPresenter, both set above.
        initListItemMenu();
        //加载收藏新闻数据
        mPresenter.loadMyCollection();
        //移除事件持有
        EventBus.getDefault().removeStickyEvent(CollectionChangedEvent.class);
    }

    /**
     * Presenter回调,加载收藏的新闻
     *
     * @param newsEntityList 返回的新闻数据
     */
    @Override
    public void loadMyCollection(List<NewsEntity> newsEntityList) {
        // Refills the adapter's own list in place; an empty result leaves the list empty.
        mNewsList.clear();
        mNewsList.addAll(newsEntityList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoading() {
        // Ends the pull-refresh animation.
        xlvMystar.stopRefresh();
    }

    @Override
    public void showLoading() {
        // Shows the list's pull loading indicator.
        xlvMystar.showPullLoad();
    }

    void backtoUpper() {
        mActivity.finish();
    }

    /**
     * Sticky, so register in onResume delivers the last posted event at once. initData removes any
     * pending one after its own load, so the first resume does not load twice.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCollectChanged(CollectionChangedEvent event) {
        mPresenter.loadMyCollection();
    }

    @Override
    public void onPause() {
        // Paired with register in onResume, so events posted while paused arrive only as the
        // sticky copy on the next resume.
        super.onPause();
        //取消事件监听
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        // Registers after super.onResume; a sticky CollectionChangedEvent posted while away calls
        // onCollectChanged right away.
        super.onResume();
        //注册事件监听
        EventBus.getDefault().register(this);
    }
}
