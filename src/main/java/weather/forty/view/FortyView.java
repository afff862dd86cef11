package weather.forty.view;

import com.lanberia.weather.module.forty.adapter.FortyTabAdapter;
import com.lanberia.weather.module.forty.bean.FortyBean;

import app.base.common.ui.mvp.BaseView;

import java.util.List;

/**
 * Callbacks that FortyPresenter drives: an error state, an up-to-date notice, or the loaded model
 * with its ordered tab items.
 */
public interface FortyView extends BaseView {

    void showError();

    void showUpToDate();

    void showForty(FortyBean model, List<FortyTabAdapter.TabItem> data);

}
