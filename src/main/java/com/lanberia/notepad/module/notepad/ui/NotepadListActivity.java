/*
 * Shows every note grouped by creation day, with collapsible day headers and an edit mode for
 * deleting several notes. loadNotepads queries NoteRepository off the main thread and builds a
 * flat list in which a type-1000 header comes before each run of same-day type-1001 notes. It then
 * gives the adapter both the display list and the notes alone. The activity registers as a
 * NoteChangeListener in initListeners, unregisters in onDestroy, and reloads on each change.
 * Long-pressing a row, the right title button, or the left button while editing toggles edit mode,
 * which swaps the create bar for the select-all and delete bar.
 */
package com.lanberia.notepad.module.notepad.ui;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanberia.notepad.R;
import com.lanberia.notepad.db.entity.NotepadEntity;
import com.lanberia.notepad.module.base.BaseNotepadEditAdapter;
import com.lanberia.notepad.module.notepad.ui.adapter.NotepadListAdapter;
import com.dorromex.baselib.nightmode.BaseNightModeActivity;
import com.dorromex.baselib.widget.TitleBar;

import app.notepad.route.NotepadRouter;
import notepad.note.NoteChangeListener;
import notepad.note.NoteRepository;

import com.common.base.util.DateUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：记事本列表页面
 */
