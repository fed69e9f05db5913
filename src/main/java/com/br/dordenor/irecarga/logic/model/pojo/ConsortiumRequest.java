/*
 * Mutable holder for one request's data: plan and product choices, a partner's and a person's
 * personal data, an address, company data, a document, a key, a person type, a pin, a token and an
 * int type. There is no logic, validation or cross-field check, and each getter returns exactly
 * what its setter last stored. No constructor is declared, so the implicit no-arg one leaves every
 * int field at 0 and every String field at null until a setter runs, and callers fill the fields
 * they need one by one.
 */
package com.br.dordenor.irecarga.logic.model.pojo;

public class ConsortiumRequest {

    /**
     * An int, so an unset plan reads back as 0 rather than null, and an unset plan can't be told
     * apart from a plan id of 0.
     */
    private int PlanId;
    /**
     * The Partner group repeats five of the Person fields (CPF, Name, Birthdate, MaritalStatus,
     * Gender) with the same types, but the two groups are stored separately and nothing copies one
     * into the other.
     */
    private String PartnerCPF;
    private String PartnerName;
    /**
     * Birthdates and other dates are kept as raw text; no format is parsed or checked here.
     */
    private String PartnerBirthdate;
    /**
     * Marital status is an int and gender a String, both stored without checks, so any value
     * passes through unchanged.
     */
    private int PartnerMaritalStatus;
    private String PartnerGender;

    private String PersonCPF;
    private String PersonRG;
    private String PersonName;
    private String PersonBirthdate;
    private int PersonMaritalStatus;
    private String PersonGender;
    private String PersonEmail;
    private String PersonCellPhone;

    /**
     * Every address part is a String, including AddressNumber, so leading zeros or letters survive
     * exactly as given.
     */
    private String AddressCEP;
    private String AddressStreet;
    private String AddressNumber;
    private String AddressNeighborhood;
    private String AddressComplement;
    private String AddressState;
    private String AddressCity;

    private String CompanyCNPJ;
    private String CompanyName;
    private String CompanyIE;
    /**
     * CompanyDateOpen is text like the other dates, with no parsing.
     */
    private String CompanyDateOpen;
    private String CompanyEmail;
    private String CompanyCellPhone;
    /**
     * CEP is a separate field from AddressCEP; setting one never changes the other.
     */
    private String CEP;

    /**
     * Document, Key and TypePerson are independent of PersonCPF and CompanyCNPJ; nothing here
     * derives one from another.
     */
    private String Document;

    private String Key;
    private String TypePerson;

    /**
     * ProductId is an int that defaults to 0, while ModelId and BrandId are Strings that default
     * to null, so an unset value looks different for each.
     */
    private int ProductId;
    private String ModelId;
    private String BrandId;

    /**
     * Pin and Token are held as plain Strings and returned unchanged by their getters.
     */
    private String Pin;
    private String Token;

    /**
     * Type is an int with no range check; any value, including the default 0, is kept.
     */
    private int Type;

    public int getPlanId() {
        return PlanId;
    }

    public void setPlanId(int planId) {
        PlanId = planId;
    }

    public String getPartnerCPF() {
        return PartnerCPF;
    }

    public void setPartnerCPF(String partnerCPF) {
        PartnerCPF = partnerCPF;
    }

    public String getPartnerName() {
        return PartnerName;
    }

    public void setPartnerName(String partnerName) {
        PartnerName = partnerName;
    }

    public String getPartnerBirthdate() {
        return PartnerBirthdate;
    }

    public void setPartnerBirthdate(String partnerBirthdate) {
        PartnerBirthdate = partnerBirthdate;
    }

    public int getPartnerMaritalStatus() {
        return PartnerMaritalStatus;
    }

    public void setPartnerMaritalStatus(int partnerMaritalStatus) {
        PartnerMaritalStatus = partnerMaritalStatus;
    }

    public String getPartnerGender() {
        return PartnerGender;
    }

    public void setPartnerGender(String partnerGender) {
        PartnerGender = partnerGender;
    }

    public String getPersonCPF() {
        return PersonCPF;
    }

    public void setPersonCPF(String personCPF) {
        PersonCPF = personCPF;
    }

