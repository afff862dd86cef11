/*
 * Opens the city picker on a fresh database for each test and follows a city three ways: a search
 * hit, the location tile and the province to city to district grid. assertFollowed is the shared
 * check: the picker must finish, the followed-city table must hold exactly one matching row, and
 * CityManager's list must contain the district. DAO queries run on a worker thread the test owns
 * and shuts down afterwards.
 */
package com.dorromex.weather.ui.citypick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.weather.R;
import com.dorromex.weather.db.AppDatabase;
import com.dorromex.weather.db.AttentionCityDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.location.LocationManager;
import app.weather.main.module.city.data.CityManager;
import app.weather.main.module.city.data.model.CityInfo;
import common.weather.core.city.repository.CityRepository;
import stub.sdk.SdkStubs;
import testsupport.AppTestBase;

/** The city picker: a search or the province grid follows a city, for both home screens. */
public class CityPickerTest extends AppTestBase {
    /**
     * DAO queries run here, off the thread the test runs on; one thread is enough because each
     * query is awaited.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private CityPickerActivity activity;

    @After
    public void stopWorker() {
        worker.shutdown();
    }

    @Before
    public void freshDatabase() {
        // Clearing both singletons makes the database and repository get built again for the
        // current test's application, so no followed city carries over.
        ReflectionHelpers.setStaticField(AppDatabase.class, "instance", null);
        ReflectionHelpers.setStaticField(CityRepository.class, "instance", null);
        openThePicker();
    }

    private void openThePicker() {
        activity = Robolectric.buildActivity(CityPickerActivity.class).setup().get();
    }

    private RecyclerView list(int id) {
        return activity.findViewById(id);
    }

    /** Taps the row showing name; false while no row shows it yet. */
    private static boolean tap(RecyclerView list, String name) {
        // Only rows currently laid out are children, so this returns false until the list has
        // bound the row; callers retry it inside waitFor.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.district_name_text);
            if (name.contentEquals(text.getText())) return list.getChildAt(i).performClick();
        }
        return false;
    }

    private void assertFollowed(String province, String city, String district) throws Exception {
        // The picker finishes once the pick is handled, before the database and city list are
        // checked.
        waitFor(activity::isFinishing);
        AttentionCityDao dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).attentionCityDao();
        waitFor(() -> {
            try {
                // Exactly one row is required, so picking the same place a second time must not
                // add a duplicate.
                return worker.submit(() -> dao.queryAttenCityByCity(province, city, district).size()).get() == 1;
            } catch (Exception e) {
                // Any failure in the query surfaces as a test failure instead of being retried as
                // a false result.
                throw new AssertionError(e);
            }
        });
        // The home screen's city list gets it too.
        waitFor(() -> CityManager.getInstance().getCityList().stream().anyMatch(c -> district.equals(c.getDistrict())));
    }

    @Test
    public void aSearchHitIsFollowed() throws Exception {
        ((EditText) activity.findViewById(R.id.searchEdit)).setText("成都");
        RecyclerView hits = list(R.id.searchResultList);
        // 成都 gives two hits; the second is labelled district-city-province, 武侯-成都-四川.
        waitFor(() -> hits.getAdapter().getItemCount() == 2);
        assertEquals("武侯-成都-四川", ((TextView) hits.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.city_name)).getText().toString());
        hits.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertFollowed("四川", "成都", "武侯");

        // Picked again, the city is not followed twice.
        openThePicker();
        ((EditText) activity.findViewById(R.id.searchEdit)).setText("武侯");
        // The reopened picker is a new activity, so list() looks the view up again each time
        // rather than reusing hits.
        waitFor(() -> list(R.id.searchResultList).getAdapter().getItemCount() == 1);
        list(R.id.searchResultList).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertFollowed("四川", "成都", "武侯");
    }

    @Test
    public void theLocationTileLocatesAndTheLocatedCityHeadsTheList() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Clearing the instance lets the location manager be created again now that the
        // permissions are granted and the stubbed fix is set.
        LocationManager.instance = null;
        SdkStubs.setLocation(30.66, 104.08, "四川省", "成都市", "锦江区", "春熙路");
        // The location tile is the row named 定位 in the hot city list.
        waitFor(() -> tap(list(R.id.hotCityList), "定位"));
        waitFor(activity::isFinishing);
        // The located city is first in the list, and its name joins district and street with a
        // space.
        CityInfo first = CityManager.getInstance().getCityList().get(0);
        assertTrue(first.isLocation());
        assertEquals("锦江区 春熙路", first.getCityName());
    }

    @Test
    public void theGridGoesFromProvinceToCityToDistrict() throws Exception {
        RecyclerView provinces = list(R.id.provinceList);
        // The stub data gives six provinces and eight hot cities.
        waitFor(() -> provinces.getAdapter().getItemCount() == 6);
        assertEquals(8, list(R.id.hotCityList).getAdapter().getItemCount());
        assertTrue(tap(provinces, "浙江"));
        // The city list exists only after a province is tapped, so the lookup is checked for null
        // before tapping 杭州.
        waitFor(() -> activity.findViewById(R.id.cityList) != null && tap(list(R.id.cityList), "杭州"));
        // The toolbar title shows the province picked.
        assertEquals("浙江", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        // The same list then shows districts, and tapping 上城 follows the city.
        waitFor(() -> tap(list(R.id.cityList), "上城"));
        assertFollowed("浙江", "杭州", "上城");
    }
}
