package permission;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.Map;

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
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register("permission_request",
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    try {
                        if (result.size() == permissions.length && !result.containsValue(Boolean.FALSE)) {
                            onResult.accept(Boolean.TRUE);
                        } else {
                            onError.accept(new SecurityException("permission refused"));
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
        launcher[0].launch(permissions);
    }
}
