/*
 * Immutable record holding a person id, an entry id, text, a send time, a from-me flag and an
 * unread count. Equality and hashing cover all six fields, and toString lists each of them.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ConversationRow {
    public final String personId;
    public final String id;
    public final String text;
    public final long sentAtMillis;
    public final boolean fromMe;
    public final int unreadCount;

    public ConversationRow(String personId, String id, String text, long sentAtMillis, boolean fromMe, int unreadCount) {
        this.personId = personId;
        this.id = id;
        this.text = text;
        this.sentAtMillis = sentAtMillis;
        this.fromMe = fromMe;
        this.unreadCount = unreadCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ConversationRow)) return false;
        ConversationRow conversationRow = (ConversationRow) obj;
        // The string fields go through Intrinsics.areEqual, which accepts nulls, while the long,
        // boolean and int fields compare with plain inequality.
        if (!Intrinsics.areEqual(this.personId, conversationRow.personId)) return false;
        if (!Intrinsics.areEqual(this.id, conversationRow.id)) return false;
        if (!Intrinsics.areEqual(this.text, conversationRow.text)) return false;
        if (this.sentAtMillis != conversationRow.sentAtMillis) return false;
        if (this.fromMe != conversationRow.fromMe) return false;
        if (this.unreadCount != conversationRow.unreadCount) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The running hash starts from personId.hashCode() * 31 and is passed, with the multiplier
        // 31, through one helper per field in declaration order from id to fromMe, before
        // unreadCount's hash is added. personId must therefore be non-null here, although equals
        // tolerates a null.
        return Integer.hashCode(this.unreadCount) + RecordSupport.hashBoolean(ObjectSupport.hashLong(RecordSupport.hashString(RecordSupport.hashString(this.personId.hashCode() * 31, 31, this.id), 31, this.text), 31, this.sentAtMillis), 31, this.fromMe);
    }

    @Override
    public final String toString() {
        StringBuilder builder = TextBuild.start("ConversationRow(personId=", this.personId, ", id=", this.id, ", text=");
        builder.append(this.text);
        builder.append(", sentAtMillis=");
        builder.append(this.sentAtMillis);
        builder.append(", fromMe=");
        builder.append(this.fromMe);
        builder.append(", unreadCount=");
        builder.append(this.unreadCount);
        builder.append(")");
        return builder.toString();
    }
}
