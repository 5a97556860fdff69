// Stand-in for Compose material3's Text: a TextView with the text, its colour (when one is
// given) and its line limit.
package unnamed;

import android.widget.TextView;

public final class Texts {
    /** A colour of 16 is Compose's unspecified colour: the view keeps its default. */
    public static void text(String text, Object modifier, long color, long fontSize, Object fontWeight,
                            long letterSpacing, Object decoration, long lineHeight, int overflow, boolean softWrap,
                            int maxLines, int minLines, Object style, Composer composer, int changed, int changed1,
                            int defaults) {
        TextView view = new TextView(composer.context());
        view.setText(text);
        if (color != 0L && color != 16L) view.setTextColor((int) (color >>> 32));
        if (maxLines > 0) view.setMaxLines(maxLines);
        composer.emit(view);
    }
}
