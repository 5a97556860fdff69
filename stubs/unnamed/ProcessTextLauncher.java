// Stand-in for Compose foundation's "process text" context-menu action (not served): starts the
// activity of the ResolveInfo with ACTION_PROCESS_TEXT, the selected part of the text, and whether
// the result may replace it.
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import androidx.compose.ui.text.TextRange;

public final class ProcessTextLauncher {
    private ProcessTextLauncher() {
    }

    public static void launch(Context context, ResolveInfo resolveInfo, boolean editable, CharSequence text, TextRange selection) {
        Intent intent = new Intent(Intent.ACTION_PROCESS_TEXT)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_PROCESS_TEXT_READONLY, !editable)
                .setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name)
                .putExtra(Intent.EXTRA_PROCESS_TEXT, text.subSequence(selection.getStart(), selection.getEnd()).toString());
        context.startActivity(intent);
    }
}
