package com.br.dordenor.irecarga.common;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Input masks for EditTexts. In a mask, '#' stands for one digit and every other character is
 * written by the mask itself; anything typed that is not a digit is dropped.
 */
public class Mask {

    public static TextWatcher CPF(String mask, EditText ediTxt) {
        return insert(mask, ediTxt);
    }

    public static TextWatcher Date(String mask, EditText ediTxt) {
        return insert(mask, ediTxt);
    }

    public static TextWatcher Phone(String mask, EditText ediTxt) {
        return insert(mask, ediTxt);
    }

    public static TextWatcher CEP(String mask, EditText ediTxt) {
        return insert(mask, ediTxt);
    }

    private static TextWatcher insert(final String mask, final EditText ediTxt) {
        return new MaskWatcher() {
            @Override
            String maskFor(String digits) {
                return mask;
            }
        };
    }

    static String unmask(String s) {
        return s.replaceAll("[^0-9]", "");
    }

    /**
     * Fills the mask with the digits. A fixed character is written only when a digit follows it,
     * so erasing the last digit also erases the separator before it; extra digits are dropped.
     */
    static String format(String mask, String digits) {
        StringBuilder masked = new StringBuilder();
        int i = 0;
        for (char m : mask.toCharArray()) {
            if (i >= digits.length()) {
                break;
            }
            if (m == '#') {
                masked.append(digits.charAt(i));
                i++;
            } else {
                masked.append(m);
            }
        }
        return masked.toString();
    }

    /**
     * Rewrites the text with the mask after each change and leaves the cursor at the end.
     */
    abstract static class MaskWatcher implements TextWatcher {

        private boolean isUpdating;

        abstract String maskFor(String digits);

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isUpdating) {
                return;
            }
            String digits = unmask(s.toString());
            String masked = format(maskFor(digits), digits);
            if (!masked.equals(s.toString())) {
                isUpdating = true;
                s.replace(0, s.length(), masked);
                Selection.setSelection(s, s.length());
                isUpdating = false;
            }
        }
    }
}
