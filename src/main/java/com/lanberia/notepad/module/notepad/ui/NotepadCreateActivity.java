/*
 * Screen for writing a new note. The title bar's left button closes it. The right button reads
 * both fields, rejects an empty title with a message, builds a NotepadEntity from the title and
 * content, hands it to NoteRepository.addEntity and then closes.
 */
package com.lanberia.notepad.module.notepad.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanberia.notepad.R;
import com.lanberia.notepad.db.entity.NotepadEntity;
import com.dorromex.baselib.nightmode.BaseNightModeActivity;
import com.dorromex.baselib.widget.TitleBar;

import com.common.base.util.EventReporter;
import notepad.note.NoteRepository;

/**
 * 描述：记事本创建页面
 */
@Route(path = "/notepad/notepadCreate")
public class NotepadCreateActivity extends BaseNightModeActivity {
    public TitleBar titleBar;
    public EditText titleEdit;
    public EditText contentEdit;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notepad_activity_notepad_create);
        initViews();
        initListeners();
    }

    public final void initViews() {
        titleBar = findViewById(R.id.title_bar_notepad_create);
        titleEdit = findViewById(R.id.et_notepad_title);
        contentEdit = findViewById(R.id.et_notepad_content);
    }

    public final void initListeners() {
        titleBar.setLeftButtonClickListener(() -> finish());
        titleBar.setRightButtonClickListener(() -> {
            // Both fields are trimmed, so a title of only spaces counts as empty and blocks
            // saving, while the content may be empty.
            String title = titleEdit.getText().toString().trim();
            String content = contentEdit.getText().toString().trim();
            if (TextUtils.isEmpty(title)) {
                EventReporter.show("标题不能为空");
                return;
            }
            // Only the title and description are set on the builder; any other entity fields are
            // left to the builder's defaults.
            NotepadEntity entity = new NotepadEntity.NotepadBuilder()
                    .withTitle(title)
                    .withDesc(content)
                    .build();
            NoteRepository.getInstance().addEntity(entity);
            // The screen closes right after the add call, without waiting for any result from it.
            finish();
        });
    }
}
