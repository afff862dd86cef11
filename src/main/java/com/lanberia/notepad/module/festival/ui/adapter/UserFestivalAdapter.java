/*
 * Binds festival entries into list rows showing the name, the full date, a month and day badge,
 * and a day countdown, plus a delete checkbox that appears only while the base adapter is in edit
 * mode. The adapter only inflates the row layout. UserFestivalViewHolder looks up its views once
 * in its constructor, and bindData fills them for each entity. Edit mode and selection come from
 * the base holder through editMode, isItemSelected and toggleItem.
 */
package com.lanberia.notepad.module.festival.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.notepad.R;
import com.lanberia.notepad.db.entity.FestivalEntity;
import com.lanberia.notepad.module.base.BaseEditViewHolder;
import com.lanberia.notepad.module.base.BaseNotepadEditAdapter;

import com.common.base.util.DateFormatUtil;
import com.common.base.util.DateUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * 描述：用户节日列表
 */
public class UserFestivalAdapter extends BaseNotepadEditAdapter<FestivalEntity, UserFestivalAdapter.UserFestivalViewHolder> {
    @NonNull
    @Override
    public UserFestivalViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false so the RecyclerView can attach it itself
        // while still taking layout params from the parent.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notepad_view_holder_user_festival_list, parent, false);
        return new UserFestivalViewHolder(view);
    }

    public static class UserFestivalViewHolder extends BaseEditViewHolder<FestivalEntity> {
        public ImageView delCheck;
        public TextView dayOfMonth;
        public TextView month;
        public TextView name;
        public TextView date;
        public TextView distance;

        public UserFestivalViewHolder(@NonNull View itemView) {
            super(itemView);
            delCheck = itemView.findViewById(R.id.img_festival_del_check);
            dayOfMonth = itemView.findViewById(R.id.tv_festival_day_of_month);
            month = itemView.findViewById(R.id.tv_festival_month);
            name = itemView.findViewById(R.id.tv_festival_name);
            date = itemView.findViewById(R.id.tv_festival_date);
            distance = itemView.findViewById(R.id.tv_festival_distance);
        }

        @Override
        public void bindData(FestivalEntity data, int position) {
            if (data == null) {
                return;
            }
            long distanceDay;
            // Type 2 entries use a signed day count from now to the festival date, so a past date
            // can be shown as elapsed. Every other type uses getDaysUntil, and its result is shown
            // with no sign check: zero reads 今天 and any other value reads as N天.
            if (data.getFestivalType() != 2) {
                distanceDay = DateUtil.getDaysUntil(data.getFestivalDate(), System.currentTimeMillis());
                if (distanceDay == 0L) {
                    setText(distance, "今天");
                } else {
                    setText(distance, distanceDay + "天");
                }
            } else {
                // 计算天数
                distanceDay = DateUtil.getDaysBetween(System.currentTimeMillis(), data.getFestivalDate());
                // A result of 0 shows 今天, 5 shows 5天, and -3 shows 已过3天, with the sign dropped by
                // Math.abs.
                if (distanceDay == 0L) {
                    // 等于0
                    setText(distance, "今天");
                } else if (distanceDay >  0L) {
                    setText(distance, distanceDay + "天");
                } else if (distanceDay < 0L) {
                    setText(distance, "已过" + Math.abs(distanceDay) + "天");
                }
            }
            setText(name, data.getFestivalName());
            String dateStr = DateFormatUtil.format(data.getFestivalDate(), "yyyy年MM月dd日");
            setText(date, dateStr);
            // Calendar works in the device's default time zone, and MONTH counts from zero, hence
            // the +1: a January date gives 0 and shows 1月.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(data.getFestivalDate()));
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int m = calendar.get(Calendar.MONTH) + 1;
            setText(month, m + "月");
            setText(dayOfMonth, String.valueOf(day));
            if (editMode) {
                // 编辑模式
                delCheck.setVisibility(View.VISIBLE);
            } else {
                // 非编辑模式
                delCheck.setVisibility(View.GONE);
            }
            // The check icon is reset on every bind, in or out of edit mode, so a recycled holder
            // never keeps the previous item's checked image.
            delCheck.setImageResource(isItemSelected(data) ? R.mipmap.notepad_ic_notepad_del_checked : R.mipmap.notepad_ic_notepad_del_unchecked);
        }

        @Override
        public void onItemClick(FestivalEntity data, int position) {
            // Outside edit mode only the base click handling runs. In edit mode the selection
            // flips and the icon is refreshed in place without rebinding the whole row.
            super.onItemClick(data, position);
            if (editMode) {
                toggleItem(data);
                delCheck.setImageResource(isItemSelected(data) ? R.mipmap.notepad_ic_notepad_del_checked : R.mipmap.notepad_ic_notepad_del_unchecked);
            }
        }
    }
}
