/*
 * Read-only view of one note passed in through routing. onCreate injects the entity extra,
 * inflates the layout, binds the views, wires the listeners and then shows the title and content.
 * Tapping the edit area opens the edit screen with the same entity and closes this one, so leaving
 * the editor does not return here.
 */
package com.lanberia.notepad.module.notepad.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanberia.notepad.R;
import com.lanberia.notepad.db.entity.NotepadEntity;
import com.dorromex.baselib.nightmode.BaseNightModeActivity;
import com.dorromex.baselib.widget.TitleBar;

import app.notepad.route.NotepadRouter;

/**
 * 描述：记事本详情页面
 */
@Route(path = "/notepad/notepadDetail")
public class NotepadDetailActivity extends BaseNightModeActivity {
    public TitleBar titleBar;
    public RelativeLayout editLayout;
    public TextView titleText;
    public TextView contentText;

    @Autowired(name = "entity")
    public NotepadEntity entity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before showData so entity is already set when it is read. A missing extra
        // leaves entity null and both text views unfilled.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.notepad_activity_notepad_detail);
        initViews();
        initListeners();
        showData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void initViews() {
        titleBar = findViewById(R.id.title_bar_notepad_detail);
        titleText = findViewById(R.id.tv_notepad_title);
        contentText = findViewById(R.id.tv_notepad_content);
        editLayout = findViewById(R.id.rel_edit);
    }

    public final void showData() {
        if (entity != null) {
            // Null fields are skipped, so each TextView keeps whatever text it already had.
            if (entity.getTitle() != null) {
                titleText.setText(entity.getTitle());
            }
            if (entity.getDesc() != null) {
                contentText.setText(entity.getDesc());
            }
        }
    }

    public final void initListeners() {
        titleBar.setLeftButtonClickListener(() -> finish());
        editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entity is forwarded exactly as injected, including null when no extra was
                // passed.
                NotepadRouter.openNotepadEdit(entity);
                finish();
            }
        });
    }
}
