/*
 * Holds a consortium proposal as it is assembled: product, plan, partner, credit reasons (brand,
 * model and type), proposal number and contract URL, plus an applicant described by both a person
 * block and a company block, each with an address. Fields are set through setters, starting from
 * the no-argument constructor or from a Parcel. writeToParcel flattens all 46 fields in one fixed
 * sequence. CREATOR rebuilds an instance through the Parcel constructor, which reads them back in
 * that same sequence. Nothing validates the values, and both applicant blocks travel together
 * whatever TypePerson holds.
 */
package com.br.dordenor.irecarga.logic.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Field names are capitalised as they stand. The block comments group them by declaration, but the
 * parcel order below follows its own sequence: the credit-reason fields and TypePerson come before
 * the partner fields.
 */
public class ConsortiumData implements Parcelable {

    //PRODUCT
    private int ProductId;
    private String ProductName;
    /**
     * A boxed Double, so it is null on a freshly built instance; writeToParcel unboxes it, so it
     * has to be set before the object is parceled.
     */
    private Double ProductValue;
    //PLAN
    private int PlanDeadline;
    private int PlanId;
    private int PlanParticipantQuantity;
    /**
     * A boxed Double like ProductValue, with the same rule: it must be non-null by the time
     * writeToParcel runs.
     */
    private Double PlanValueInstallment;
    //PERSON
    private String PartnerCPF;
    private String PartnerName;
    private String PartnerBirthdate;
    /**
     * Stored as a plain int code; the class attaches no meaning or range to it and passes it
     * through unchanged.
     */
    private int PartnerMaritalStatus;
    private String PartnerGender;
    //CREDITREASONS
    private String BrandId;
    private String ModelId;
    /**
     * An int, parcelled straight after ModelId and before ProposalNumber.
     */
    private int Type;
    //PROPOSAL
    private int ProposalNumber;
    /**
     * Kept as a plain String; nothing here checks that it is a well-formed URL.
     */
    private String ProposalContractURL;
    //CAN BE COMPANY OR PERSON
    private String TypePerson; //Empresa ou Pessoa
    //PERSON
    private String PersonCPF;
    private String PersonRG;
    private String PersonName;
    private String PersonBirthdate;
    private int PersonMaritalStatus;
    private String PersonGender;
    private String PersonEmail;
    private String PersonCellPhone;
    //PERSON ADDRESS
    private String PersonCEP;
    private String PersonAddress;
    private String PersonNumber;
    private String PersonNeighborhood;
    private String PersonComplement;
    private String PersonState;
    private String PersonCity;
    //COMPANY
    private String CompanyCNPJ;
    private String CompanyName;
    private String CompanyStateRegistration;
    private String CompanyDateOpen;
    private String CompanyEmail;
    private String CompanyCellPhone;
    //COMPANY ADDRESS
    private String CompanyCEP;
    private String CompanyAddress;
    private String CompanyNumber;
    private String CompanyNeighborhood;
    private String CompanyComplement;
    private String CompanyState;
    private String CompanyCity;

    /**
     * Reads every field in exactly the order writeToParcel writes them. Parcel values carry no
     * names, so reordering, adding or removing a read on one side only shifts every later read
     * onto the wrong field, and possibly the wrong type. For example, if TypePerson were written
     * after PartnerCPF but still read before it, the CPF string would land in TypePerson.
     */
    protected ConsortiumData(Parcel in) {
        ProductId = in.readInt();
        ProductName = in.readString();
        // readDouble returns a primitive that is autoboxed here, so after unparceling ProductValue
        // and PlanValueInstallment are never null.
        ProductValue = in.readDouble();
        PlanDeadline = in.readInt();
        PlanId = in.readInt();
        PlanParticipantQuantity = in.readInt();
        PlanValueInstallment = in.readDouble();
        // BrandId, ModelId and Type are read here, ahead of the partner fields, even though they
        // are declared after them, because writeToParcel writes them in this position.
        BrandId = in.readString();
        ModelId = in.readString();
        Type = in.readInt();
        ProposalNumber = in.readInt();
        ProposalContractURL = in.readString();
        // TypePerson sits between the proposal fields and the partner block in both read and write
        // order.
        TypePerson = in.readString();
        PartnerCPF = in.readString();
        PartnerName = in.readString();
        PartnerBirthdate = in.readString();
        PartnerMaritalStatus = in.readInt();
        PartnerGender = in.readString();
        // The person block is read unconditionally, whatever TypePerson says; unset strings simply
        // come back as null.
        PersonCPF = in.readString();
        PersonRG = in.readString();
        PersonName = in.readString();
        PersonBirthdate = in.readString();
        PersonMaritalStatus = in.readInt();
        PersonGender = in.readString();
        PersonEmail = in.readString();
        PersonCellPhone = in.readString();
        PersonCEP = in.readString();
        PersonAddress = in.readString();
        PersonNumber = in.readString();
        PersonNeighborhood = in.readString();
        PersonComplement = in.readString();
        PersonState = in.readString();
        PersonCity = in.readString();
        // The company block closes the sequence and is likewise read whether or not the applicant
        // is a company.
        CompanyCNPJ = in.readString();
        CompanyName = in.readString();
        CompanyStateRegistration = in.readString();
        CompanyDateOpen = in.readString();
        CompanyEmail = in.readString();
        CompanyCellPhone = in.readString();
        CompanyCEP = in.readString();
        CompanyAddress = in.readString();
        CompanyNumber = in.readString();
        CompanyNeighborhood = in.readString();
        CompanyComplement = in.readString();
        CompanyState = in.readString();
        CompanyCity = in.readString();
    }

