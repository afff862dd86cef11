package app.weather.base.widget.home;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorromex.weather.widget.home.FifteenDailyView;

/** A tap on a day of the fifteen-day row runs the view's click action with the day's index. */
public final class DailyItemClickListener implements OnItemClickListener {
    private final FifteenDailyView view;

    public DailyItemClickListener(FifteenDailyView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View itemView, int position) {
        if (view.getItemClickAction() != null) {
            view.getItemClickAction().invoke(position);
        }
    }
}
