/*
 * Edits an existing note received through the "entity" extra. The fields are prefilled from that
 * entity. The right title-bar button calls saveNote and then closes the screen. saveNote trims
 * both fields, rejects an empty title with a message, skips the write when nothing changed or no
 * entity was passed, and otherwise updates the entity in place and sends it to
 * NoteRepository.updateEntity.
 */
package com.lanberia.notepad.module.notepad.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanberia.notepad.R;
import com.lanberia.notepad.db.entity.NotepadEntity;
import com.dorromex.baselib.nightmode.BaseNightModeActivity;
import com.dorromex.baselib.widget.TitleBar;

import com.common.base.util.EventReporter;
import notepad.note.NoteRepository;

/**
 * 描述：记事本编辑页面
 */
@Route(path = "/notepad/notepadEdit")
public class NotepadEditActivity extends BaseNightModeActivity {
    public TitleBar titleBar;
    public EditText titleEdit;
    public EditText contentEdit;

    @Autowired(name = "entity")
    public NotepadEntity entity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before fillData, which reads entity.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.notepad_activity_notepad_edit);
        initViews();
        initListeners();
        fillData();
    }

    public final void fillData() {
        if (entity != null) {
            // Null or empty values are skipped, so the field keeps its own text.
            if (!TextUtils.isEmpty(entity.getTitle())) {
                titleEdit.setText(entity.getTitle());
            }
            if (!TextUtils.isEmpty(entity.getDesc())) {
                contentEdit.setText(entity.getDesc());
            }
        }
    }

    public final void initViews() {
        titleBar = findViewById(R.id.title_bar_notepad_create);
        titleEdit = findViewById(R.id.et_notepad_title);
        contentEdit = findViewById(R.id.et_notepad_content);
    }

    public final void initListeners() {
        titleBar.setLeftButtonClickListener(() -> finish());
        titleBar.setRightButtonClickListener(() -> {
            saveNote();
            finish();
        });
    }

    public final void saveNote() {
        String title = titleEdit.getText().toString().trim();
        String content = contentEdit.getText().toString().trim();
        // A title of only spaces trims to empty and is rejected here before any comparison.
        if (TextUtils.isEmpty(title)) {
            EventReporter.show("标题不能为空");
            return;
        }
        if (entity != null) {
            String oldTitle = entity.getTitle();
            String oldContent = entity.getDesc();
            // TextUtils.equals treats two nulls as equal. The input is trimmed but the stored
            // values are not, so a stored title with a trailing space counts as changed. For
            // example, stored "Plan" and "" with input "Plan" and "" returns without writing.
            if (TextUtils.equals(oldTitle, title) && TextUtils.equals(oldContent, content)) {
                return;
            }
        }
        if (entity == null) {
            return;
        }
        // The injected entity object is changed directly, and then that same object is passed to
        // the update.
        entity.setTitle(title);
        entity.setDesc(content);
        NoteRepository.getInstance().updateEntity(entity);
    }
}
