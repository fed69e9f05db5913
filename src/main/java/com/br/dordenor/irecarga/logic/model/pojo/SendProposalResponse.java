/*
 * Read-only holder of a status flag, a message, an int proposal number and a contract URL kept as
 * a plain string, neither parsed nor checked.
 */
package com.br.dordenor.irecarga.logic.model.pojo;

public class SendProposalResponse {

    private boolean Status;
    private String Message;
    private int ProposalNumber;
    private String ProposalContractURL;

    public boolean getStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }

    public int getProposalNumber() {
        return ProposalNumber;
    }

    public String getProposalContractURL() {
        return ProposalContractURL;
    }
}
