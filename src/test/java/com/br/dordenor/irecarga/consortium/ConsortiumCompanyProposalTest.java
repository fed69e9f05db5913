/*
 * Drives the company branch of the consortium proposal against the stub server. One test fills the
 * partner's data, the company's data and its address, partly by server lookups, and checks the
 * summary before signing for the contract. The other test sends flawed values screen by screen and
 * checks the toast each one gives and that no next screen opens.
 */
package com.br.dordenor.irecarga.consortium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.widget.RadioButton;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.ui.activities.features.consortium.ConsortiumCompanyAddressActivity;
import com.br.dordenor.irecarga.ui.activities.features.consortium.ConsortiumCompanyDataActivity;
import com.br.dordenor.irecarga.ui.activities.features.consortium.ConsortiumPartnerDataActivity;
import com.br.dordenor.irecarga.ui.activities.features.consortium.ConsortiumSummaryActivity;

import org.junit.Test;

public class ConsortiumCompanyProposalTest extends ConsortiumFlow {

    @Test
    public void companySendsTheProposalAndGetsTheContract() {
        ConsortiumPartnerDataActivity partner = openProposal(R.id.rdbPJ, ConsortiumPartnerDataActivity.class);
        // The tap focuses the field first, so leave has a focus to take away; the test expects the
        // lookup's answer only after the field loses focus.
        tapField(partner, R.id.etCPF);
        // This passes newCpf's check-digit rule. For 111444777 with weights 10 down to 2 the sum
        // is 162, and 1620 % 11 = 3. Over the ten digits with weights 11 down to 2 the sum is 204,
        // and 2040 % 11 = 5, which gives 35.
        type(partner, R.id.etCPF, "11144477735");
        leave(partner);
        // The answer comes from the server off the main thread, so the test polls until the name
        // fills instead of reading it at once.
        waitUntil(() -> text(partner, R.id.etName).equals("João Carlos Pereira"));
        assertEquals("02/11/1978", text(partner, R.id.etBirthdate));
        assertTrue(((RadioButton) partner.findViewById(R.id.rdbMale)).isChecked());
        tapField(partner, R.id.etMaritalStatus);
        chooseInDialog("Casado(a)");
        click(partner, R.id.btnNext);

        // next fails unless the screen the partner step started last is the company data screen.
        ConsortiumCompanyDataActivity company = next(partner, ConsortiumCompanyDataActivity.class);
        tapField(company, R.id.etCNPJ);
        type(company, R.id.etCNPJ, "11222333000181");
        leave(company);
        // The CNPJ lookup fills the company's name and opening date in the same way as the CPF
        // lookup.
        waitUntil(() -> text(company, R.id.etName).equals("Comércio Exemplo Ltda"));
        assertEquals("10/05/2010", text(company, R.id.etDateOpen));
        type(company, R.id.etStateRegistration, "123.456.789.110");
        type(company, R.id.etEmail, "contato@exemplo.com.br");
        type(company, R.id.etCellPhone, "21987654321");
        click(company, R.id.btnNext);

        ConsortiumCompanyAddressActivity address = next(company, ConsortiumCompanyAddressActivity.class);
        tapField(address, R.id.etCEP);
        type(address, R.id.etCEP, "20040020");
        leave(address);
        waitUntil(() -> text(address, R.id.etAddress).equals("Avenida Rio Branco"));
        assertEquals("Rio de Janeiro", text(address, R.id.etCity));
        type(address, R.id.etNumber, "45");
        click(address, R.id.btnNext);

        ConsortiumSummaryActivity summary = next(address, ConsortiumSummaryActivity.class);
        // The summary shows the typed digits formatted: the CPF with dots, and the phone below as
        // area code, prefix and line joined by dashes.
        assertEquals("111.444.777.35", text(summary, R.id.tvCPF));
        assertEquals("João Carlos Pereira", text(summary, R.id.tvName));
        assertEquals("contato@exemplo.com.br", text(summary, R.id.tvEmail));
        assertEquals("21-98765-4321", text(summary, R.id.tvCellPhone));
        signAndOpenContract(summary);
    }

    @Test
    public void partnerAndCompanyDataAreChecked() {
        ConsortiumPartnerDataActivity partner = openProposal(R.id.rdbPJ, ConsortiumPartnerDataActivity.class);
        tapField(partner, R.id.etCPF);
        // This differs from the accepted CPF only in its last digit. The CPF is rejected before
        // the empty fields are looked at.
        type(partner, R.id.etCPF, "11144477730");
        click(partner, R.id.btnNext);
        assertEquals("CPF inválido.", toast());
        type(partner, R.id.etCPF, "11144477735");
        type(partner, R.id.etName, "João Carlos Pereira");
        type(partner, R.id.etBirthdate, "02111978");
        click(partner, R.id.btnNext);
        // Every field is filled except the marital status, which only the dialog sets, so the
        // required-fields check stops here.
        assertEquals("Preencha os campos obrigatórios.", toast());
        assertNull(shadowOf(partner).getNextStartedActivity());
        tapField(partner, R.id.etMaritalStatus);
        chooseInDialog("Viúvo(a)");
        click(partner, R.id.btnNext);

        ConsortiumCompanyDataActivity company = next(partner, ConsortiumCompanyDataActivity.class);
        type(company, R.id.etCellPhone, "21987654321");
        // This differs from the accepted CNPJ only in its last check digit.
        type(company, R.id.etCNPJ, "11222333000180");
        click(company, R.id.btnNext);
        assertEquals("CNPJ inválido.", toast());
        type(company, R.id.etCNPJ, "45723174000110");
        // September has 30 days, so day 31 fails the date check.
        type(company, R.id.etDateOpen, "31092004");
        click(company, R.id.btnNext);
        assertEquals("Data inválida.", toast());
        type(company, R.id.etDateOpen, "21092004");
        type(company, R.id.etEmail, "contato");
        click(company, R.id.btnNext);
        assertEquals("E-mail inválido.", toast());
        type(company, R.id.etEmail, "contato@modelo.com.br");
        click(company, R.id.btnNext);
        // The company name and state registration were never typed on this path, so the
        // required-fields check is the last to fail.
        assertEquals("Preencha os campos obrigatórios.", toast());
        assertNull(shadowOf(company).getNextStartedActivity());
    }
}
