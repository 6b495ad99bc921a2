package studio.teltanix;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import studio.teltanix.shared.JniBridge;
import testing.Printed;

@RunWith(RobolectricTestRunner.class)
public class CocosSideTest {
    @Rule
    public final Printed printed = new Printed();

    @Test
    public void launchRegistersTheGame() {
        Robolectric.buildActivity(GameActivity.class).setup();
        assertEquals(6, JniBridge.getVersionCode());
        assertEquals("1.0.0", JniBridge.getVersionName());
        assertEquals("com.evdetix.talbevel.flourish", JniBridge.getPackageName());
        assertEquals("flourish-1001", JniBridge.getSource1());
        System.err.println(org.robolectric.RuntimeEnvironment.getApplication().getPackageName());
    }
}
