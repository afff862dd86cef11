package com.dorromex.baselib.base.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dorromex.baselib.base.BaseActivity;

import app.base.common.ui.mvp.BasePresenter;

/**
 * A screen driven by a presenter: the presenter is created and given this screen as its view in
 * onCreate, and let go in onDestroy.
 */
public abstract class BaseMVPActivity<P extends BasePresenter> extends BaseActivity {

    public P presenter;

    public abstract P createPresenter();

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attach(this);
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }
}
