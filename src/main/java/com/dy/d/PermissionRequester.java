/*
 * Wraps runtime permission checks in an RxJava Observable that emits one Boolean and completes.
 * Work starts on subscription: permissions already granted are filtered out. If any remain, a
 * headless fragment is added to the activity to request them and receive the result. The emitter
 * is handed to that fragment, which emits and removes itself when the result arrives.
 */
package com.dy.d;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 申请运行时权限：全部已授予时发出 true；否则向用户申请缺少的权限，有一项被拒绝时发出 false。
 */
public class PermissionRequester {
    private static final String TAG = "PermissionRequester";
    /**
     * Request code passed to requestPermissions; the result handler does not compare it.
     */
    private static final int REQUEST_CODE = 42;
    private final Activity activity;

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                // Only permissions not yet granted are requested; passing no permissions at all
                // yields true.
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission)
                            != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    emitter.onNext(true);
                    emitter.onComplete();
                    return;
                }
                // The fragment requests as soon as it is created, so emitter and permissions must
                // be set before the transaction is committed.
                RequestFragment fragment = new RequestFragment();
                fragment.emitter = emitter;
                fragment.permissions = missing.toArray(new String[missing.size()]);
                // The commit is asynchronous, so the request starts after subscribe returns; each
                // subscription adds a new fragment under the same tag.
                activity.getFragmentManager().beginTransaction().add(fragment, TAG).commit();
            }
        });
    }

    /**
     * 不带界面的Fragment，代替所在Activity接收权限申请的结果。
     */
    public static class RequestFragment extends Fragment {
        ObservableEmitter<Boolean> emitter;
        String[] permissions;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                               int[] grantResults) {
            // An empty result array, as when the request is interrupted, counts as denied;
            // otherwise every entry must be granted.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            // Allows state loss because the result can arrive after the activity has saved its
            // state.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            emitter.onNext(granted);
            emitter.onComplete();
        }
    }
}
