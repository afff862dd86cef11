package com.tbruyelle.rxpermissions3;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * Stand-in for RxPermissions (not on Maven Central): request answers true at once when every
 * permission is held, else asks the system through a headless fragment and answers whether all
 * were granted; isGranted checks one permission.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private final Context context;
    private final FragmentManager fragmentManager;

    public RxPermissions(FragmentActivity activity) {
        context = activity;
        fragmentManager = activity.getSupportFragmentManager();
    }

    public RxPermissions(Fragment fragment) {
        context = fragment.getContext();
        fragmentManager = fragment.getChildFragmentManager();
    }

    public boolean isGranted(String permission) {
        return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.defer(() -> {
            boolean all = true;
            for (String p : permissions) all &= isGranted(p);
            if (all) return Observable.just(true);
            RequestFragment fragment = (RequestFragment) fragmentManager.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new RequestFragment();
                fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
            }
            PublishSubject<Boolean> result = PublishSubject.create();
            // This stub holds one pending subject, which a later request replaces before the
            // earlier answer comes. RxPermissions keeps a subject per permission, so each request
            // gets its answer.
            fragment.result = result;
            fragment.requestPermissions(permissions, 42);
            return result;
        });
    }

    /** Asks the system for permissions and hands on the answer. */
    public static class RequestFragment extends Fragment {
        PublishSubject<Boolean> result;

        @Override
        @SuppressWarnings("deprecation")
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (result == null) return;
            boolean all = grantResults.length == permissions.length;
            for (int g : grantResults) all &= g == PackageManager.PERMISSION_GRANTED;
            PublishSubject<Boolean> r = result;
            result = null;
            r.onNext(all);
            r.onComplete();
        }
    }
}
