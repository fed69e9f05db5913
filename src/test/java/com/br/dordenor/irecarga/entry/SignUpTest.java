/*
 * Checks sign-up for people and for companies, from the login screen through the choice of kind to
 * the second step. Both success tests fill the address by CEP lookup and fill the contact fields,
 * then send and expect PIN creation, with the new user held by the application. The refusal tests
 * check the list of missing fields, the red frames and that no request dialog appears. Further
 * tests cover the server refusing a taken e-mail and an unknown CEP. Helpers open the flow, fill
 * the shared fields and build a valid CNPJ.
 */
package com.br.dordenor.irecarga.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.br.dordenor.irecarga.AppHarness;
import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.logic.application.IRecargaApplication;
import com.br.dordenor.irecarga.logic.model.pojo.LoginResponse;
import com.br.dordenor.irecarga.ui.activities.LoginActivity;
import com.br.dordenor.irecarga.ui.activities.signup.FirstStepSignUp;
import com.br.dordenor.irecarga.ui.activities.signup.PinCreationActivity;
import com.br.dordenor.irecarga.ui.activities.signup.SecondStepPessoaFisica;
import com.br.dordenor.irecarga.ui.activities.signup.SecondStepPessoaJuridica;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

public class SignUpTest extends AppHarness {

    @Test
    public void personSignsUpWithAddressFromCepAndGoesToPin() {
        SecondStepPessoaFisica form = next(openSignUp(R.id.rbPessoaFisica), SecondStepPessoaFisica.class);
        fillAddressFromCep(form);
        type(form, R.id.etName, "João");
        type(form, R.id.etLastName, "Souza");
        type(form, R.id.etCPF, newCpf());
        String email = fillContact(form);
        click(form, R.id.btnSignUp);
        PinCreationActivity pin = waitForNext(form, PinCreationActivity.class);
        LoginResponse user = ((IRecargaApplication) pin.getApplication()).getUserLoginData();
        assertEquals(email, user.getEmail());
        // For a person, the stored name joins the first and last names with a space.
        assertEquals("João Souza", user.getName());
        assertFalse(user.hasPin());
    }

    @Test
    public void companySignsUpWithAddressFromCepAndGoesToPin() {
        SecondStepPessoaJuridica form = next(openSignUp(R.id.rbPessoaJuridica), SecondStepPessoaJuridica.class);
        fillAddressFromCep(form);
        type(form, R.id.etCompanyName, "Recargas Paulista Ltda");
        type(form, R.id.etTradingName, "Recargas Paulista");
        type(form, R.id.etCNPJ, newCnpj());
        String email = fillContact(form);
        click(form, R.id.btnSignUp);
        PinCreationActivity pin = waitForNext(form, PinCreationActivity.class);
        LoginResponse user = ((IRecargaApplication) pin.getApplication()).getUserLoginData();
        assertEquals(email, user.getEmail());
        // For a company, the stored name is the company name, not the trading name.
        assertEquals("Recargas Paulista Ltda", user.getName());
    }

