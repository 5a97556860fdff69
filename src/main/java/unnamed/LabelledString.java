/*
 * Pairs a key with a label; toString returns only the label, so the key never shows in string
 * output.
 */
package unnamed;

public final class LabelledString extends BaseMarker {
    public final String key;
    public final String label;

    public LabelledString(String key, String label) {
        this.key = key;
        this.label = label;
    }

    @Override
    public final String toString() {
        return this.label;
    }
}
