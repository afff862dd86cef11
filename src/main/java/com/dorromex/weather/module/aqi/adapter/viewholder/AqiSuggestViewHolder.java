/*
 * Shows the air-quality advice line. It fills its one text view from the AqiBean that the row's
 * model carries.
 */
package com.dorromex.weather.module.aqi.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorromex.weather.R;
import com.dorromex.weather.module.weather.adapter.viewholder.BaseWeatherViewHolder;
import com.lanberia.weather.module.aqi.bean.AqiBean;
import com.lanberia.weather.module.weather.adapter.model.BaseWeatherModel;

/** The advice for today's air. */
public class AqiSuggestViewHolder extends BaseWeatherViewHolder {

    public TextView suggestText;

    public AqiSuggestViewHolder(@NonNull View itemView) {
        super(itemView);
        // The view is looked up once here, so bindData only sets text and does no view search when
        // the row is recycled.
        suggestText = itemView.findViewById(R.id.aqi_suggest_text);
    }

    @Override
    public void bindData(BaseWeatherModel model, int position) {
        // A null model, or a model whose data is not an AqiBean, leaves the text as it was, so a
        // recycled row can keep the previous row's advice.
        if (model != null && model.getData() instanceof AqiBean) {
            setText(suggestText, ((AqiBean) model.getData()).getSuggest());
        }
    }
}
