/*
 * Base Parcelable for navigation arguments: it writes a single int to the parcel and reads it
 * back, and holds no fields of its own.
 */
package work.connect.w.core.navigation.args.base

import android.os.Parcel
import android.os.Parcelable

open class FlowArgs() : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<FlowArgs> {
        override fun createFromParcel(parcel: Parcel): FlowArgs {
            // Reads the int that writeToParcel wrote, so the parcel position stays in step with
            // what was written.
            return FlowArgs().also { parcel.readInt() }
        }

        override fun newArray(size: Int): Array<FlowArgs?> {
            return arrayOfNulls(size)
        }
    }
}
