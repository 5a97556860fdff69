/*
 * Concrete chat database: ChatDao is built once, lazily, and then reused. The database has no auto
 * migrations and no required specs, and table changes are tracked only for "messages".
 */
package in.ixsara.vibebud.data.chats.local;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.JvmClassMappingKt;
import unnamed.ChatDao;
import unnamed.ChatDaoFactory;
import unnamed.ChatOpenDelegate;
import unnamed.DatabaseOpenDelegate;
import unnamed.ListenerRegistry;

public final class ChatDatabase_Impl extends ChatDatabase {
    public final Lazy chatDaoInitializer;

    public ChatDatabase_Impl() {
        chatDaoInitializer = LazyKt.lazy(new ChatDaoFactory(this, (byte) 8));
    }

    @Override
    public final List autoMigrations(LinkedHashMap autoMigrationSpecs) {
        return new ArrayList();
    }

    @Override
    public final DatabaseOpenDelegate createOpenDelegate() {
        return new ChatOpenDelegate(this);
    }

    @Override
    public final ListenerRegistry createListenerRegistry() {
        // Change listeners are registered only for the "messages" table.
        return new ListenerRegistry(this, new LinkedHashMap(), new LinkedHashMap(), "messages");
    }

    @Override
    public final Set requiredSpecs() {
        return new LinkedHashSet();
    }

    @Override
    public final LinkedHashMap typeConverterClasses() {
        LinkedHashMap typeConverters = new LinkedHashMap();
        // Lists ChatDao with an empty list of type converters.
        typeConverters.put(JvmClassMappingKt.getKotlinClass(ChatDao.class), Collections.emptyList());
        return typeConverters;
    }

    // Created on first use.
    @Override
    public final ChatDao chatDao() {
        return (ChatDao) chatDaoInitializer.getValue();
    }
}
