package unnamed;

import in.ixsara.vibebud.navigation.Settings;
import in.ixsara.vibebud.navigation.Transactions;
import in.ixsara.vibebud.navigation.UserMain;
import in.ixsara.vibebud.navigation.VerificationPending;
import in.ixsara.vibebud.navigation.VerificationRejected;
import in.ixsara.vibebud.navigation.Withdraw;

import java.lang.annotation.Annotation;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.internal.ObjectSerializer;

public final class NavigationSerializerProvider implements kotlin.jvm.functions.Function0 {
   public final byte typeId;

   public NavigationSerializerProvider(byte typeId) {
      this.typeId = typeId;
   }

   /**
    * Each typeId yields one fixed value. Ids 3, 8 and 9 give null, and any unlisted id, negatives
    * included, falls to the default. Ids 2, 5, 7, 10-13, 16, 18-23 and 27 built values inside
    * libraries that are not served here, and give null too: 16 Material 3's default Typography,
    * 18-23 kotlinx-datetime's UTC offset formats, the others unidentified library values.
    */
   @Override
   public final Object invoke() {
      byte id = this.typeId;
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      switch(id) {
         case 0:
            // Ids 0, 15, 17, 25, 26 and 28 each build an ObjectSerializer from a navigation
            // object's qualified name, its INSTANCE and no annotations.
            return new ObjectSerializer("in.ixsara.vibebud.navigation.Settings", Settings.INSTANCE, new Annotation[0]);
         case 1:
            return States.mutableState(null);
         case 2:
            return null;
         case 3:
            return null;
         case 4:
            return unit;
         case 5:
            return null;
         case 6:
            return new VibeBudSpacing();
         case 7:
            return null;
         case 8:
         case 9:
            return null;
         case 10:
            return null;
         case 11:
            return null;
         case 12:
            return null;
         case 13:
            return null;
         case 14:
            // kotlinx-datetime's TimeBased unit descriptor: a class with one Long element,
            // nanoseconds. A blank name would throw "Blank serial names are prohibited".
            return SerialDescriptorsKt.buildClassSerialDescriptor("kotlinx.datetime.TimeBased", new SerialDescriptor[0], builder -> {
               SerialDescriptor nanoseconds = kotlinx.serialization.builtins.BuiltinSerializersKt
                     .serializer(kotlin.jvm.internal.LongCompanionObject.INSTANCE).getDescriptor();
               builder.element("nanoseconds", nanoseconds, kotlin.collections.CollectionsKt.emptyList(), false);
               return kotlin.Unit.INSTANCE;
            });
         case 15:
            return new ObjectSerializer("in.ixsara.vibebud.navigation.Transactions", Transactions.INSTANCE, new Annotation[0]);
         case 16:
            return null;
         case 17:
            return new ObjectSerializer("in.ixsara.vibebud.navigation.UserMain", UserMain.INSTANCE, new Annotation[0]);
         case 18:
         case 19:
         case 20:
            return null;
         case 21:
         case 22:
         case 23:
            return null;
         case 24:
            return unit;
         case 25:
            return new ObjectSerializer("in.ixsara.vibebud.navigation.VerificationPending", VerificationPending.INSTANCE, new Annotation[0]);
         case 26:
            return new ObjectSerializer("in.ixsara.vibebud.navigation.VerificationRejected", VerificationRejected.INSTANCE, new Annotation[0]);
         case 27:
            return null;
         case 28:
            return new ObjectSerializer("in.ixsara.vibebud.navigation.Withdraw", Withdraw.INSTANCE, new Annotation[0]);
         default:
            return States.mutableState(Boolean.FALSE);
      }
   }
}
