package com.br.dordenor.irecarga.entry;

import static org.junit.Assert.assertEquals;

import com.br.dordenor.irecarga.AppHarness;
import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.logic.application.IRecargaApplication;
import com.br.dordenor.irecarga.ui.activities.MainV2Activity;

import org.junit.Test;

public class LoginTest extends AppHarness {

    @Test
    public void registeredUserLogsInToHome() {
        String email = newUser(newCpf(), "123456", 50);
        MainV2Activity home = login(email);
        assertEquals(email, ((IRecargaApplication) home.getApplication()).getUserLoginData().getEmail());
    }
}
