package com.br.dordenor.irecarga.recharge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.DatePicker;

import com.br.dordenor.irecarga.AppHarness;
import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.logic.model.pojo.ReloadPhone;
import com.br.dordenor.irecarga.logic.model.pojo.ReloadPhoneResponse;
import com.br.dordenor.irecarga.logic.retrofit.iRecargaService;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** What these screens' tests share beyond the harness: dates, toasts, a recharge made on the server. */
abstract class Screens extends AppHarness {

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
        tapField(activity, fieldId);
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
}
