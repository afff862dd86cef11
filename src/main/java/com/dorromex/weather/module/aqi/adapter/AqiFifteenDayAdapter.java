/*
 * Lays out the 15-day AQI forecast as a horizontal strip of fixed-width day cells, each showing
 * the weekday, date, AQI value, an AQI label and a coloured bar. onCreateViewHolder sizes every
 * cell to a fifth of the usable screen width. bindData applies the day-type styling and texts,
 * then calls updateBar, which rebuilds the bar's drawable and height from the same AQI value. The
 * bar's layout params are cast to RelativeLayout params, so the bar has to stay a direct child of
 * a RelativeLayout in the item layout.
 */
package com.dorromex.weather.module.aqi.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;
import com.dorromex.weather.R;
import com.lanberia.weather.module.aqi.bean.AqiBean;

import base.AppContextHolder;
import app.common.util.DensityUtils;
import lib.core.weather.aqi.AqiUtils;

/**
 * 空气质量。未来15天 列表 adapter
 */
public class AqiFifteenDayAdapter extends BaseAdapter<AqiBean.AqiDay, AqiFifteenDayAdapter.AqiFifteenDayViewHolder> {

    @NonNull
    @Override
    public AqiFifteenDayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_aqi_hour_data, parent, false);
        // Usable width is the screen width less 20dp. For example, a 1080 px screen where 20dp is
        // 60 px gives 1020 px, so each cell is round(1020 / 5) = 204 px and about five cells fit
        // on screen at once.
        float width = DensityUtils.getScreenWidth(AppContextHolder.getContext()) - DensityUtils.dpToPx(AppContextHolder.getContext(), 20);
        root.getLayoutParams().width = Math.round(width / 5);
        return new AqiFifteenDayViewHolder(root);
    }

    public static class AqiFifteenDayViewHolder extends BaseViewHolder<AqiBean.AqiDay> {

        // 周几 text
        public TextView dateWeekText;
        // 日 text
        public TextView dateMonthText;
        // aqi
        public TextView aqiText;
        // aqi_desc
        public TextView aqiDescText;
        // 进度条 view
        public View barView;

        public AqiFifteenDayViewHolder(@NonNull View itemView) {
            super(itemView);

            dateWeekText = itemView.findViewById(R.id.item_aqi_hour_time_text);
            dateMonthText = itemView.findViewById(R.id.item_aqi_hour_date_month_text);
            aqiText = itemView.findViewById(R.id.item_aqi_hour_aqi_text);
            aqiDescText = itemView.findViewById(R.id.item_aqi_hour_aqi_desc_text);
            barView = itemView.findViewById(R.id.item_aqi_hour_bar_view);
        }

        @Override
        public void bindData(AqiBean.AqiDay model, int position) {
            if (model != null){

                final int type = model.getType();
                if (type == 2){
                    // Every branch sets both alpha and background because holders are recycled.
                    // Without this reset, a cell that last showed a type 2 day would stay at half
                    // alpha.
                    itemView.setAlpha(0.5f);
                    itemView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.weather_card_bg));
                }else if (type == 1){
                    itemView.setAlpha(1.0f);
                    itemView.setBackgroundResource(R.drawable.shape_aqi_day_bg);
                }else {
                    itemView.setAlpha(1.0f);
                    itemView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.weather_card_bg));
                }

                setText(dateWeekText, model.getDateWeek());
                setText(dateMonthText, model.getDateMonth());
                // The cast truncates the float AQI, so 87.9 is shown as 87, while the label
                // background and the bar still use the unrounded value.
                setText(aqiText, String.valueOf((int) model.getAqi()));
                setText(aqiDescText, model.getAqiText());
                aqiDescText.setBackground(AqiUtils.getAqiBackground(model.getAqi()));

                // 进度条
                updateBar(model.getAqi());
            }
        }

        /**
         * Called from bindData on each bind. It replaces the bar's background and height rather
         * than adjusting them, so nothing from a previous day carries over.
         */
        public final void updateBar(float aqi) {

            int bgColor = AqiUtils.getAqiColor(aqi);
            // 设置颜色
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setColor(bgColor);
            // The eight radii are x/y pairs for the top-left, top-right, bottom-right and
            // bottom-left corners. Only the top two corners are rounded by 10 px, so the bar sits
            // flat on its base.
            gradientDrawable.setCornerRadii(new float[]{10, 10, 10, 10, 0, 0, 0, 0});
            barView.setBackground(gradientDrawable);

            // 高度 = 25dp + 25dp * (aqi / 500)
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) barView.getLayoutParams();
            // aqi is a float, so aqi / 500 is not integer division. With 25dp at 75 px, AQI 250
            // gives 75 + (int)(0.5 * 75) = 112 px, and AQI 0 gives the 75 px minimum. Values above
            // 500 grow the bar past 50dp.
            layoutParams.height = DensityUtils.dpToPx(itemView.getContext(), 25)
                    + (int) (aqi / 500 * DensityUtils.dpToPx(itemView.getContext(), 25));
            // Setting the params back is what makes the view lay out again with the new height.
            barView.setLayoutParams(layoutParams);

        }

    }
}
