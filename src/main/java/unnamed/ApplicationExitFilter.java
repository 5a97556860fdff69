/*
 * Classifies Android ApplicationExitInfo records as a Predicate, with the byte mode fixed at
 * construction choosing the test. Mode 0 matches only exits whose reason is ANR. Every other mode
 * value matches either a low-memory exit whose description contains "OOM" or a signaled exit whose
 * status is SIGKILL.
 */
package unnamed;

import android.app.ApplicationExitInfo;
import android.system.OsConstants;

import java.util.function.Predicate;

public final class ApplicationExitFilter implements Predicate {
    public final byte mode;

    public ApplicationExitFilter(byte mode) {
        this.mode = mode;
    }

    @Override
    public final boolean test(Object info) {
        boolean reason;
        switch (this.mode) {
            case 0:
                return ((ApplicationExitInfo) info).getReason() == ApplicationExitInfo.REASON_ANR;
            default:
                ApplicationExitInfo exitInfo = (ApplicationExitInfo) info;
                boolean killed = true;
                // The description is null-checked first, so a low-memory record without a
                // description fails this branch instead of throwing.
                if (((exitInfo.getReason() == ApplicationExitInfo.REASON_LOW_MEMORY) && exitInfo.getDescription() != null) && exitInfo.getDescription().contains("OOM")) {
                    reason = true;
                } else {
                    reason = false;
                }
                if (!reason) {
                    if (!((exitInfo.getReason() == ApplicationExitInfo.REASON_SIGNALED) && exitInfo.getStatus() == OsConstants.SIGKILL)) {
                        killed = false;
                    }
                    if (!killed) {
                        return false;
                    }
                }
                return true;
        }
    }
}
