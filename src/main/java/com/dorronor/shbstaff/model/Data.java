package com.dorronor.shbstaff.model;

import java.io.Serializable;
import java.util.List;

/**
 * The data object of a StaffResponse: the account, a release record, an SMS reply, a token, an
 * order, a list of items, counts or page addresses, depending on the call.
 */
public class Data implements Serializable {
    public String status;
    public String intro;
    public String face;
    public String name;
    public String mobile;
    public String from;
    public String sex;
    public Verify verify;
    public Group group;
    public AccountInfo account_info;

    public String sms_code;
    public String token;

    public String apk_staff_version;
    public String apk_staff_force_update;
    public String apk_staff_download;
    public String apk_staff_intro;

    public List<Items> items;

    public String order_id;
    public String title;
    public String addr;
    public String amount;
    public String dateline;
    public String contact;
    public String contact_mobile;
    public String note;

    public String today;
    public String month;
    public String total;

    public String protocol;
    public String privacy_policy;
    public String privacy_protocol;

    public String getProtocol() {
        return protocol;
    }

    public String getPrivacy_policy() {
        return privacy_policy;
    }

    public String getPrivacy_protocol() {
        return privacy_protocol;
    }

    /** verify: "0" pending, "1" verified, "2" refused, "3" not applied. */
    public static class Verify implements Serializable {
        public String verify;
    }

    public static class Group implements Serializable {
        public String group_name;
    }

    public static class AccountInfo implements Serializable {
        public String account_name;
    }
}
