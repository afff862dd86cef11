/*
 * Hosts the city picker's navigation graph and ties the toolbar to it. The NavController of the
 * mainNavHost view updates the toolbar through a destination listener, with the drawer layout
 * passed into the app bar configuration. The toolbar's navigation button either goes up within the
 * graph or closes the activity. Views are looked up through a cache keyed by id.
 */
package com.dorromex.weather.ui.citypick;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.Navigation;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.dorromex.weather.R;
import com.dorromex.weather.util.ToolbarOnDestinationChangedListener;

import common.ui.util.ActivityUtils;

import java.util.HashMap;

public final class CityPickerActivity extends AppCompatActivity {
    public HashMap _$_findViewCache;

    /**
     * Checks the lazily created map first and falls back to findViewById, storing the result.
     * Repeated lookups of the toolbar below therefore return the same view.
     */
    public View _$_findCachedViewById(int i2) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i2));
        if (view == null) {
            view = findViewById(i2);
            this._$_findViewCache.put(Integer.valueOf(i2), view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_citypick);
        ActivityUtils.setUpActivity(this);
        // Depends on setContentView having run above, or the nav host view cannot be found.
        final NavController findNavController = Navigation.findNavController(this, R.id.mainNavHost);
        NavGraph graph = findNavController.getGraph();
        final AppBarConfiguration build = new AppBarConfiguration.Builder(graph).setDrawerLayout((DrawerLayout) _$_findCachedViewById(R.id.drawerLayout)).build();
        Toolbar toolbar = (Toolbar) _$_findCachedViewById(R.id.toolbar);
        findNavController.addOnDestinationChangedListener(new ToolbarOnDestinationChangedListener(toolbar, build));
        ((Toolbar) _$_findCachedViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // When NavigationUI cannot navigate up within the graph, the activity finishes
                // instead.
                if (!NavigationUI.navigateUp(findNavController, build)) {
                    CityPickerActivity.this.finish();
                }
            }
        });
    }
}
