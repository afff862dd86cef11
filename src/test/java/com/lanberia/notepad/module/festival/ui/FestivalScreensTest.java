/*
 * Drives the festival screens on the notepad database, which NotepadTestBase empties before each
 * test. page() switches the list's ViewPager to a tab and waits for that fragment's adapter.
 * started() runs the activity the last click launched, and layout() sizes a list so its rows
 * exist. Results are read from the adapters, the row views and the FestivalDao.
 */
package com.lanberia.notepad.module.festival.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.lanberia.notepad.NotepadTestBase;
import com.lanberia.notepad.R;
import com.lanberia.notepad.db.NotepadDatabase;
import com.lanberia.notepad.db.entity.FestivalEntity;
import com.lanberia.notepad.module.festival.ui.adapter.UserFestivalAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import notepad.festival.FestivalRepository;

public class FestivalScreensTest extends NotepadTestBase {

    @Test
    public void festivalIsCreatedListedPerTypeAndEditedFromAllPageKeepingItsType() throws Exception {
        UserFestivalListActivity activity = Robolectric.buildActivity(UserFestivalListActivity.class).setup().get();
        // Creating from tab 2 preselects the memory radio button, as the assert checks.
        UserFestivalPageFragment memory = page(activity, 2);
        memory.createLayout.performClick();
        UserFestivalCreateActivity create = started();
        assertEquals(R.id.rb_memory, create.typeGroup.getCheckedRadioButtonId());
        create.nameEdit.setText("结婚纪念日");
        create.dateLayout.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The date is set on the dialog, and the positive button reports it back to the screen,
        // which shows it as 2000年03月08日.
        picker.updateDate(2000, Calendar.MARCH, 8);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "2000年03月08日".equals(create.dateText.getText().toString()));
        create.titleBar.rightText.performClick();
        // Waits on the memory tab's adapter, since the save and the list refresh finish
        // asynchronously.
        waitFor(() -> memory.adapter.getItemCount() == 1);

        // Tab 0 lists every type. Editing from there must keep the festival's memory type.
        UserFestivalPageFragment all = page(activity, 0);
        waitFor(() -> all.adapter.getItemCount() == 1);
        layout(all.recyclerView);
        all.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        UserFestivalCreateActivity edit = started();
        assertEquals(R.id.rb_memory, edit.typeGroup.getCheckedRadioButtonId());
        edit.nameEdit.setText("银婚");
        edit.titleBar.rightText.performClick();
        // Read right after saving, with no wait. The festival is found among type 1 rows and type
        // 0 stays empty, so the edit kept its type.
        FestivalEntity stored = NotepadDatabase.getInstance().getFestivalDao().getFestivalsOfType1().get(0);
        assertEquals("银婚", stored.getFestivalName());
        // Only the date part of the stored millisecond time is compared, formatted in the default
        // time zone.
        assertEquals("2000-03-08", new SimpleDateFormat("yyyy-MM-dd").format(stored.getFestivalDate()));
        assertTrue(NotepadDatabase.getInstance().getFestivalDao().getFestivalsOfType0().isEmpty());
    }

    @Test
    public void rowShowsDaysToNextAnniversaryOrSignedCountdown() {
        // Worked case: the type 2 countdown falls two days ago and shows 已过2天. The calendar then
        // moves forward three days to tomorrow and back 30 years, giving a type 0 birthday whose
        // next anniversary is 1 day away.
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, -2);
        FestivalRepository.getInstance().addEntity(new FestivalEntity.FestivalBuilder().withFestivalType(2)
                .withFestivalDate(date.getTimeInMillis()).withFestivalName("考试").build());
        // The second row needs a later creation time than the first; the first one added appears
        // at position 0, as asserted.
        tick();
        date.add(Calendar.DAY_OF_MONTH, 3);
        date.add(Calendar.YEAR, -30);
        FestivalRepository.getInstance().addEntity(new FestivalEntity.FestivalBuilder().withFestivalType(0)
                .withFestivalDate(date.getTimeInMillis()).withFestivalName("生日").build());
        UserFestivalListActivity activity = Robolectric.buildActivity(UserFestivalListActivity.class).setup().get();
        UserFestivalPageFragment all = page(activity, 0);
        waitFor(() -> all.adapter.getItemCount() == 2);
        layout(all.recyclerView);
        assertEquals("已过2天", distance(all, 0));
        assertEquals("1天", distance(all, 1));
    }

    @Test
    public void theEditButtonStillWorksAfterTheScreenIsRecreated() {
        // recreate() destroys and rebuilds the activity, so the button is read from the new
        // instance that screen.get() returns.
        ActivityController<UserFestivalListActivity> screen = Robolectric.buildActivity(UserFestivalListActivity.class).setup();
        screen.recreate();
        UserFestivalListActivity activity = screen.get();
        layout(activity.viewPager);
        activity.titleBar.rightText.performClick();
        assertEquals("取消编辑", activity.titleBar.rightText.getText().toString());
    }

    /**
     * Switches without a smooth scroll and lays the pager out so the chosen page is current. The
     * wait covers an adapter set after the page is created.
     */
    private static UserFestivalPageFragment page(UserFestivalListActivity activity, int index) {
        activity.viewPager.setCurrentItem(index, false);
        layout(activity.viewPager);
        UserFestivalPageFragment page = activity.getCurrentFragment();
        waitFor(() -> page.adapter != null);
        return page;
    }

    /**
     * The row must already be laid out, or findViewHolderForAdapterPosition returns null; the cast
     * reaches the holder's distance label.
     */
    private static String distance(UserFestivalPageFragment page, int position) {
        TextView view = ((UserFestivalAdapter.UserFestivalViewHolder) page.recyclerView.findViewHolderForAdapterPosition(position)).distance;
        return view.getText().toString();
    }
}
