/*
 * Zip lookup callback with two success overloads, one for a single ZipObject and one for a list of
 * them.
 */
package com.br.dordenor.irecarga.logic.listeners.signup;

import com.br.dordenor.irecarga.logic.model.pojo.ZipObject;

import java.util.ArrayList;

public interface OnZipLoadedListener {
    void onSuccess(ZipObject zipObject);
    void onSuccess(ArrayList<ZipObject> zipObjectList);
    void onError(String error);
}
