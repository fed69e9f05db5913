/*
 * Holds only string constants that other code reads: two service base addresses that share the
 * same path, a separate lookup address, a source name, a preferences name with its keys, and a run
 * of data keys. From ACTIVITY_REQUESTED_TITLE down, each value is the same text as its constant's
 * name.
 */
package com.br.dordenor.irecarga.common;

public class Constant {

    /**
     * BASE_URL and TEST_URL differ only in host and both end with a slash, so swapping one for the
     * other keeps every relative path appended to it valid.
     */
    public static final String BASE_URL = "https://api.service.example/Service.svc/";

    public static final String TEST_URL = "https://qa.service.example/Service.svc/";

    public static final String ZIP_URL = "https://cep.service.example/ws/";

    public static final String RELOAD_SOURCE_NAME = "APP_IRECARGA";

    /**
     * Readers look up stored or passed values by these exact strings, so editing any value makes
     * data saved under the old text unreachable.
     */
    public static final String SHARED_PREFERENCES = "iRecargaSP";

    public static final String ALREADY_OPENED_APP = "alreadyOpenedApp";

    public static final String USER_REGISTERED = "UserRegistered";

    public static final String TOKEN = "Token";
    /**
     * The value differs from the constant name here ("FullName"), so search by value, not by name,
     * when tracing where it is stored.
     */
    public static final String NAME = "FullName";
    public static final String EMAIL = "Email";
    public static final String IDENTITY = "Identity";

    public static final String IS_CREATING_ACCOUNT = "isCreatingAccount";

    public static final String ACTIVITY_REQUESTED_TITLE = "ACTIVITY_REQUESTED_TITLE";

    public static final String QUERY_DATA = "QUERY_DATA";
    public static final String QUERY_ADDITIONAL_DATA = "QUERY_ADDITIONAL_DATA";

    public static final String ORDER_URL = "ORDER_URL";

    public static final String BACK_TO_HOME = "BACK_TO_HOME";

    public static final String RELOAD_FIRST_STEP_DATA = "RELOAD_FIRST_STEP_DATA";
    public static final String RELOAD_SECOND_STEP_DATA = "RELOAD_SECOND_STEP_DATA";

    public static final String RECHARGE = "RECHARGE";

    public static final String CONSORTIUM_DATA = "CONSORTIUM_DATA";

    public static final String DEPOSIT_LIST_DATA = "DEPOSIT_LIST_DATA";

    public static final String DEPOSIT_ID = "DEPOSIT_ID";

    public static final String ORDER_LIST_DATA = "ORDER_LIST_DATA";

    public static final String ORDER_ID = "ORDER_ID";

    public static final String QUERY_LIST_DATA = "QUERY_LIST_DATA";

    public static final String VOUCHER_ID = "VOUCHER_ID";

    public static final String VOUCHER_SEARCH_DATA = "VOUCHER_SEARCH_DATA";
}
