package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class MutableFloatState extends d25 implements Parcelable, az4, t15, t93 {
   public static final Creator<MutableFloatState> CREATOR = new t66((byte)19);
   public xy4 record;

   public MutableFloatState(float value) {
      oy4 snapshot = vy4.h();
      // A snapshot that is not a w12 also gets a second record stamped 1 with the same value.
      xy4 first = new xy4(snapshot.g(), value);
      if (!(snapshot instanceof w12)) {
         first.b = new xy4(1L, value);
      }

      this.record = first;
   }

   @Override
   public final cz4 a() {
      return b54.n;
   }

   @Override
   public final e25 b() {
      return this.record;
   }

   @Override
   public final e25 d(e25 previous, e25 current, e25 applied) {
      float currentValue = ((xy4)current).c;
      // Keeps current only when both sides hold the same float; with ==, NaN never matches and 0.0
      // equals -0.0.
      return currentValue == ((xy4)applied).c ? current : null;
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   public final float getFloatValue() {
      return ((xy4)vy4.s(this.record, this)).c;
   }

   @Override
   public final void g(e25 value) {
      this.record = (xy4)value;
   }

   @Override
   public final Object getValue() {
      return this.getFloatValue();
   }

   public final void setFloatValue(float value) {
      xy4 current = (xy4)vy4.f(this.record);
      // Writing an equal value is skipped, so no record is written and vy4.l is not called.
      if (current.c != value) {
         xy4 head = this.record;
         oy4 snapshot;
         // Snapshot lookup and record write share the vy4.c lock; vy4.l runs after the lock is
         // released.
         synchronized (vy4.c) {
            snapshot = vy4.h();
            ((xy4)vy4.n(head, this, snapshot, current)).c = value;
         }

         vy4.l(snapshot, this);
      }
   }

   @Override
   public final void setValue(Object value) {
      this.setFloatValue(((Number)value).floatValue());
   }

   @Override
   public final String toString() {
      xy4 current = (xy4)vy4.f(this.record);
      StringBuilder builder = new StringBuilder("MutableFloatState(value=");
      builder.append(current.c);
      builder.append(")@");
      builder.append(this.hashCode());
      return builder.toString();
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // Only the current float is written, not the record chain.
      parcel.writeFloat(this.getFloatValue());
   }
}
