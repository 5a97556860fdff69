// Stand-in for androidx core's WindowInsetsCompat (not served): the insets of a type mask, over
// the platform's window insets.
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class WindowInsetsData {
    public final Impl impl;
    final WindowInsets insets;

    WindowInsetsData(WindowInsets insets) {
        this.insets = insets;
        this.impl = new Impl();
    }

    public final class Impl {
        public InsetValues getInsets(int typeMask) {
            Insets i = insets.getInsets(typeMask);
            return new InsetValues(i.left, i.top, i.right, i.bottom);
        }
    }
}