@Route(path = "/notepad/notepadList")
public class NotepadListActivity extends BaseNightModeActivity implements NoteChangeListener {
    public TitleBar titleBar;
    public RecyclerView recyclerView;
    public NotepadListAdapter adapter;
    public LinearLayout emptyLayout;
    public RelativeLayout createLayout;
    public LinearLayout editLayout;
    public TextView allButton;
    public TextView deleteButton;
    /**
     * Holds note rows only, never date headers, as collected in loadNotepads and passed to
     * adapter.setAllItems.
     */
    public List<NotepadListAdapter.NotepadListItem> allItems;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notepad_activity_notepad_list);
        initViews();
        initListeners();
        // loadNotepads runs last because its callback writes into the adapter, which
        // initRecyclerView creates. The listener lambdas set up earlier read adapter only when
        // they fire.
        initRecyclerView();
        loadNotepads();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the addListener call made in initListeners so the repository stops calling back
        // into this finished activity.
        NoteRepository.getInstance().removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onNoteDataChanged() {
        // Each change rebuilds the whole grouped list with fresh header items. Any group that was
        // collapsed comes back expanded, and the children stored on the old header are dropped.
        loadNotepads();
    }

    public final void initViews() {
        titleBar = findViewById(R.id.title_bar_notepad_list);
        createLayout = findViewById(R.id.rel_create);
        editLayout = findViewById(R.id.linear_edit);
        allButton = findViewById(R.id.tv_all);
        deleteButton = findViewById(R.id.tv_del);
        recyclerView = findViewById(R.id.recycler_notepad_list);
        emptyLayout = findViewById(R.id.linear_notepad_list_empty);
    }

    public final void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NotepadListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((view, item, position) -> {
            // Only a tap on tv_expand in a row with an entity is handled. A header's checked flag
            // marks its group as currently shown, so checked means collapse and unchecked means
            // expand.
            if (view.getId() == R.id.tv_expand && item != null && item.getEntity() != null) {
                if (item.isChecked()) {
                    // 收起
                    List<NotepadListAdapter.NotepadListItem> children = new ArrayList<>();
                    // Walks forward from the row after the header and collects rows created on the
                    // same day as the header. It stops at the first row from another day, which is
                    // the next header, since each header carries its group's create time. Rows
                    // without an entity are skipped without ending the walk. Example: a header at
                    // 2, same-day notes at 3 and 4 and the next header at 5 collects rows 3 and 4.
                    int index = position + 1;
                    while (index < adapter.getItemCount()) {
                        NotepadListAdapter.NotepadListItem childItem = adapter.getItem(index);
                        if (childItem != null && childItem.getEntity() != null) {
                            if (DateUtil.isSameDay(childItem.getEntity().getCreateTime(), item.getEntity().getCreateTime())) {
                                children.add(childItem);
                            } else {
                                break;
                            }
                        }
                        index++;
                    }
                    // The removed rows are kept on the header so that expanding can put them back
                    // in the same place.
                    item.setChildren(children);
                    adapter.removeItems(children, position + 1);
                } else {
                    // 展开
                    List<NotepadListAdapter.NotepadListItem> children = item.getChildren();
                    // If the header holds no stored list, nothing is inserted.
                    if (children != null) {
                        adapter.addItems(position + 1, children);
                    }
                }
            }
        });
        adapter.setListener(new BaseNotepadEditAdapter.OnItemSelectedListener<NotepadListAdapter.NotepadListItem>() {
            @Override
            public void onItemSelected(NotepadListAdapter.NotepadListItem notepadListItem, boolean selected) {
                // Keeps the select-all label in step after each single selection change.
                if (adapter.isAllSelected()) {
                    allButton.setText("取消全选");
                } else {
                    allButton.setText("全选");
                }
            }
        });
        // A long press on any row toggles edit mode in either direction.
        adapter.setOnItemLongClickListener((item, position) -> toggleEditMode());
    }

    public final void updateEmptyState() {
        // Guards against calls made before initViews has bound the views.
        if (recyclerView == null || emptyLayout == null) {
            return;
        }
        // Header rows count toward the total, but loadNotepads never emits a header without at
        // least one note after it.
        if (adapter != null && adapter.getItemCount() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载记事本列表数据
     */
    public final void loadNotepads() {
        // The map runs on the io scheduler. Notes are taken in query order, and a header is added
        // whenever a note's day differs from the previous note's, so only adjacent same-day notes
        // share a header. Example: notes from days A, A, B give header A, note, note, header B,
        // note.
        NoteRepository.getInstance().queryDirtyNotes().map(dayNotepadEntities -> {
            List<NotepadListAdapter.NotepadListItem> selectableItems = new ArrayList<>();
            List<NotepadListAdapter.NotepadListItem> itemList = new ArrayList<>();
            if (dayNotepadEntities != null) {
                NotepadEntity preEntity = null;
                for (NotepadEntity notepadEntity : dayNotepadEntities) {
                    // 添加分组标题
                    if (preEntity == null || !DateUtil.isSameDay(notepadEntity.getCreateTime(), preEntity.getCreateTime())) {
                        // 不同天，加入日期标题
                        NotepadListAdapter.NotepadListItem dateItem = new NotepadListAdapter.NotepadListItem();
                        dateItem.setType(1000);
                        // Headers start in the expanded state.
                        dateItem.setChecked(true);
                        // The header's entity is a new NotepadEntity that carries only the create
                        // time, so it is never one of the stored notes.
                        NotepadEntity.NotepadBuilder builder = new NotepadEntity.NotepadBuilder();
                        builder.withCreateTime(notepadEntity.getCreateTime());
                        dateItem.setEntity(builder.build());
                        itemList.add(dateItem);
                    }
                    // 添加记事本数据
                    NotepadListAdapter.NotepadListItem item = new NotepadListAdapter.NotepadListItem();
                    item.setType(1001);
                    item.setEntity(notepadEntity);
                    itemList.add(item);
                    // 记录所有有效数据
                    selectableItems.add(item);
                    preEntity = notepadEntity;
                }
            }
            // first is the display list with headers; second holds the selectable notes only.
            return new Pair<>(itemList, selectableItems);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(items -> {
            allItems = items.second;
            adapter.setAllItems(allItems);
            if (adapter != null) {
                adapter.setData(items.first);
            }
            updateEmptyState();
        }, throwable -> updateEmptyState());
    }

    public final void initListeners() {
        titleBar.setLeftButtonClickListener(() -> {
            // While editing, back leaves edit mode instead of closing the screen.
            if (adapter.isEditMode()) {
                toggleEditMode();
            } else {
                finish();
            }
        });
        titleBar.setRightButtonClickListener(new TitleBar.OnRightButtonClickListener() {
            @Override
            public void onClick() {
                toggleEditMode();
            }
        });
        createLayout.setOnClickListener(v -> NotepadRouter.openNotepadCreate());
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotepadRouter.openNotepadCreate();
            }
        });
        allButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAll();
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected rows are turned into their entities and deleted in the repository
                // first, then removed from the adapter. An empty selection still calls
                // deleteEntities with an empty list.
                List<NotepadEntity> deleteEntities = new ArrayList<>();
                List<NotepadListAdapter.NotepadListItem> selectedEntities = adapter.getSelectedItems();
                if (selectedEntities != null) {
                    for (NotepadListAdapter.NotepadListItem item : selectedEntities) {
                        if (item.getEntity() != null) {
                            deleteEntities.add(item.getEntity());
                        }
                    }
                }
                NoteRepository.getInstance().deleteEntities(deleteEntities);
                adapter.deleteSelected();
            }
        });
        // Registered once per activity creation and removed in onDestroy.
        NoteRepository.getInstance().addListener(this);
    }

    public final void selectAll() {
        if (adapter != null) {
            adapter.toggleSelectAll();
            // The label is read after the toggle, so it names the action the next tap will
            // perform.
            if (adapter.isAllSelected()) {
                allButton.setText("取消全选");
            } else {
                allButton.setText("全选");
            }
        }
    }

    public final void toggleEditMode() {
        if (adapter != null) {
            adapter.toggleEditMode();
            // Entering edit mode shows the select-all and delete bar and hides the create bar;
            // leaving it restores both and resets the right button text.
            if (adapter.isEditMode()) {
                editLayout.setVisibility(View.VISIBLE);
                createLayout.setVisibility(View.GONE);
                titleBar.setRightTxt("取消编辑");
            } else {
                editLayout.setVisibility(View.GONE);
                createLayout.setVisibility(View.VISIBLE);
                titleBar.setRightTxt("编辑");
            }
        }
    }
}