    @Test
    public void personFormRefusesWrongFieldsWithoutRequest() {
        FirstStepSignUp first = openSignUp(0);
        // openSignUp(0) clicks Next with no kind chosen, which only toasts and starts nothing.
        assertEquals("Escolha uma das opções para prosseguir", toast());
        assertNull(shadowOf(first).getNextStartedActivity());
        click(first, R.id.rbPessoaFisica);
        click(first, R.id.btnNext);
        SecondStepPessoaFisica form = next(first, SecondStepPessoaFisica.class);
        type(form, R.id.etName, "João");
        // These inputs are chosen to fail: no last name, a CPF the form rejects, no phone, e-mails
        // ending in .com.br and .com, and no CEP.
        type(form, R.id.etCPF, "12345678900");
        type(form, R.id.etEmail, "joao@teste.com.br");
        type(form, R.id.etConfirmEmail, "joao@teste.com");
        type(form, R.id.etPassword, "segredo1");
        type(form, R.id.etConfirmPassword, "segredo1");
        click(form, R.id.btnSignUp);
        // Only the start and the end of the message are pinned, so the entries between e-mail and
        // the terms are not checked.
        assertTrue(toast(), toast().startsWith("Preencha os seguintes campos: \nSobrenome\nCPF válido\nTelefone\nE-mail"));
        assertTrue(toast(), toast().endsWith("Aceite dos termos de uso"));
        for (int id : new int[] {R.id.etLastName, R.id.etCPF, R.id.etPhone, R.id.etEmail, R.id.etConfirmEmail, R.id.etZipCode}) {
            assertTrue(hasRedBox(form, id));
        }
        // Name and password were filled and match, so they stay unframed.
        assertFalse(hasRedBox(form, R.id.etName));
        assertFalse(hasRedBox(form, R.id.etPassword));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void companyFormRefusesWrongFieldsWithoutRequest() {
        SecondStepPessoaJuridica form = next(openSignUp(R.id.rbPessoaJuridica), SecondStepPessoaJuridica.class);
        type(form, R.id.etTradingName, "Recargas Paulista");
        // This CNPJ is refused as invalid and the passwords differ, so both pairs are framed; the
        // trading name was filled and is not framed.
        type(form, R.id.etCNPJ, "11222333000100");
        type(form, R.id.etPassword, "segredo1");
        type(form, R.id.etConfirmPassword, "segredo2");
        click(form, R.id.btnSignUp);
        assertTrue(toast(), toast().startsWith("Preencha os seguintes campos: \nRazão social\nCNPJ válido"));
        for (int id : new int[] {R.id.etCompanyName, R.id.etCNPJ, R.id.etPassword, R.id.etConfirmPassword}) {
            assertTrue(hasRedBox(form, id));
        }
        assertFalse(hasRedBox(form, R.id.etTradingName));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void serverRefusalOfATakenEmailIsShown() {
        String taken = newUser(newCpf(), "123456", 0);
        SecondStepPessoaFisica form = next(openSignUp(R.id.rbPessoaFisica), SecondStepPessoaFisica.class);
        fillAddressFromCep(form);
        type(form, R.id.etName, "João");
        type(form, R.id.etLastName, "Souza");
        type(form, R.id.etCPF, newCpf());
        fillContact(form);
        // fillContact sets a fresh e-mail along with the other fields, and both e-mail fields are
        // then replaced by the taken one.
        type(form, R.id.etEmail, taken);
        type(form, R.id.etConfirmEmail, taken);
        click(form, R.id.btnSignUp);
        waitUntil(() -> "E-mail já cadastrado.".equals(toast()));
        // The request's dialog exists but is closed once the refusal arrives.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void unknownCepIsToldAndLeavesTheFormUsable() {
        SecondStepPessoaFisica person = next(openSignUp(R.id.rbPessoaFisica), SecondStepPessoaFisica.class);
        type(person, R.id.etZipCode, "99999999");
        assertEquals("Não encontramos o endereço.", waitForToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        SecondStepPessoaJuridica company = next(openSignUp(R.id.rbPessoaJuridica), SecondStepPessoaJuridica.class);
        type(company, R.id.etZipCode, "99999999");
        // The first screen already showed the same text, so the test waits for a second toast
        // instead of reading the latest one at once.
        waitUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Não encontramos o endereço.", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Login screen, "sign up", the given kind (0: none), then "next"; returns the first step. */
    private static FirstStepSignUp openSignUp(int kind) {
        LoginActivity login = openLogin();
        click(login, R.id.btnSignUp);
        FirstStepSignUp first = next(login, FirstStepSignUp.class);
        // Zero skips the radio button and leaves the choice empty.
        if (kind != 0) {
            click(first, kind);
        }
        click(first, R.id.btnNext);
        return first;
    }

    /** Types a CEP and waits for the CEP service to fill and lock the address. */
    private static void fillAddressFromCep(Activity form) {
        type(form, R.id.etZipCode, "01310100");
        // The mask puts a hyphen after the fifth digit as the CEP is typed.
        assertEquals("01310-100", text(form, R.id.etZipCode));
        // The lookup answers later, and the state field being filled is the signal that the
        // address has arrived.
        waitUntil(() -> !text(form, R.id.etState).isEmpty());
        assertEquals("Avenida Paulista", text(form, R.id.etAddress));
        assertEquals("Bela Vista", text(form, R.id.etNeighborhood));
        assertEquals("São Paulo", text(form, R.id.etCity));
        assertEquals("SP", text(form, R.id.etState));
        // A disabled address field shows that the lookup locked it against edits.
        assertFalse(form.findViewById(R.id.etAddress).isEnabled());
        type(form, R.id.etNumber, "1000");
    }

    /** Phone, e-mail, password and terms; returns the e-mail. */
    private static String fillContact(Activity form) {
        String email = uniqueEmail();
        type(form, R.id.etPhone, "11987654321");
        type(form, R.id.etEmail, email);
        type(form, R.id.etConfirmEmail, email);
        type(form, R.id.etPassword, "segredo1");
        type(form, R.id.etConfirmPassword, "segredo1");
        click(form, R.id.cbTerms);
        return email;
    }

    /** A CNPJ with valid check digits, different each call. */
    private static String newCnpj() {
        // The CNPJ is twelve random digits followed by two check digits, each computed by a
        // weighted sum modulo 11.
        int[] d = new int[14];
        Random random = new Random();
        for (int i = 0; i < 12; i++) {
            d[i] = random.nextInt(10);
        }
        // The first check digit uses the weights from index one on (5 down to 2, then 9 down to
        // 2); the second uses all thirteen, starting at 6.
        int[] weights = {6, 5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2};
        for (int n = 12; n < 14; n++) {
            int sum = 0;
            for (int i = 0; i < n; i++) {
                // The offset i + 13 - n lines up the weights so that the last digit used always
                // gets weight 2.
                sum += d[i] * weights[i + 13 - n];
            }
            // Remainders 0 and 1 give the digit 0; any other remainder gives 11 minus it, so a sum
            // of 150 (remainder 7) gives 4.
            d[n] = sum % 11 < 2 ? 0 : 11 - sum % 11;
        }
        StringBuilder cnpj = new StringBuilder();
        for (int digit : d) {
            cnpj.append(digit);
        }
        return cnpj.toString();
    }
}
