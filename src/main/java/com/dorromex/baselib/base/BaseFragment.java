package com.dorromex.baselib.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A fragment that inflates {@link #getLayoutId()}, then finds its views in {@link #initView} and
 * sets their listeners in {@link #initListener}.
 */
public abstract class BaseFragment extends Fragment {

    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(getLayoutId(), container, false);
        initView(contentView);
        initListener();
        return contentView;
    }

    public void initView(@NonNull View contentView) {
    }

    public void initListener() {
    }
}
