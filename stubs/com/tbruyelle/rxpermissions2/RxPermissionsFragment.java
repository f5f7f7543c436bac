// Stand-in for RxPermissions 0.10 (com.tbruyelle.rxpermissions2), written for this app: the headless fragment that asks for permissions.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Sends each request to the system under a request code of its own and hands the answer (true
 * when all were granted) to the subject waiting for it.
 */
public class RxPermissionsFragment extends Fragment {

    private final SparseArray<PublishSubject<Boolean>> pending = new SparseArray<>();
    private int nextRequestCode = 1;

    public RxPermissionsFragment() {
        setRetainInstance(true);
    }

    @SuppressWarnings("deprecation")
    Observable<Boolean> request(String[] permissions) {
        PublishSubject<Boolean> subject = PublishSubject.create();
        int requestCode = nextRequestCode;
        nextRequestCode = nextRequestCode % 0xFF + 1;
        pending.put(requestCode, subject);
        requestPermissions(permissions, requestCode);
        return subject;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PublishSubject<Boolean> subject = pending.get(requestCode);
        if (subject == null) {
            return;
        }
        pending.remove(requestCode);
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        subject.onNext(granted);
        subject.onComplete();
    }
}
