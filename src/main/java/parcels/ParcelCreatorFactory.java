/*
 * One creator serves both saved-state classes, and the kind picks the class. Reading and array
 * creation must branch on the same test.
 */
package parcels;

import android.os.Parcel;
import android.os.Parcelable;

import app.coordinator.SparseArraySavedState;
import ui.button.CheckedSavedState;

/**
 * Kind 2 makes SparseArraySavedState, any other kind CheckedSavedState.
 */
public final class ParcelCreatorFactory implements Parcelable.ClassLoaderCreator {
   public final int kind;

   public ParcelCreatorFactory(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object createFromParcel(Parcel source, ClassLoader loader) {
      return kind == 2 ? new SparseArraySavedState(source, loader) : new CheckedSavedState(source, loader);
   }

   @Override
   public final Object createFromParcel(Parcel source) {
      // The null loader is passed on to the saved state's constructor, which reads its superState
      // with it.
      return createFromParcel(source, null);
   }

   @Override
   public final Object[] newArray(int size) {
      // The array's element type follows the same kind test as createFromParcel.
      return kind == 2 ? new SparseArraySavedState[size] : new CheckedSavedState[size];
   }
}
