package com.lanberia.notepad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanberia.notepad.db.NotepadDatabase;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.repository.NotepadRepository;
import app.user.UserManager;
import f.q.c.a.presenter.SmsLoginPresenter;
import notepad.festival.FestivalRepository;
import notepad.note.NoteRepository;
import notepad.todo.ToDoRepository;
import stub.server.UserRoutes;
import testsupport.AppTestBase;

/** The notepad's tests: each starts on an empty database and logged out. */
public abstract class NotepadTestBase extends AppTestBase {

    /** Work left running by an earlier test may have opened the database again: start afresh. */
    @Before
    @After
    public void reset() {
        if (NotepadDatabase.instance != null) {
            NotepadDatabase.instance.close();
            NotepadDatabase.instance = null;
        }
        NoteRepository.instance = null;
        ToDoRepository.instance = null;
        FestivalRepository.instance = null;
        NotepadRepository.instance = null;
        UserManager.getInstance().logout();
    }

    /** Signs in by SMS through the app and the stub server's user routes, as a user with this uuid. */
    public static void login(String uuid) {
        String mobile = "13900000000";
        UserRoutes.setVip(mobile, false);
        UserRoutes.users.get(mobile).uuid = uuid;
        SmsLoginPresenter presenter = new SmsLoginPresenter();
        presenter.sendSmsCode(mobile);
        waitFor(() -> UserRoutes.lastCode(mobile) != null);
        presenter.loginWithSms(mobile, UserRoutes.lastCode(mobile));
        waitFor(() -> UserManager.getInstance().isLoggedIn());
    }

    /** Rows are keyed by their creation time (the real clock): let it move on between two of them. */
    public static void tick() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen the app opened last, created and shown. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T started() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lays a view out at a phone's size, so its list rows exist. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
