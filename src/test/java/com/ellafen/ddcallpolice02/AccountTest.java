/*
 * Drives the account screens of the app end to end under Robolectric, typing into and clicking
 * real views. Each test checks the screens it lands on, the login state held by AccountContext,
 * and the server's records as read through Phone.console. Every test starts from a fresh device
 * with first_run saved as true. Helpers open the login screen, fetch the SMS code the server
 * issued, look up a stored member by user name, and register with a full profile. The helpers
 * return the activity reached, so the next steps act on that screen.
 */
package com.ellafen.ddcallpolice02;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.ellafen.ddcallpolice02.activity.BaseInfoActivity;
import com.ellafen.ddcallpolice02.activity.ForgetPwdActivity;
import com.ellafen.ddcallpolice02.activity.LeftMenuActivity;
import com.ellafen.ddcallpolice02.activity.LoginActivity;
import com.ellafen.ddcallpolice02.activity.NewMainActivity;
import com.ellafen.ddcallpolice02.activity.RegisterActivity;
import com.ellafen.ddcallpolice02.support.AccountContext;
import com.ellafen.ddlibrary.ui.widget.picker.ScrollPicker;
import com.ellafen.ddlibrary.utils.CommonUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The number that register signs up. The login tests use a different account, which must
     * already exist on the server.
     */
    static final String PHONE = "13912345678";

    @Before
    public void setUp() {
        Phone.freshDevice();
        // Stored before any activity is started, so the first screen launched in each test already
        // finds the flag set.
        CommonUtils.saveBoolean(RuntimeEnvironment.getApplication(), "first_run", true);
    }

    static Activity loginScreen() {
        Activity login = Phone.start(new android.content.Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        return login;
    }

    static String smsCode(String phone) {
        AtomicReference<JsonObject> answer = new AtomicReference<>();
        // The code only exists once the get-code click has been handled, so the console is polled
        // until it reports success. The AtomicReference carries the last answer out of the lambda,
        // and that answer's Data.code is returned.
        Phone.waitFor(() -> {
            answer.set(Phone.console("sms?phone=" + phone, null));
            return answer.get().get("IsSuccess").getAsBoolean();
        });
        return answer.get().getAsJsonObject("Data").get("code").getAsString();
    }

    static JsonObject member(String userName) {
        // Scans the members array of the console state for a matching userName. It returns null
        // when none matches, so a caller reading a field would then fail with a
        // NullPointerException.
        for (var m : Phone.console("state", null).getAsJsonArray("members")) {
            if (m.getAsJsonObject().get("userName").getAsString().equals(userName)) {
                return m.getAsJsonObject();
            }
        }
        return null;
    }

    /** Drags a picker up by the given number of rows, as a finger does. */
    static void drag(ScrollPicker picker, int rows) {
        // The row height assumes the picker shows five rows. The touch starts at the middle row
        // (2.5 rows down) and moves up by rows. For a 500-pixel picker and rows 1, a row is 100,
        // so the finger goes down at y 250 and is lifted at y 150.
        float row = picker.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, row * 2.5f, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, row * (2.5f - rows), 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, row * (2.5f - rows), 0));
        Phone.draw(picker);
    }

    /** Registers PHONE with password pw through the screens and completes the profile; ends on home. */
    static Activity register(String pw) {
        Activity login = loginScreen();
        Phone.click(login, R.id.tv_register);
        Activity register = Phone.next();
        assertTrue(register instanceof RegisterActivity);
        Phone.type(register, R.id.et_phone_num, PHONE);
        Phone.click(register, R.id.tv_get_code);
        // The code is read only after tv_get_code was clicked, because that click is what asks the
        // server to issue it.
        Phone.type(register, R.id.et_validate_num, smsCode(PHONE));
        Phone.type(register, R.id.et_pwd, pw);
        Phone.type(register, R.id.et_pwd2, pw);
        Phone.click(register, R.id.cb_agree);
        Phone.click(register, R.id.tv_confirm);
        // The profile screen opens only after the server answers the registration, so this waits
        // instead of taking the next activity at once.
        Activity info = Phone.waitForNext();
        assertTrue(info instanceof BaseInfoActivity);

        Phone.type(info, R.id.et_real_name, "李四");
        Phone.type(info, R.id.et_id_code, "440104199202023456");
        Phone.type(info, R.id.et_area, "中山路8号");
        Phone.click(info, R.id.tv_gender);
        // The gender click opens a dialog, and the latest dialog is that chooser.
        Dialog sex = ShadowDialog.getLatestDialog();
        sex.findViewById(R.id.tv_choose_woman).performClick();
        Phone.click(info, R.id.tv_city);
        // Waits until address data has been saved under the address key before touching the
        // wheels.
        Phone.waitFor(() -> !CommonUtils.getString(info, "address", "").isEmpty());
        drag((ScrollPicker) info.findViewById(R.id.province), 1);
        // the city wheel shows 广州市 with 深圳市 below it
        Phone.draw(info.findViewById(R.id.city));
        // The city wheel is drawn but not dragged, so it keeps the city the comment above
        // describes. The district wheel (id couny) moves one row.
        drag((ScrollPicker) info.findViewById(R.id.couny), 1);
        Phone.click(info, R.id.tv_complete);
        // After completing the picker, tv_city shows the province, city and district names joined
        // with no separator.
        assertEquals("广东省广州市越秀区", ((TextView) info.findViewById(R.id.tv_city)).getText().toString());
        Phone.click(info, R.id.tv_confirm);
        // Confirm submits the profile. The screen reached afterwards is returned so the caller can
        // check where registration ends.
        return Phone.waitForNext();
    }

    @Test
    public void registerCompleteTheProfileAndLandLoggedInAtHome() {
        Activity home = register("pass123");
        assertTrue(home instanceof NewMainActivity);
        assertTrue(AccountContext.isLogedin());
        JsonObject m = member(PHONE);
        assertEquals("李四", m.get("realName").getAsString());
        assertEquals("female", m.get("sex").getAsString());
        assertEquals("440104", m.get("areaID").getAsString());
        // The server records the device ID as tokenID. DeviceIdPlugin fixes ANDROID_ID to this
        // constant, so the expected value is known.
        assertEquals(DeviceIdPlugin.ANDROID_ID, m.get("tokenID").getAsString());
    }

    static Activity login(String name, String pw) {
        return login(loginScreen(), name, pw);
    }

    /**
     * Fills both fields and presses login, then returns the same activity. Success or failure
     * shows up later, as a new screen or a toast.
     */
    static Activity login(Activity login, String name, String pw) {
        Phone.type(login, R.id.et_login_name, name);
        Phone.type(login, R.id.et_login_pwd, pw);
        Phone.click(login, R.id.btn_login);
        return login;
    }

    @Test
    public void loginWithTheWrongPasswordStaysAndTheRightOneGoesHome() {
        login("13800000000", "wrong");
        // The wrong-password toast appears only after a server round trip, hence the wait instead
        // of an immediate check.
        Phone.waitFor(() -> "密码错误".equals(Phone.toast()));
        assertTrue(!AccountContext.isLogedin());
        // the failed login logs the account out: the login screen again
        Activity again = Phone.waitForNext();
        assertTrue(again instanceof LoginActivity);

        // Logs in on the login screen that the failure opened, not on the first one.
        login(again, "13800000000", "123456");
        Activity home = Phone.waitForNext();
        assertTrue(home instanceof NewMainActivity);
        Phone.click(home, R.id.user_btn);
        Activity centre = Phone.next();
        assertTrue(centre instanceof LeftMenuActivity);
        assertTrue(Phone.texts(centre).contains("张三"));
        assertTrue(Phone.texts(centre).contains("13800000000"));
    }

    @Test
    public void loginWithAnEmptyFieldSaysSoAndSendsNothing() {
        login("", "123456");
        // Empty fields are rejected before any request is sent, so the toast can be checked at
        // once without waiting.
        assertEquals("登录名不能为空！", Phone.toast());
        login("13800000000", "");
        assertEquals("密码不能为空！", Phone.toast());
        assertTrue(!AccountContext.isLogedin());
    }

    @Test
    public void forgottenPasswordIsReplacedAndThenLogsIn() {
        Phone.click(loginScreen(), R.id.tv_forget_pwd);
        Activity forget = Phone.next();
        assertTrue(forget instanceof ForgetPwdActivity);
        Phone.type(forget, R.id.et_phone_num, "13800000000");
        Phone.click(forget, R.id.tv_get_code);
        Phone.type(forget, R.id.et_validate_num, smsCode("13800000000"));
        Phone.type(forget, R.id.et_pwd, "newpass");
        Phone.type(forget, R.id.et_pwd2, "newpass");
        Phone.click(forget, R.id.tv_confirm);
        // The screen finishes only after the server has accepted the new password. From then on,
        // the console's userPassword holds the new value.
        Phone.waitFor(forget::isFinishing);
        assertEquals("newpass", member("13800000000").get("userPassword").getAsString());

        login("13800000000", "newpass");
        assertTrue(Phone.waitForNext() instanceof NewMainActivity);
    }

    @Test
    public void logOutFromThePersonalCentreThenARestartLogsBackIn() {
        login("13800000000", "123456");
        Activity home = Phone.waitForNext();
        Phone.click(home, R.id.user_btn);
        Activity centre = Phone.next();
        Phone.click(centre, R.id.iv_log_out);
        // Logging out clears the login state at once, before the login screen is checked.
        assertTrue(!AccountContext.isLogedin());
        assertTrue(Phone.next() instanceof LoginActivity);

        // the saved account: a restart with is_login set is logged in again by checkLogin
        login("13800000000", "123456");
        Phone.waitForNext();
        Phone.restart();
        // The restart drops in-memory state, which the null user confirms. The saved login data is
        // what the relaunch then relies on.
        assertNull(AccountContext.getUser());
        // Idle time before and after the launch lets delayed start-up work and the login request
        // finish before the next screen is taken.
        Phone.idleFor(java.time.Duration.ofSeconds(2));
        Phone.launch();
        Phone.idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(Phone.next() instanceof NewMainActivity);
        Phone.waitFor(AccountContext::isLogedin);
        assertEquals("张三", AccountContext.getUser().getRealName());
    }
}
