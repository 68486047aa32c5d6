/*
 * Robolectric tests of the call-records list and its detail screens. setUp starts from a fresh
 * device on the home screen and posts four alarms over HTTP: one-key, text, voice with an uploaded
 * MP3, and image with an uploaded photo. It then opens CallRecordsActivity and waits for those
 * four rows. Tests read rows through row(), which draws the list before taking a child, and detect
 * playback through playing(), which reads AudioLoader's static player. Rows are newest first, so
 * index 0 is the image call, 1 the voice call and 2 the text call.
 */
package com.ellafen.ddcallpolice02;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ellafen.ddcallpolice02.activity.CallRecordsActivity;
import com.ellafen.ddcallpolice02.activity.RecordDetailActivity;
import com.ellafen.ddcallpolice02.activity.SpaceImageDetailActivity;
import com.ellafen.ddlibrary.utils.AudioLoader;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    /**
     * Set in setUp and read by row(). Every test works on this one activity instance.
     */
    CallRecordsActivity records;

    /**
     * The body always carries the same user, address, coordinates and the device's token ID. extra
     * is spliced in raw before the closing brace, so it must begin with a comma and already be
     * valid JSON. That is why the free texts are URL-encoded before they reach it. Returns
     * Data.alarmID from the reply.
     */
    static String call(String p, String extra) {
        String json = "{\"userName\":\"张三\",\"addressName\":\"东长安街1号\",\"latitude\":\"39.915\",\"longitude\":\"116.404\",\"tokenID\":\""
                + DeviceIdPlugin.ANDROID_ID + "\"" + extra + "}";
        return Phone.post("/Alarm.do?p=" + p, json).getAsJsonObject("Data").get("alarmID").getAsString();
    }

    /**
     * Sends one multipart/form-data part named file0 holding the whole file, and returns
     * Data.filePath from the reply. setUp passes that path as the message field of the alarm that
     * follows.
     */
    static String upload(String p, File file) throws Exception {
        String boundary = "b0undary";
        // Opening boundary line, part headers, then the blank line that must come before the file
        // bytes. The tail closes the body with the boundary followed by two dashes.
        byte[] head = ("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file0\"; filename=\"" + file.getName()
                + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8");
        byte[] tail = ("\r\n--" + boundary + "--\r\n").getBytes("UTF-8");
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(Phone.server() + "/Alarm.do?p=" + p).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        // The stream is closed before the response is read, so the whole body has been written
        // when getInputStream is called.
        try (java.io.OutputStream out = c.getOutputStream()) {
            out.write(head);
            out.write(Files.readAllBytes(file.toPath()));
            out.write(tail);
        }
        String body = new String(c.getInputStream().readAllBytes(), "UTF-8");
        return com.google.gson.JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("Data").get("filePath").getAsString();
    }

    /** Two seconds of a tone, as MP3. */
    static File mp3() throws Exception {
        // 16 kHz, 16-bit, mono, signed, little-endian PCM. The loop below writes 32000 samples,
        // which at 16000 per second is the two seconds sent later as audioLength "2".
        javax.sound.sampled.AudioFormat pcm = new javax.sound.sampled.AudioFormat(16000, 16, 1, true, false);
        de.sciss.jump3r.lowlevel.LameEncoder encoder = new de.sciss.jump3r.lowlevel.LameEncoder(pcm, 32, 3, 5, false);
        byte[] samples = new byte[2 * 32000];
        for (int i = 0; i < 32000; i++) {
            // Amplitude 8000 of a possible 32767. A step of 0.1 radian per sample gives a period
            // of about 62.8 samples, roughly 255 Hz at 16 kHz.
            short v = (short) (8000 * Math.sin(i * 0.1));
            // Low byte first, as the little-endian format declared above requires.
            samples[2 * i] = (byte) v;
            samples[2 * i + 1] = (byte) (v >> 8);
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[encoder.getMP3BufferSize()];
        // Feeds the PCM in chunks of the encoder's PCM buffer size, with Math.min shortening the
        // last chunk. Each call writes out only as many bytes as encodeBuffer reports.
        // encodeFinish then flushes the frames still held by the encoder.
        for (int off = 0; off < samples.length; off += encoder.getPCMBufferSize()) {
            out.write(buffer, 0, encoder.encodeBuffer(samples, off, Math.min(encoder.getPCMBufferSize(), samples.length - off), buffer));
        }
        out.write(buffer, 0, encoder.encodeFinish(buffer));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "voice.mp3");
        Files.write(file.toPath(), out.toByteArray());
        return file;
    }

    @Before
    public void setUp() throws Exception {
        Phone.freshDevice();
        // the device decodes any audio file as three seconds long
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        HomeTest.home();
        // The order of these four calls fixes the newest-first order of the rows the tests index
        // into.
        call("callByOneKey", ",\"messageType\":\"oneKeyAlarm\"");
        call("callByText", ",\"messageType\":\"textAlarm\",\"messageText\":\"" + URLEncoder.encode("有人打架", "UTF-8") + "\"");
        String voice = upload("checkFile", mp3());
        // The label on the detail screen must end in 2", even though the media player is made to
        // report three seconds. The label therefore follows this audioLength field and not the
        // decoded file.
        call("callByVoice", ",\"messageType\":\"voiceAlarm\",\"message\":\"" + voice + "\",\"audioLength\":\"2\"");
        String image = upload("checImgkFile", CallTest.photoFile("c.jpg", 0xFF0000FF));
        call("callByImg", ",\"messageType\":\"imgAlarm\",\"messageText\":\"" + URLEncoder.encode("车被砸了", "UTF-8") + "\",\"message\":\"" + image + "\"");
        records = (CallRecordsActivity) Phone.start(new Intent(RuntimeEnvironment.getApplication(), CallRecordsActivity.class));
        ListView list = records.findViewById(R.id.smlv_call_records);
        // Header and footer views are subtracted from the adapter count, so 4 means exactly the
        // four alarms filed above.
        Phone.waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 4);
    }

    /**
     * index is a data position. Headers are added because getChildAt counts header views among the
     * laid-out children. The list is drawn first so those children exist, and only rows currently
     * on screen can be returned.
     */
    View row(int index) {
        ListView list = records.findViewById(R.id.smlv_call_records);
        Phone.draw(list);
        return list.getChildAt(index + list.getHeaderViewsCount());
    }

    /** A tap on the row at this adapter position. */
    void tap(ListView list, int index) {
        // performItemClick and getItemIdAtPosition take list positions, which include header
        // views.
        int position = index + list.getHeaderViewsCount();
        list.performItemClick(row(index), position, list.getItemIdAtPosition(position));
    }

    static boolean playing() {
        // The private static field is read by name. It is null until something has been played,
        // and then playing() gives false.
        Object player = Phone.getStatic(AudioLoader.class, "sPlayer");
        return player != null && ((android.media.MediaPlayer) player).isPlaying();
    }

    @Test
    public void listShowsEachCallNewestFirstWithStatusAndContent() {
        List<String> texts = Phone.texts(records);
        assertTrue(texts.contains("车被砸了"));
        assertTrue(texts.contains("有人打架"));
        assertTrue(texts.contains("未处理"));
        TextView state = row(0).findViewById(R.id.tv_handle_state);
        // The newest call is still unhandled, so its status text must be drawn in #FFEB3B.
        assertEquals(Color.parseColor("#FFEB3B"), state.getCurrentTextColor());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.iv_record_img).getVisibility());
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.tv_audio).getVisibility());
    }

    @Test
    public void tappingAVoiceRecordDownloadsAndPlaysIt() {
        // Row 1 is the voice call, the only row with an audio view.
        row(1).findViewById(R.id.tv_audio).performClick();
        Phone.waitFor(RecordsTest::playing);
    }

    @Test
    public void swipingARecordAndDeletingItRemovesIt() {
        ListView list = records.findViewById(R.id.smlv_call_records);
        // Row 2 is the text call, whose text must be gone from the screen after the delete.
        View row = Phone.swipe(list, 2);
        assertTrue(row.getScrollX() > 0);
        // The delete menu is the row's second child, revealed by the swipe above.
        ViewGroup menu = (ViewGroup) ((ViewGroup) row).getChildAt(1);
        assertEquals("删除", ((TextView) menu.getChildAt(0)).getText().toString());
        menu.getChildAt(0).performClick();
        Phone.waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 3);
        // Reads the server's own state, so the delete must have reached the backend, not only the
        // list.
        assertEquals(3, Phone.console("state", null).getAsJsonArray("calls").size());
        assertFalse(Phone.texts(records).contains("有人打架"));
    }

    @Test
    public void detailShowsTheCallItsImageEnlargesAndItsVoicePlaysUntilBack() {
        // An officer accepts through the server console. The detail screen's call button should
        // then dial the phone number given in this request.
        Phone.console("officer", "{\"userName\":\"13800000000\",\"action\":\"accept\",\"realName\":\"王警官\",\"phone\":\"13700001111\"}");
        ListView list = records.findViewById(R.id.smlv_call_records);
        tap(list, 0);
        Activity detail = Phone.next();
        assertTrue(detail instanceof RecordDetailActivity);
        Phone.waitFor(() -> detail.findViewById(R.id.iv_1).getVisibility() == View.VISIBLE);
        assertTrue(Phone.texts(detail).contains("车被砸了"));
        assertTrue(Phone.texts(detail).contains("东长安街1号"));
        detail.findViewById(R.id.iv_1).performClick();
        // The enlarged image is checked through the intent the shadow application recorded, not
        // through Phone.next, so the detail activity stays the current one.
        assertEquals(SpaceImageDetailActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("拨打电话", ((TextView) detail.findViewById(R.id.iv_contact)).getText().toString());
        detail.findViewById(R.id.iv_contact).performClick();
        // The right-hand button of the confirmation dialog confirms the call, and only then is the
        // dial intent started.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_right).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700001111", dial.getDataString());

        // The records list stays usable behind the detail screen, so row 1, the voice call, opens
        // a second detail.
        tap(list, 1);
        Activity voice = Phone.next();
        Phone.waitFor(() -> voice.findViewById(R.id.tv_audio).getVisibility() == View.VISIBLE);
        assertTrue(((TextView) voice.findViewById(R.id.tv_audio)).getText().toString().endsWith("2\""));
        voice.findViewById(R.id.tv_audio).performClick();
        Phone.waitFor(RecordsTest::playing);
        Phone.click(voice, R.id.iv_back);
        // Leaving with the back button must stop the player that was started from this screen.
        assertFalse(playing());
    }
}
