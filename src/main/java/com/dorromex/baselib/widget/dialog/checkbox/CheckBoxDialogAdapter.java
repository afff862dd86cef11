/*
 * Renders CheckBoxItem rows as a single-choice list. The adapter keeps the chosen row in
 * selectedPosition, passes it to each holder on every bind, and installs an OnItemCheckListener
 * through which the holder reports check changes. Until a row is picked, each row shows its item's
 * own default checked state. After a pick, only that row is checked and it cannot be unchecked by
 * tapping. A new pick redraws every row and then passes the chosen item to the outer
 * CheckBoxItemListener.
 */
package com.dorromex.baselib.widget.dialog.checkbox;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.dorromex.weather.R;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import baselib.dialog.checkbox.CheckBoxItem;
import baselib.dialog.checkbox.CheckBoxItemListener;

public class CheckBoxDialogAdapter extends BaseAdapter<CheckBoxItem, CheckBoxDialogAdapter.CheckBoxViewHolder> {

    /**
     * -1 means no row has been picked yet, so holders fall back to each item's isDefaultChecked();
     * any other value is an adapter position.
     */
    public int selectedPosition = -1;

    public CheckBoxItemListener listener;

    @NonNull
    @Override
    public CheckBoxViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_lib_view_holder_check_box_dialog, parent, false);
        return new CheckBoxViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CheckBoxViewHolder holder, int position) {
        // Holders are recycled across positions, so the current selection and a fresh listener are
        // pushed into the holder on every bind.
        holder.setSelectedPos(selectedPosition);
        holder.setListener(new CheckBoxViewHolder.OnItemCheckListener() {
            @Override
            public void onItemChecked(View buttonView, boolean isChecked, int pos) {
                // Only a check that moves the selection counts. Unchecks and re-checks of the
                // current row are ignored. For example, with row 2 selected, checking row 4 sets
                // selectedPosition to 4.
                if (isChecked && selectedPosition != pos) {
                    selectedPosition = pos;
                    // A full redraw makes every holder rebind with the new selectedPosition, so
                    // the previously checked row turns unchecked.
                    notifyDataSetChanged();

                    // 回调 监听器
                    if (listener != null) {
                        listener.onItemSelected(getItem(selectedPosition));
                    }
                }
            }
        });
        super.onBindViewHolder(holder, position);
    }

    public static class CheckBoxViewHolder extends BaseViewHolder<CheckBoxItem> {

        public CheckBox checkBox;

        public CheckBoxViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkbox_dialog);
        }

        public int selectedPos;

        public OnItemCheckListener listener;

        public interface OnItemCheckListener {
            void onItemChecked(View buttonView, boolean isChecked, int pos);
        }

        @Override
        public void bindData(CheckBoxItem bean, final int position) {
            checkBox.setText(bean.getText());
            // The listener is detached before setChecked so the state restored during bind does
            // not fire onItemChecked, which could move the selection while binding.
            checkBox.setOnCheckedChangeListener(null);

            // With selectedPos 3, only position 3 binds checked. With -1, every row shows its
            // item's default, so several rows may start checked.
            if (selectedPos != -1) {
                checkBox.setChecked(selectedPos == position);
            } else {
                checkBox.setChecked(bean.isDefaultChecked());
            }

            // 已选中的项不可再点击取消
            if (checkBox.isChecked()) {
                // Clickability is set both ways because a recycled view keeps the value from its
                // last bind.
                checkBox.setClickable(false);
            } else {
                checkBox.setClickable(true);
            }

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (listener != null) {
                        // position is the value captured when this row was bound, not read again
                        // at click time.
                        listener.onItemChecked(buttonView, isChecked, position);
                    }
                }
            });
        }

        public void setSelectedPos(int selectedPos) {
            this.selectedPos = selectedPos;
        }

        public void setListener(OnItemCheckListener listener) {
            this.listener = listener;
        }
    }
}
