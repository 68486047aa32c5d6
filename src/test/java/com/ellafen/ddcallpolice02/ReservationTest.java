/*
 * Robolectric tests of the booking form in MainActivity's order section, of what the server
 * stores, and of MyReservationActivity. setUp starts a fresh device, goes home and opens the
 * section behind order_btn. fillForm then works the type, office and date pickers and the text
 * fields in the order a user would, and returns the date shown. pick() taps a row only once its
 * adapter holds enough rows. orders() reads the stored bookings back from the server console, so
 * checks rest on what was really saved. Validation messages are read as the latest toast.
 */
package com.ellafen.ddcallpolice02;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ellafen.ddcallpolice02.activity.MainActivity;
import com.ellafen.ddcallpolice02.activity.MyReservationActivity;
import com.ellafen.ddcallpolice02.activity.ReservationDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ReservationTest {

    /**
     * One test replaces this with a MainActivity started directly, and pick() then works on that
     * instance.
     */
    MainActivity main;

    @Before
    public void setUp() {
        Phone.freshDevice();
        main = HomeTest.section(HomeTest.home(), R.id.order_btn);
    }

    /**
     * position is used unchanged for getView, getItemIdAtPosition and the click, so it is a list
     * position and any header views count in it. A new row view is built from the adapter instead
     * of taking a laid-out child.
     */
    void pick(int listId, int position) {
        ListView list = main.findViewById(listId);
        Phone.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
        Phone.waitFor(() -> true);
    }

    static JsonArray orders() {
        return Phone.console("state", null).getAsJsonArray("orders");
    }

    /** Type, office, the first bookable date, name, phone and advice, as a user fills them in. */
    String fillForm(String phone) {
        Phone.click(main, R.id.ll_choose_reservationtype);
        pick(R.id.lv_reservationtype_list, 1);
        Phone.click(main, R.id.ll_choose_address);
        pick(R.id.lv_address_list, 0);
        Phone.click(main, R.id.ll_choose_date);
        ListView dates = main.findViewById(R.id.lv_date_list);
        Phone.waitFor(() -> dates.getAdapter() != null && dates.getAdapter().getCount() > 0);
        // Skips rows whose label carries the not-bookable marker. The loop has no upper bound, so
        // it assumes at least one row lacks that marker.
        int bookable = 0;
        while (((TextView) dates.getAdapter().getView(bookable, null, dates).findViewById(R.id.tv_address)).getText().toString().contains("不能预约")) {
            bookable++;
        }
        String row = ((TextView) dates.getAdapter().getView(bookable, null, dates).findViewById(R.id.tv_address)).getText().toString();
        // Before booking, the chosen day must show a remaining capacity of 3. The row text is the
        // failure message.
        assertTrue(row, row.contains("当天剩余3人"));
        pick(R.id.lv_date_list, bookable);
        Phone.type(main, R.id.et_username, "张三");
        Phone.type(main, R.id.et_userphone, phone);
        Phone.click(main, R.id.ll_advice_feedback);
        Phone.type(main, R.id.et_advice, "带齐材料");
        // The date as the form shows it. The stored booking and the confirmation dialog must
        // repeat it exactly.
        return ((TextView) main.findViewById(R.id.tv_date)).getText().toString();
    }

    @Test
    public void bookingIsSavedAndTheDayHasOnePlaceFewer() {
        String day = fillForm("13800000000");
        Phone.click(main, R.id.tv_confirm);
        Phone.waitFor(() -> orders().size() == 1);
        JsonObject order = orders().get(0).getAsJsonObject();
        // Office 0 is expected to be this hall. police, orderTime and wordes are the field names
        // the server stores.
        assertEquals("东城分局户政大厅", order.get("police").getAsString());
        assertEquals(day, order.get("orderTime").getAsString());
        assertEquals("带齐材料", order.get("wordes").getAsString());
        Phone.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(Phone.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("东城分局户政大厅"));
        assertTrue(Phone.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(day));
        // Asks the server directly for office p1's days. The booked day must now allow 2, one
        // fewer than the 3 shown before. If the day is not in the reply, the loop asserts nothing.
        JsonObject days = Phone.post("/member.do?p=findUsrOrderTimes", "{\"policeID\":\"p1\"}");
        for (var d : days.getAsJsonObject("Data").getAsJsonArray("model")) {
            if (d.getAsJsonObject().get("datetimes").getAsString().equals(day)) {
                assertEquals("2", d.getAsJsonObject().get("maxpeople").getAsString());
            }
        }
        // the form is reset: no date stays ticked, and the same office can be chosen again
        ListView dates = main.findViewById(R.id.lv_date_list);
        for (int i = 0; i < dates.getAdapter().getCount(); i++) {
            assertFalse(((android.widget.CheckBox) dates.getAdapter().getView(i, null, dates).findViewById(R.id.cb)).isChecked());
        }
        // The same office can be picked again, and its name is shown again in the form.
        pick(R.id.lv_address_list, 0);
        assertEquals("东城分局户政大厅", ((TextView) main.findViewById(R.id.tv_address)).getText().toString());
    }

    @Test
    public void aWrongPhoneOrAMissingFieldIsRefusedAndNothingSent() {
        // With only a phone typed, the empty name is reported first. The full form with a
        // five-digit phone then fails on the phone check instead.
        Phone.type(main, R.id.et_userphone, "13800000000");
        Phone.click(main, R.id.tv_confirm);
        assertEquals("请输入姓名", Phone.toast());
        fillForm("12345");
        Phone.click(main, R.id.tv_confirm);
        assertEquals("请输入正确的手机号", Phone.toast());
        Phone.waitFor(() -> true);
        // Neither refused attempt may have stored a booking.
        assertEquals(0, orders().size());
    }

    @Test
    public void anotherOfficeDropsTheDatePickedForTheFirst() {
        fillForm("13800000000");
        // Switching office clears the date picked for the first office, so confirming then
        // complains that no date is chosen.
        pick(R.id.lv_address_list, 1);
        assertEquals("西城分局户政大厅", ((TextView) main.findViewById(R.id.tv_address)).getText().toString());
        assertEquals("", ((TextView) main.findViewById(R.id.tv_date)).getText().toString());
        Phone.click(main, R.id.tv_confirm);
        assertEquals("请选择预约时间", Phone.toast());
    }

    @Test
    public void withTheOfficesNotLoadedEachTypeCanStillBePicked() throws Exception {
        // The block runs while the server cannot be reached. The screen is opened directly with
        // grxx 2 instead of through home.
        Phone.serverAway(() -> {
            main = (MainActivity) Phone.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("grxx", 2));
            Phone.click(main, R.id.ll_choose_reservationtype);
            pick(R.id.lv_reservationtype_list, 0);
            pick(R.id.lv_reservationtype_list, 1);
        });
        // After picking type 0 and then type 1, the second type is shown, and the office stays
        // empty because no office list was loaded.
        assertEquals("办理居住证", ((TextView) main.findViewById(R.id.tv_reservationtype)).getText().toString());
        assertEquals("", ((TextView) main.findViewById(R.id.tv_address)).getText().toString());
    }

    @Test
    public void leavingWhileTheBookingIsCheckedLeavesItUnsent() {
        fillForm("13800000000");
        // the capacity check is out: the looper does not turn before the screen is gone
        main.findViewById(R.id.tv_confirm).performClick();
        // Destroys the activity straight after the click. The second of idle time that follows
        // gives any pending work the chance to run, yet no booking may be stored.
        new android.app.Instrumentation().callActivityOnDestroy(main);
        Phone.runFor(java.time.Duration.ofSeconds(1));
        assertEquals(0, orders().size());
    }

    @Test
    public void myReservationsListsItsDetailAndCancelling() {
        fillForm("13800000000");
        Phone.click(main, R.id.tv_confirm);
        Phone.waitFor(() -> orders().size() == 1);
        Activity mine = Phone.start(new Intent(RuntimeEnvironment.getApplication(), MyReservationActivity.class));
        ListView list = mine.findViewById(R.id.my_reservation_listview);
        // One booking, made above, gives exactly one row. The cancel button is shown only while
        // there is something to cancel.
        Phone.waitFor(() -> NewsTest.rows(list) == 1);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_cancel).getVisibility());
        // The first data row comes right after the header views.
        int position = list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
        Activity detail = Phone.next();
        assertTrue(detail instanceof ReservationDetailActivity);
        assertTrue(Phone.texts(detail).contains("东城分局户政大厅"));
        assertTrue(Phone.texts(detail).contains("办理居住证"));
        assertTrue(Phone.texts(detail).contains("带齐材料"));

        // Cancelling is confirmed with the dialog's right button. It must empty both the server's
        // orders and the list, show the no-order layout and hide the cancel button.
        Phone.click(mine, R.id.iv_cancel);
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btn_dialog_right).performClick();
        Phone.waitFor(() -> orders().size() == 0);
        Phone.waitFor(() -> NewsTest.rows(list) == 0);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.layout_no_order).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.iv_cancel).getVisibility());
    }
}
