/*
 * Holds one float as a chain of snapshot state records. Reads resolve the record valid for the
 * current snapshot through SnapshotKt.readable. Writes compare against the current record, update
 * an overwritable record under SnapshotKt.lock, and then notify the snapshot. When concurrent
 * changes are merged, they are accepted only if both sides wrote the same float. As a Parcelable
 * it saves only the visible float and restores a new state holding that value.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class MutableFloatState extends StateObjectImpl implements Parcelable, FloatState, WritableState, SnapshotMutableState {
   /**
    * Restoring reads back the single float written by writeToParcel and builds the state in
    * whatever snapshot is current at that time.
    */
   public static final Creator<MutableFloatState> CREATOR = new Creator<MutableFloatState>() {
      @Override
      public MutableFloatState createFromParcel(Parcel parcel) {
         return new MutableFloatState(parcel.readFloat());
      }

      @Override
      public MutableFloatState[] newArray(int size) {
         return new MutableFloatState[size];
      }
   };
   /**
    * Head of the record chain; prependStateRecord replaces it, and the constructor sets it to the
    * newest record.
    */
   public FloatStateStateRecord record;

   public MutableFloatState(float value) {
      Snapshot snapshot = SnapshotKt.currentSnapshot();
      // A snapshot that is not a GlobalSnapshot also gets a second record stamped 1 with the same value.
      FloatStateStateRecord first = new FloatStateStateRecord(snapshot.getSnapshotId(), value);
      if (!(snapshot instanceof GlobalSnapshot)) {
         first.next = new FloatStateStateRecord(1L, value);
      }

      this.record = first;
   }

   @Override
   public final SnapshotMutationPolicy getPolicy() {
      return StructuralEqualityPolicy.INSTANCE;
   }

   @Override
   public final StateRecord getFirstStateRecord() {
      return this.record;
   }

   @Override
   public final StateRecord mergeRecords(StateRecord previous, StateRecord current, StateRecord applied) {
      float currentValue = ((FloatStateStateRecord)current).value;
      // Compares the float values with ==. With current 1.5 and applied 1.5 the current record is
      // kept; with 1.5 and 2.0 the result is null.
      return currentValue == ((FloatStateStateRecord)applied).value ? current : null;
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   public final float getFloatValue() {
      // readable picks the record visible to the current snapshot and also reports the read to
      // that snapshot.
      return ((FloatStateStateRecord)SnapshotKt.readable(this.record, this)).value;
   }

   @Override
   public final void prependStateRecord(StateRecord value) {
      this.record = (FloatStateStateRecord)value;
   }

   @Override
   public final Object getValue() {
      return this.getFloatValue();
   }

   public final void setFloatValue(float value) {
      FloatStateStateRecord current = (FloatStateStateRecord)SnapshotKt.current(this.record);
      // Writing an equal value is skipped, so no record is written and notifyWrite is not called.
      if (current.value != value) {
         FloatStateStateRecord head = this.record;
         Snapshot snapshot;
         // Snapshot lookup and record write share the SnapshotKt.lock; notifyWrite runs after the lock is
         // released.
         synchronized (SnapshotKt.lock) {
            snapshot = SnapshotKt.currentSnapshot();
            ((FloatStateStateRecord)SnapshotKt.overwritableRecord(head, this, snapshot, current)).value = value;
         }

         SnapshotKt.notifyWrite(snapshot, this);
      }
   }

   @Override
   public final void setValue(Object value) {
      // Any Number is narrowed with floatValue, so an Integer 3 stores 3.0f; a non-Number throws
      // ClassCastException.
      this.setFloatValue(((Number)value).floatValue());
   }

   @Override
   public final String toString() {
      FloatStateStateRecord current = (FloatStateStateRecord)SnapshotKt.current(this.record);
      StringBuilder builder = new StringBuilder("MutableFloatState(value=");
      builder.append(current.value);
      builder.append(")@");
      // The identity-based hashCode tells apart two states that hold equal values.
      builder.append(this.hashCode());
      return builder.toString();
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // Writes the value visible in the snapshot current at parcel time, not necessarily the head
      // record.
      parcel.writeFloat(this.getFloatValue());
   }
}
