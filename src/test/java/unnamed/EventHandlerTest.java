/*
 * Checks how EventHandler instances change a shared NavBackStack as they are invoked in turn, each
 * built with a byte code. Expected stacks are compared as whole lists starting from UserMain.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import in.ixsara.vibebud.navigation.Settings;
import in.ixsara.vibebud.navigation.UserMain;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventHandlerTest {
    @Test
    public void detailGoesBackWhenItIsThePreviousEntry() {
        NavBackStack stack = new NavBackStack(UserMain.INSTANCE);
        new EventHandler(stack, (byte) 1).invoke("a");
        new EventHandler(stack, (byte) 16).invoke("b");
        new EventHandler(stack, (byte) 1).invoke("a");
        // After a, b and a again, the stack ends with UserMain and then the detail for a; the
        // second a does not leave a third entry.
        assertEquals(Arrays.asList(UserMain.INSTANCE, new DetailRoute("a")), stack);
    }

    @Test
    public void navigateToPopsBackToAnEntryOnTheStack() {
        NavBackStack stack = new NavBackStack(UserMain.INSTANCE);
        new EventHandler(stack, (byte) 9).invoke(Settings.INSTANCE);
        new EventHandler(stack, (byte) 4).invoke("x");
        new EventHandler(stack, (byte) 9).invoke(UserMain.INSTANCE);
        // Invoking with UserMain, already at the bottom, must leave only UserMain, with the
        // entries above it gone.
        assertEquals(Arrays.asList(UserMain.INSTANCE), stack);
    }
}
