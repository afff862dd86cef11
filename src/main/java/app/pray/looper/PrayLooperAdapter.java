/*
 * Supplies item views for a LooperView. Each call inflates a new row, without attaching it to the
 * parent, and writes the string at that position into it. A null item keeps the layout's own text.
 */
package app.pray.looper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanberia.library_ui.widget.looper.LooperView;
import com.lanberia.wnl.R;

public class PrayLooperAdapter extends LooperView.Adapter<String> {

    @Override
    public View createItemView(ViewGroup parent, int itemPosition) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View wishView = inflater.inflate(R.layout.pray_looper_no_god, parent, false);
        TextView contentView = wishView.findViewById(R.id.tv_content);
        String content = getItem(itemPosition);
        if (content != null) {
            contentView.setText(content);
        }
        return wishView;
    }
}
