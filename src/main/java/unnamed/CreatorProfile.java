/*
 * Holds a creator's avatar key, bio text and interest set as an immutable value, with equality,
 * hashing and text built from all three fields.
 */
package unnamed;

import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class CreatorProfile {
    public final AvatarKey avatar;
    public final String bio;
    public final Set interests;

    public CreatorProfile(AvatarKey avatar, String bio, Set interests) {
        // getClass() throws NullPointerException for any null argument, so all three fields are
        // non-null once constructed and hashCode can call them without null checks.
        avatar.getClass();
        bio.getClass();
        interests.getClass();
        this.avatar = avatar;
        this.bio = bio;
        this.interests = interests;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CreatorProfile)) {
            return false;
        }
        CreatorProfile creatorProfile = (CreatorProfile) other;
        if (!Intrinsics.areEqual(this.avatar, creatorProfile.avatar)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bio, creatorProfile.bio)) {
            return false;
        }
        if (Intrinsics.areEqual(this.interests, creatorProfile.interests)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // The interests hash is added to hashCombine's result, which is given 31 times the avatar
        // hash, 31 and the bio.
        return this.interests.hashCode() + StringUtil.hashCombine(this.avatar.hashCode() * 31, 31, this.bio);
    }

    public final String toString() {
        return "CreatorProfile(avatar=" + this.avatar + ", bio=" + this.bio + ", interests=" + this.interests + ')';
    }
}
