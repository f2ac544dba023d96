/*
 * Starts the app from the launcher through Device. It then checks that the main screen survives an
 * empty permission result, shows HomeFragment, and leaves no thread running splash code.
 */
package app.callelia.allinone.messenger;

import app.callelia.allinone.messenger.activity.CalleLia_Aiom_MainActivity;
import app.callelia.allinone.messenger.activity.CalleLia_Aiom_SplashActivity;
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
        // A storage prompt that was interrupted answers with no results.
        main.onRequestPermissionsResult(CalleLia_Aiom_MainActivity.REQUEST_CODE, new String[0], new int[0]);

        // The activity must neither finish nor throw on the empty arrays.
        assertFalse(main.isFinishing());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof HomeFragment);
        // Gives the splash's background thread 200 ms to end, then scans the stacks of all live
        // threads for a frame of the splash class. Its inner classes share the name prefix, so
        // they count too.
        Thread.sleep(200);
        for (StackTraceElement[] thread : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : thread) {
                assertFalse("the splash thread still runs", frame.getClassName().startsWith(CalleLia_Aiom_SplashActivity.class.getName()));
            }
        }
    }
}
