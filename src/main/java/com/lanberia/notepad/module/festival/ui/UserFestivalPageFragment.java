/*
 * One page of the festival list: it queries FestivalRepository for all records or for one type,
 * shows them in a RecyclerView, and offers create, select-all and delete actions. pageType comes
 * from the arguments set in newInstance (0 all, 1 birthday, 2 memory, 3 countdown). It decides
 * both the query and the festival type passed when opening the create screen. The fragment
 * registers with the repository in initListener, unregisters in onDestroyView and reloads on every
 * change notice. Edit mode lives in the adapter: refreshEditMode toggles it, swaps the bottom bars
 * and tells the hosting activity through EditModeListener.
 */
package com.lanberia.notepad.module.festival.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.notepad.R;
import com.lanberia.notepad.db.entity.FestivalEntity;
import com.lanberia.notepad.module.base.BaseNotepadEditAdapter;
import com.lanberia.notepad.module.festival.ui.adapter.UserFestivalAdapter;
import com.dorromex.baselib.base.BaseFragment;
import com.dorromex.baselib.recycler.BaseAdapter;

import notepad.festival.FestivalChangeListener;
import notepad.festival.FestivalRepository;
import app.notepad.route.NotepadRouter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class UserFestivalPageFragment extends BaseFragment implements FestivalChangeListener {
    // 页面类型，0 全部，1 生日，2 纪念日，3 倒数日
    public int pageType;
    // 事件列表
    public RecyclerView recyclerView;
    // 新建
    public RelativeLayout createLayout;
    // 空布局
    public LinearLayout emptyLayout;
    // 编辑模式
    public LinearLayout editLayout;
    // 全选
    public TextView selectAllText;
    // 删除
    public TextView deleteText;
    // 适配器
    public UserFestivalAdapter adapter;
    // 编辑监听
    public EditModeListener listener;

    /**
     * The type goes into the arguments bundle rather than a field, so the framework restores it
     * when it recreates the fragment.
     */
    public static UserFestivalPageFragment newInstance(int pageType) {
        Bundle args = new Bundle();
        args.putInt("arg_type", pageType);
        UserFestivalPageFragment fragment = new UserFestivalPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without arguments pageType stays 0 and the page loads all records.
        Bundle arguments = getArguments();
        if (arguments != null) {
            pageType = arguments.getInt("arg_type");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initView(@NonNull View contentView) {
        super.initView(contentView);
        recyclerView = contentView.findViewById(R.id.recycler_user_festival);
        createLayout = contentView.findViewById(R.id.rel_create);
        emptyLayout = contentView.findViewById(R.id.linear_festival_list_empty);
        editLayout = contentView.findViewById(R.id.linear_edit);
        selectAllText = contentView.findViewById(R.id.tv_all);
        deleteText = contentView.findViewById(R.id.tv_del);
    }


    @Override
    public int getLayoutId() {
        return R.layout.notepad_fragment_user_festival_all;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Paired with removeListener in onDestroyView, so change notices stop once the view is
        // gone.
        FestivalRepository.getInstance().addListener(this);
        createLayout.setOnClickListener(v -> routeToCreate());
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                routeToCreate();
            }
        });
        selectAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSelectAll();
            }
        });

        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is copied into a new list before deleteSelected runs. If the
                // adapter returns null, nothing is deleted from the repository, but
                // deleteSelected still runs.
                List<FestivalEntity> entityList = adapter.getSelectedItems();
                List<FestivalEntity> list = new ArrayList<>();
                if (entityList != null) {
                    list.addAll(entityList);
                    FestivalRepository.getInstance().deleteEntities(list);
                }
                adapter.deleteSelected();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FestivalRepository.getInstance().removeListener(this);
    }


    // 页面类型转为事件类型：生日 0，纪念日 1，倒数日 2，其余按生日处理
    public final void routeToCreate() {
        // The first argument, 0, opens the screen in create mode with no entity. For example, the
        // countdown page (3) opens it with festival type 2.
        if (pageType == 1) {
            NotepadRouter.openFestivalCreate(0, 0, null);
        } else if (pageType == 2) {
            NotepadRouter.openFestivalCreate(0, 1, null);
        } else if (pageType == 3) {
            NotepadRouter.openFestivalCreate(0, 2, null);
        } else {
            NotepadRouter.openFestivalCreate(0, 0, null);
        }
    }

    public final void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A new adapter is made each time the view is set up, so selection and edit mode start
        // fresh when the view is rebuilt.
        adapter = new UserFestivalAdapter();
        adapter.setListener(new BaseNotepadEditAdapter.OnItemSelectedListener<FestivalEntity>() {
            @Override
            public void onItemSelected(FestivalEntity item, boolean isAllSelected) {
                // The label follows the adapter's own isAllSelected rather than the callback's
                // argument.
                if (adapter.isAllSelected()) {
                    selectAllText.setText("取消全选");
                } else {
                    selectAllText.setText("全选");
                }
            }
        });
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<FestivalEntity>() {
            @Override
            public void onItemClick(FestivalEntity item, int position) {
                // Taps open nothing while edit mode is on.
                if (isEditMode()) {
                    return;
                }
                // The type passed follows the page; on the all page it is the item's own type.
                if (pageType == 1) {
                    // The first argument, 1, opens the create screen in edit mode with this item.
                    // For example, a tap on the birthday page (1) passes festival type 0.
                    NotepadRouter.openFestivalCreate(1, 0, item);
                } else if (pageType == 2) {
                    NotepadRouter.openFestivalCreate(1, 1, item);
                } else if (pageType == 3) {
                    NotepadRouter.openFestivalCreate(1, 2, item);
                } else {
                    NotepadRouter.openFestivalCreate(1, item.getFestivalType(), item);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // Loads as soon as the adapter is attached. Later repository changes reload through
        // onFestivalDataChanged.
        loadFestivals();
    }

    public final void updateEmptyView() {
        // Does nothing until initView has found both views; a null adapter counts as an empty
        // list.
        if (recyclerView != null && emptyLayout != null) {
            if (adapter != null && adapter.getItemCount() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFestivalDataChanged() {
        // Every repository change reloads this page's whole list through the same query.
        loadFestivals();
    }


    public final void loadFestivals() {
        Observable<List<FestivalEntity>> festivals = null;
        if (pageType == 0) {
            festivals = FestivalRepository.getInstance().queryAllFestivals();
        } else if (pageType == 1) {
            festivals = FestivalRepository.getInstance().queryBirthdayFestivals();
        } else if (pageType == 2) {
            festivals = FestivalRepository.getInstance().queryMemoryFestivals();
        } else if (pageType == 3) {
            festivals = FestivalRepository.getInstance().queryCountdownFestivals();
        }

        // A pageType outside 0 to 3 leaves festivals null, so nothing is queried and the empty
        // view is not updated.
        if (festivals != null) {
            // The query runs on the IO scheduler and its results arrive on the main thread, where
            // views may be touched. On an error the list stays as it was and only the empty view
            // is refreshed.
            festivals.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(entities -> {
                if (adapter != null) {
                    adapter.setAllItems(entities);
                    adapter.setData(entities);
                }
                updateEmptyView();
            }, throwable -> updateEmptyView());
        }
    }

    public void refreshEditMode() {
        if (adapter != null) {
            // Each call flips the mode, so two calls return to the starting state. With no adapter
            // yet, nothing changes and the listener is not called.
            adapter.toggleEditMode();
            boolean isEditMode = adapter.isEditMode();
            if (isEditMode) {
                // The edit bar and the create bar take turns; one is shown and the other hidden.
                editLayout.setVisibility(View.VISIBLE);
                createLayout.setVisibility(View.GONE);
            } else {
                editLayout.setVisibility(View.GONE);
                createLayout.setVisibility(View.VISIBLE);
            }
            if (listener != null) {
                listener.onEditModeChanged(isEditMode);
            }
        }
    }

    public boolean isEditMode() {
        // Reports false until setupRecyclerView has created the adapter.
        return adapter != null && adapter.isEditMode();
    }

    public final void toggleSelectAll() {
        if (adapter != null) {
            // The button text follows the result: 取消全选 once everything is selected, 全选 otherwise.
            adapter.toggleSelectAll();
            if (adapter.isAllSelected()) {
                selectAllText.setText("取消全选");
            } else {
                selectAllText.setText("全选");
            }
        }
    }

    public void setListener(EditModeListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the hosting activity to keep its title bar text in step with this page's edit
     * mode.
     */
    public interface EditModeListener {
        void onEditModeChanged(boolean isEditMode);
    }
}
