package unnamed;

/** Null-safe equality and the lateinit check of generated code. */
public final class ObjectsUtil {
    public static boolean equal(Object a, Object b) {
        return kotlin.jvm.internal.Intrinsics.areEqual(a, b);
    }

    /** equal under CallScreenKt's name. */
    public static boolean areEqual(Object a, Object b) {
        return equal(a, b);
    }

    /** A key event's type as Compose numbers it: 2 key down, 1 key up, 0 unknown. */
    public static int actionOf(android.view.KeyEvent event) {
        int action = event.getAction();
        return action == android.view.KeyEvent.ACTION_DOWN ? 2 : action == android.view.KeyEvent.ACTION_UP ? 1 : 0;
    }

    /** A call's length as m:ss, or h:mm:ss from an hour. */
    public static String formatDuration(int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds / 60 % 60;
        return hours > 0 ? String.format(java.util.Locale.ROOT, "%d:%02d:%02d", hours, minutes, seconds % 60)
                : String.format(java.util.Locale.ROOT, "%d:%02d", minutes, seconds % 60);
    }

    public static void throwUninitialized(String name) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(name);
    }
}
