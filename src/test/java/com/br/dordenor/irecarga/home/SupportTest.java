/*
 * Sends a support question from the screen home opens, which comes filled with the user's name and
 * e-mail. It also checks that the screen refuses an empty message while the server refuses one of
 * blanks.
 */
package com.br.dordenor.irecarga.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.ui.activities.MainV2Activity;
import com.br.dordenor.irecarga.ui.activities.features.SupportActivity;

import org.junit.Test;

public class SupportTest extends HomeHarness {

    @Test
    public void questionIsSentAndTheFormCleared() {
        String email = newUser(newCpf(), "123456", 0);
        MainV2Activity home = login(email);
        click(home, R.id.btnSupport);
        SupportActivity support = next(home, SupportActivity.class);
        assertEquals("Maria Silva", text(support, R.id.etName));
        assertEquals(email, text(support, R.id.etEmail));

        type(support, R.id.etQuestion, "Boleto");
        type(support, R.id.etMessage, "Paguei o boleto e o saldo não entrou.");
        click(support, R.id.btnSend);
        // The protocol number varies, so only the start of the toast is compared.
        assertTrue(waitForToast().startsWith("Mensagem enviada. Protocolo nº "));
        assertEquals("", text(support, R.id.etQuestion));
        assertEquals("", text(support, R.id.etMessage));
    }

    @Test
    public void emptyMessageIsRefusedAndHighlighted() {
        MainV2Activity home = login(newUser(newCpf(), "123456", 0));
        click(home, R.id.btnSupport);
        SupportActivity support = next(home, SupportActivity.class);

        type(support, R.id.etQuestion, "Boleto");
        click(support, R.id.btnSend);
        // The screen's own check answers with a snackbar and a red box, and no toast appears, as
        // nothing was sent.
        assertEquals("Insira uma mensagem", snackbar(support));
        assertTrue(hasRedBox(support, R.id.etMessage));
        assertNull(toast());

        // blanks pass the screen's check, and the server refuses them; the text stays for a retry
        type(support, R.id.etMessage, "   ");
        click(support, R.id.btnSend);
        assertFalse(hasRedBox(support, R.id.etMessage));
        assertEquals("Escreva a sua mensagem.", waitForToast());
        // After the server's refusal the question is kept, unlike after a send that succeeds.
        assertEquals("Boleto", text(support, R.id.etQuestion));
    }
}
