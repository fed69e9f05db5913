package com.br.dordenor.irecarga.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.logic.application.IRecargaApplication;
import com.br.dordenor.irecarga.logic.model.pojo.AddCreditRequest;
import com.br.dordenor.irecarga.logic.model.pojo.DateRequest;
import com.br.dordenor.irecarga.logic.model.pojo.LoginRequest;
import com.br.dordenor.irecarga.logic.model.pojo.LoginResponse;
import com.br.dordenor.irecarga.logic.retrofit.iRecargaAPI;
import com.br.dordenor.irecarga.logic.retrofit.iRecargaService;
import com.br.dordenor.irecarga.ui.activities.MainV2Activity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HomeTest extends HomeHarness {

    private static final String NOTICE = "Ambiente de testes: os pagamentos e recargas são simulados.";

    @Test
    public void homeShowsUserBalanceTilesAndNoticeAndRefreshesOnReturn() {
        String email = newUser(newCpf(), "123456", 50);
        MainV2Activity home = login(email);

        assertEquals("Maria Silva", text(home, R.id.tvUserName));
        assertEquals(email, text(home, R.id.tvUserEmail));
        assertEquals("R$ " + String.format("%.2f", 50.0), text(home, R.id.tvCurrentValue));
        for (int id : new int[] {R.id.container_recharge, R.id.container_addfounds, R.id.container_sales,
                R.id.container_deposit, R.id.container_vouchers, R.id.container_support, R.id.container_profile}) {
            assertTrue(shown(home, id));
        }
        assertFalse(shown(home, R.id.container_pin));

        assertEquals(NOTICE, waitForSnackbar(home));
        View bar = (View) home.findViewById(R.id.snackbar_text).getParent().getParent();
        assertEquals(ContextCompat.getColor(home, android.R.color.holo_blue_dark), ((ColorDrawable) bar.getBackground()).getColor());

        // the balance changes on the server while the user is elsewhere: back on home it shows the new one
        credit(email, 25);
        comeBack(home);
        waitUntil(() -> text(home, R.id.tvCurrentValue).equals("R$ " + String.format("%.2f", 75.0)));
        assertEquals(75.0, ((IRecargaApplication) home.getApplication()).getUserLoginData().getCurrentValue(), 0.001);
    }

    @Test
    public void subUserSeesNoProfileNorAddFundsTiles() {
        String email = newUser(newCpf(), "123456", 0);
        MainV2Activity home = login(email);
        assertTrue(shown(home, R.id.container_profile));

        // a new log-in of a sub-user replaces the session: home re-reads it when shown again
        LoginResponse subUser = session(email);
        subUser.setIsSubUser(true);
        ((IRecargaApplication) home.getApplication()).setUserLoginData(subUser);
        comeBack(home);

        for (int id : new int[] {R.id.container_recharge, R.id.container_sales, R.id.container_deposit,
                R.id.container_vouchers, R.id.container_support}) {
            assertTrue(shown(home, id));
        }
        assertFalse(shown(home, R.id.container_profile));
        assertFalse(shown(home, R.id.container_addfounds));
        assertFalse(shown(home, R.id.container_pin));
    }

    @Test
    public void tilesOpenTheirScreensOrTheInDevelopmentNotice() {
        MainV2Activity home = login(newUser(newCpf(), "123456", 0));
        for (int id : new int[] {R.id.btnPayment, R.id.btnTransferAccount, R.id.btnRequestCard, R.id.btnTransferMoney}) {
            click(home, id);
            assertOpened(home, null);
        }
        checkTiles(home);
    }

    private static LoginResponse session(String email) {
        LoginRequest login = new LoginRequest();
        login.setEmail(email);
        login.setPassword("segredo1");
        return iRecargaService.createIRecargaService().Login(login).toBlocking().first();
    }

    /** A deposit made and paid outside the app. */
    private static void credit(String email, float value) {
        iRecargaAPI api = iRecargaService.createIRecargaService();
        String token = session(email).getToken();
        AddCreditRequest credit = new AddCreditRequest();
        credit.setToken(token);
        credit.setPaymentForm(1);
        credit.setValue(value);
        api.AddCredit(credit).toBlocking().first();
        DateRequest today = new DateRequest();
        String date = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        today.setToken(token);
        today.setInitialDate(date);
        today.setFinalDate(date);
        server.confirmDeposit(api.ListDeposits(today).toBlocking().first().getListDeposits().get(0).getDepositId());
    }
}
