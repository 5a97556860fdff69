/*
 * Exposes a ProgressSource's progress as a float. It returns 0 when the source has no entry or the
 * entry has no holder.
 */
package unnamed;

public final class ProgressAdapter implements FloatSource {

    public final ProgressSource source;

    public ProgressAdapter(ProgressSource progressSource) {
        this.source = progressSource;
    }

    @Override
    public final float getValue() {
        ProgressHolder holder;
        ProgressEntry entry = this.source.entry;
        if (entry == null || (holder = entry.holder) == null) {
            return 0.0f;
        }
        return holder.progress.floatValue();
    }
}
