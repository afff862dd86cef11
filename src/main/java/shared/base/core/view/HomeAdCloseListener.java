package shared.base.core.view;

import android.view.View;

import com.dorromex.weather.widget.HomeAdView;

/** The close button of a home operation card: hides the card. */
public final class HomeAdCloseListener implements View.OnClickListener {

    public final HomeAdView adView;

    public HomeAdCloseListener(HomeAdView adView) {
        this.adView = adView;
    }

    @Override
    public void onClick(View view) {
        adView.setVisibility(View.GONE);
    }
}
