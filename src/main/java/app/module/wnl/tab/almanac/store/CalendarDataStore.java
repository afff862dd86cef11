/*
 * A presenter with no members of its own; all its behaviour comes from BasePresenter.
 */
package app.module.wnl.tab.almanac.store;

import app.base.common.ui.mvp.BasePresenter;

public class CalendarDataStore extends BasePresenter {

}