    public String getPersonRG() {
        return PersonRG;
    }

    public void setPersonRG(String personRG) {
        PersonRG = personRG;
    }

    public String getPersonName() {
        return PersonName;
    }

    public void setPersonName(String personName) {
        PersonName = personName;
    }

    public String getPersonBirthdate() {
        return PersonBirthdate;
    }

    public void setPersonBirthdate(String personBirthdate) {
        PersonBirthdate = personBirthdate;
    }

    public int getPersonMaritalStatus() {
        return PersonMaritalStatus;
    }

    public void setPersonMaritalStatus(int personMaritalStatus) {
        PersonMaritalStatus = personMaritalStatus;
    }

    public String getPersonGender() {
        return PersonGender;
    }

    public void setPersonGender(String personGender) {
        PersonGender = personGender;
    }

    public String getPersonEmail() {
        return PersonEmail;
    }

    public void setPersonEmail(String personEmail) {
        PersonEmail = personEmail;
    }

    public String getPersonCellPhone() {
        return PersonCellPhone;
    }

    public void setPersonCellPhone(String personCellPhone) {
        PersonCellPhone = personCellPhone;
    }

    public String getAddressCEP() {
        return AddressCEP;
    }

    public void setAddressCEP(String addressCEP) {
        AddressCEP = addressCEP;
    }

    public String getAddressStreet() {
        return AddressStreet;
    }

    public void setAddressStreet(String addressStreet) {
        AddressStreet = addressStreet;
    }

    public String getAddressNumber() {
        return AddressNumber;
    }

    public void setAddressNumber(String addressNumber) {
        AddressNumber = addressNumber;
    }

    public String getAddressNeighborhood() {
        return AddressNeighborhood;
    }

    public void setAddressNeighborhood(String addressNeighborhood) {
        AddressNeighborhood = addressNeighborhood;
    }

    public String getAddressComplement() {
        return AddressComplement;
    }

    public void setAddressComplement(String addressComplement) {
        AddressComplement = addressComplement;
    }

    public String getAddressState() {
        return AddressState;
    }

    public void setAddressState(String addressState) {
        AddressState = addressState;
    }

    public String getAddressCity() {
        return AddressCity;
    }

    public void setAddressCity(String addressCity) {
        AddressCity = addressCity;
    }

    public String getCompanyCNPJ() {
        return CompanyCNPJ;
    }

    public void setCompanyCNPJ(String companyCNPJ) {
        CompanyCNPJ = companyCNPJ;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getCompanyIE() {
        return CompanyIE;
    }

    public void setCompanyIE(String companyIE) {
        CompanyIE = companyIE;
    }

    public String getCompanyDateOpen() {
        return CompanyDateOpen;
    }

    public void setCompanyDateOpen(String companyDateOpen) {
        CompanyDateOpen = companyDateOpen;
    }

    public String getCompanyEmail() {
        return CompanyEmail;
    }

    public void setCompanyEmail(String companyEmail) {
        CompanyEmail = companyEmail;
    }

    public String getCompanyCellPhone() {
        return CompanyCellPhone;
    }

    public void setCompanyCellPhone(String companyCellPhone) {
        CompanyCellPhone = companyCellPhone;
    }

    public String getCEP() {
        return CEP;
    }

    /**
     * The parameter has the same name as the field, so this. is required; without it the
     * assignment would write the parameter to itself and leave the field null. The other setters
     * here don't need this. because their parameter names differ from the field names in case.
     */
    public void setCEP(String CEP) {
        this.CEP = CEP;
    }

    public String getDocument() {
        return Document;
    }

    public void setDocument(String document) {
        Document = document;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public String getTypePerson() {
        return TypePerson;
    }

    public void setTypePerson(String typePerson) {
        TypePerson = typePerson;
    }

    public int getProductId() {
        return ProductId;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }

    public String getModelId() {
        return ModelId;
    }

    public void setModelId(String modelId) {
        ModelId = modelId;
    }

    public String getBrandId() {
        return BrandId;
    }

    public void setBrandId(String brandId) {
        BrandId = brandId;
    }

    public String getPin() {
        return Pin;
    }

    public void setPin(String pin) {
        Pin = pin;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }
}
