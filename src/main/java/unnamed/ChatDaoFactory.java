package unnamed;

import in.ixsara.vibebud.data.chats.local.ChatDatabase;

import kotlin.jvm.functions.Function0;

/** Builds the chat database's DAO on first use; kind 8 is this one among the merged initializers. */
public final class ChatDaoFactory implements Function0 {
    public final ChatDatabase database;

    public ChatDaoFactory(ChatDatabase database, byte kind) {
        this.database = database;
    }

    @Override
    public final Object invoke() {
        return new ChatDao(database);
    }
}
