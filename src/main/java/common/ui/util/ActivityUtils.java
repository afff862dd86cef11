package common.ui.util;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Screen set-up and fragment hosting for the ui/ activities: a white status bar with dark icons;
 * a fragment added into a container.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static void setUpActivity(Activity activity) {
        ImmersionBar.with(activity).statusBarColor(android.R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    /** Adds fragment into the container, unless one is already there (after a re-creation). */
    public static void addFragment(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        if (fragmentManager.findFragmentById(containerId) == null) {
            fragmentManager.beginTransaction().add(containerId, fragment).commit();
        }
    }
}
