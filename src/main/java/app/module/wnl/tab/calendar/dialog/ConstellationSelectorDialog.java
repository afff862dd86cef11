/*
 * Shows a three-column grid of twelve constellation entries in a dialog and reports the one
 * tapped. show stores the listener, builds the view through createSelectorView and wraps it in a
 * cancelable AlertDialog. A tap saves the choice through ZodiacManager and notifies the listener
 * only when it differs from the saved tag, then closes the dialog. The click handler reads the
 * listener and dialog fields at tap time, so show must set them first.
 */
package app.module.wnl.tab.calendar.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zodiac.ZodiacManager;

import com.dorromex.weather.R;
import com.lanberia.wnl.module.constellation.adapter.ConstellationSelectorAdapter;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 星座选择弹窗
 */
public class ConstellationSelectorDialog {

    public AlertDialog dialog;
    public ConstellationSelectListener listener;

    public View createSelectorView(Activity activity) {
        // Returns null for a null or finishing activity, and show then skips building the dialog.
        if (activity == null || activity.isFinishing()) {
            return null;
        }

        //set content
        View mView = LayoutInflater.from(activity).inflate(R.layout.dialog_constellation_selector, null);
        final RecyclerView recycler = mView.findViewById(R.id.recycler_constellation_selector);

        // Three columns, so the twelve entries fill four rows.
        final GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        recycler.setLayoutManager(layoutManager);

        BaseAdapter adapter = new ConstellationSelectorAdapter();
        recycler.setAdapter(adapter);

        // 构造数据
        List<String> data = new ArrayList<>();
        // The entries are the strings "1" to "12". The tapped string is compared with the saved
        // zodiac tag, saved as the new tag, and passed to the listener.
        data.add("1");
        data.add("2");
        data.add("3");
        data.add("4");
        data.add("5");
        data.add("6");
        data.add("7");
        data.add("8");
        data.add("9");
        data.add("10");
        data.add("11");
        data.add("12");
        adapter.setDataList(data);

        adapter.setOnItemClickListener(new BaseViewHolder.OnInnerItemClickListener<String>() {
            @Override
            public void onItemClick(String constellation, int index) {
                // Tapping the already-saved entry, or tapping when no listener is set, saves
                // nothing and only closes the dialog.
                if (!TextUtils.equals(ZodiacManager.getInstance().getSavedTag(), constellation)) {
                    if (listener != null) {
                        ZodiacManager.getInstance().saveTag(constellation);
                        listener.onConstellationSelected(constellation);
                    }
                }

                // dialog is null when the view is built without show, so the tap then leaves
                // nothing to dismiss.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        return mView;
    }


    public void show(final Activity activity, ConstellationSelectListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // Stored before the view is built because the click handler reads this field when a tap
        // happens.
        this.listener = listener;

        View view = createSelectorView(activity);

        if (view == null) {
            return;
        }

        // Cancelable, so the back key closes it without a selection.
        dialog = new AlertDialog.Builder(activity, R.style.constellation_dialog)
                .setView(view)
                .setCancelable(true)
                .create();
        dialog.show();
    }


    public interface ConstellationSelectListener {
        /**
         * Receives the tapped entry's string, for example "3" for the third grid cell.
         */
        void onConstellationSelected(String index);
    }
}
