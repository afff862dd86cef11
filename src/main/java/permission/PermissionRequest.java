/*
 * The class is used builder-style: permissions sets the list, then execute asks for all of them in
 * a single request. The one combined answer goes to onResult as true when granted. A refusal
 * reaches onError as a SecurityException, and errors of the stream itself also go to onError.
 */
package permission;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Asks for runtime permissions and answers once: onResult with true when all are granted, onError
 * when any is refused.
 */
public class PermissionRequest {

    private final Activity activity;
    private String[] permissions = new String[0];

    public PermissionRequest(Activity activity) {
        this.activity = activity;
    }

    public PermissionRequest permissions(String[] permissions) {
        this.permissions = permissions;
        return this;
    }

    public void execute(Consumer<Boolean> onResult, Consumer<Throwable> onError) {
        // The activity must be a FragmentActivity, because the permission helper is built from it;
        // any other Activity fails this cast at the moment of execute.
        new RxPermissions((FragmentActivity) activity).request(permissions).subscribe(granted -> {
            if (granted) {
                onResult.accept(Boolean.TRUE);
            } else {
                onError.accept(new SecurityException("permission refused"));
            }
        }, onError);
    }
}
