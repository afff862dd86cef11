/*
 * Robolectric tests of the calendar tab fragment, taken from ARouter's "/wnl/almanacTab" route and
 * added to a bare FragmentActivity. They check today's lunar, solar and solar-term texts and the
 * constellation picker. They also check a holiday added to the stub calendar routes and a note
 * added for today.
 */
package com.lanberia.wnl.module.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorromex.weather.R;
import com.lanberia.notepad.db.entity.NotepadEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.repository.NotepadRepository;
import app.zodiac.HolidayCache;
import app.zodiac.ZodiacManager;
import stub.server.CalendarRoutes;
import notepad.note.NoteRepository;
import testsupport.AppTestBase;

public class CalendarTabFragmentTest extends AppTestBase {

    private CalendarTabFragment show() {
        // ARouter builds the fragment from its route; commitNow plus an idle main looper lets its
        // views and first posted work be ready before the test reads them.
        CalendarTabFragment fragment = (CalendarTabFragment) ARouter.getInstance().build("/wnl/almanacTab").navigation();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTodayAndChangesTheConstellation() {
        // Tag "1" shows Aries; clicking grid position 4 saves tag "5", Leo, with dates 7.23-8.22,
        // so tags count from 1 where positions count from 0.
        ZodiacManager.getInstance().saveTag("1");
        CalendarTabFragment fragment = show();
        View root = fragment.requireView();
        // The lunar text is passed as the message, so a failed match prints what was shown.
        assertTrue(text(root, R.id.tv_lunar_date), text(root, R.id.tv_lunar_date).matches("\\S+月\\S+ ..年\\[.\\] ..月 ..日"));
        assertTrue(text(root, R.id.tv_solar_date).contains("星期"));
        assertTrue(text(root, R.id.tv_solar_term).length() == 2);
        assertEquals("白羊座", text(root, R.id.tv_constellation_name));

        root.findViewById(R.id.linear_constellation).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView grid = dialog.findViewById(R.id.recycler_constellation_selector);
        // The dialog's grid is measured and laid out by hand at 480 by 2000 pixels, so a view
        // holder exists for position 4.
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 2000);
        grid.findViewHolderForAdapterPosition(4).itemView.performClick();

        assertEquals("5", ZodiacManager.getInstance().getSavedTag());
        assertEquals("狮子座", text(root, R.id.tv_constellation_name));
        assertEquals("7.23-8.22", text(root, R.id.tv_constellation_date));
    }

    @Test
    public void showsTodaysHoliday() {
        // Today's date in yyyy-MM-dd is the key the stub calendar routes serve the extra holiday
        // under.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        CalendarRoutes.extra.put(today, "测试假日");
        try {
            // Nulling the cached holidays and waiting until the fetch sets them ensures the served
            // list includes the extra; finally clears it even if the wait times out.
            HolidayCache.getInstance().holidays = null;
            HolidayCache.getInstance().fetchHolidays();
            waitFor(() -> HolidayCache.getInstance().holidays != null);
        } finally {
            CalendarRoutes.extra.clear();
        }
        View holiday = show().requireView().findViewById(R.id.tv_holiday);
        assertEquals(View.VISIBLE, holiday.getVisibility());
        assertTrue(((TextView) holiday).getText().toString().contains("测试假日"));
    }

    @Test
    public void showsTheUsersNoteOfToday() {
        NoteRepository.getInstance().addEntity(new NotepadEntity.NotepadBuilder().withTitle("买菜").build());
        // Drops the NotepadRepository singleton so the tab reads the notes again and finds the one
        // just added through NoteRepository.
        NotepadRepository.instance = null;
        // The tab reads the notes in the background and shows them once they are read.
        View root = show().requireView();
        waitFor(() -> text(root, R.id.tv_notepad).contains("记事：买菜"));
    }
}
