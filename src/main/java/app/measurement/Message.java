/*
 * Core message contract: serialized size, unknown fields, and two ways to get a builder.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzix;

public interface Message extends HasDefaultInstance {

    int getSerializedSize();

    AbstractBuilder newBuilderForType();

    zzix getUnknownFields();

    AbstractBuilder toBuilder();
}
