package com.br.dordenor.irecarga;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
        LoginRequest login = new LoginRequest();
        login.setEmail(email);
        login.setPassword("segredo1");
        LoginResponse session = api.Login(login).toBlocking().first();
        if (pin != null) {
            SetPasswordPinRequest pinRequest = new SetPasswordPinRequest();
            pinRequest.setPin(pin);
            pinRequest.setToken(session.getToken());
            check(api.SetPasswordPin(pinRequest).toBlocking().first().getStatus());
        }
        if (balance > 0) {
            AddCreditRequest credit = new AddCreditRequest();
            credit.setToken(session.getToken());
            credit.setPaymentForm(1);
            credit.setValue(balance);
            check(api.AddCredit(credit).toBlocking().first().getStatus());
            DateRequest today = new DateRequest();
            String date = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
            today.setToken(session.getToken());
            today.setInitialDate(date);
            today.setFinalDate(date);
            check(server.confirmDeposit(api.ListDeposits(today).toBlocking().first().getListDeposits().get(0).getDepositId()));
        }
        return email;
    }

    private static void check(boolean ok) {
        if (!ok) {
            throw new AssertionError("server refused the test's setup");
        }
    }

    /** Logs in from the app's start: the landing screen's Recarga tile, then the login form. */
    protected static MainV2Activity login(String email) {
        BeforeLoginActivity landing = launch(BeforeLoginActivity.class);
        shadowOf(landing).getNextStartedActivity();
        click(landing, R.id.LinearLayoutRecarga);
        LoginActivity login = next(landing, LoginActivity.class);
        type(login, R.id.etEmail, email);
        type(login, R.id.etPassword, "segredo1");
        click(login, R.id.btnLogin);
        MainV2Activity home = waitForNext(login, MainV2Activity.class);
        waitUntil(() -> ((IRecargaApplication) home.getApplication()).getQueriesData() != null);
        return home;
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Builds the activity that {@code from} started last, checking it is of the given type. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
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
}
