package com.dorronor.shbstaff.model;

/**
 * Server settings. BASE_URL is the one address setting: the system property "staff.api" points it
 * elsewhere (the tests and the start point it at the stand-in server).
 */
public class Api {
    public static String BASE_URL = System.getProperty("staff.api", "https://staff-api.example/");
    /** Sent as the "token" header; restored from Hawk "token" at start. */
    public static String TOKEN = "";
    public static String CITY_ID = "";
    public static String protocol;
    public static String privacy_policy;
    public static String privacy_protocol;
}
