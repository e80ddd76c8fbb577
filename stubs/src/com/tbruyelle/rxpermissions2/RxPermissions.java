// Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions): asks Android for runtime permissions.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public RxPermissions(Fragment fragment) {
        this(fragment.requireActivity());
    }

    /** Emits once whether every permission is granted; asks Android only when one is missing. */
    public Observable<Boolean> request(String... permissions) {
        // An empty permission list emits true here, where the library throws for it.
        return Observable.create(emitter -> {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    Asker asker = new Asker();
                    asker.permissions = permissions;
                    asker.emitter = emitter;
                    // A fresh headless fragment is added for each request, where the library
                    // reuses one retained fragment.
                    activity.getSupportFragmentManager().beginTransaction().add(asker, null).commit();
                    return;
                }
            }
            emitter.onNext(true);
            emitter.onComplete();
        });
    }

    /** Headless fragment that makes one request and reports its answer. */
    public static class Asker extends Fragment {
        String[] permissions;
        ObservableEmitter<Boolean> emitter;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(permissions, 42);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            boolean granted = results.length > 0;
            for (int result : results) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            emitter.onNext(granted);
            emitter.onComplete();
            requireFragmentManager().beginTransaction().remove(this).commit();
        }
    }
}
