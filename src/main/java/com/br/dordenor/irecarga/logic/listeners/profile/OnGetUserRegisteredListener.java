/*
 * Returns the registered user as a UserRegistered object, or an error message.
 */
package com.br.dordenor.irecarga.logic.listeners.profile;

import com.br.dordenor.irecarga.logic.model.pojo.UserRegistered;

public interface OnGetUserRegisteredListener {
    void onGetUserSuccess(UserRegistered user);
    void onGetUserError(String error);
}
