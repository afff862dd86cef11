/*
 * Checks that the video fragment provider returns a fragment for the content-video place while the
 * loaded ad config holds it. It also checks that the provider returns null once that place is
 * removed from the served config and the config is loaded again.
 */
package app.ad.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import stub.server.AdRoutes;
import testsupport.AppTestBase;

/** The short-video tab: the Kuaishou content page of the content-video place. */
public class AdFragmentProviderTest extends AppTestBase {

    @Test
    public void theContentVideoPlaceGivesTheKuaishouPageUntilItIsRemoved() {
        loadAdConfig();
        assertNotNull(new AdFragmentProvider().createVideoFragment("10006contentvideoSUDL"));
        AdRoutes.removePlace("10006contentvideoSUDL");
        loadAdConfig();
        assertNull(new AdFragmentProvider().createVideoFragment("10006contentvideoSUDL"));
    }
}
