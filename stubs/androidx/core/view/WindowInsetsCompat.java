// Stand-in for androidx core's WindowInsetsCompat (not served): the insets of a type mask, over
// the platform's window insets.
package androidx.core.view;

import android.view.WindowInsets;

import androidx.core.graphics.Insets;

public final class WindowInsetsCompat {
    public final Impl impl;
    final WindowInsets insets;

    WindowInsetsCompat(WindowInsets insets) {
        this.insets = insets;
        this.impl = new Impl();
    }

    public final class Impl {
        public Insets getInsets(int typeMask) {
            android.graphics.Insets i = insets.getInsets(typeMask);
            return new Insets(i.left, i.top, i.right, i.bottom);
        }
    }
}
