/*
 * Asks for runtime permissions and reports the answers as an RxJava stream. requestAll checks each
 * permission first and, when all are already granted, emits their results at once; otherwise it
 * attaches a view-less RequestFragment to the activity and has it ask for every permission. The
 * fragment pushes one PermissionResult per answer into its PublishSubject, completes it and
 * removes itself. request folds those results into a single Boolean.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

/**
 * 运行时权限: asks Android for the permissions through a view-less fragment of the screen and
 * emits the answers.
 */
public class PermissionRequester {

    private static final String TAG = "PermissionRequester";
    private final FragmentActivity mActivity;

    public PermissionRequester(Activity activity) {
        // The cast throws ClassCastException for an activity that is not a FragmentActivity, which
        // the support fragment manager needs.
        mActivity = (FragmentActivity) activity;
    }

    /** true once all the permissions are granted. */
    public Observable<Boolean> request(String... permissions) {
        // toList waits for the stream to complete, so the Boolean comes only after every answer;
        // with no permissions the loop finds no denial and the result is true.
        return requestAll(permissions).toList().map(new Function<List<PermissionResult>, Boolean>() {
            @Override
            public Boolean apply(List<PermissionResult> results) {
                for (PermissionResult result : results) {
                    if (!result.granted) {
                        return false;
                    }
                }
                return true;
            }
        }).toObservable();
    }

    /** One result per permission. */
    public Observable<PermissionResult> requestAll(String... permissions) {
        List<PermissionResult> granted = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(new PermissionResult(permission, true, false));
            }
        }
        // The system dialog is skipped only when every permission is already granted; one missing
        // permission sends the whole set, the granted ones included, to the request.
        if (granted.size() == permissions.length) {
            return Observable.fromIterable(granted);
        }
        FragmentManager fm = mActivity.getSupportFragmentManager();
        RequestFragment fragment = new RequestFragment();
        // commitNow attaches the fragment before the next line runs, because requestPermissions
        // needs a fragment that is attached to its activity.
        fm.beginTransaction().add(fragment, TAG).commitNow();
        fragment.requestPermissions(permissions, 1);
        // The subject emits only when Android answers, and a PublishSubject does not replay, so
        // the caller subscribes before that answer arrives.
        return fragment.mResults;
    }

    /** Receives Android's answer and removes itself. */
    public static class RequestFragment extends Fragment {

        /**
         * Each request gets its own fragment and so its own subject.
         */
        final PublishSubject<PermissionResult> mResults = PublishSubject.create();

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            for (int i = 0; i < permissions.length; i++) {
                // Rationale is asked for only on a denial, so a granted result always has
                // shouldShowRationale false.
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                mResults.onNext(new PermissionResult(permissions[i], granted,
                        !granted && shouldShowRequestPermissionRationale(permissions[i])));
            }
            // Completing is what lets request's toList emit its Boolean.
            mResults.onComplete();
            // commitAllowingStateLoss keeps the removal from throwing when the answer arrives
            // after the activity saved its state.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
