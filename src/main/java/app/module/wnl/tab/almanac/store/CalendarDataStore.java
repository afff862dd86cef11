package app.module.wnl.tab.almanac.store;

import app.base.lib.mvp.presenter.BasePresenter;

/**
 * Adds nothing to BasePresenter; all of its behaviour comes from the base class.
 */
public class CalendarDataStore extends BasePresenter {

}
