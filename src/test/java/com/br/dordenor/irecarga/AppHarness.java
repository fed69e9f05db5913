package com.br.dordenor.irecarga;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.function.BooleanSupplier;

import com.br.dordenor.irecarga.logic.model.pojo.AddCreditRequest;
import com.br.dordenor.irecarga.logic.model.pojo.DateRequest;
import com.br.dordenor.irecarga.logic.model.pojo.LoginRequest;
import com.br.dordenor.irecarga.logic.model.pojo.LoginResponse;
import com.br.dordenor.irecarga.logic.model.pojo.RegistrationCPF;
import com.br.dordenor.irecarga.logic.model.pojo.SetPasswordPinRequest;
import com.br.dordenor.irecarga.logic.retrofit.iRecargaAPI;
import com.br.dordenor.irecarga.logic.retrofit.iRecargaService;
import com.br.dordenor.irecarga.logic.application.IRecargaApplication;
import com.br.dordenor.irecarga.ui.activities.BeforeLoginActivity;
import com.br.dordenor.irecarga.ui.activities.LoginActivity;
import com.br.dordenor.irecarga.ui.activities.MainV2Activity;
import com.br.dordenor.irecarga.ui.activities.features.recharge.RechargeCompanyValueActivity;
import com.br.dordenor.irecarga.ui.activities.features.recharge.RechargeNumberActivity;
import com.br.dordenor.irecarga.ui.activities.features.recharge.RechargePinActivity;

import stubs.StubServer;

