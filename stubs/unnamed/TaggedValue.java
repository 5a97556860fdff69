// Stands in for the tagged value box (library unidentified) through which a ValueHolder stores its
// value: the value and the type tag it was wrapped with (9 for an Integer).
package unnamed;

public final class TaggedValue {
    public final Object value;
    public final int tag;

    public TaggedValue(Object value, int tag) {
        this.value = value;
        this.tag = tag;
    }

    /** The value as an int, asked for under the tag it was wrapped with. */
    public int get(int tag) {
        if (tag != this.tag) {
            throw new IllegalArgumentException("value has tag " + this.tag + ", not " + tag);
        }
        return ((Number) this.value).intValue();
    }
}
