/*
 * Enumerates five text actions, each pairing a SharedDefs id with a label string resource and an
 * icon attribute.
 */
package unnamed;

import android.os.Build;

public enum TextActionMode {
    Cut(SharedDefs.CUT, android.R.string.cut, android.R.attr.actionModeCutDrawable),
    Copy(SharedDefs.COPY, android.R.string.copy, android.R.attr.actionModeCopyDrawable),
    Paste(SharedDefs.PASTE, android.R.string.paste, android.R.attr.actionModePasteDrawable),
    SelectAll(SharedDefs.SELECT_ALL, android.R.string.selectAll, android.R.attr.actionModeSelectAllDrawable),
    /**
     * Autofill has no icon attribute (0). On API levels up to and including O it uses an app
     * string resource instead of the platform autofill label.
     */
    Autofill(SharedDefs.AUTOFILL, Build.VERSION.SDK_INT <= Build.VERSION_CODES.O ? 2131755050 : android.R.string.autofill, 0);

    public final Object id;
    public final int labelRes;
    public final int iconRes;

    TextActionMode(Object id, int labelRes, int iconRes) {
        this.id = id;
        this.labelRes = labelRes;
        this.iconRes = iconRes;
    }
}
