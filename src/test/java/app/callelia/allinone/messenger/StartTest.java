package app.callelia.allinone.messenger;

import app.callelia.allinone.messenger.activity.CalleLia_Aiom_MainActivity;
import app.callelia.allinone.messenger.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherActivityReachesTheMainScreenWithItsHomeTab() throws Exception {
        CalleLia_Aiom_MainActivity main = Device.startFromLauncher();

        assertFalse(main.isFinishing());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof HomeFragment);
    }
}