/**
 * Base of the app's tests: starts the stub server once, points the app at it through the
 * irecarga.api.url / irecarga.zip.url settings, and drives activities as the app joins them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    protected static StubServer server;
    private static int seq;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = StubServer.start(0);
        }
        System.setProperty("irecarga.api.url", server.apiUrl());
        System.setProperty("irecarga.zip.url", server.zipUrl());
    }

    /** A fresh e-mail for each user a test makes, since the server keeps its users. */
    protected static String uniqueEmail() {
        return "user" + System.nanoTime() + "_" + (++seq) + "@teste.com.br";
    }

    /** A CPF with valid check digits, different each call. */
    protected static String newCpf() {
        int[] d = new int[11];
        Random random = new Random();
        for (int i = 0; i < 9; i++) {
            d[i] = random.nextInt(10);
        }
        for (int n = 9; n < 11; n++) {
            int sum = 0;
            for (int i = 0; i < n; i++) {
                sum += d[i] * (n + 1 - i);
            }
            d[n] = (sum * 10 % 11) % 10;
        }
        StringBuilder cpf = new StringBuilder();
        for (int digit : d) {
            cpf.append(digit);
        }
        return cpf.toString();
    }

    /** A user made on the server with the app's own API, password "segredo1", with the PIN and balance given; returns the e-mail. */
    protected static String newUser(String cpf, String pin, float balance) {
        iRecargaAPI api = iRecargaService.createIRecargaService();
        String email = uniqueEmail();
        RegistrationCPF user = new RegistrationCPF();
        user.setName("Maria");
        user.setLastName("Silva");
        user.setCpf(cpf);
        user.setPhoneNumber("(11) 98765-4321");
        user.setEmail(email);
        user.setConfirmEmail(email);
        user.setPassword("segredo1");
        user.setConfirmPassword("segredo1");
        user.setCep("01001-000");
        user.setAddress("Praça da Sé");
        user.setAddressNumber("10");
        user.setDistrict("Sé");
        user.setCity("São Paulo");
        user.setState("SP");
        user.setCheckTerms(true);
        check(api.RegistrationCPF(user).toBlocking().first().getStatus());
        String token = session(email).getToken();
        if (pin != null) {
            SetPasswordPinRequest pinRequest = new SetPasswordPinRequest();
            pinRequest.setPin(pin);
            pinRequest.setToken(token);
            check(api.SetPasswordPin(pinRequest).toBlocking().first().getStatus());
        }
        if (balance > 0) {
            credit(token, balance);
        }
        return email;
    }

    /** A new session of the user, as the app's API gives it on a log-in with the password "segredo1". */
    protected static LoginResponse session(String email) {
        LoginRequest login = new LoginRequest();
        login.setEmail(email);
        login.setPassword("segredo1");
        return iRecargaService.createIRecargaService().Login(login).toBlocking().first();
    }

    /** The token of the user logged in to the app. */
    protected static String token(Activity activity) {
        return ((IRecargaApplication) activity.getApplication()).getUserLoginData().getToken();
    }

    /** A boleto deposit of the value, made outside the app and not paid yet; returns its number. */
    protected static long deposit(String token, float value) {
        iRecargaAPI api = iRecargaService.createIRecargaService();
        AddCreditRequest credit = new AddCreditRequest();
        credit.setToken(token);
        credit.setPaymentForm(1);
        credit.setValue(value);
        check(api.AddCredit(credit).toBlocking().first().getStatus());
        DateRequest today = new DateRequest();
        String date = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        today.setToken(token);
        today.setInitialDate(date);
        today.setFinalDate(date);
        return api.ListDeposits(today).toBlocking().first().getListDeposits().get(0).getDepositId();
    }

    /** A deposit of the value made outside the app and paid: the balance rises by it. */
    protected static void credit(String token, float value) {
        check(server.confirmDeposit(deposit(token, value)));
    }

    private static void check(boolean ok) {
        if (!ok) {
            throw new AssertionError("server refused the test's setup");
        }
    }

    /** The landing screen as the user sees it, the intro (which opens on the first start) left aside. */
    protected static BeforeLoginActivity openLanding() {
        BeforeLoginActivity landing = launch(BeforeLoginActivity.class);
        shadowOf(landing).getNextStartedActivity();
        return landing;
    }

    /** The login screen as the user reaches it from the app's start: the landing screen's Recarga tile. */
    protected static LoginActivity openLogin() {
        BeforeLoginActivity landing = openLanding();
        click(landing, R.id.LinearLayoutRecarga);
        return next(landing, LoginActivity.class);
    }

    /** Fills the login form from the app's start with the e-mail and password given and sends it; returns the login screen. */
    protected static LoginActivity sendLogin(String email, String password) {
        LoginActivity login = openLogin();
        type(login, R.id.etEmail, email);
        type(login, R.id.etPassword, password);
        click(login, R.id.btnLogin);
        return login;
    }

    /** Logs in from the app's start: the landing screen's Recarga tile, then the login form. */
    protected static MainV2Activity login(String email) {
        return login(email, "segredo1");
    }

    protected static MainV2Activity login(String email, String password) {
        MainV2Activity home = waitForNext(sendLogin(email, password), MainV2Activity.class);
        waitUntil(() -> ((IRecargaApplication) home.getApplication()).getQueriesData() != null);
        return home;
    }

    /**
     * From the recharge's number screen: a Vivo phone of DDD 11 (the first carrier there) and the value given,
     * up to the PIN screen.
     */
    protected static RechargePinActivity rechargeUpToPin(RechargeNumberActivity number, String value) {
        type(number, R.id.etDDD, "11");
        type(number, R.id.etPhone, "987654321");
        click(number, R.id.btnNext);
        RechargeCompanyValueActivity carrier = next(number, RechargeCompanyValueActivity.class);
        tapRow(carrier.findViewById(R.id.rvCompanies), 0);
        tapField(carrier, R.id.etValue);
        chooseInDialog(value);
        click(carrier, R.id.btnNext);
        RechargePinActivity pin = next(carrier, RechargePinActivity.class);
        assertNothingStarted(pin); // the screen's location permission request, if it made one, stays unanswered
        return pin;
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Builds the activity that {@code from} started last, checking it is of the given type. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        return nextController(from, type).get();
    }

    /** As {@link #next}, keeping the controller that can take the activity through its life. */
    protected static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Runs the main looper until the condition holds, while the app's Rx threads talk to the server. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the activity to start another one and returns it, built. */
    protected static <T extends Activity> T waitForNext(Activity from, Class<T> type) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, type);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the keys one at a time at the cursor, as a keyboard does, after clearing the field. */
    protected static void typeKeys(Activity activity, int id, String keys) {
        EditText field = (EditText) activity.findViewById(id);
        field.getText().clear();
        for (char key : keys.toCharArray()) {
            field.getText().insert(field.getSelectionEnd(), String.valueOf(key));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast and returns its text. */
    protected static String waitForToast() {
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        return toast();
    }

    /** The text of the TextView with the given id inside a view (a list's row). */
    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The texts a view shows (its own and its children's, the shown non-empty ones), one a line. */
    protected static String shownTexts(View view) {
        StringBuilder texts = new StringBuilder();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    /** Whether the view with the given id shows the red box of an invalid field. */
    protected static boolean hasRedBox(Activity activity, int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId() == R.drawable.shape_box_red_with_border;
    }

    /** The tint a list gives a status icon. */
    protected static PorterDuffColorFilter tint(Context context, int color) {
        return new PorterDuffColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.MULTIPLY);
    }

    /** The view of a list's row, once the list has laid it out (measured here if the screen has not done it yet). */
    protected static View listRow(RecyclerView list, int position) {
        waitUntil(() -> {
            if (list.findViewHolderForAdapterPosition(position) == null) {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
                list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
            }
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row of a list or grid as a finger would: down and up on its middle. */
    protected static void tapRow(RecyclerView list, int position) {
        View row = listRow(list, position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the field with the given id as a finger would: a first tap focuses a field that takes focus
     * in touch mode, a later one clicks it (the app's choice and date fields open their dialogs so).
     */
    protected static void tapField(Activity activity, int id) {
        View field = activity.findViewById(id);
        long now = SystemClock.uptimeMillis();
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a dialog of choices (not a progress dialog) and picks the first item that starts with the text. */
    protected static void chooseInDialog(String item) {
        waitUntil(() -> choices() != null);
        ListView list = choices();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().startsWith(item)) {
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no item " + item + " in the dialog");
    }

    /** The list of the dialog of choices showing, of either AlertDialog kind, or null. */
    private static ListView choices() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        if (dialog instanceof android.support.v7.app.AlertDialog) {
            return ((android.support.v7.app.AlertDialog) dialog).getListView();
        }
        return dialog instanceof AlertDialog ? ((AlertDialog) dialog).getListView() : null;
    }

    /** No screen of the app was opened (the system's location permission request may have been). */
    protected static void assertNothingStarted(Activity activity) {
        Intent started;
        while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
            if (started.getComponent() != null) {
                throw new AssertionError("expected no screen to open, got " + started);
            }
        }
    }
}
