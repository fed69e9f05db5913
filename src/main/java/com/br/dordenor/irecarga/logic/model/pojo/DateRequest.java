package com.br.dordenor.irecarga.logic.model.pojo;

import android.text.TextUtils;
import android.util.Pair;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Period filter for the order and deposit lists. Dates are "dd/MM/yyyy" texts.
 */
public class DateRequest {

    private String token, initialDate, finalDate;

    public void setToken(String token) {
        this.token = token;
    }

    public void setInitialDate(String initialDate) {
        this.initialDate = initialDate;
    }

    public void setFinalDate(String finalDate) {
        this.finalDate = finalDate;
    }

    /**
     * first tells whether the period is valid; second is the message to show when it is not. The
     * screens empty a date whose range check failed, so both dates must be present, and the final
     * date must not come before the initial one.
     */
    public Pair<Boolean, String> validate() {
        if (TextUtils.isEmpty(initialDate) || TextUtils.isEmpty(finalDate)) {
            return new Pair<>(false, "Preencha as datas de início e fim");
        }
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        try {
            if (format.parse(finalDate).before(format.parse(initialDate))) {
                return new Pair<>(false, "A data final não pode ser menor que a data inicial");
            }
        } catch (ParseException e) {
            return new Pair<>(false, "Data inválida");
        }
        return new Pair<>(true, "");
    }
}
