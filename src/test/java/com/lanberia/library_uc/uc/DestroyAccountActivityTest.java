package com.lanberia.library_uc.uc;

import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.dorromex.weather.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.user.UserManager;
import app.user.UserTestSupport;
import stub.server.UserRoutes;

/** Deleting the account: a code to the user's number, then the deletion, which logs out. */
public class DestroyAccountActivityTest extends UserTestSupport {

    @Test
    public void theAccountIsDeletedAndTheUserLoggedOut() {
        String mobile = login();
        DestroyAccountActivity page = Robolectric.buildActivity(DestroyAccountActivity.class).setup().get();
        page.findViewById(R.id.uc_send_code).performClick();
        waitFor(() -> UserRoutes.lastCode(mobile) != null);
        ((EditText) page.findViewById(R.id.uc_code_input)).setText(UserRoutes.lastCode(mobile));
        page.findViewById(R.id.uc_submit).performClick();
        waitFor(page::isFinishing);
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertFalse(UserRoutes.users.containsKey(mobile));
    }
}
