/*
 * Exercises the alarm-call screen. A logged-in user reaches it from home, slides the switch to
 * open the call panel, and sends one-key, text, voice or image calls. Each call is read back as
 * the last entry of the console's calls list. Officer actions are injected through the console to
 * drive the waiting, accepted, arrived and refused states. Phone.serverAway and Phone.withServer
 * change which server answers, to test the fallback dialog and ignored error pages. setUp places
 * the device at a fixed position and waits until the account holds a location, and tearDown clears
 * the audio source installed by voicePanel.
 */
package com.ellafen.ddcallpolice02;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.ellafen.ddcallpolice02.activity.MainActivity;
import com.ellafen.ddcallpolice02.activity.SpaceImageDetailActivity;
import com.ellafen.ddcallpolice02.fragment.CallPoliceFragment;
import com.ellafen.ddcallpolice02.support.AccountContext;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CallTest {

    /**
     * The device position given in setUp. The map test compares the marker's latitude with LAT,
     * and the one-key call must carry it as the string of this double.
     */
    static final double LAT = 39.915;
    static final double LNG = 116.404;
    /**
     * Set in setUp for each test: the call screen, and the fragment found by its tag.
     */
    MainActivity main;
    CallPoliceFragment fragment;

    @Before
    public void setUp() {
        Phone.freshDevice();
        com.ellafen.ddcallpolice02.activity.NewMainActivity home = HomeTest.home();
        // The position is given before the call section is opened, so the screen's first location
        // already reflects it.
        Phone.position(LAT, LNG, "北京市东城区东长安街1号");
        main = HomeTest.section(home, R.id.call_btn);
        fragment = (CallPoliceFragment) main.getSupportFragmentManager().findFragmentByTag("CallPoliceFragment");
        // No test may slide the switch until the account has a location, because calls are sent
        // with that address.
        Phone.waitFor(() -> AccountContext.getAccount().getLocation() != null);
    }

    @After
    public void tearDown() {
        // ShadowAudioRecord's source is static, so it is cleared after each test. Otherwise a
        // later test would still hear voicePanel's tone.
        ShadowAudioRecord.clearSource();
    }

    static JsonArray calls() {
        return Phone.console("state", null).getAsJsonArray("calls");
    }

    static JsonObject lastCall() {
        JsonArray calls = calls();
        // Returns null for an empty list, otherwise the newest call, which is the last element.
        return calls.size() == 0 ? null : calls.get(calls.size() - 1).getAsJsonObject();
    }

    /** Slides the switch to the right end. */
    void slide() {
        View s = main.findViewById(R.id.wiperSwitch1);
        long t = SystemClock.uptimeMillis();
        // Down five pixels from the left edge, a move to five pixels short of the right edge, then
        // up there: a full drag across the switch. The wait then needs the call-method panel to
        // become visible.
        s.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        s.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, s.getWidth() - 5, 5, 0));
        s.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, s.getWidth() - 5, 5, 0));
        Phone.waitFor(() -> main.findViewById(R.id.fl_call_method).getVisibility() == View.VISIBLE);
    }

    View panel(int id) {
        ViewPager pager = main.findViewById(R.id.vp_call_panel);
        // Runs 300 ms of frames first, so a page the pager is moving to is laid out before the
        // view is looked up. Searching from the pager finds views on any of its loaded pages.
        Phone.frames(main, Duration.ofMillis(300));
        return pager.findViewById(id);
    }

    void waitingWithTheAddress() {
        Phone.waitFor(() -> main.findViewById(R.id.rl_wating1).getVisibility() == View.VISIBLE);
        // The address shown while waiting must be the one given to Phone.position in setUp.
        assertEquals("北京市东城区东长安街1号", ((TextView) main.findViewById(R.id.tv_my_position)).getText().toString());
    }

    @Test
    public void theMapShowsTheUserWhereTheDeviceIs() {
        // Four idle seconds let location and map updates settle before the markers are counted.
        // Exactly one marker, at the device latitude, must be present.
        Phone.idleFor(Duration.ofSeconds(4));
        MapView map = main.findViewById(R.id.bdmapView);
        assertEquals(1, map.getMap().getMarkers().size());
        assertEquals(LAT, map.getMap().getMarkers().get(0).getPosition().latitude, 1e-9);
        assertTrue(Phone.texts(main).contains("我在北京市东城区东长安街1号"));
    }

    @Test
    public void oneKeyCallReachesTheServerAndWaits() {
        slide();
        panel(R.id.iv_oneKey_call).performClick();
        waitingWithTheAddress();
        JsonObject call = lastCall();
        assertEquals("oneKeyAlarm", call.get("messageType").getAsString());
        assertEquals("nodealing", call.get("callStatus").getAsString());
        // Compared as the decimal string of the double, so the latitude must reach the server
        // without rounding.
        assertEquals(String.valueOf(LAT), call.get("latitude").getAsString());
    }

    @Test
    public void textCallSendsTheTypedText() {
        slide();
        panel(R.id.iv_camera_call).performClick();
        TextView input = (TextView) panel(R.id.et_text_input);
        input.setText("有人打架");
        panel(R.id.send).performClick();
        waitingWithTheAddress();
        assertEquals("textAlarm", lastCall().get("messageType").getAsString());
        // Uri.decode leaves plus signs alone, so they are turned into spaces first, matching form
        // encoding.
        assertEquals("有人打架", Uri.decode(lastCall().get("messageText").getAsString().replace('+', ' ')));
    }

    @Test
    public void textSentFromTheKeyboardIsEncodedAsTheButtonDoes() {
        slide();
        panel(R.id.iv_camera_call).performClick();
        TextView input = (TextView) panel(R.id.et_text_input);
        input.setText("1+1 有人打架");
        // The keyboard's send action must encode like the button. The "1+1" in the text has to
        // arrive as %2B. If it arrived as a bare plus, the replace above would turn it into a
        // space and the comparison would fail.
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        waitingWithTheAddress();
        assertEquals("1+1 有人打架", Uri.decode(lastCall().get("messageText").getAsString().replace('+', ' ')));
    }

    /** The call panel open with the voice button, the microphone hearing a tone. */
    View voicePanel() {
        // the microphone hears three seconds of a tone, at the pace of real time, then silence stops
        int[] heard = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                // Caps each read at what remains of three seconds at 16000 samples per second,
                // 48000 samples in all. Once those are used, every read returns 0.
                sizeInShorts = Math.min(sizeInShorts, 3 * 16000 - heard[0]);
                try {
                    // Sleeps for as long as the samples would take to record, with a 10 ms
                    // minimum: 1600 samples wait 100 ms. An exhausted source still waits 10 ms
                    // rather than returning at once.
                    Thread.sleep(Math.max(10, sizeInShorts * 1000L / 16000));
                } catch (InterruptedException e) {
                    return 0;
                }
                heard[0] += sizeInShorts;
                for (int i = 0; i < sizeInShorts; i++) {
                    // A sine with amplitude 8000, advancing 0.1 radian per sample, restarting at
                    // phase zero on every read.
                    audioData[offsetInShorts + i] = (short) (8000 * Math.sin(i * 0.1));
                }
                return sizeInShorts;
            }
        });
        // The activity is put on screen before the slide, because slide drags across the switch's
        // measured width.
        Phone.onScreen(main);
        slide();
        return panel(R.id.iv_voice_record);
    }

    /** Holds the voice button for three seconds, then lets go on it. */
    static void speak(View record) throws Exception {
        // The long click starts recording. The thread sleep lets the source deliver its three
        // seconds in real time, and idleFor then runs the main looper over the same span so its
        // timed work happens too.
        record.performLongClick();
        Thread.sleep(3300);
        Phone.idleFor(Duration.ofMillis(3300));
        long t = SystemClock.uptimeMillis();
        int[] loc = new int[2];
        record.getLocationInWindow(loc);
        // let go where the button is, below the trash
        record.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, loc[1] + record.getHeight() - 1, 0));
    }

    @Test
    public void voiceCallRecordsUploadsAndSends() throws Exception {
        speak(voicePanel());
        waitingWithTheAddress();
        JsonObject call = lastCall();
        assertEquals("voiceAlarm", call.get("messageType").getAsString());
        // Three seconds of tone are reported as "3", so the length is sent in whole seconds.
        assertEquals("3", call.get("audioLength").getAsString());
        // The message is the URL of the uploaded recording under the server's /files/ path.
        assertTrue(call.get("message").getAsString().startsWith(Phone.server() + "/files/"));
    }

    static Uri photo(String name, int color) throws Exception {
        return Uri.fromFile(photoFile(name, color));
    }

    static File photoFile(String name, int color) throws Exception {
        // Writes a 40-by-30 JPEG filled with one colour into the app's cache directory. Reusing a
        // name overwrites the earlier file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The image call pager with two photos picked from the gallery, red then green. */
    void pickTwoPhotos() throws Exception {
        slide();
        panel(R.id.iv_camera_call).performClick();
        panel(R.id.iv_open_gallery).performClick();
        panel(R.id.iv_add).performClick();
        Dialog method = ShadowDialog.getLatestDialog();
        method.findViewById(R.id.tv_photo_gallery).performClick();
        // Choosing the gallery leads to an activity that asks for content with ACTION_GET_CONTENT.
        // The test answers that request itself, with both photos as ClipData items, as a
        // multi-select gallery would.
        Activity pick = Phone.next();
        Intent asked = shadowOf(pick).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        Intent picked = new Intent();
        ClipData clip = ClipData.newRawUri("photos", photo("a.jpg", 0xFFFF0000));
        clip.addItem(new ClipData.Item(photo("b.jpg", 0xFF00FF00)));
        picked.setClipData(clip);
        shadowOf(pick).receiveResult(asked, Activity.RESULT_OK, picked);
        // The second thumbnail becoming visible shows that both picked photos were loaded.
        Phone.waitFor(() -> panel(R.id.img_2).getVisibility() == View.VISIBLE);
    }

    /**
     * Native graphics mode decodes and draws the generated JPEGs with real pixels instead of the
     * legacy shadow graphics.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imageCallSendsTwoPhotosFromTheGalleryAndADescription() throws Exception {
        pickTwoPhotos();
        panel(R.id.img_2).performClick();
        // Tapping the second thumbnail starts the enlarged view. Its images extra, the
        // EnlargeUtils.EXTRA_IMAGE key, must name the second file.
        Intent enlarged = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SpaceImageDetailActivity.class.getName(), enlarged.getComponent().getClassName());
        assertTrue(enlarged.getStringExtra("images").endsWith("b.jpg"));

        ((TextView) panel(R.id.et_img_desc)).setText("车被砸了");
        panel(R.id.send).performClick();
        waitingWithTheAddress();
        JsonObject call = lastCall();
        assertEquals("imgAlarm", call.get("messageType").getAsString());
        // message lists the uploaded photos separated by commas, so two photos give two entries.
        assertEquals(2, call.get("message").getAsString().split(",").length);
    }

    @Test
    public void aPhotoDeletedByALongPressIsNotSent() throws Exception {
        pickTwoPhotos();
        // Cleared so that any activity the press starts would be the next one reported.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        View first = panel(R.id.img_1);
        long t = SystemClock.uptimeMillis();
        // The press is held 800 ms, longer than the long-press timeout, so it counts as a long
        // press and not as a tap.
        first.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        Phone.idleFor(Duration.ofMillis(800));
        first.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, 5, 5, 0));
        Phone.idleFor(Duration.ofMillis(100));
        // the long press asks to delete and opens no enlarged photo
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_right).performClick();
        // Once the first photo is deleted, the second slot hides because only one photo is left.
        Phone.waitFor(() -> panel(R.id.img_2).getVisibility() != View.VISIBLE);
        panel(R.id.send).performClick();
        waitingWithTheAddress();
        assertEquals(1, lastCall().get("message").getAsString().split(",").length);
    }

    @Test
    public void outsideTheAreaThePanelClosesAndThe110DialogShowsTheServersMessage() {
        // Idles past thirty seconds before moving the device so the new position is picked up. The
        // wait below confirms the account holds the new place.
        Phone.idleFor(Duration.ofSeconds(31));
        Phone.position(23.1, 113.3, "广州市越秀区");
        Phone.waitFor(() -> "广州市越秀区".equals(AccountContext.getAccount().getLocation()));
        slide();
        Phone.waitFor(() -> main.findViewById(R.id.fl_call_method).getVisibility() != View.VISIBLE);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The texts are passed as the assertion message, so a failure shows what the dialog
        // actually said.
        assertTrue(Phone.texts(dialog.getWindow().getDecorView()).toString(),
                Phone.texts(dialog.getWindow().getDecorView()).contains("您不在本平台服务区域内，请拨打110报警"));
    }

    @Test
    public void cancellingAsksThenTheServerSaysCancelled() {
        slide();
        panel(R.id.iv_oneKey_call).performClick();
        waitingWithTheAddress();
        Phone.click(main, R.id.tv_cancel_call);
        // The right button of the confirmation dialog agrees to cancel. The server's record then
        // changes to cancleAlarm, and the waiting layout goes away.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_right).performClick();
        Phone.waitFor(() -> "cancleAlarm".equals(lastCall().get("callStatus").getAsString()));
        Phone.waitFor(() -> main.findViewById(R.id.rl_wating1).getVisibility() != View.VISIBLE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.wiperSwitch1).getVisibility());
    }

    @Test
    public void withNoAnswerFromTheServerTheFallbackNumberIsOffered() throws Exception {
        Phone.serverAway(() -> {
            // no answer to the map check: the panel closes and the number is offered
            slide();
            Phone.waitFor(() -> main.findViewById(R.id.fl_call_method).getVisibility() != View.VISIBLE
                    && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        });
        assertTrue(Phone.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("警员正忙，请您拨打花溪110指挥中心电话"));
        // The first dialog is dismissed so that the dialog checked after the one-key call is a new
        // one.
        ShadowDialog.getLatestDialog().dismiss();
        // This slide runs with the server answering, so the panel opens. Only the one-key call
        // then meets the absent server.
        slide();
        Phone.serverAway(() -> {
            panel(R.id.iv_oneKey_call).performClick();
            Phone.waitFor(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_right) != null);
        });
        assertTrue(Phone.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("警员正忙，请您拨打花溪110指挥中心电话"));
        // The switch is back, so the user can try again after the fallback dialog.
        assertEquals(View.VISIBLE, main.findViewById(R.id.wiperSwitch1).getVisibility());
    }

    @Test
    public void aVoiceRecordThatCannotBeUploadedOffersTheFallbackNumber() throws Exception {
        // The panel is opened while the server answers. Only the recording's upload happens while
        // the server is away.
        View record = voicePanel();
        Phone.serverAway(() -> {
            speak(record);
            Phone.waitFor(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_right) != null);
        });
        assertTrue(Phone.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("警员正忙，请您拨打花溪110指挥中心电话"));
    }

    void officer(String action) {
        // The default latitude 39.925 is 0.01 degree north of the device, about 1.1 km, which is
        // the distance the accept test expects.
        officer(action, "39.925");
    }

    /** The officer acts on the call from this latitude (on the device's longitude). */
    void officer(String action, String latitude) {
        // The body is built by concatenation, with action and latitude inserted as they are. The
        // officer is always reported at the device's longitude.
        Phone.console("officer", "{\"userName\":\"13800000000\",\"action\":\"" + action + "\",\"realName\":\"王警官\","
                + "\"phone\":\"13700001111\",\"officerName\":\"jy001\",\"latitude\":\"" + latitude + "\",\"longitude\":\"116.404\"}");
    }

    @Test
    public void officerAcceptsThenArrivesSeenByPollingAndPush() {
        slide();
        panel(R.id.iv_oneKey_call).performClick();
        waitingWithTheAddress();
        officer("accept");
        Phone.waitFor(() -> main.findViewById(R.id.rl_wating2).getVisibility() == View.VISIBLE
                && main.findViewById(R.id.tv_comming_distance).getVisibility() == View.VISIBLE);
        assertTrue(Phone.texts(main).contains("王警官"));
        assertTrue(Phone.texts(main).contains("13700001111"));
        // 0.01 degree of latitude is about 1.11 km, shown as 1.1.
        assertTrue(Phone.texts(main).toString(), Phone.texts(main).contains("距离您1.1公里"));
        assertTrue(Phone.texts(main).contains("预计4分钟到达"));
        // 39.92 is 0.005 degree from the device, about 0.56 km, which must show as 0.6 km with a
        // shorter estimate.
        officer("move", "39.92");
        Phone.waitFor(() -> Phone.texts(main).contains("距离您0.6公里") && Phone.texts(main).contains("预计2分钟到达"));
        // during the call the service uploads the device's position
        Phone.idleFor(Duration.ofSeconds(31));
        Phone.position(39.916, 116.405, "北京市东城区东长安街2号");
        // The console's positions map gains an entry for the account once the in-call upload
        // arrives.
        Phone.waitFor(() -> Phone.console("state", null).getAsJsonObject("positions").has("13800000000"));

        officer("arrive");
        Phone.waitFor(() -> main.findViewById(R.id.rl_wating2).getVisibility() != View.VISIBLE);
        // After arrival, the accepted layout closes and the switch returns, ready for a new call.
        assertEquals(View.VISIBLE, main.findViewById(R.id.wiperSwitch1).getVisibility());
    }

    @Test
    public void officerAcceptingBeforeReportingAPositionIsShownWithoutADistance() {
        slide();
        panel(R.id.iv_oneKey_call).performClick();
        waitingWithTheAddress();
        // This accept carries no latitude or longitude, so there is no distance to compute. The
        // name and phone must still show.
        Phone.console("officer", "{\"userName\":\"13800000000\",\"action\":\"accept\",\"realName\":\"王警官\",\"phone\":\"13700001111\"}");
        Phone.waitFor(() -> main.findViewById(R.id.rl_wating2).getVisibility() == View.VISIBLE);
        // a few rounds of status polling
        Phone.runFor(Duration.ofSeconds(4));
        assertTrue(Phone.texts(main).contains("王警官"));
        assertTrue(Phone.texts(main).contains("13700001111"));
    }

    @Test
    public void anErrorPageAnsweringThePositionUploadIsIgnored() throws Exception {
        slide();
        panel(R.id.iv_oneKey_call).performClick();
        waitingWithTheAddress();
        java.util.concurrent.atomic.AtomicInteger asked = new java.util.concurrent.atomic.AtomicInteger();
        // A local HTTP server on a free port answers every request with an HTML 502 page, sent
        // with status 200. It counts the position uploads by their exact query string.
        com.sun.net.httpserver.HttpServer errorPage = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        errorPage.createContext("/", exchange -> {
            if ("p=peoplePostition".equals(exchange.getRequestURI().getQuery())) {
                asked.incrementAndGet();
            }
            byte[] page = "<html><body>502 Bad Gateway</body></html>".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        errorPage.start();
        try {
            // The URL of the local server is passed to Phone.withServer for the duration of the
            // block.
            Phone.withServer("http://127.0.0.1:" + errorPage.getAddress().getPort(), () -> {
                Phone.idleFor(Duration.ofSeconds(31));
                Phone.position(39.916, 116.405, "北京市东城区东长安街2号");
                Phone.waitFor(() -> asked.get() > 0);
                // A further half second lets the app handle the HTML answer before the screen is
                // checked.
                Phone.runFor(Duration.ofMillis(500));
            });
        } finally {
            // Stopped in finally so the port is released even when a wait inside fails.
            errorPage.stop(0);
        }
        // The first waiting layout is still visible, so the unparseable answer did not end or
        // change the call.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_wating1).getVisibility());
    }

    @Test
    public void officerRefusesAndTheRefusalShows() {
        slide();
        panel(R.id.iv_oneKey_call).performClick();
        waitingWithTheAddress();
        officer("refuse");
        Phone.waitFor(() -> main.findViewById(R.id.rl_refused).getVisibility() == View.VISIBLE);
        Phone.waitFor(() -> Phone.texts(main).contains("民警暂时无法出警，请拨打110"));
        // The refusal brings the switch back, so a new call can be started.
        assertEquals(View.VISIBLE, main.findViewById(R.id.wiperSwitch1).getVisibility());
    }
}
