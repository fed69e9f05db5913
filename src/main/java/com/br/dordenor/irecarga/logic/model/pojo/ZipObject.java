/*
 * Read-only holder for five string fields with getters and no setters. Fields are matched by their
 * exact lower-case names, and any field not filled stays null, so callers must check before use.
 */
package com.br.dordenor.irecarga.logic.model.pojo;

/**
 * Address returned by the ZIP service, with its lower-case Portuguese keys.
 */
public class ZipObject {

    private String cep;
    private String logradouro;
    private String bairro;
    private String localidade;
    private String uf;

    public String getCep() {
        return cep;
    }

    public String getLogradouro() {
        return logradouro;
    }

    public String getBairro() {
        return bairro;
    }

    public String getLocalidade() {
        return localidade;
    }

    public String getUf() {
        return uf;
    }
}
