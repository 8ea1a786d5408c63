/*
 * Saves per-child states keyed by int, next to the parent's saved state. writeToParcel writes the
 * super state, then a count, an int key array and a parcelable array. The parcel constructor reads
 * the count, keys and values back in that order and pairs keys[i] with values[i].
 */
package app.coordinator;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import parcels.ParcelCreatorFactory;
import state.BaseSavedState;

public final class SparseArraySavedState extends BaseSavedState {
    public static final Parcelable.Creator<SparseArraySavedState> CREATOR = new ParcelCreatorFactory(2);

    /**
     * Written as zero entries when null, so it reads back as an empty SparseArray rather than
     * null.
     */
    public SparseArray childStates;

    public SparseArraySavedState(final Parcelable superState) {
        super(superState);
    }

    public SparseArraySavedState(final Parcel parcel, final ClassLoader classLoader) {
        super(parcel, classLoader);
        final int count;
        // The count read first sizes the key array, which has to match the length that
        // writeIntArray stored for readIntArray to accept it.
        final int[] keys = new int[count = parcel.readInt()];
        parcel.readIntArray(keys);
        final Parcelable[] parcelableArray = parcel.readParcelableArray(classLoader);
        this.childStates = new SparseArray(count);
        for (int i = 0; i < count; ++i) {
            // append suits this loop because keyAt wrote the keys in ascending order.
            this.childStates.append(keys[i], parcelableArray[i]);
        }
    }

    @Override
    public final void writeToParcel(final Parcel parcel, int flags) {
        parcel.writeParcelable(this.superState, flags);
        SparseArray childStates = this.childStates;
        int size;
        if (childStates != null) {
            size = childStates.size();
        } else {
            size = 0;
        }
        parcel.writeInt(size);
        final int[] keys = new int[size];
        final Parcelable[] values = new Parcelable[size];
        for (int j = 0; j < size; ++j) {
            // keyAt and valueAt walk the map in ascending key order. For example, keys {7, 2} are
            // written as [2, 7] with their values in the same positions.
            keys[j] = this.childStates.keyAt(j);
            values[j] = (Parcelable) this.childStates.valueAt(j);
        }
        parcel.writeIntArray(keys);
        parcel.writeParcelableArray(values, flags);
    }
}
