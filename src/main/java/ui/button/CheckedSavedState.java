/*
 * Saved view state that adds one checked flag to the parent state and writes it to a Parcel and
 * reads it back. The Creator comes from a factory built with the number 7.
 */
package ui.button;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelCreatorFactory;

public final class CheckedSavedState extends state.BaseSavedState {

        public static final Parcelable.Creator<CheckedSavedState> CREATOR =
                new ParcelCreatorFactory(7);

        public boolean checked;

        public CheckedSavedState(Parcelable superState) {
            super(superState);
        }

        public CheckedSavedState(Parcel source, ClassLoader loader) {
            super(source, loader);
            boolean isChecked;
            // The flag is stored as an int: 1 reads as true and any other value reads as false.
            if (source.readInt() == 1) {
                isChecked = true;
            } else {
                isChecked = false;
            }

            this.checked = isChecked;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            // The super state is written first and the int second. The Parcel constructor reads
            // the int after its super constructor, so the two orders must stay matched.
            dest.writeParcelable(this.superState, flags);
            dest.writeInt(this.checked ? 1 : 0);
        }
    }
