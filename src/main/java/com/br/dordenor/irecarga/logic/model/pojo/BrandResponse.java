package com.br.dordenor.irecarga.logic.model.pojo;

public class BrandResponse {

    private String Id;
    private String Name;

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }
}
