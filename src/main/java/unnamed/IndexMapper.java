/*
 * Contract for int-indexed count, offset, size and index-mapping lookups, a current value and
 * samples.
 */
package unnamed;

public interface IndexMapper {
    int count(int dataIndex);

    Object current();

    int mapIndex(int displayIndex);

    int offset(int dataIndex);

    Sample sampleAt(long sampleIndex);

    int size(int dataIndex);
}
