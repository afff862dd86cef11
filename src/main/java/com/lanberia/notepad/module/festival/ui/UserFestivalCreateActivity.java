/*
 * Screen for creating or editing one festival record, opened through the router with a page type
 * (0 create, 1 edit), a festival type and an optional entity. onCreate injects those arguments
 * before bindViews, setupListeners and updateLabels run, because all three read them. The radio
 * group and the date picker change the shared fields festivalType and dateMillis. The title bar's
 * right button reads both fields to build or update an entity through FestivalRepository, then
 * closes the screen. Festival types are 0 birthday, 1 memory and 2 countdown.
 */
package com.lanberia.notepad.module.festival.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanberia.notepad.R;
import com.lanberia.notepad.db.entity.FestivalEntity;
import com.dorromex.baselib.nightmode.BaseNightModeActivity;
import com.dorromex.baselib.widget.TitleBar;

import com.common.base.util.DateFormatUtil;
import com.common.base.util.EventReporter;
import app.common.lib.widget.picker.DateTimePicker;
import notepad.festival.FestivalRepository;

import java.util.Calendar;

@Route(path = "/notepad/festivalCreate")
public class UserFestivalCreateActivity extends BaseNightModeActivity {
    // 标题
    public TitleBar titleBar;
    // 名称
    public EditText nameEdit;
    // 日期Label
    public TextView dateLabel;
    // 日期内容
    public TextView dateText;
    // 备注
    public EditText remarkEdit;
    // 日期
    public RelativeLayout dateLayout;
    // 类型
    public RadioGroup typeGroup;
    // 时间戳
    public long dateMillis;

    // 页面类型 0 创建、1 编辑
    @Autowired(name = "arg_page_type")
    public int pageType;
    // 事件类型
    @Autowired(name = "arg_festival_type")
    public int festivalType;
    // 实体
    @Autowired(name = "arg_festival_entity")
    public FestivalEntity festivalEntity;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        setContentView(R.layout.notepad_activity_festival_create);
        bindViews();
        setupListeners();
        updateLabels();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void bindViews() {
        titleBar = findViewById(R.id.title_bar_festival_create);
        nameEdit = findViewById(R.id.et_festival_name);
        dateLabel = findViewById(R.id.tv_festival_date_label);
        dateText = findViewById(R.id.tv_festival_date);
        remarkEdit = findViewById(R.id.et_festival_remark);
        dateLayout = findViewById(R.id.rel_festival_date);
        typeGroup = findViewById(R.id.rg_festival);
        // The first check happens before setupListeners attaches the change listener, so it does
        // not fire onCheckedChanged. Any type other than 0 or 2, such as 1, selects memory.
        if (festivalType == 0) {
            typeGroup.check(R.id.rb_birthday);
        } else if (festivalType == 2) {
            typeGroup.check(R.id.rb_countdown);
        } else {
            typeGroup.check(R.id.rb_memory);
        }
    }

