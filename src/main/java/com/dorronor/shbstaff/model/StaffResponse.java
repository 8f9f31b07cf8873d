package com.dorronor.shbstaff.model;

/**
 * Reply of every staff API call: error "0" is done, "101" not logged in, any other code refused
 * with a message.
 */
public class StaffResponse {
    public String error;
    public String message;
    public Data data;
}
