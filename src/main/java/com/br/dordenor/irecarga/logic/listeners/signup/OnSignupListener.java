/*
 * Signup outcome, where both success and error receive a BasicResponse rather than a plain string.
 */
package com.br.dordenor.irecarga.logic.listeners.signup;

import com.br.dordenor.irecarga.logic.model.pojo.BasicResponse;

public interface OnSignupListener {
    void onSignupSuccess(BasicResponse basicResponse);
    void onSignupError(BasicResponse basicResponse);
}
