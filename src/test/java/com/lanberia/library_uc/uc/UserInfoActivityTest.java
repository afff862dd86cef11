/*
 * Logs in, opens UserInfoActivity and edits the profile through its avatar and nickname rows. Each
 * change is checked on the page or in UserManager, and in the server's record UserRoutes.users
 * under carrierMobile. The avatar test calls the static PictureSelectionConfig.listener directly
 * with a chosen photo, so no picker screen runs. The nickname test works the InputDialog the page
 * shows.
 */
package com.lanberia.library_uc.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dorromex.weather.R;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import app.user.UserManager;
import app.user.UserTestSupport;
import app.widget.dialog.InputDialog;
import stub.server.UserRoutes;

/** The user page: the avatar through the picture selector, the nickname through the dialog. */
public class UserInfoActivityTest extends UserTestSupport {

    private UserInfoActivity open() {
        // Logs in first so the page opens for a logged-in user.
        login();
        return Robolectric.buildActivity(UserInfoActivity.class).setup().get();
    }

    @Test
    public void thePickedAvatarIsUploaded() throws Exception {
        UserInfoActivity page = open();
        page.findViewById(R.id.uc_avatar_layout).performClick();
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), picker.getComponent().getClassName());

        // A real temp file with a few bytes gives the upload something to send. Its name is what
        // the stored avatar is checked to end with.
        File photo = File.createTempFile("face", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        // Only the compress path is set, with the compressed flag on, so the file to upload comes
        // from that path.
        media.setCompressed(true);
        media.setCompressPath(photo.getPath());
        // Calling the listener the click registered acts as the user picking this one photo.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        // The avatar in UserManager turns non-null once the upload's reply is stored.
        waitFor(() -> UserManager.getInstance().getUserInfo().getAvatar() != null);
        assertTrue(UserRoutes.users.get(UserRoutes.carrierMobile).avatar.endsWith(photo.getName()));
    }

    @Test
    public void theNicknameChangesThroughTheDialogAndAnEmptyOneIsRefused() {
        UserInfoActivity page = open();
        page.findViewById(R.id.uc_nickname_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof InputDialog);
        ((EditText) dialog.findViewById(R.id.et_input)).setText("晴天");
        dialog.findViewById(R.id.bt_input_confirm).performClick();
        TextView nickname = page.findViewById(R.id.uc_nickname);
        waitFor(() -> "晴天".contentEquals(nickname.getText()));
        assertEquals("晴天", UserRoutes.users.get(UserRoutes.carrierMobile).name);

        // The dialog is opened again and fetched anew as the latest dialog. An empty name brings a
        // toast and leaves the name 晴天.
        page.findViewById(R.id.uc_nickname_layout).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText("");
        dialog.findViewById(R.id.bt_input_confirm).performClick();
        waitFor(() -> "昵称不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("晴天", UserManager.getInstance().getUserInfo().getName());
    }
}
