// Stand-in for RxPermissions' RxPermissionsFragment (com.tbruyelle.rxpermissions2): a headless,
// retained support Fragment that asks the system for permissions and turns the answers into
// Permission events, one subject per pending permission.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.subjects.AsyncSubject;

public class RxPermissionsFragment extends Fragment {
    static final int PERMISSIONS_REQUEST_CODE = 42;

    private final Map<String, AsyncSubject<Permission>> mSubjects = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    /** The pending subject of a permission, or null when none is waiting for an answer. */
    AsyncSubject<Permission> getSubject(String permission) {
        return mSubjects.get(permission);
    }

    void setSubject(String permission, AsyncSubject<Permission> subject) {
        mSubjects.put(permission, subject);
    }

    void requestPermissionsFromSystem(String[] permissions) {
        requestPermissions(permissions, PERMISSIONS_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSIONS_REQUEST_CODE) {
            return;
        }
        if (permissions.length == 0) {
            // The request was interrupted: every pending permission counts as denied.
            List<String> pending = new ArrayList<>(mSubjects.keySet());
            for (String permission : pending) {
                answer(permission, false);
            }
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            answer(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
    }

    private void answer(String permission, boolean granted) {
        AsyncSubject<Permission> subject = mSubjects.remove(permission);
        // A result with no pending subject is skipped here; RxPermissions instead logs an error
        // and drops the rest of the results.
        if (subject == null) {
            return;
        }
        subject.onNext(new Permission(permission, granted, shouldShowRequestPermissionRationale(permission)));
        subject.onComplete();
    }
}
