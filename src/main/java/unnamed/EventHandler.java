package unnamed;

public final class EventHandler implements oz1 {
   public final byte typeId;
   public final ab3 backStack;

   public EventHandler(ab3 backStack, byte typeId) {
      this.typeId = typeId;
      this.backStack = backStack;
   }

   @Override
   public final Object h(Object input) {
      byte id = this.typeId;
      co5 noResult = null;
      boolean isVideo = true;
      co5 unit = co5.a;
      ab3 backStack = this.backStack;
      switch(id) {
         case 0:
         {
            MediaSelection selection = (MediaSelection)input;
            selection.getClass();
            String path = selection.file.path;
            if (selection.type != MediaType.VIDEO) {
               isVideo = false;
            }

            long seconds = selection.durationSeconds;
            bw0 companion = tg1.i;
            // Whole seconds become a duration through tg1.i; 90 gives a 90 second duration.
            long duration = tg1.i(seconds, xg1.SECONDS);
            int width = selection.width;
            int height = selection.height;
            boolean looping = selection.looping;
            boolean muted = selection.muted;
            backStack.i(new MediaPreviewRoute(path, isVideo, duration, width, height, looping, muted));

            return unit;
         }
         case 1:
         {
            String key = (String)input;
            key.getClass();
            // Go back when the target is already the previous entry.
            if (u46.m(ck0.t0(t23.H(backStack) - 1, backStack), new DetailRoute(key))) {
               BackStackUtils.pop(backStack);
            } else {
               backStack.i(new DetailRoute(key));
            }

            return unit;
         }
         // Ids 2 and 3 always push, without the go-back check of id 14.
         case 2:
         case 3:
         {
            String key = (String)input;
            key.getClass();
            backStack.i(new ItemRoute(key));

            return unit;
         }
         // Same as id 16: always pushes, unlike id 1, which may pop instead.
         case 4:
         {
            String key = (String)input;
            key.getClass();
            backStack.i(new DetailRoute(key));

            return unit;
         }
         case 5:
         {
            EntryData entry = (EntryData)input;
            entry.getClass();
            backStack.i(new EntryRoute(entry));

            return unit;
         }
         case 6:
         {
            MenuItem item = (MenuItem)input;
            item.getClass();
            nb3 destination;
            // The mapping follows MenuItem ordinals, so reordering that enum changes destinations;
            // an ordinal past 4 calls gr1.r() and returns null.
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
                  gr1.r();
                  return noResult;
            }

            backStack.i(destination);
            // Only a mapped item returns unit.
            noResult = unit;
            return noResult;
         }
         case 7:
         {
            String link = (String)input;
            link.getClass();
            backStack.i(new LinkRoute(link));

            return unit;
         }
         case 8:
         {
            LegalDocument document = (LegalDocument)input;
            document.getClass();
            backStack.i(new LegalPage(document));

            return unit;
         }
         // These ids, and any unlisted id through default, go through BackStackUtils.navigateTo
         // rather than a direct push.
         case 9:
         case 10:
         case 11:
         case 12:
         case 13:
         case 15:
         {
            nb3 destination = (nb3)input;
            destination.getClass();
            BackStackUtils.navigateTo(backStack, destination);
            return unit;
         }
         // Id 14 is the ItemRoute twin of id 1: it goes back when the key is already the previous
         // entry, else pushes.
         case 14:
         {
            String key = (String)input;
            key.getClass();
            // Go back when the target is already the previous entry.
            if (u46.m(ck0.t0(t23.H(backStack) - 1, backStack), new ItemRoute(key))) {
               BackStackUtils.pop(backStack);
            } else {
               backStack.i(new ItemRoute(key));
            }

            return unit;
         }
         case 16:
         {
            String key = (String)input;
            key.getClass();
            backStack.i(new DetailRoute(key));

            return unit;
         }
         case 17:
         {
            EntryData entry = (EntryData)input;
            entry.getClass();
            backStack.i(new EntryRoute(entry));

            return unit;
         }
         case 18:
         {
            MenuItem item = (MenuItem)input;
            item.getClass();
            nb3 destination;
            // Same as id 6 except that ordinal 0 opens Withdraw instead of Transactions.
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
                  gr1.r();
                  return noResult;
            }

            backStack.i(destination);
            noResult = unit;
            return noResult;
         }
         default:
         {
            nb3 destination = (nb3)input;
            destination.getClass();
            BackStackUtils.navigateTo(backStack, destination);
            return unit;
         }
      }
   }
}
