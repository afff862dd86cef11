package app.base.common.ui.mvp;

/**
 * The view side of a presenter: the screen or callback a presenter reports to.
 */
public interface BaseView {
}
