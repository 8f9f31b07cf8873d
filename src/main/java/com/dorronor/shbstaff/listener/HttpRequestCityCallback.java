package com.dorronor.shbstaff.listener;

import com.dorronor.shbstaff.model.CityResponse;
import com.dorronor.shbstaff.model.RegisterCommunityMode;

/**
 * Answer of HttpUtils.httpCityRequest: every reply that arrives goes to onSuccess(CityResponse),
 * whose caller checks its error; onFailure when the server can't be reached.
 */
public interface HttpRequestCityCallback {
    void onSuccess(CityResponse response);

    void onSuccess(RegisterCommunityMode response);

    void onFailure(int code, String msg);
}
