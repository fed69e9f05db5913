/*
 * Checks the sales history: searching a date range, listing the orders sold in it and opening an
 * order's details, including the links that orders from a credit query and from a consortium
 * proposal carry. The sales are made directly on the server, through recharge or the API, so each
 * test drives only the history screens. The last test checks the date range rules, as the deposit
 * extract test does.
 */
package com.br.dordenor.irecarga.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.logic.model.pojo.ConsortiumRequest;
import com.br.dordenor.irecarga.logic.model.pojo.QueryRequest;
import com.br.dordenor.irecarga.logic.retrofit.iRecargaAPI;
import com.br.dordenor.irecarga.logic.retrofit.iRecargaService;
import com.br.dordenor.irecarga.ui.activities.MainV2Activity;
import com.br.dordenor.irecarga.ui.activities.features.consortium.ConsortiumContractActivity;
import com.br.dordenor.irecarga.ui.activities.features.sales.OrderDetailsActivity;
import com.br.dordenor.irecarga.ui.activities.features.sales.OrderDetailsListActivity;
import com.br.dordenor.irecarga.ui.activities.features.sales.OrderDetailsQueryActivity;
import com.br.dordenor.irecarga.ui.activities.features.sales.SalesHistoryActivity;

import org.junit.Test;

public class SalesHistoryTest extends Screens {

    @Test
    public void listsTheOrdersOfTheRangeAndShowsOne() {
        MainV2Activity home = login(newUser(newCpf(), "123456", 50));
        // A Vivo recharge of 15 from a balance of 50, whose voucher id the details screen must
        // show.
        long voucher = recharge(token(home), "11", "987654321", "Vivo", "15");
        click(home, R.id.btnHistory);
        SalesHistoryActivity history = next(home, SalesHistoryActivity.class);
        // Both dates start at today, so the search below covers the recharge just made.
        assertEquals(day(0), text(history, R.id.etStart));
        assertEquals(day(0), text(history, R.id.etEnd));
        click(history, R.id.btnSearch);

        OrderDetailsListActivity list = waitForNext(history, OrderDetailsListActivity.class);
        RecyclerView orders = list.findViewById(R.id.rvOrders);
        View row = listRow(orders, 0);
        // The document of a recharge is its DDD and phone joined, 11 and 987654321.
        assertEquals("11987654321", text(row, R.id.tvDocument));
        assertEquals("R$ 15.00", text(row, R.id.tvValue));
        String orderId = text(row, R.id.tvOrderId);
        tapRow(orders, 0);
        // The id shown in the row is what the list passes as ORDER_ID. Peek leaves the intent for
        // next to take.
        assertEquals(Long.parseLong(orderId), shadowOf(list).peekNextStartedActivity().getLongExtra("ORDER_ID", 0));

        OrderDetailsActivity order = next(list, OrderDetailsActivity.class);
        waitUntil(() -> !text(order, R.id.tvStatus).isEmpty());
        assertEquals("Concluído", text(order, R.id.tvStatus));
        assertEquals(String.valueOf(voucher), text(order, R.id.tvNumComprovante));
        assertEquals("R$ 15.00", text(order, R.id.tvCost));
        // The cash before and after are 50 and 50 - 15 = 35.
        assertEquals("R$ 50.00", text(order, R.id.tvInitialCash));
        assertEquals("R$ 35.00", text(order, R.id.tvFinalCash));
        assertEquals("Recarga Vivo (11) 987654321", text(order, R.id.tvDetails));
        // A recharge has no link to a document, unlike the two orders in the next test.
        assertEquals(View.GONE, order.findViewById(R.id.tvLinkDetails).getVisibility());
    }

