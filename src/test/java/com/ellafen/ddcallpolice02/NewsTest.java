/*
 * Tests of the news section. setUp logs in, opens the section and waits for the seeded first page
 * of five rows. newsList() looks up the list of the tab being shown on every call, so it stays
 * correct after the pages are rebuilt. rows() counts only data rows, not the banner header or the
 * load-more footer. collected() reads the server's collection state through the console, so the
 * tests check both what the screen shows and what the server stored.
 */
package com.ellafen.ddcallpolice02;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ellafen.bannerview.BannerView;
import com.ellafen.ddcallpolice02.activity.MainActivity;
import com.ellafen.ddcallpolice02.activity.MyCollectionActivity;
import com.ellafen.ddcallpolice02.activity.NewsDetailActivity;
import com.ellafen.ddlibrary.ui.NewsPageFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /**
     * Reassigned in the cache test so that newsList() searches the screen built after the restart.
     */
    MainActivity main;

    @Before
    public void setUp() {
        Phone.freshDevice();
        main = HomeTest.section(HomeTest.home(), R.id.new_btn);
        // 5 is the row count of the seeded first page; every test starts once it has loaded.
        Phone.waitFor(() -> rows(newsList()) == 5);
    }

    /** The list of the tab shown (the news tab is the one selected at the start). */
    ListView newsList() {
        // Tab pages are child fragments of TheNewsFragment. The pager keeps neighbouring pages
        // alive, so getUserVisibleHint picks the one on screen.
        for (Fragment page : main.getSupportFragmentManager().findFragmentByTag("TheNewsFragment").getChildFragmentManager().getFragments()) {
            if (page instanceof NewsPageFragment && page.getView() != null && page.getUserVisibleHint()) {
                return page.getView().findViewById(R.id.xlv_news_list);
            }
        }
        // Thrown inside a waitFor condition, this error ends the wait at once instead of polling
        // until the timeout.
        throw new AssertionError("no page shown");
    }

    static int rows(ListView list) {
        // Example: an adapter of 7 entries with one header and one footer gives 7 - 1 - 1 = 5
        // rows. A null adapter counts as 0, so a caller can poll before the first load.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    static String collected(String newsID) {
        // Gives the seed member's collection array as JSON text, or "[]" when the server holds
        // none for that member, so callers can use a plain contains check.
        JsonObject c = Phone.console("state", null).getAsJsonObject("collections");
        return c.has("13800000000") ? c.getAsJsonArray("13800000000").toString() : "[]";
    }

    @Test
    public void newsSectionShowsTabsPinnedBannerAndRows() {
        TabLayout tabs = main.findViewById(R.id.tl_news_title);
        // The news section has two tabs, and both titles must appear among the visible texts.
        assertEquals(2, tabs.getTabCount());
        assertTrue(Phone.texts(main).contains("通知"));
        assertTrue(Phone.texts(main).contains("资讯"));
        ListView list = newsList();
        BannerView banner = null;
        // The banner is a header view, so it is searched among the list's child views rather than
        // in the adapter; if none is found, the next line fails with a null pointer.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof BannerView) {
                banner = (BannerView) list.getChildAt(i);
            }
        }
        assertEquals(2, banner.getViewPager().getAdapter().getCount());
        assertTrue(Phone.texts(main).contains("户籍业务网上可办"));
        assertTrue(Phone.texts(main).contains("少跑腿多办事"));
    }

    @Test
    public void pullUpLoadsTheNextPageAndPullDownReloads() {
        ListView list = newsList();
        // The footer is the adapter's last entry; clicking it asks for the next page, which the
        // seeded data makes one row long, so the count becomes 6.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick(); // the load-more footer
        Phone.waitFor(() -> rows(list) == 6);
        long t = SystemClock.uptimeMillis();
        // A finger goes down at y 50 and moves to y 450 in steps of 30, then lifts: a pull-down.
        // Refreshing replaces the list with the first page instead of appending, so the count goes
        // back to 5.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        for (int y = 60; y <= 450; y += 30) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 50, 450, 0));
        Phone.waitFor(() -> rows(list) == 5);
    }

    @Test
    public void openingAnItemAndCollectingItFillsTheStarEverywhere() throws Exception {
        ListView list = newsList();
        // The first data row sits right after the headers.
        int position = list.getHeaderViewsCount();
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        Activity detail = Phone.next();
        assertTrue(detail instanceof NewsDetailActivity);
        ImageView star = detail.findViewById(R.id.iv_star);
        // Before collecting, the detail screen shows the unfilled star.
        assertEquals(R.drawable.star, shadowOf(star.getDrawable()).getCreatedFromResId());
        // The server records a view of n8 when its detail opens; n8 is the first row's item, as
        // the collection check below also shows.
        Phone.waitFor(() -> Phone.console("state", null).getAsJsonObject("views").has("n8"));
        // the page it loads is the server's page of that item
        String url = shadowOf((android.webkit.WebView) detail.findViewById(R.id.wv_content)).getLastLoadedUrl();
        // The URL is fetched directly over HTTP here, so the test reads what the server really
        // serves at it.
        String page = new String(new java.net.URL(url).openStream().readAllBytes(), "UTF-8");
        assertTrue(page, page.contains("户籍业务网上可办") && page.contains("少跑腿多办事"));
        Phone.click(detail, R.id.iv_star);
        // The star changes only after the server accepts the collection, so its drawable is
        // polled.
        Phone.waitFor(() -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.stared);
        assertTrue(collected("n8").contains("n8"));
        Phone.click(detail, R.id.iv_back);
        Phone.waitFor(() -> {
            // getView builds a new row on each poll, so the check sees the adapter's current data
            // once the list reloads after returning.
            View row = list.getAdapter().getView(position, null, list);
            return shadowOf(((ImageView) row.findViewById(R.id.iv_star)).getDrawable()).getCreatedFromResId() == R.drawable.stared_list;
        });
    }

    @Test
    public void aRecreatedDetailScreenKeepsOneDetail() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class)
                .putExtra(NewsDetailActivity.KEY_NEWSID, "n8").putExtra(NewsDetailActivity.KEY_URL, Phone.server() + "/files/n8.html");
        org.robolectric.android.controller.ActivityController<NewsDetailActivity> detail =
                org.robolectric.Robolectric.buildActivity(NewsDetailActivity.class, intent).setup();
        detail.recreate();
        // A condition that is already true only idles the main looper once, so work posted during
        // the recreation runs.
        Phone.waitFor(() -> true);
        // the provider and the detail fragment, once each
        assertEquals(2, detail.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void myCollectionsListAndSwipeDeleteDropsIt() {
        // Collects n5 straight on the server, with the device's id as its token, so the collection
        // list holds one item without using the detail screen.
        Phone.post("/member.do?p=collectNews", "{\"newsID\":\"n5\",\"tokenID\":\"" + DeviceIdPlugin.ANDROID_ID + "\"}");
        Activity mine = Phone.start(new Intent(RuntimeEnvironment.getApplication(), MyCollectionActivity.class));
        ListView list = mine.findViewById(R.id.smlv_mycollection);
        Phone.waitFor(() -> rows(list) == 1);
        assertTrue(Phone.texts(mine).contains("校园周边护学岗上线"));
        // The swipe reveals the row's menu; the row's second child holds the delete button as its
        // first child.
        View row = Phone.swipe(list, 0);
        ((ViewGroup) ((ViewGroup) row).getChildAt(1)).getChildAt(0).performClick();
        // The server's state is checked first, then the list, which updates once it has the
        // server's answer.
        Phone.waitFor(() -> !collected("n5").contains("n5"));
        Phone.waitFor(() -> rows(list) == 0);
    }

    @Test
    public void withTheServerAwayTheLastListsComeFromTheCache() throws Exception {
        // Nothing answers where dd.server points inside these steps, so the five rows can only
        // come from data saved while setUp loaded the list.
        Phone.serverAway(() -> {
            // restart() clears the statics but keeps saved data, so the screen is built as if the
            // process had just started.
            Phone.restart();
            MainActivity again = (MainActivity) Phone.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("grxx", 1));
            main = again;
            Phone.waitFor(() -> rows(newsList()) == 5);
            assertTrue(Phone.texts(again).contains("户籍业务网上可办"));
        });
    }
}