    /**
     * Writes 46 values (8 ints, 2 doubles and 36 strings) in the sequence the Parcel constructor
     * reads them. The flags argument is not used, and no version marker is written, so both sides
     * must change together.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(ProductId);
        parcel.writeString(ProductName);
        // Auto-unboxing happens here. If ProductValue is still null, as it is after the
        // no-argument constructor, this call throws NullPointerException, so set the field before
        // parceling.
        parcel.writeDouble(ProductValue);
        parcel.writeInt(PlanDeadline);
        parcel.writeInt(PlanId);
        parcel.writeInt(PlanParticipantQuantity);
        // Same unboxing rule as ProductValue: PlanValueInstallment must be non-null at this point.
        parcel.writeDouble(PlanValueInstallment);
        // writeString accepts null and readString returns it as null, so unset String fields
        // round-trip as null rather than as empty strings.
        parcel.writeString(BrandId);
        parcel.writeString(ModelId);
        parcel.writeInt(Type);
        parcel.writeInt(ProposalNumber);
        parcel.writeString(ProposalContractURL);
        // Both the person and the company blocks that follow are written whatever value TypePerson
        // holds.
        parcel.writeString(TypePerson);
        parcel.writeString(PartnerCPF);
        parcel.writeString(PartnerName);
        parcel.writeString(PartnerBirthdate);
        parcel.writeInt(PartnerMaritalStatus);
        parcel.writeString(PartnerGender);
        parcel.writeString(PersonCPF);
        parcel.writeString(PersonRG);
        parcel.writeString(PersonName);
        parcel.writeString(PersonBirthdate);
        parcel.writeInt(PersonMaritalStatus);
        parcel.writeString(PersonGender);
        parcel.writeString(PersonEmail);
        parcel.writeString(PersonCellPhone);
        parcel.writeString(PersonCEP);
        parcel.writeString(PersonAddress);
        parcel.writeString(PersonNumber);
        parcel.writeString(PersonNeighborhood);
        parcel.writeString(PersonComplement);
        parcel.writeString(PersonState);
        parcel.writeString(PersonCity);
        parcel.writeString(CompanyCNPJ);
        parcel.writeString(CompanyName);
        parcel.writeString(CompanyStateRegistration);
        parcel.writeString(CompanyDateOpen);
        parcel.writeString(CompanyEmail);
        parcel.writeString(CompanyCellPhone);
        parcel.writeString(CompanyCEP);
        parcel.writeString(CompanyAddress);
        parcel.writeString(CompanyNumber);
        parcel.writeString(CompanyNeighborhood);
        parcel.writeString(CompanyComplement);
        parcel.writeString(CompanyState);
        parcel.writeString(CompanyCity);
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors, which holds true while every
     * field is a primitive, boxed number or String.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name to recreate instances, for example when the object arrives
     * through an Intent extra or a Bundle, so it must stay public, static, final and named
     * CREATOR.
     */
    public static final Parcelable.Creator<ConsortiumData> CREATOR = new Parcelable.Creator<ConsortiumData>() {
        @Override
        public ConsortiumData createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which is why that constructor must read in
            // write order.
            return new ConsortiumData(in);
        }

