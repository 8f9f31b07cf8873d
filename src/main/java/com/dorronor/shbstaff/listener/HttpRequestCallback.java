package com.dorronor.shbstaff.listener;

import com.dorronor.shbstaff.model.StaffResponse;

/**
 * Answer of HttpUtils.httpRequest: onSuccess for error "0", onFailure with the server's code and
 * message for any other, or -1 and the cause when the server can't be reached.
 */
public interface HttpRequestCallback {
    void onSuccess(StaffResponse response);

    void onFailure(int code, String msg);
}
