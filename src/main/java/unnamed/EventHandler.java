/*
 * Acts as a one-argument navigation callback over one shared NavBackStack, with typeId picking how
 * the input is read and which route results. Most cases cast the input to the expected type and
 * push a route built from it. Two cases go back instead of pushing when the target is already the
 * previous entry, and some hand the destination to BackStackUtils.navigateTo. A null input throws
 * NullPointerException and a wrong type throws ClassCastException before the stack changes;
 * otherwise the result is Unit.
 */
package unnamed;

import in.ixsara.vibebud.navigation.Settings;
import in.ixsara.vibebud.navigation.Transactions;
import in.ixsara.vibebud.navigation.Withdraw;

public final class EventHandler implements kotlin.jvm.functions.Function1 {
   public final byte typeId;
   public final NavBackStack backStack;

   public EventHandler(NavBackStack backStack, byte typeId) {
      this.typeId = typeId;
      this.backStack = backStack;
   }

   @Override
   public final Object invoke(Object input) {
      byte id = this.typeId;
      // Starts true and is cleared for every MediaKind other than VIDEO.
      boolean isVideo = true;
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      NavBackStack backStack = this.backStack;
      switch(id) {
         case 0:
         {
            MediaSelection selection = (MediaSelection)input;
            selection.getClass();
            String path = selection.file.path;
            if (selection.type != MediaKind.VIDEO) {
               isVideo = false;
            }

            long seconds = selection.durationSeconds;
            // Whole seconds become a duration through toDuration; 90 gives a 90 second duration.
            long duration = kotlin.time.DurationKt.toDuration(seconds, kotlin.time.DurationUnit.SECONDS);
            int width = selection.width;
            int height = selection.height;
            boolean looping = selection.looping;
            boolean muted = selection.muted;
            // Only the selection's file path is kept, along with its flags and size, not the
            // selection object itself.
            backStack.add(new MediaPreviewRoute(path, isVideo, duration, width, height, looping, muted));

            return unit;
         }
         case 1:
         {
            String key = (String)input;
            key.getClass();
            // Go back when the target is already the previous entry.
            if (kotlin.jvm.internal.Intrinsics.areEqual(kotlin.collections.CollectionsKt.getOrNull(backStack, kotlin.collections.CollectionsKt.getLastIndex(backStack) - 1), new DetailRoute(key))) {
               // getOrNull returns null when the stack has fewer than two entries, so the push
               // branch runs. With [A, DetailRoute("x"), B] and key "x", index 1 equals the new
               // route by equals, so pop is called instead.
               BackStackUtils.pop(backStack);
            } else {
               backStack.add(new DetailRoute(key));
            }

            return unit;
         }
         case 2:
         // Ids 2 and 3 act the same: each pushes an ItemRoute unconditionally, unlike id 14.
         case 3:
         {
            String key = (String)input;
            key.getClass();
            backStack.add(new ItemRoute(key));

            return unit;
         }
         case 4:
         {
            String key = (String)input;
            key.getClass();
            // Ids 4 and 16 share this behavior, always pushing a DetailRoute without the back
            // check used by id 1.
            backStack.add(new DetailRoute(key));

            return unit;
         }
         case 5:
         {
            EntryData entry = (EntryData)input;
            entry.getClass();
            // Ids 5 and 17 share this behavior.
            backStack.add(new EntryRoute(entry));

            return unit;
         }
         case 6:
         {
            MenuItem item = (MenuItem)input;
            item.getClass();
            NavKey destination;
            // The mapping follows MenuItem ordinals, so reordering that enum changes destinations;
            // an ordinal past 4 throws NoWhenBranchMatchedException.
            switch(item.ordinal()) {
               case 0:
                  destination = Transactions.INSTANCE;
                  break;
               case 1:
                  destination = DrawerDestination.INSTANCE;
                  break;
               case 2:
                  destination = Settings.INSTANCE;
                  break;
               case 3:
                  destination = new LegalPage(LegalDocument.TERMS);
                  break;
               case 4:
                  destination = new LegalPage(LegalDocument.PRIVACY);
                  break;
               default:
                  throw new kotlin.NoWhenBranchMatchedException();
            }

            backStack.add(destination);
            return unit;
         }
         case 7:
         {
            String link = (String)input;
            link.getClass();
            backStack.add(new LinkRoute(link));

            return unit;
         }
         case 8:
         {
            LegalDocument document = (LegalDocument)input;
            document.getClass();
            backStack.add(new LegalPage(document));

            return unit;
         }
         case 9:
         case 10:
         case 11:
         case 12:
         case 13:
         // These ids and the default branch delegate to navigateTo instead of calling add
         // themselves.
         case 15:
         {
            NavKey destination = (NavKey)input;
            destination.getClass();
            BackStackUtils.navigateTo(backStack, destination);
            return unit;
         }
         case 14:
         {
            String key = (String)input;
            key.getClass();
            // Go back when the target is already the previous entry.
            if (kotlin.jvm.internal.Intrinsics.areEqual(kotlin.collections.CollectionsKt.getOrNull(backStack, kotlin.collections.CollectionsKt.getLastIndex(backStack) - 1), new ItemRoute(key))) {
               // Same back-or-push rule as id 1, applied to ItemRoute.
               BackStackUtils.pop(backStack);
            } else {
               backStack.add(new ItemRoute(key));
            }

            return unit;
         }
         case 16:
         {
            String key = (String)input;
            key.getClass();
            backStack.add(new DetailRoute(key));

            return unit;
         }
         case 17:
         {
            EntryData entry = (EntryData)input;
            entry.getClass();
            backStack.add(new EntryRoute(entry));

            return unit;
         }
         case 18:
         {
            MenuItem item = (MenuItem)input;
            item.getClass();
            NavKey destination;
            // The same ordinal mapping as id 6, except that ordinal 0 leads to Withdraw instead of
            // Transactions; an ordinal past 4 throws here too.
            switch(item.ordinal()) {
               case 0:
                  destination = Withdraw.INSTANCE;
                  break;
               case 1:
                  destination = DrawerDestination.INSTANCE;
                  break;
               case 2:
                  destination = Settings.INSTANCE;
                  break;
               case 3:
                  destination = new LegalPage(LegalDocument.TERMS);
                  break;
               case 4:
                  destination = new LegalPage(LegalDocument.PRIVACY);
                  break;
               default:
                  throw new kotlin.NoWhenBranchMatchedException();
            }

            backStack.add(destination);
            return unit;
         }
         default:
         {
            // Reached by every id not listed above, including 19 and higher and all negative ids.
            NavKey destination = (NavKey)input;
            destination.getClass();
            BackStackUtils.navigateTo(backStack, destination);
            return unit;
         }
      }
   }
}
