/*
 * Switches the main screen to its grid of sites and checks that the grid matches ListSite's
 * catalogue and the site_urls array in size and order. Tapping a row must then open that site's
 * URL in a dialog WebView.
 */
package app.callelia.allinone.messenger;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.callelia.allinone.messenger.activity.CalleLia_Aiom_MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.callelia.allinone.messenger.entity.EntityItemNoInstall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SitesGridTest {

    @Test
    public void gridShowsTheCatalogueInOrderAndOpensTheTappedSite() {
        CalleLia_Aiom_MainActivity main = Device.mainScreen();
        // The tap swaps the fragment shown in the frame; idle(400) lets the swap finish before the
        // list is read.
        main.findViewById(R.id.main_layout_grid).performClick();
        Device.idle(400);
        RecyclerView grid = Device.list(main);
        List<EntityItemNoInstall> sites = ListSite.getInstance(main).entityItemNoInstalls;

        assertEquals(sites.size(), grid.getAdapter().getItemCount());
        assertEquals(sites.size(), main.getResources().getStringArray(R.array.site_urls).length);
        // Only the first 8 positions are checked, since only rows laid out inside the 480x800 area
        // have view holders.
        for (int i = 0; i < 8; i++) {
            assertEquals(sites.get(i).getName(),
                    Device.text(Device.row(grid, i), R.id.free_app_tv_name));
        }
        assertEquals("Instagram", sites.get(2).getName());
        Device.row(grid, 2).performClick();

        WebView page = (WebView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://www.instagram.com", shadowOf(page).getLastLoadedUrl());
    }
}
