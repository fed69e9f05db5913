/*
 * Callbacks for sending a support question: both the error and the sent outcome carry a message.
 */
package com.br.dordenor.irecarga.logic.listeners.features;

public interface OnSupportQuestionSentListener {

    void onQuestionError(String message);
    void onQuestionSent(String message);

}
