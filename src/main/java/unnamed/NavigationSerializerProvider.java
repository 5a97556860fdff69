package unnamed;

import java.lang.annotation.Annotation;

public final class NavigationSerializerProvider implements dz1 {
   public final byte typeId;

   public NavigationSerializerProvider(byte typeId) {
      this.typeId = typeId;
   }

   /**
    * Each typeId yields one fixed value. Ids 3, 8 and 9 give null, and any unlisted id, negatives
    * included, falls to the default.
    */
   @Override
   public final Object a() {
      byte id = this.typeId;
      co5 unit = co5.a;
      aq4 descriptor = null;
      switch(id) {
         case 0:
            // Ids 0, 15, 17, 25, 26 and 28 each build an xk3 from a navigation object's qualified
            // name, its INSTANCE and no annotations.
            return new xk3("in.ixsara.vibebud.navigation.Settings", Settings.INSTANCE, new Annotation[0]);
         case 1:
            return hp2.H(null);
         case 2:
            return new ju4();
         case 3:
            return null;
         case 4:
            return unit;
         case 5:
         {
            ah1 defaultValue = xv4.a;
            return h81.a;
         }
         case 6:
            return new yt5();
         case 7:
            return new rd1(0.0F);
         case 8:
         case 9:
            return null;
         case 10:
            return yl5.a;
         case 11:
            return new pe2(0L);
         case 12:
            return new pe2(0L);
         case 13:
            return c91.a;
         case 14:
         {
            xp4[] typeParameters = new xp4[0];
            // The descriptor is built only when c35.b0 returns false for the name; otherwise c.o
            // is called and null is returned if it does not throw.
            if (!c35.b0("kotlinx.datetime.TimeBased")) {
               rh0 builder = new rh0("kotlinx.datetime.TimeBased");
               py2 companion = py2.a;
               // The size of builder.c after this call becomes the element count passed to aq4.
               builder.a("nanoseconds", py2.b);
               descriptor = new aq4("kotlinx.datetime.TimeBased", l35.d, builder.c.size(), pp.S(typeParameters), builder);
            } else {
               c.o("Blank serial names are prohibited");
            }
            return descriptor;
         }
         case 15:
            return new xk3("in.ixsara.vibebud.navigation.Transactions", Transactions.INSTANCE, new Annotation[0]);
         case 16:
            return new ul5();
         case 17:
            return new xk3("in.ixsara.vibebud.navigation.UserMain", UserMain.INSTANCE, new Annotation[0]);
         case 18:
         {
            b0 builder = new vp5(new ko((byte)0));
            // Ids 18 and 19 share this shape and differ only in the ha5 ids, 19/20 and 21/22.
            p74.j(builder, new oz1[]{new ha5((byte)19)}, new ha5((byte)20));
            return new wp5(builder.build());
         }
         case 19:
         {
            b0 builder = new vp5(new ko((byte)0));
            p74.j(builder, new oz1[]{new ha5((byte)21)}, new ha5((byte)22));
            return new wp5(builder.build());
         }
         case 20:
         {
            ko parts = new ko((byte)0);
            mr3 zero = mr3.ZERO;
            // Both parts start from mr3.ZERO; only the first is wrapped in gw4.
            parts.a(new gw4(new py(new dq5(zero))));
            parts.a(new py(new aq5(zero)));
            return new wp5(new t70(parts.a));
         }
         case 21:
            return zp5.d();
         case 22:
            return zp5.c();
         case 23:
            return zp5.b();
         case 24:
            return unit;
         case 25:
            return new xk3("in.ixsara.vibebud.navigation.VerificationPending", VerificationPending.INSTANCE, new Annotation[0]);
         case 26:
            return new xk3("in.ixsara.vibebud.navigation.VerificationRejected", VerificationRejected.INSTANCE, new Annotation[0]);
         case 27:
         {
            vw5 companion = ww5.Companion;
            return new ep(fr3.a, (byte)0);
         }
         case 28:
            return new xk3("in.ixsara.vibebud.navigation.Withdraw", Withdraw.INSTANCE, new Annotation[0]);
         default:
            return hp2.H(Boolean.FALSE);
      }
   }
}
