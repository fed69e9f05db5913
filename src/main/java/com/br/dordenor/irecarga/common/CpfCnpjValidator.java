package com.br.dordenor.irecarga.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Checks CPF and CNPJ check digits and "dd/MM/yyyy" dates. Documents may come masked: everything
 * but digits is ignored.
 */
public class CpfCnpjValidator {

    private static final int[] CPF_WEIGHTS = {11, 10, 9, 8, 7, 6, 5, 4, 3, 2};
    private static final int[] CNPJ_WEIGHTS = {6, 5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2};

    public static boolean validateCpf(String cpf) {
        return isValid(Mask.unmask(cpf), 11, CPF_WEIGHTS);
    }

    public static boolean validateCnpj(String cnpj) {
        return isValid(Mask.unmask(cnpj), 14, CNPJ_WEIGHTS);
    }

    /**
     * 11 digits are checked as a CPF, 14 as a CNPJ; any other length is invalid.
     */
    public static boolean validateCpfCnpj(String cpfCnpj) {
        String digits = Mask.unmask(cpfCnpj);
        if (digits.length() == 11) {
            return validateCpf(digits);
        }
        if (digits.length() == 14) {
            return validateCnpj(digits);
        }
        return false;
    }

    /**
     * True for an existing calendar date written exactly as "dd/MM/yyyy".
     */
    public static boolean isValidDate(String date) {
        if (date == null || !date.matches("\\d{2}/\\d{2}/\\d{4}")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        format.setLenient(false);
        try {
            format.parse(date);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * The last two digits are check digits (modulo 11) over the digits before them. Numbers with
     * all digits equal pass that test but are not valid documents.
     */
    private static boolean isValid(String digits, int length, int[] weights) {
        if (digits.length() != length || digits.matches("(\\d)\\1*")) {
            return false;
        }
        int first = checkDigit(digits.substring(0, length - 2), weights);
        int second = checkDigit(digits.substring(0, length - 1), weights);
        return digits.charAt(length - 2) - '0' == first && digits.charAt(length - 1) - '0' == second;
    }

    private static int checkDigit(String digits, int[] weights) {
        int sum = 0;
        // Os pesos são alinhados pela direita: o último dígito usa o último peso.
        int offset = weights.length - digits.length();
        for (int i = 0; i < digits.length(); i++) {
            sum += (digits.charAt(i) - '0') * weights[offset + i];
        }
        int rest = sum % 11;
        return rest < 2 ? 0 : 11 - rest;
    }
}