        @Override
        public ConsortiumData[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new ConsortiumData[size];
        }
    };

    /**
     * The accessors below are plain field reads and writes with no validation, trimming or
     * formatting, so values such as CEP, CPF or phone numbers are stored exactly as given.
     */
    public int getProposalNumber() {
        return ProposalNumber;
    }

    public void setProposalNumber(int proposalNumber) {
        ProposalNumber = proposalNumber;
    }

    public String getProposalContractURL() {
        return ProposalContractURL;
    }

    public void setProposalContractURL(String proposalContractURL) {
        ProposalContractURL = proposalContractURL;
    }

    /**
     * The person address accessors work independently of the company ones; setting one set never
     * clears or copies the other.
     */
    public String getPersonCEP() {
        return PersonCEP;
    }

    public void setPersonCEP(String personCEP) {
        PersonCEP = personCEP;
    }

    public String getPersonAddress() {
        return PersonAddress;
    }

    public void setPersonAddress(String personAddress) {
        PersonAddress = personAddress;
    }

    public String getPersonNumber() {
        return PersonNumber;
    }

    public void setPersonNumber(String personNumber) {
        PersonNumber = personNumber;
    }

    public String getPersonNeighborhood() {
        return PersonNeighborhood;
    }

    public void setPersonNeighborhood(String personNeighborhood) {
        PersonNeighborhood = personNeighborhood;
    }

    public String getPersonComplement() {
        return PersonComplement;
    }

    public void setPersonComplement(String personComplement) {
        PersonComplement = personComplement;
    }

    public String getPersonState() {
        return PersonState;
    }

    public void setPersonState(String personState) {
        PersonState = personState;
    }

    public String getPersonCity() {
        return PersonCity;
    }

    public void setPersonCity(String personCity) {
        PersonCity = personCity;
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

    /**
     * Returns the raw int code; unparceling restores whatever int was written, and a fresh
     * instance holds 0.
     */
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

    /**
     * PlanDeadline is a plain int, and this class fixes no unit or range for it.
     */
    public int getPlanDeadline() {
        return PlanDeadline;
    }

    public void setPlanDeadline(int planDeadline) {
        PlanDeadline = planDeadline;
    }

    public int getPlanId() {
        return PlanId;
    }

    public void setPlanId(int planId) {
        PlanId = planId;
    }

    /**
     * A fresh instance returns 0 here until a setter or unparceling fills it.
     */
    public int getPlanParticipantQuantity() {
        return PlanParticipantQuantity;
    }

    public void setPlanParticipantQuantity(int planParticipantQuantity) {
        PlanParticipantQuantity = planParticipantQuantity;
    }

    /**
     * The company address accessors mirror the person ones field for field, and both sets are
     * always parceled.
     */
    public String getCompanyCEP() {
        return CompanyCEP;
    }

    public void setCompanyCEP(String companyCEP) {
        CompanyCEP = companyCEP;
    }

    public String getCompanyAddress() {
        return CompanyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        CompanyAddress = companyAddress;
    }

    public String getCompanyNumber() {
        return CompanyNumber;
    }

    public void setCompanyNumber(String companyNumber) {
        CompanyNumber = companyNumber;
    }

    public String getCompanyNeighborhood() {
        return CompanyNeighborhood;
    }

    public void setCompanyNeighborhood(String companyNeighborhood) {
        CompanyNeighborhood = companyNeighborhood;
    }

    public String getCompanyComplement() {
        return CompanyComplement;
    }

    public void setCompanyComplement(String companyComplement) {
        CompanyComplement = companyComplement;
    }

    public String getCompanyState() {
        return CompanyState;
    }

    public void setCompanyState(String companyState) {
        CompanyState = companyState;
    }

    public String getCompanyCity() {
        return CompanyCity;
    }

    public void setCompanyCity(String companyCity) {
        CompanyCity = companyCity;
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

    public String getCompanyStateRegistration() {
        return CompanyStateRegistration;
    }

    public void setCompanyStateRegistration(String companyStateRegistration) {
        CompanyStateRegistration = companyStateRegistration;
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

    /**
     * No code in this class reads TypePerson to choose between the person and company blocks;
     * callers must keep it consistent with the fields they fill.
     */
    public String getTypePerson() {
        return TypePerson;
    }

    public void setTypePerson(String typePerson) {
        TypePerson = typePerson;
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

    /**
     * Partner marital status is an int code stored apart from PersonMaritalStatus, so the two can
     * differ.
     */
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

    public int getProductId() {
        return ProductId;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    /**
     * Returns null if neither a setter nor unparceling has filled the field.
     */
    public Double getProductValue() {
        return ProductValue;
    }

    /**
     * Accepts null, but a null value makes a later writeToParcel throw when it unboxes the field.
     */
    public void setProductValue(Double productValue) {
        ProductValue = productValue;
    }

    /**
     * Returns null until set on a freshly constructed instance; it is always non-null after
     * unparceling.
     */
    public Double getPlanValueInstallment() {
        return PlanValueInstallment;
    }

    /**
     * Accepts null with the same consequence as setProductValue: parceling would then throw on
     * unboxing.
     */
    public void setPlanValueInstallment(Double planValueInstallment) {
        PlanValueInstallment = planValueInstallment;
    }

    public String getBrandId() {
        return BrandId;
    }

    public void setBrandId(String brandId) {
        BrandId = brandId;
    }

    public String getModelId() {
        return ModelId;
    }

    public void setModelId(String modelId) {
        ModelId = modelId;
    }

    /**
     * Returns the int credit-reason type, 0 on a fresh instance.
     */
    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    /**
     * Leaves ints at 0, and Strings and both Doubles at null; fill ProductValue and
     * PlanValueInstallment before the object is parceled.
     */
    public ConsortiumData() {
    }
}
