package unnamed;

/** A key event's type as Compose numbers it, and a call's length as text. */
public final class ObjectsUtil {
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
}
