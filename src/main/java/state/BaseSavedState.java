package state;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A saved state that carries its parent's state; subclasses write superState first.
 */
public abstract class BaseSavedState implements Parcelable {
   public final Parcelable superState;

   public BaseSavedState(Parcelable superState) {
      this.superState = superState;
   }

   public BaseSavedState(Parcel source, ClassLoader loader) {
      // Reads superState first, so subclasses must write it first and read their own fields after.
      this.superState = source.readParcelable(loader);
   }

   @Override
   public int describeContents() {
      return 0;
   }
}
