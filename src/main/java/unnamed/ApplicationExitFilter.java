package unnamed;

import android.app.ApplicationExitInfo;
import android.system.OsConstants;

import java.util.function.Predicate;

/**
 * Filters ApplicationExitInfo records. Mode 0 matches ANR exits (reason 6), and every other mode
 * matches memory-related deaths.
 */
public final class ApplicationExitFilter implements Predicate {
    public final byte mode;

    public ApplicationExitFilter(byte b) {
        this.mode = b;
    }

    @Override
    public final boolean test(Object obj) {
        boolean reason;
        switch (this.mode) {
            case 0:
                return ((ApplicationExitInfo) obj).getReason() == 6;
            default:
                ApplicationExitInfo applicationExitInfo = (ApplicationExitInfo) obj;
                boolean z = true;
                // Reason 3 is a low-memory kill. It counts only when its description contains
                // "OOM", so a null description never matches.
                if (((applicationExitInfo.getReason() == 3) && applicationExitInfo.getDescription() != null) && applicationExitInfo.getDescription().contains("OOM")) {
                    reason = true;
                } else {
                    reason = false;
                }
                if (!reason) {
                    // Reason 2 is a signalled exit, and it counts only when the signal was
                    // SIGKILL.
                    if (!((applicationExitInfo.getReason() == 2) && applicationExitInfo.getStatus() == OsConstants.SIGKILL)) {
                        z = false;
                    }
                    if (!z) {
                        return false;
                    }
                }
                return true;
        }
    }
}
