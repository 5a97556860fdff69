/*
 * Room database for chats whose only DAO is ChatDao, with one schema migration from version 1 to
 * 2.
 */
package in.ixsara.vibebud.data.chats.local;

import unnamed.BaseDatabase;
import unnamed.ChatDao;
import unnamed.SchemaMigration;

public abstract class ChatDatabase extends BaseDatabase {
  public static final SchemaMigration MIGRATION_1_2 = new SchemaMigration(1, 2, (byte) 10);
  public abstract ChatDao chatDao();
}
