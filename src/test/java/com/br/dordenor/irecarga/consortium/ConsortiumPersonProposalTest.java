/*
 * Drives the individual branch of the consortium proposal against the stub server. One test fills
 * the person's data and address from CPF and CEP lookups, checks the summary, and has a wrong PIN
 * rejected before the right one signs. The other test walks each validation on the data screen and
 * then the address screen, checking each toast and that no screen opens.
 */
package com.br.dordenor.irecarga.consortium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.widget.RadioButton;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.ui.activities.features.consortium.ConsortiumPersonAddressActivity;
import com.br.dordenor.irecarga.ui.activities.features.consortium.ConsortiumPersonDataActivity;
import com.br.dordenor.irecarga.ui.activities.features.consortium.ConsortiumSummaryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ConsortiumPersonProposalTest extends ConsortiumFlow {

    @Test
    public void personSendsTheProposalAndGetsTheContract() {
        ConsortiumPersonDataActivity person = openProposal(R.id.rdbPF, ConsortiumPersonDataActivity.class);
        tapField(person, R.id.etCPF);
        // By newCpf's rule, 123456789 with weights 10 down to 2 sums to 210, and 2100 % 11 = 10,
        // so 10 % 10 gives 0. The ten digits with weights 11 down to 2 sum to 255, and 2550 % 11 =
        // 9, which gives 09.
        type(person, R.id.etCPF, "12345678909");
        leave(person);
        waitUntil(() -> text(person, R.id.etName).equals("Maria Aparecida da Silva"));
        assertEquals("15/03/1985", text(person, R.id.etBirthdate));
        assertTrue(((RadioButton) person.findViewById(R.id.rdbFemale)).isChecked());
        type(person, R.id.etRG, "12.345.678-9");
        tapField(person, R.id.etMaritalStatus);
        chooseInDialog("Casado(a)");
        type(person, R.id.etEmail, "maria@exemplo.com.br");
        type(person, R.id.etCellPhone, "11987654321");
        click(person, R.id.btnNext);

        ConsortiumPersonAddressActivity address = next(person, ConsortiumPersonAddressActivity.class);
        tapField(address, R.id.etCEP);
        type(address, R.id.etCEP, "01310100");
        leave(address);
        waitUntil(() -> text(address, R.id.etAddress).equals("Avenida Paulista"));
        assertEquals("Bela Vista", text(address, R.id.etNeighborhood));
        assertEquals("São Paulo", text(address, R.id.etCity));
        assertEquals("SP", text(address, R.id.etState));
        type(address, R.id.etNumber, "1000");
        click(address, R.id.btnNext);

        ConsortiumSummaryActivity summary = next(address, ConsortiumSummaryActivity.class);
        assertEquals("CARROS", text(summary, R.id.tvType));
        assertEquals("Carta de crédito Uno", text(summary, R.id.tvProductName));
        // The currency text may separate R$ with a non-breaking space, so the space is normalised
        // before comparing.
        assertEquals("R$ 45.000,00", text(summary, R.id.tvProductValue).replace('\u00a0', ' '));
        assertEquals("123.456.789.09", text(summary, R.id.tvCPF));
        assertEquals("Maria Aparecida da Silva", text(summary, R.id.tvName));
        assertEquals("15/03/1985", text(summary, R.id.tvBirthdate));
        assertEquals("maria@exemplo.com.br", text(summary, R.id.tvEmail));
        assertEquals("11-98765-4321", text(summary, R.id.tvCellPhone));
        // waitForToast waits only for any toast to exist, so an earlier toast would satisfy it at
        // once without this reset.
        ShadowToast.reset();
        // The user was made with PIN 123456 by openConsortium, so this PIN is refused.
        type(summary, R.id.etPin, "654321");
        click(summary, R.id.btnNext);
        assertEquals("PIN inválido.", waitForToast());
        assertNull(shadowOf(summary).getNextStartedActivity());
        signAndOpenContract(summary);
    }

    @Test
    public void personDataAndAddressAreChecked() {
        ConsortiumPersonDataActivity person = openProposal(R.id.rdbPF, ConsortiumPersonDataActivity.class);
        tapField(person, R.id.etCPF);
        type(person, R.id.etCPF, "12345678900");
        click(person, R.id.btnNext);
        assertEquals("CPF inválido.", toast());

        ShadowToast.reset();
        // A fresh random CPF passes the digit check, but the lookup finds no one. The test expects
        // a toast and the name left empty.
        type(person, R.id.etCPF, newCpf());
        leave(person);
        assertEquals("Documento não encontrado.", waitForToast());
        assertEquals("", text(person, R.id.etName));

        type(person, R.id.etName, "Pedro Lima");
        // 1990 is not a leap year and February has no 31st, so the date is rejected. 28021990
        // below passes.
        type(person, R.id.etBirthdate, "31021990");
        click(person, R.id.btnNext);
        assertEquals("Data inválida.", toast());
        type(person, R.id.etBirthdate, "28021990");
        tapField(person, R.id.etMaritalStatus);
        chooseInDialog("Solteiro(a)");
        // Seven digits are too few for the phone check. The eleven-digit number below is accepted.
        type(person, R.id.etCellPhone, "1198765");
        click(person, R.id.btnNext);
        assertEquals("Telefone inválido.", toast());
        type(person, R.id.etCellPhone, "11987654321");
        // The address has no dot after the @, and the test expects the app to reject it; the same
        // name at exemplo.com passes.
        type(person, R.id.etEmail, "pedro@exemplo");
        click(person, R.id.btnNext);
        assertEquals("E-mail inválido.", toast());
        type(person, R.id.etEmail, "pedro@exemplo.com");
        click(person, R.id.btnNext);
        // Only the RG is still empty at this point, and typing it next lets the screen move on.
        assertEquals("Preencha os campos obrigatórios.", toast());
        assertNull(shadowOf(person).getNextStartedActivity());
        type(person, R.id.etRG, "98.765.432-1");
        click(person, R.id.btnNext);

        ConsortiumPersonAddressActivity address = next(person, ConsortiumPersonAddressActivity.class);
        // An untouched address form fails the required-fields check before any CEP lookup.
        click(address, R.id.btnNext);
        assertEquals("Preencha os campos obrigatórios.", toast());
        ShadowToast.reset();
        tapField(address, R.id.etCEP);
        // The stub server knows no address for this CEP, so leaving the field brings the not-found
        // toast, and the screen stays open.
        type(address, R.id.etCEP, "99999999");
        leave(address);
        assertEquals("CEP não encontrado.", waitForToast());
        assertNull(shadowOf(address).getNextStartedActivity());
    }
}
