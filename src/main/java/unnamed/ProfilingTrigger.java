/*
 * Value wrapper around an int trigger code. Equality compares that code, and the hash is the code
 * XORed with 1000003.
 */
package unnamed;

public final class ProfilingTrigger extends TriggerBase {
    public final int trigger;

    public ProfilingTrigger(int i) {
        this.trigger = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof TriggerBase) {
                if (this.trigger == ((ProfilingTrigger) ((TriggerBase) obj)).trigger) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For trigger 1 the hash is 1000002, because 1000003 is odd and the XOR clears its lowest
        // bit.
        return this.trigger ^ 1000003;
    }

    @Override
    public final String toString() {
        return RecordSupport.finishWithInt(new StringBuilder("ProfilingTrigger{trigger="), this.trigger, "}");
    }
}
