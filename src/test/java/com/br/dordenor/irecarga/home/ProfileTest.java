/*
 * Exercises the profile screen opened with the user's CPF. It checks the stored data the screen
 * shows, an address filled from a new CEP, and that saving and reopening shows the new values. It
 * also checks the refusals for a wrong document and for empty fields. Profiles are reached through
 * openProfile, which first types the CPF on the registration screen.
 */
package com.br.dordenor.irecarga.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.ui.activities.MainV2Activity;
import com.br.dordenor.irecarga.ui.activities.profile.EditProfileActivity;
import com.br.dordenor.irecarga.ui.activities.profile.MyRegistrationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ProfileTest extends HomeHarness {

    @Test
    public void profileIsShownFilledByTheCepAndSaved() {
        String cpf = newCpf();
        MainV2Activity home = login(newUser(cpf, "123456", 0));
        EditProfileActivity profile = openProfile(home, cpf);

        assertEquals("Maria Silva", text(profile, R.id.etName));
        // The CPF is shown masked, so "12345678901" gives "123.456.789-01": three digits, a dot,
        // three, a dot, three, a dash and the last two.
        assertEquals(cpf.substring(0, 3) + "." + cpf.substring(3, 6) + "." + cpf.substring(6, 9) + "-" + cpf.substring(9),
                text(profile, R.id.etIdentity));
        assertEquals("(11) 98765-4321", text(profile, R.id.etPhone));
        assertEquals("01001-000", text(profile, R.id.etZipCode));
        assertEquals("Praça da Sé", text(profile, R.id.etAddress));
        assertEquals("Sé", text(profile, R.id.etNeighborhood));
        assertEquals("São Paulo", text(profile, R.id.etCity));
        assertEquals("SP", text(profile, R.id.etState));

        // a new CEP fills the address from the CEP service
        profile.findViewById(R.id.etZipCode).requestFocus();
        type(profile, R.id.etZipCode, "");
        type(profile, R.id.etZipCode, "20040020");
        // The CEP lookup answers after typing, so the address is awaited before the other fields
        // are read.
        waitUntil(() -> text(profile, R.id.etAddress).equals("Avenida Rio Branco"));
        assertEquals("Centro", text(profile, R.id.etNeighborhood));
        assertEquals("Rio de Janeiro", text(profile, R.id.etCity));
        assertEquals("RJ", text(profile, R.id.etState));
        type(profile, R.id.etPhone, "");
        type(profile, R.id.etPhone, "21912345678");
        type(profile, R.id.etComplement, "sala 2");
        click(profile, R.id.btnSave);
        assertEquals("Cadastro atualizado com sucesso.", waitForToast());

        // opened again, the profile has the new values
        profile.onBackPressed();
        EditProfileActivity again = openProfile(home, cpf);
        // Typed bare, the phone comes back masked, "21912345678" as "(21) 91234-5678", and the CEP
        // "20040020" as "20040-020".
        assertEquals("(21) 91234-5678", text(again, R.id.etPhone));
        assertEquals("20040-020", text(again, R.id.etZipCode));
        assertEquals("Avenida Rio Branco", text(again, R.id.etAddress));
        assertEquals("Centro", text(again, R.id.etNeighborhood));
        assertEquals("Rio de Janeiro", text(again, R.id.etCity));
        assertEquals("RJ", text(again, R.id.etState));
    }

    @Test
    public void wrongDocumentAndEmptyFieldsAreRefused() {
        String cpf = newCpf();
        MainV2Activity home = login(newUser(cpf, "123456", 0));
        click(home, R.id.btnProfile);
        MyRegistrationActivity registration = next(home, MyRegistrationActivity.class);

        // Seven digits are too short for a CPF, so the screen marks the field itself and starts
        // nothing.
        type(registration, R.id.etIdentity, "1234567");
        click(registration, R.id.btnNext);
        assertTrue(hasRedBox(registration, R.id.etIdentity));
        assertNull(shadowOf(registration).getNextStartedActivity());

        // A well-formed CPF that is not the user's is refused by the server with a toast.
        type(registration, R.id.etIdentity, newCpf());
        click(registration, R.id.btnNext);
        assertEquals("Documento não confere com o cadastro.", waitForToast());
        assertNull(shadowOf(registration).getNextStartedActivity());

        EditProfileActivity profile = openProfile(home, cpf);
        // Cleared so that toast() below reads the missing-fields message, not the earlier document
        // refusal.
        ShadowToast.reset();
        type(profile, R.id.etAddress, "");
        type(profile, R.id.etCity, "");
        click(profile, R.id.btnSave);
        // Read with toast(), not waitForToast, as the empty-field check answers at once; the
        // message lists the empty fields, each on its own line.
        assertEquals("Preencha os seguintes campos: \nEndereço\nCidade", toast());
        assertTrue(hasRedBox(profile, R.id.etAddress));
        assertTrue(hasRedBox(profile, R.id.etCity));
        assertFalse(hasRedBox(profile, R.id.etPhone));
        assertFalse(hasRedBox(profile, R.id.etState));
    }
}
