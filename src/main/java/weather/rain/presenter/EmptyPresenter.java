package weather.rain.presenter;

import app.base.common.ui.mvp.BasePresenter;

/**
 * Presenter with no behavior of its own, for views that need only what BasePresenter provides.
 */
public class EmptyPresenter extends BasePresenter<Object> {

}
