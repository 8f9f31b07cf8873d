/*
 * In initData, collects the camera and storage permissions that are not yet granted, plus
 * notification posting on API 33 and above, and asks for all of them in one system request using
 * PERMISSION_REQUEST as its code.
 */
package com.dorronor.shbstaff.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen that asks for the dangerous permissions the manifest declares and the app lacks.
 */
public abstract class CheckPermissionsActivity extends BaseActivity {
    private static final int PERMISSION_REQUEST = 0;

    @Override
    public void initData() {
        List<String> needed = new ArrayList<>();
        List<String> declared = new ArrayList<>();
        declared.add(Manifest.permission.CAMERA);
        declared.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        declared.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // POST_NOTIFICATIONS exists only from API 33, so older versions never ask for it.
        if (Build.VERSION.SDK_INT >= 33) {
            declared.add(Manifest.permission.POST_NOTIFICATIONS);
        }
        for (String permission : declared) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                needed.add(permission);
            }
        }
        // When every permission is already granted, no request is made and no dialog appears.
        if (!needed.isEmpty()) {
            ActivityCompat.requestPermissions(this, needed.toArray(new String[0]), PERMISSION_REQUEST);
        }
    }
}
