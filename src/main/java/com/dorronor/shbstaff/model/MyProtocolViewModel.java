/*
 * Starts a single magic/protocol request on the first getContent call and returns that same
 * LiveData on later calls, so all observers share one load for the life of the view model. Success
 * sets the response's data as the value; a failure leaves the LiveData with no value at all.
 */
package com.dorronor.shbstaff.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.dorronor.shbstaff.listener.HttpRequestCallback;
import com.dorronor.shbstaff.utils.HttpUtils;

/**
 * The agreement page addresses (magic/protocol), loaded once per view model.
 */
public class MyProtocolViewModel extends ViewModel {
    private MutableLiveData<Data> content;

    public LiveData<Data> getContent() {
        if (content == null) {
            content = new MutableLiveData<>();
            // Sent with a null body, unlike the list calls that send JSON text.
            HttpUtils.httpRequest("magic/protocol", null, new HttpRequestCallback() {
                @Override
                public void onSuccess(StaffResponse response) {
                    content.setValue(response.data);
                }

                @Override
                public void onFailure(int code, String msg) {
                }
            });
        }
        return content;
    }
}
