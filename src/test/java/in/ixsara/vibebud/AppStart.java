package in.ixsara.vibebud;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import unnamed.Composer;
import unnamed.NavBackStack;
import unnamed.WaitsKt;

/**
 * The start: the backend stand-in up, the Application and MainActivity created in Robolectric,
 * and the screen's texts and buttons printed. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /** The texts of a view tree, one a line, a button's in brackets. */
    static String screen(View view) {
        if (view instanceof Button) return "[" + ((Button) view).getText() + "]\n";
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.append(screen(group.getChildAt(i)));
        }
        return out.toString();
    }

    /** Runs the main looper until the screen under root shows text, for up to 5 seconds. */
    static String waitFor(View root, String text) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String shown = screen(root);
            if (shown.contains(text)) return shown;
            Thread.sleep(20);
        }
        throw new AssertionError("no " + text + " in:\n" + screen(root));
    }

    /** Taps the first button labelled text. */
    static void click(View view, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        if (!clickFirst(view, text)) throw new AssertionError("no button " + text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last button labelled text, or null. */
    static Button last(View view, String text) {
        Button found = view instanceof Button && ((Button) view).getText().toString().equals(text) ? (Button) view : null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button inner = last(((ViewGroup) view).getChildAt(i), text);
            if (inner != null) found = inner;
        }
        return found;
    }

    /** The back stack MainContent keeps in its newest composition, for a route no visible path opens yet. */
    static NavBackStack backStack() throws ReflectiveOperationException {
        List<?> live = (List<?>) read(Class.forName("unnamed.ComposeContent"), "live", null);
        Object composition = live.get(live.size() - 1);
        Composer composer = (Composer) read(composition.getClass(), "composer", composition);
        for (Object slots : ((Map<?, ?>) read(Composer.class, "slots", composer)).values()) {
            for (Object value : (List<?>) slots) if (value instanceof NavBackStack) return (NavBackStack) value;
        }
        throw new AssertionError("no back stack");
    }

    private static Object read(Class<?> type, String name, Object owner) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static boolean clickFirst(View view, String text) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) return WaitsKt.tap(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (clickFirst(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void start() throws Exception {
        BackendServer backend = new BackendServer();
        System.out.println("backend stand-in at " + backend.start());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.print(screen(activity.findViewById(android.R.id.content)));
        backend.close();
    }
}
