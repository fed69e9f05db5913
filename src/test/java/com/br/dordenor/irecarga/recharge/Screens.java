package com.br.dordenor.irecarga.recharge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;

import com.br.dordenor.irecarga.AppHarness;
import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.logic.application.IRecargaApplication;
import com.br.dordenor.irecarga.logic.model.pojo.ReloadPhone;
import com.br.dordenor.irecarga.logic.model.pojo.ReloadPhoneResponse;
import com.br.dordenor.irecarga.logic.retrofit.iRecargaService;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** What these screens' tests share beyond the harness: a finger's touches, dates, toasts, a recharge. */
abstract class Screens extends AppHarness {

    /** Taps the row at position of the RecyclerView with the given id, as a finger would. */
    static void tapRow(Activity activity, int listId, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Touches the view with the given id, as a finger would: a first touch focuses a field that
     * takes focus in touch mode (the date and value fields open their dialogs on focus).
     */
    static void touch(Activity activity, int id) {
        View view = activity.findViewById(id);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The token of the user logged in to the app. */
    static String token(Activity activity) {
        return ((IRecargaApplication) activity.getApplication()).getUserLoginData().getToken();
    }

    /** A recharge made on the server, for the screens that list what was sold; returns its voucher id. */
    static long recharge(String token, String ddd, String phone, String company, String value) {
        ReloadPhone request = new ReloadPhone();
        request.setToken(token);
        request.setPin("123456");
        request.setDdd(ddd);
        request.setPhoneNumber(phone);
        request.setCompany(company);
        request.setValue(value);
        request.setSource("APP_IRECARGA");
        ReloadPhoneResponse response = iRecargaService.createIRecargaService().ReloadPhone(request).toBlocking().first();
        if (!response.getStatus()) {
            throw new AssertionError(response.getMessage());
        }
        return response.getVoucherId();
    }

    /** Waits for a toast after the given count of toasts shown so far and returns its text. */
    static String waitForToastAfter(int shown) {
        waitUntil(() -> ShadowToast.shownToastCount() > shown);
        return toast();
    }

    /** Clicks the view with the given id and waits for the toast that follows. */
    static String clickForToast(Activity activity, int id) {
        int shown = ShadowToast.shownToastCount();
        click(activity, id);
        return waitForToastAfter(shown);
    }

    /** Touches the date field, picks that day (days from today) in its dialog and presses OK. */
    static void pickDate(Activity activity, int fieldId, int daysFromToday) {
        touch(activity, fieldId);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        ((DatePicker) dialog.findViewById(R.id.datepicker)).updateDate(day.get(Calendar.YEAR),
                day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The day that many days from today, as the date fields show it. */
    static String day(int daysFromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        return new SimpleDateFormat("dd/MM/yyyy").format(day.getTime());
    }

    /** Waits for a dialog of choices (not a progress dialog) and returns it. */
    static AlertDialog waitForChoices() {
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
