// Stands in for Firebase Sessions' ProcessData (not served): a process id and its uuid, built by
// ProcessDataSerializer from the fields it read.
package unnamed;

import kotlinx.serialization.internal.PluginExceptionsKt;

public final class ProcessData {
    public final int pid;
    public final String uuid;

    /** seen has bit 0 set when pid was read and bit 1 when uuid was; both are required. */
    public ProcessData(int seen, int pid, String uuid) {
        if ((seen & 3) != 3) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, ProcessDataSerializer.INSTANCE.getDescriptor());
        }
        this.pid = pid;
        this.uuid = uuid;
    }
}
