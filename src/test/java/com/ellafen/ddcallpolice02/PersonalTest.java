/*
 * Tests of the personal centre and the screens it opens. setUp logs in and opens the centre from
 * the home screen's user button. Edit screens are opened for a result, and Robolectric never
 * delivers that result by itself, so forResult(), back() and edit() start the child, wait for it
 * to finish and hand its result to the asking screen in that order. Each change is then checked
 * twice: on the screen and in the server's record from me().
 */
package com.ellafen.ddcallpolice02;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ellafen.ddcallpolice02.activity.AboutUsActivity;
import com.ellafen.ddcallpolice02.activity.ChangeAddressActivity;
import com.ellafen.ddcallpolice02.activity.ChangeIdcardActivity;
import com.ellafen.ddcallpolice02.activity.ChangeNameActivity;
import com.ellafen.ddcallpolice02.activity.ChangePwdActivity;
import com.ellafen.ddcallpolice02.activity.FeedBackActivity;
import com.ellafen.ddcallpolice02.activity.HelpActivity;
import com.ellafen.ddcallpolice02.activity.LeftMenuActivity;
import com.ellafen.ddcallpolice02.activity.MyNoticeActivity;
import com.ellafen.ddcallpolice02.activity.NewMainActivity;
import com.ellafen.ddcallpolice02.activity.NoticeDetailActivity;
import com.ellafen.ddcallpolice02.activity.PersonalInfoActivity;
import com.ellafen.ddcallpolice02.support.AccountContext;
import com.ellafen.ddlibrary.ui.widget.picker.ScrollPicker;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import android.app.NotificationManager;
import android.view.View;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalTest {

    /**
     * The centre screen opened in setUp, the starting point of every test.
     */
    LeftMenuActivity centre;

    @Before
    public void setUp() {
        Phone.freshDevice();
        NewMainActivity home = HomeTest.home();
        Phone.click(home, R.id.user_btn);
        centre = (LeftMenuActivity) Phone.next();
    }

    static JsonObject me() {
        // The seed member's record through AccountTest.member; it is called again after each
        // change, so the assertions compare against the values saved since.
        return AccountTest.member("13800000000");
    }

    PersonalInfoActivity info() {
        Phone.click(centre, R.id.rl_personal_info);
        return (PersonalInfoActivity) Phone.next();
    }

    /** Taps a row that opens a screen for a result, and returns that screen. */
    static Activity forResult(Activity from, int id) {
        Phone.click(from, id);
        // The click queued a startActivityForResult, which the shadow recorded; that request is
        // popped here and its intent is started as a real activity.
        ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        return Phone.start(asked.intent);
    }

    /** The child finished: its result goes back to the screen that asked. */
    static void back(Activity from, Activity child) {
        // The child usually finishes only after the server answers, so the test waits for it
        // instead of checking once.
        Phone.waitFor(child::isFinishing);
        ShadowActivity c = shadowOf(child);
        Intent asked = child.getIntent();
        // Robolectric matches the child's intent to the request code recorded when the screen
        // asked, then calls the asking screen's onActivityResult with the child's code and data.
        shadowOf(from).receiveResult(asked, c.getResultCode(), c.getResultIntent());
    }

    /** Opens the edit screen behind a row, types the value, confirms, and hands the result back. */
    static Activity edit(Activity from, int row, int field, String value) {
        // The order matters: the value is typed before confirm, and back() must run after confirm
        // so that the finished child's result exists.
        Activity child = forResult(from, row);
        Phone.type(child, field, value);
        Phone.click(child, R.id.tv_confirm);
        back(from, child);
        return child;
    }

    @Test
    public void centreAndPersonalInfoShowTheProfileWithTheIdCardMasked() {
        assertTrue(Phone.texts(centre).contains("张三"));
        assertTrue(Phone.texts(centre).contains("13800000000"));
        PersonalInfoActivity info = info();
        assertTrue(Phone.texts(info).contains("张三"));
        assertTrue(Phone.texts(info).contains("男"));
        // Only the first three and last four of the 18 characters are shown: 3 + 11 masked + 4 =
        // 18.
        assertTrue(Phone.texts(info).contains("110***********1234"));
    }

    @Test
    public void nameAndIdCardChangesShowThereAndOnTheServer() {
        PersonalInfoActivity info = info();
        // The returned child is checked for its type, which shows the row opened the right edit
        // screen.
        assertTrue(edit(info, R.id.et_real_name, R.id.et_name, "张小三") instanceof ChangeNameActivity);
        assertEquals("张小三", ((TextView) info.findViewById(R.id.et_real_name)).getText().toString());
        assertEquals("张小三", me().get("realName").getAsString());

        // Row and field share the name et_id_code, but they are looked up in different layouts:
        // the info screen's row and the edit screen's field.
        assertTrue(edit(info, R.id.et_id_code, R.id.et_id_code, "110101199001019999") instanceof ChangeIdcardActivity);
        assertEquals("110101199001019999", ((TextView) info.findViewById(R.id.et_id_code)).getText().toString());
        assertEquals("110101199001019999", me().get("idCard").getAsString());
    }

    @Test
    public void nameAndIdCardScreensOpenEmptyOnceLoggedOut() {
        // After logging out there is no account, so the edit screens are started directly and must
        // show an empty field and still close on confirm.
        Phone.click(centre, R.id.iv_log_out);
        int[] fields = {R.id.et_name, R.id.et_id_code};
        Class<?>[] screens = {ChangeNameActivity.class, ChangeIdcardActivity.class};
        for (int i = 0; i < screens.length; i++) {
            Activity edit = Phone.start(new Intent(RuntimeEnvironment.getApplication(), screens[i]));
            assertEquals("", ((TextView) edit.findViewById(fields[i])).getText().toString());
            Phone.click(edit, R.id.tv_confirm);
            assertTrue(edit.isFinishing());
        }
    }

    @Test
    public void addressPickedShowsThereAndOnTheServer() {
        PersonalInfoActivity info = info();
        Activity address = forResult(info, R.id.et_city);
        assertTrue(address instanceof ChangeAddressActivity);
        // The picker is opened only once a non-empty value is stored under "address".
        Phone.waitFor(() -> !com.ellafen.ddlibrary.utils.CommonUtils.getString(address, "address", "").isEmpty());
        Phone.click(address, R.id.et_city);
        // Dragging the province wheel one place changes the picked area. The screen must show it,
        // and the server's areaID must match it.
        AccountTest.drag((ScrollPicker) address.findViewById(R.id.province), 1);
        Phone.click(address, R.id.tv_complete);
        Phone.type(address, R.id.et_area, "环市路9号");
        Phone.click(address, R.id.tv_confirm);
        back(info, address);
        String shown = ((TextView) info.findViewById(R.id.et_city)).getText().toString();
        assertTrue(shown, shown.contains("广东省广州市荔湾区") && shown.contains("环市路9号"));
        assertEquals("440103", me().get("areaID").getAsString());
        assertEquals("环市路9号", me().get("address").getAsString());
    }

    @Test
    public void passwordChangeShowsAndTheAppLogsInAgainWithIt() {
        PersonalInfoActivity info = info();
        // a name change leaves the screen an update to re-read the profile on its next resume
        edit(info, R.id.et_real_name, R.id.et_name, "张小三");
        // The profile re-read that the name change set up is still pending while the password
        // screen is used.
        Activity pwd = forResult(info, R.id.ll_change_pwd);
        assertTrue(pwd instanceof ChangePwdActivity);
        Phone.type(pwd, R.id.et_current_pwd, "wrong");
        Phone.type(pwd, R.id.et_new_pwd, "abc999");
        Phone.type(pwd, R.id.et_pwd_again, "abc999");
        Phone.click(pwd, R.id.tv_confirm);
        // A wrong current password is refused with a toast, and the screen stays open for another
        // try.
        Phone.waitFor(() -> "当前密码错误".equals(Phone.toast()));
        Phone.type(pwd, R.id.et_current_pwd, "123456");
        Phone.click(pwd, R.id.tv_confirm);
        back(info, pwd);
        // The info screen shows the password itself, so the new value must appear there.
        assertEquals("abc999", ((TextView) info.findViewById(R.id.tv_password)).getText().toString());
        assertEquals("abc999", me().get("userPassword").getAsString());
        android.app.Instrumentation phone = new android.app.Instrumentation();
        // Pause and resume run the pending re-read of the profile; the field must still show the
        // new password afterwards.
        phone.callActivityOnPause(info);
        phone.callActivityOnResume(info);
        assertEquals("abc999", ((TextView) info.findViewById(R.id.tv_password)).getText().toString());

        // After a restart the home screen logs in again with what it saved; isLogedin becomes true
        // only if that login works with the new password.
        Phone.restart();
        Phone.start(new Intent(RuntimeEnvironment.getApplication(), NewMainActivity.class));
        Phone.waitFor(AccountContext::isLogedin);
    }

    @Test
    public void aNewAvatarFromTheDeviceIsUploadedAndShown() throws Exception {
        PersonalInfoActivity info = info();
        Phone.click(info, R.id.riv_head_img);
        // The gallery choice starts a picker screen, which asks the system for a picture for a
        // result; the test answers that request with a generated photo.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo_gallery).performClick();
        Activity pick = Phone.next();
        Intent asked = shadowOf(pick).getNextStartedActivityForResult().intent;
        shadowOf(pick).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(CallTest.photo("me.jpg", 0xFF00AA00)));
        // The upload is asynchronous; the server stores the image under its /files/ path and puts
        // that URL into the member's headImg.
        Phone.waitFor(() -> me().get("headImg").getAsString().startsWith(Phone.server() + "/files/"));
        // The app's cached user must hold the same URL as the server's record.
        assertEquals(me().get("headImg").getAsString(), AccountContext.getUser().getHeadImg());
    }

    @Test
    public void feedbackWithTextIsStoredAndEmptyIsRefused() {
        Phone.click(centre, R.id.tv_feed_back);
        Activity feedback = Phone.next();
        assertTrue(feedback instanceof FeedBackActivity);
        Phone.click(feedback, R.id.tv_submit);
        // An empty submit is refused before any request, so the toast can be read at once without
        // waiting.
        assertEquals("反馈内容不能为空", Phone.toast());
        Phone.type(feedback, R.id.et_content, "希望增加夜间服务");
        Phone.click(feedback, R.id.tv_submit);
        // The server keeps feedback in an array and stores the text under the key "context".
        Phone.waitFor(() -> Phone.console("state", null).getAsJsonArray("feedback").size() == 1);
        assertEquals("希望增加夜间服务", Phone.console("state", null).getAsJsonArray("feedback").get(0).getAsJsonObject().get("context").getAsString());
    }

    @Test
    public void helpAndAboutOpen() {
        Phone.click(centre, R.id.tv_help);
        Activity help = Phone.next();
        assertTrue(help instanceof HelpActivity);
        assertTrue(shadowOf((android.webkit.WebView) help.findViewById(R.id.web_help)).getLastLoadedUrl().endsWith("help.html"));
        Phone.click(centre, R.id.tv_about_us);
        Activity about = Phone.next();
        assertTrue(about instanceof AboutUsActivity);
        // The about screen must show the app's version name from BuildConfig.
        assertTrue(Phone.texts(about).contains("版本 " + BuildConfig.VERSION_NAME));
    }

    @Test
    public void noticesListOpenMarksReadAndSwipeDeletes() {
        // The console adds a notice for the seed member, so the list holds the seeded one plus
        // this one: 2 rows.
        Phone.console("notice", "{\"userName\":\"13800000000\",\"title\":\"户籍窗口调整\",\"context\":\"周六上午办公\"}");
        Phone.click(centre, R.id.tv_my_notice);
        Activity notices = Phone.next();
        assertTrue(notices instanceof MyNoticeActivity);
        ListView list = notices.findViewById(R.id.smlv_my_notice);
        Phone.waitFor(() -> NewsTest.rows(list) == 2);
        int position = list.getHeaderViewsCount();
        // An unread notice shows its red point.
        assertEquals(View.VISIBLE, list.getAdapter().getView(position, null, list).findViewById(R.id.img_red_point).getVisibility());
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
        Activity detail = Phone.next();
        assertTrue(detail instanceof NoticeDetailActivity);
        Phone.waitFor(() -> Phone.texts(detail).contains("周六上午办公"));
        JsonArray stored = Phone.console("state", null).getAsJsonArray("notices");
        // Opening the notice makes the server set its view flag to "1"; the newest notice is the
        // last one in the stored array.
        assertEquals("1", stored.get(stored.size() - 1).getAsJsonObject().get("view").getAsString());

        // The swipe acts on adapter position 0, the first data row after the headers.
        View row = Phone.swipe(list, 0);
        ((ViewGroup) ((ViewGroup) row).getChildAt(1)).getChildAt(0).performClick();
        Phone.waitFor(() -> Phone.console("state", null).getAsJsonArray("notices").size() == 1);
        // back on the list it asks again: emptied first, it still lays out when its size changes
        android.app.Instrumentation phone = new android.app.Instrumentation();
        phone.callActivityOnPause(notices);
        phone.callActivityOnResume(notices);
        // Making the list one pixel shorter forces a new layout pass, as a size change on the
        // screen would, so the reloaded rows are laid out.
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom() - 1);
        Phone.waitFor(() -> NewsTest.rows(list) == 1);
    }

    @Test
    public void aPushedNoticeTappedOpensItsDetail() throws Exception {
        Phone.console("notice", "{\"userName\":\"13800000000\",\"title\":\"紧急通知\",\"context\":\"今晚停电\"}");
        // A notice pushed for a logged-in member arrives as a system notification.
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Phone.waitFor(() -> shadowOf(nm).getAllNotifications().size() == 1);
        // Sending the notification's content intent acts like the user's tap on it.
        shadowOf(nm).getAllNotifications().get(0).contentIntent.send();
        Activity detail = Phone.waitForNext();
        assertTrue(detail instanceof NoticeDetailActivity);
        Phone.waitFor(() -> Phone.texts(detail).contains("今晚停电"));
    }
}
