/*
 * Shows a vertical list of the home-screen widgets the app offers and lets the user pin one.
 * onCreate sets the content view and then styles the status bar, finds the title bar and list, and
 * fills the list with five widget type codes. Each of these steps looks up views, so all of them
 * must run after setContentView. AppWidgetAdapter turns each code into a preview row and a pin
 * request. The page visit is reported as a statistics event last.
 */
package com.fennovel.kmwnl.mid.appwidget;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.fennovel.kmwnl.mid.appwidget.adapter.AppWidgetAdapter;
import com.just.agentweb.R;
import com.dorromex.baselib.base.BaseActivity;
import com.dorromex.baselib.widget.TitleBar;

import app.statistics.StatisticsEvent;
import app.statistics.StatisticsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under this path, so other modules can open the page by path without
 * referring to the class.
 */
@Route(path = "/weather/appWidgetList")
public class AppWidgetListActivity extends BaseActivity {
    
    public TitleBar titleBar;
    
    public RecyclerView recyclerView;
    
    public AppWidgetAdapter adapter;
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492896);
        initStatusBar();
        // initViews must come before initWidgetList, which reads recyclerView and would fail with
        // a NullPointerException if the field were still unset.
        initViews();
        initWidgetList();
        // Runs on every onCreate, so a recreated activity reports the page visit again.
        StatisticsEvent event = new StatisticsEvent();
        event.setEventName("page_appwidget");
        StatisticsHelper.reportEvent(event);
    }
    
    public final void initStatusBar() {
        ImmersionBar.with(this).statusBarView(findViewById(2131298633)).statusBarDarkFont(true).statusBarColor(R.color.white).init();
    }
    
    public final void initViews() {
        titleBar = findViewById(2131298248);
        recyclerView = findViewById(2131297956);
        titleBar.setLeftButtonClickListener(new TitleBar.OnLeftButtonClickListener() {
            
            @Override
            public void onClick() {
                // The back button only closes the page and sets no result.
                finish();
            }
        });
    }
    
    public final void initWidgetList() {
        adapter = new AppWidgetAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        
        // Widget types: weather 4x1, weather 4x2, lunar 2x2, lunar 4x2, solar 4x2
        List<Integer> list = new ArrayList<>();
        list.add(1000);
        list.add(1001);
        list.add(2000);
        list.add(2001);
        list.add(2002);
        
        // List order is display order, and each code must match a case in the adapter's switch, or
        // tapping its row pins nothing.
        adapter.setData(list);
    }
}
