/*
 * Holds three int totals, audio minutes, video minutes and coins earned, as a value compared field
 * by field.
 */
package unnamed;

public final class CreatorStats {
    public final int audioMinutes;
    public final int videoMinutes;
    public final int coinsEarned;

    public CreatorStats(int audioMinutes, int videoMinutes, int coinsEarned) {
        this.audioMinutes = audioMinutes;
        this.videoMinutes = videoMinutes;
        this.coinsEarned = coinsEarned;
    }

    public final boolean equals(Object other) {
        // The same instance is equal at once; otherwise all three ints must match, and the first
        // difference returns false.
        if (this != other) {
            if (!(other instanceof CreatorStats)) {
                return false;
            }
            CreatorStats creatorStats = (CreatorStats) other;
            if (this.audioMinutes != creatorStats.audioMinutes) {
                return false;
            }
            if (this.videoMinutes != creatorStats.videoMinutes) {
                return false;
            }
            if (this.coinsEarned != creatorStats.coinsEarned) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // The coins hash is added to what FormatUtil.combine gives from the video minutes and 31
        // times the audio minutes hash; Integer.hashCode returns the int itself.
        return Integer.hashCode(this.coinsEarned) + FormatUtil.combine(this.videoMinutes, Integer.hashCode(this.audioMinutes) * 31, 31);
    }

    public final String toString() {
        return StringUtil.wrap(FormatUtil.format("CreatorStats(audioMinutes=", this.audioMinutes, this.videoMinutes, ", videoMinutes=", ", coinsEarned="), this.coinsEarned, ")");
    }
}
