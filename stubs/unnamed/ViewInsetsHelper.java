// Stand-in for androidx core's ViewCompat.setOnApplyWindowInsetsListener (not served).
package unnamed;

import android.view.View;

public final class ViewInsetsHelper {
    public interface InsetsListener {
        WindowInsetsData onApplyWindowInsets(View view, WindowInsetsData insets);
    }

    public static void setApplyInsetsListener(View view, InsetsListener listener) {
        view.setOnApplyWindowInsetsListener((v, insets) -> listener.onApplyWindowInsets(v, new WindowInsetsData(insets)).insets);
    }
}
