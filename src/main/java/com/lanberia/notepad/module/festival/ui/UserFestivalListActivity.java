/*
 * Hosts four tabbed festival lists (all, birthday, memory, countdown) in a ViewPager and keeps the
 * title bar's right button in step with the edit mode of the page on screen. onCreate runs
 * bindViews, setupListeners and then initPages, which builds the fragments and the adapter.
 * getCurrentFragment finds the visible page through the adapter. Each page reports its edit-mode
 * changes back through onEditModeChanged, and the right button and page switches also set the
 * button text directly.
 */
package com.lanberia.notepad.module.festival.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.lanberia.notepad.R;
import com.dorromex.baselib.nightmode.BaseNightModeActivity;
import com.dorromex.baselib.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/notepad/festivalList")
public class UserFestivalListActivity extends BaseNightModeActivity implements UserFestivalPageFragment.EditModeListener {
    public TitleBar titleBar;
    // 选项卡
    public TabLayout tabLayout;
    // viewpager
    public ViewPager viewPager;
    // 适配器
    public FestivalAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notepad_activity_festival_list);
        bindViews();
        setupListeners();
        initPages();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void bindViews() {
        titleBar = findViewById(R.id.title_bar_festival_list);
        tabLayout = findViewById(R.id.tab_layout_user_festival);
        viewPager = findViewById(R.id.viewpager_festival);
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
                // Toggling reaches only the visible page, because each page keeps its own edit
                // state. refreshEditMode already reports through onEditModeChanged, and the text
                // set below gives the same result.
                UserFestivalPageFragment currentFragment = getCurrentFragment();
                if (currentFragment != null) {
                    currentFragment.refreshEditMode();
                    boolean editMode = currentFragment.isEditMode();
                    if(editMode) {
                        titleBar.setRightTxt("取消编辑");
                    } else {
                        titleBar.setRightTxt("编辑");
                    }
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page keeps its own edit mode, so after a swipe the button text is read
                // again from the newly shown page. For example, a page left in edit mode shows
                // 取消编辑 again when the user returns to it.
                UserFestivalPageFragment currentFragment = getCurrentFragment();
                if (currentFragment != null) {
                    if (currentFragment.isEditMode()) {
                        titleBar.setRightTxt("取消编辑");
                    } else {
                        titleBar.setRightTxt("编辑");
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    public final void initPages() {
        List<String> titles = new ArrayList<>();
        List<UserFestivalPageFragment> fragmentList = new ArrayList<>();
        // Arguments 0 to 3 are the page types each fragment uses to choose its query. This order
        // must match the title order below, since position i pairs fragmentList entry i with
        // titles entry i.
        UserFestivalPageFragment allFragment = UserFestivalPageFragment.newInstance(0);
        // The listener is set on these instances. getCurrentFragment returns the page the pager
        // actually shows and sets the listener on it as well.
        allFragment.setListener(this);
        UserFestivalPageFragment birthdayFragment = UserFestivalPageFragment.newInstance(1);
        birthdayFragment.setListener(this);
        UserFestivalPageFragment memoryFragment = UserFestivalPageFragment.newInstance(2);
        memoryFragment.setListener(this);
        UserFestivalPageFragment countDownFragment = UserFestivalPageFragment.newInstance(3);
        countDownFragment.setListener(this);
        fragmentList.add(allFragment);
        fragmentList.add(birthdayFragment);
        fragmentList.add(memoryFragment);
        fragmentList.add(countDownFragment);
        titles.add("全部");
        titles.add("生日");
        titles.add("纪念日");
        titles.add("倒数日");
        adapter = new FestivalAdapter(getSupportFragmentManager(), fragmentList, titles);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // setupWithViewPager creates the tabs from the adapter's page titles, so it runs after
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onEditModeChanged(boolean editMode) {
        // Called by a page's refreshEditMode; the text shows that page's new state.
        if (editMode) {
            titleBar.setRightTxt("取消编辑");
        } else {
            titleBar.setRightTxt("编辑");
        }
    }

    public UserFestivalPageFragment getCurrentFragment() {
        int currentItem = viewPager.getCurrentItem();
        // Returns null until initPages has set the adapter.
        if (adapter != null) {
            // instantiateItem returns the fragment the pager already holds for this position and
            // calls getItem only when it has none. The cast assumes every page is a
            // UserFestivalPageFragment.
            UserFestivalPageFragment fragment = (UserFestivalPageFragment) adapter.instantiateItem(viewPager, currentItem);
            fragment.setListener(this);
            return fragment;
        } else {
            return null;
        }
    }

    public static class FestivalAdapter extends FragmentStatePagerAdapter {
        // 碎片
        public List<UserFestivalPageFragment> fragments;
        // 标题
        public List<String> titles;

        public FestivalAdapter(@NonNull FragmentManager fm, List<UserFestivalPageFragment> fragments, List<String> titles) {
            // With this behavior only the current page reaches the resumed state, and the other
            // pages stop at started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return fragments != null ? fragments.size() : 0;
        }

        @Override
        public @Nullable CharSequence getPageTitle(int position) {
            // A position beyond the end of the titles list gets an empty title rather than an
            // exception.
            return titles != null && titles.size() > position ? titles.get(position) : "";
        }

        @NonNull
        @Override
        public UserFestivalPageFragment getItem(int position) {
            return fragments != null ? fragments.get(position) : null;
        }
    }
}
