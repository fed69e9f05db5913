package com.br.dordenor.irecarga.common;

import android.text.TextWatcher;
import android.widget.EditText;

/**
 * One field for either document: up to 11 digits it is masked as a CPF, from 12 to 14 digits as a
 * CNPJ.
 */
public class CpfCnpjMask {

    private static final String CPF_MASK = "###.###.###-##";
    private static final String CNPJ_MASK = "##.###.###/####-##";

    public static TextWatcher insert(EditText ediTxt) {
        return new Mask.MaskWatcher() {
            @Override
            String maskFor(String digits) {
                return digits.length() <= 11 ? CPF_MASK : CNPJ_MASK;
            }
        };
    }

    /**
     * Returns only the digits of the text.
     */
    public static String unmask(String s) {
        return Mask.unmask(s);
    }
}
