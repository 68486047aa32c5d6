/*
 * Tests of the home screen, run under Robolectric against the stub server. Each test starts from a
 * fresh device and logs in as the seed member through home(). It then drives clicks with Phone and
 * checks the activity the app asks for next, the views that activity fills, or the state the
 * server reports through its console. NewsTest and PersonalTest reuse home() and section(), so
 * those two must keep returning the screens they return now.
 */
package com.ellafen.ddcallpolice02;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.TextView;

import com.ellafen.ddcallpolice02.activity.CallRecordsActivity;
import com.ellafen.ddcallpolice02.activity.LeftMenuActivity;
import com.ellafen.ddcallpolice02.activity.MainActivity;
import com.ellafen.ddcallpolice02.activity.NewMainActivity;
import com.ellafen.ddcallpolice02.activity.TopNewsActivity;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() {
        // Clears the app's static state and reseeds the server, so one test's login, banner lists
        // or activities never reach the next.
        Phone.freshDevice();
    }

    /** Logged in as the seed's member, on the home screen. */
    static NewMainActivity home() {
        // The test continues only after the login; waitForNext runs the looper for up to 10 s
        // until the app asks for an activity, then starts it. The cast fails if that activity is
        // not the home screen.
        AccountTest.login("13800000000", "123456");
        return (NewMainActivity) Phone.waitForNext();
    }

    static MainActivity section(NewMainActivity home, int button) {
        // click idles the main looper, so the start request is already queued when next() pops it.
        // next() gives null if no request was made, and the cast lets that null through to the
        // caller.
        Phone.click(home, button);
        return (MainActivity) Phone.next();
    }

    @Test
    public void bannerShowsTheServersPicturesAndOpensItsPage() {
        NewMainActivity home = home();
        Banner banner = home.findViewById(R.id.banner);
        ViewPager pager = banner.getViewPager();
        // The adapter is filled only after the server's answer arrives, so the test polls for it;
        // 3 is the seeded banner's picture count.
        Phone.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // images is static on NewMainActivity, which is why restart() clears it before each test.
        assertTrue(NewMainActivity.images.get(0).startsWith(Phone.server() + "/files/"));
        pager.getChildAt(0).performClick();
        // getNextStartedActivity removes the request it returns, so the request is read once and
        // kept in page.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TopNewsActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("news/page/top1.html", page.getStringExtra("content"));
        // a second visit in the same process shows the same pictures once
        NewMainActivity again = (NewMainActivity) Phone.start(new Intent(home, NewMainActivity.class));
        // With images kept in the same process, a screen that appended its answer again would
        // count 6; the expected 3 shows the list is not doubled.
        ViewPager second = ((Banner) again.findViewById(R.id.banner)).getViewPager();
        Phone.waitFor(() -> second.getAdapter() != null);
        assertEquals(3, second.getAdapter().getCount());
    }

    @Test
    public void eachButtonOpensItsSectionUnderItsTitle() {
        NewMainActivity home = home();
        // buttons and titles are parallel arrays: index i pairs a home button with the title its
        // section must show.
        int[] buttons = {R.id.call_btn, R.id.new_btn, R.id.order_btn, R.id.consult_btn, R.id.doit_btn, R.id.law_btn};
        String[] titles = {"快速报警", "警方资讯", "预约服务", "业务咨询", "办事指南", "法律法规"};
        for (int i = 0; i < buttons.length; i++) {
            MainActivity main = section(home, buttons[i]);
            assertEquals(titles[i], ((TextView) main.findViewById(R.id.menu_title)).getText().toString());
        }
        // The user button opens LeftMenuActivity rather than a MainActivity section, so it is
        // checked apart from the loop.
        Phone.click(home, R.id.user_btn);
        assertTrue(Phone.next() instanceof LeftMenuActivity);
    }

    @Test
    public void serviceSectionsLoadTheirPageWithTheUser() {
        NewMainActivity home = home();
        String[] pages = {"bpage=ywzx", "bpage=bszn", "bpage=flfg"};
        int[] buttons = {R.id.consult_btn, R.id.doit_btn, R.id.law_btn};
        for (int i = 0; i < buttons.length; i++) {
            MainActivity main = section(home, buttons[i]);
            String url = null;
            // A section can hold several fragments, so only a visible one with a web_advisory view
            // supplies the URL; if several match, the last one wins.
            for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.isVisible() && f.getView() != null && f.getView().findViewById(R.id.web_advisory) != null) {
                    url = shadowOf((WebView) f.getView().findViewById(R.id.web_advisory)).getLastLoadedUrl();
                }
            }
            assertNotNull(url);
            // The URL must be https and carry the member's phone and sex as query values; passing
            // url as the message prints it when the check fails.
            assertTrue(url, url.startsWith("https://") && url.contains(pages[i]) && url.contains("TEL=13800000000") && url.contains("SEX=male"));
        }
    }

    @Test
    public void tabsSwitchSectionsAndTheDrawerOpensItsScreens() {
        MainActivity main = section(home(), R.id.new_btn);
        // The section opened from new_btn starts with the news tab checked.
        assertTrue(((android.widget.RadioButton) main.findViewById(R.id.rb_then_news)).isChecked());
        Phone.click(main, R.id.rb_call_police);
        // Fragments are found by tag, so these tag strings must match the ones the section adds
        // its fragments under.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("CallPoliceFragment").isVisible());
        Phone.click(main, R.id.rb_reservation);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("MyReservationFragment").isVisible());
        // Switching tabs hides the previous fragment, so only one tab's fragment is visible at a
        // time.
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("TheNewsFragment").isVisible());
        Phone.click(main, R.id.iv_personal_info);
        // The drawer slides open with an animation; drawing frames for one second lets it settle
        // before isDrawerOpen is read.
        Phone.frames(main, java.time.Duration.ofSeconds(1));
        assertTrue(((DrawerLayout) main.findViewById(R.id.drawerlayout)).isDrawerOpen(Gravity.LEFT));
        Phone.click(main, R.id.tv_call_record);
        assertTrue(Phone.next() instanceof CallRecordsActivity);
        // the back arrow closes a section other than the call section at once
        Phone.click(main, R.id.menu_back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void updateCheckSaysUpToDateAndAHigherVersionForcesItsDialog() {
        home();
        // The login from home() is still held, so the centre screen can be started directly
        // instead of through the user button.
        Activity centre = Phone.start(new Intent(RuntimeEnvironment.getApplication(), LeftMenuActivity.class));
        Phone.click(centre, R.id.tv_check_update);
        // The seeded server reports no newer version, so the check ends in a toast; it is polled
        // because the answer arrives asynchronously.
        Phone.waitFor(() -> "已经是最新版本了".equals(Phone.toast()));

        // Through the console the server now answers with version code 31, a higher version than
        // the app's, so the next check must offer an update.
        Phone.console("update", "{\"v_code\":\"31\",\"v_name\":\"2.3\",\"update_content\":\"新增报警记录\"}");
        // Starting the home screen again makes the app run the update check without any click.
        Phone.start(new Intent(RuntimeEnvironment.getApplication(), NewMainActivity.class));
        // The dialog's layout comes from the update library, so its content view id lives in that
        // library's R class.
        Phone.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(com.dou361.update.R.id.jjdxm_update_content) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = ((TextView) dialog.findViewById(com.dou361.update.R.id.jjdxm_update_content)).getText().toString();
        assertTrue(text, text.contains("2.3") && text.contains("新增报警记录"));
        // A dialog that cannot be cancelled cannot be dismissed with back or by an outside tap,
        // which is what makes the update forced.
        assertFalse(shadowOf(dialog).isCancelable());
    }
}