    public final void setupListeners() {
        titleBar.setLeftButtonClickListener(new TitleBar.LeftButtonClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        titleBar.setRightButtonClickListener(new TitleBar.RightButtonClickListener() {
            @Override
            public void onClick() {
                // Both fields are trimmed, so a name made only of spaces counts as empty and
                // blocks saving.
                String name = nameEdit.getText().toString().trim();
                String remark = remarkEdit.getText().toString().trim();
                // 名字不能为空
                if (TextUtils.isEmpty(name)) {
                    EventReporter.show("名称不能为空");
                    return;
                }
                // pageType 0 adds a new entity and pageType 1 updates one. Any other value saves
                // nothing but still closes the screen.
                if (pageType == 0) {
                    FestivalEntity.FestivalBuilder builder = new FestivalEntity.FestivalBuilder();
                    builder.withFestivalName(name);
                    builder.withFestivalType(festivalType);
                    builder.withFestivalDate(dateMillis);
                    builder.withFestivalRemark(remark);
                    FestivalRepository.getInstance().addEntity(builder.build());
                } else if (pageType == 1) {
                    // In edit mode with no entity passed in, a fresh entity is built and handed to
                    // updateEntity rather than addEntity.
                    if (festivalEntity == null) {
                        FestivalEntity.FestivalBuilder builder = new FestivalEntity.FestivalBuilder();
                        builder.withFestivalName(name);
                        builder.withFestivalType(festivalType);
                        builder.withFestivalDate(dateMillis);
                        builder.withFestivalRemark(remark);
                        festivalEntity = builder.build();
                    } else {
                        festivalEntity.setFestivalDate(dateMillis);
                        festivalEntity.setFestivalType(festivalType);
                        festivalEntity.setFestivalName(name);
                        festivalEntity.setFestivalRemark(remark);
                    }
                    FestivalRepository.getInstance().updateEntity(festivalEntity);
                }
                finish();
            }
        });
        dateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });
        // radiogroup选中监听
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button back to festivalType (birthday 0, countdown 2, memory
                // 1). An unknown id leaves the type unchanged but still refreshes the labels.
                if (checkedId == R.id.rb_birthday) {
                    festivalType = 0;
                } else if (checkedId == R.id.rb_countdown) {
                    festivalType = 2;
                } else if (checkedId == R.id.rb_memory) {
                    festivalType = 1;
                }
                // updateLabels also reruns the date step. Switching type in create mode therefore
                // resets the date to now, and in edit mode it reloads name, remark and date from
                // the entity, replacing what was typed.
                updateLabels();
            }
        });
    }


    public final void updateLabels() {
        if (festivalType == 0) {
            dateLabel.setText("生日");
            nameEdit.setHint("请输入寿星名字");
        } else if (festivalType == 2) {
            dateLabel.setText("倒数日");
            nameEdit.setHint("请输入倒数日名字");
        } else {
            dateLabel.setText("纪念日");
            nameEdit.setHint("请输入纪念日名字");
        }
        // With pageType 0 the date becomes the current time, and with 1 it comes from the entity.
        // For any other value dateMillis keeps its previous value before it is shown.
        if (pageType == 0) {
            // 重置时间
            resetDateToNow();
        } else if (pageType == 1) {
            loadFromEntity();
        }
        updateDateText();
    }

    public final void resetDateToNow() {
        dateMillis = System.currentTimeMillis();
    }

    public final void loadFromEntity() {
        if (festivalEntity != null) {
            // A null name or remark leaves the field's current text in place instead of clearing
            // it.
            if (festivalEntity.getFestivalName() != null) {
                nameEdit.setText(festivalEntity.getFestivalName());
            }
            if (festivalEntity.getFestivalRemark() != null) {
                remarkEdit.setText(festivalEntity.getFestivalRemark());
            }
            dateMillis = festivalEntity.getFestivalDate();
        } else {
            dateMillis = System.currentTimeMillis();
        }
    }

    public final void updateDateText() {
        // Only year, month and day are shown; the time-of-day part of dateMillis is kept but not
        // displayed.
        String dateStr = DateFormatUtil.format(dateMillis, "yyyy年MM月dd日");
        dateText.setText(dateStr);
    }

    public final void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        // The picker opens at the current dateMillis, not at today.
        calendar.setTimeInMillis(dateMillis);
        DateTimePicker picker = new DateTimePicker(this, DateTimePicker.PickerType.YEAR_MONTH_DAY);
        picker.setOnDateSelectListener(new DateTimePicker.DateSelectListener() {
            // Cancelling or dismissing the picker leaves dateMillis unchanged.
            @Override
            public void onCancel(DateTimePicker datePicker) {
            }

            @Override
            public void onDismiss(DateTimePicker timePicker) {
            }

            @Override
            public void onDateSelected(DateTimePicker timePicker, DateTimePicker.DateSelection dateSelection) {
                // Starts from the current moment and overwrites only year, month and day, so the
                // stored time of day is the moment of selection, not midnight.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, dateSelection.getYear());
                calendar.set(Calendar.MONTH, dateSelection.getMonth());
                calendar.set(Calendar.DAY_OF_MONTH, dateSelection.getDay());
                dateMillis = calendar.getTimeInMillis();
                updateDateText();
            }
        });
        picker.setSelectedDate(calendar);
        picker.show();
    }
}
