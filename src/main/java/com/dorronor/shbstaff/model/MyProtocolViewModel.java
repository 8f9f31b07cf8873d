package com.dorronor.shbstaff.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

/**
 * SKELETON: to be completed.
 */
public class MyProtocolViewModel extends ViewModel {
    public LiveData<Data> getContent() {
        return new MutableLiveData<>();
    }
}
