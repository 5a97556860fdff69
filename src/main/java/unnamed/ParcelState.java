/*
 * Parcelable holder of two ints and a boolean flag. The flag is stored as an int. Fields are
 * written and read in the same order: first, second, then flag.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelState implements Parcelable {
   public static final Creator<ParcelState> CREATOR = new Creator<ParcelState>() {
      @Override
      public ParcelState createFromParcel(Parcel parcel) {
         ParcelState state = new ParcelState();
         state.first = parcel.readInt();
         state.second = parcel.readInt();
         // Any stored int other than 1 reads back as false.
         state.flag = parcel.readInt() == 1;
         return state;
      }

      @Override
      public ParcelState[] newArray(int size) {
         return new ParcelState[size];
      }
   };
   public int first;
   public int second;
   public boolean flag;

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      parcel.writeInt(this.first);
      parcel.writeInt(this.second);
      // Written as 1 or 0 so that the reader's == 1 check restores the flag.
      parcel.writeInt(this.flag ? 1 : 0);
   }
}