    @Test
    public void ordersWithALinkOpenTheQueryResultOrTheContract() {
        String cpf = newCpf();
        MainV2Activity home = login(newUser(cpf, "123456", 50));
        // The query and the proposal are sent to the server with the same token and PIN the
        // screens would use.
        iRecargaAPI api = iRecargaService.createIRecargaService();
        QueryRequest query = new QueryRequest();
        query.setToken(token(home));
        query.setPin("123456");
        query.setId(11);
        query.setNumDoc(cpf);
        // Both calls must succeed before the history is read, so a refused sale fails here rather
        // than showing up as a missing row.
        assertTrue(api.Query(query).toBlocking().first().getStatus());
        ConsortiumRequest proposal = new ConsortiumRequest();
        proposal.setToken(token(home));
        proposal.setPin("123456");
        proposal.setProductId(4);
        proposal.setPlanId(1);
        proposal.setTypePerson("F");
        proposal.setPersonCPF(cpf);
        proposal.setPersonName("Maria Silva");
        assertTrue(api.SendProposal(proposal).toBlocking().first().getStatus());

        click(home, R.id.btnHistory);
        SalesHistoryActivity history = next(home, SalesHistoryActivity.class);
        click(history, R.id.btnSearch);
        OrderDetailsListActivity list = waitForNext(history, OrderDetailsListActivity.class);
        RecyclerView orders = list.findViewById(R.id.rvOrders);
        tapRow(orders, 1); // the query, before the proposal
        OrderDetailsActivity queryOrder = next(list, OrderDetailsActivity.class);
        // The link becomes visible only after the order loads, hence the polling.
        waitUntil(() -> queryOrder.findViewById(R.id.tvLinkDetails).getVisibility() == View.VISIBLE);
        assertEquals("Visualizar consulta", text(queryOrder, R.id.tvLinkDetails));
        click(queryOrder, R.id.tvLinkDetails);
        Intent result = shadowOf(queryOrder).peekNextStartedActivity();
        assertTrue(result.getStringExtra("ORDER_URL").contains("/docs/Consulta/"));
        next(queryOrder, OrderDetailsQueryActivity.class);

        // Row 0 is the proposal, the newest order. Its link opens the contract screen instead of a
        // query result.
        tapRow(orders, 0);
        OrderDetailsActivity consortiumOrder = next(list, OrderDetailsActivity.class);
        waitUntil(() -> consortiumOrder.findViewById(R.id.tvLinkDetails).getVisibility() == View.VISIBLE);
        assertEquals("Visualizar boleto e contrato", text(consortiumOrder, R.id.tvLinkDetails));
        click(consortiumOrder, R.id.tvLinkDetails);
        next(consortiumOrder, ConsortiumContractActivity.class);
    }

    @Test
    public void rangeMustEndAfterItsStartAndSpanAtMost31Days() {
        MainV2Activity home = login(newUser(newCpf(), "123456", 0));
        click(home, R.id.btnHistory);
        SalesHistoryActivity history = next(home, SalesHistoryActivity.class);

        pickDate(history, R.id.etEnd, -1);
        assertEquals("A data final não pode ser menor que a data inicial", toast());
        assertEquals(day(0), text(history, R.id.etEnd));

        pickDate(history, R.id.etStart, -40);
        // A start at day -40 with today's end exceeds 31 days, so the end is cleared while the
        // start is kept.
        assertEquals("O período não deve passar de 31 dias entre a data de início e a data final", toast());
        assertEquals(day(-40), text(history, R.id.etStart));
        assertEquals("", text(history, R.id.etEnd));
        // With the end empty, the search asks for both dates.
        assertEquals("Preencha as datas de início e fim", clickForToast(history, R.id.btnSearch));

        pickDate(history, R.id.etEnd, -9);
        assertEquals(day(-9), text(history, R.id.etEnd));
        // Day -40 to day -9 is exactly 31 days and is accepted. This new user has sold nothing, so
        // no list opens.
        assertEquals("Nenhum pedido no período.", clickForToast(history, R.id.btnSearch));
        assertNull(shadowOf(history).getNextStartedActivity());
    }
}
