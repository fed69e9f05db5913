/*
 * Callbacks for sending a proposal: an error message, or the SendProposalResponse when sending
 * succeeds.
 */
package com.br.dordenor.irecarga.logic.listeners.features.consortium;

import com.br.dordenor.irecarga.logic.model.pojo.SendProposalResponse;

public interface OnSendProposalListener {

    void onSendProposalError(String message);
    void onSendProposalSuccess(SendProposalResponse sendProposalResponse);

}
