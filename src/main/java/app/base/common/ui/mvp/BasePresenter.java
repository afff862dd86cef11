package app.base.common.ui.mvp;

/**
 * Holds the view a presenter reports to between attach and detach. Presenters read it as
 * {@code view} or {@code mvpView}; both are the same view, and null once detached.
 */
public class BasePresenter<V> {

    public V view;

    public V mvpView;

    public void attach(V view) {
        this.view = view;
        this.mvpView = view;
    }

    public void detach() {
        this.view = null;
        this.mvpView = null;
    }
}
