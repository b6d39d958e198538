/*
 * Provides a base for a codec that serves as a serialization encoder and decoder, a
 * one-dimensional barcode writer, and a class-keyed instance lookup, and leaves the
 * format-specific work to subclasses. Each typed element method checks the descriptor, calls
 * encodeElement, then the matching primitive encode method, so a subclass only supplies
 * encodeElement and the primitive encoders. On the decode side, element reads ignore the index and
 * read the next primitive; untyped primitive reads that a subclass does not override throw a
 * SerializationException. beginStructure and decodeInline return this, so one instance carries all
 * encode and decode state.
 */
package android.support.v4.media;

import android.graphics.Path;
import android.graphics.Typeface;
import android.view.View;

import async.Continuation;

import bitmatrix.BarcodeMatrix;

import buffers.OutputBuffer;

import com.google.android.gms.internal.firebase_auth_api.i_2;
import com.google.android.gms.internal.firebase_auth_api.zzaaa;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;

import components.ComponentLookup;

import coroutines.ComposeCoroutines;

import descriptors.TypeDescriptor;

import encoding.ElementEncoder;
import encoding.Reader;
import encoding.Structure;
import encoding.Writer;

import frames.Frame;

import home.HomeScreenScopeHelper;

import inject.InstanceProvider;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.EmptyList;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

import kotlinx.serialization.SerializationException;
import kotlinx.serialization.modules.SerializersModuleCollector;

import markers.ElementMarker;
import markers.ElementMarkers;

import okio.ByteString;

import options.SelectionOption;

import records.CollectionRecord;
import records.MapRecord;
import records.OptionalRecord;
import records.RecordCallback;
import records.TokenRecord;
import records.UnitRecord;

import runtime.DefaultConstructorMarker;
import runtime.Intrinsics;
import runtime.TypeReferences;

import app.codec.Codec;
import app.codec.Deserializer;
import app.codec.Serializer;

import streams.DataStream;

import text.TextEncoder;

import net.renvanix.FrameWriter;
import transport.HandshakeResponse;
import transport.TransportState;

import types.TypeKey;

import writers.BarcodeWriter;

public abstract class AbstractSerialCodec implements Reader, ElementEncoder, Writer, Structure, BarcodeWriter, ComponentLookup {
    /**
     * Shared static slot for one codec instance; it starts null and is never assigned here.
     */
    public static AbstractSerialCodec sharedInstance;

    public AbstractSerialCodec() {
    }

    public AbstractSerialCodec(DefaultConstructorMarker marker) {
    }

    /**
     * The int argument is a mask of omitted arguments: when bit 2 is set the list argument is
     * replaced by the empty list, otherwise it is passed through; the trailing object is ignored.
     * For example, a mask of 2 calls beginStructureDecoder(typeKey, EmptyList.INSTANCE).
     */
    public static Codec beginStructureDecoder$default(AbstractSerialCodec abstractSerialCodec, TypeKey typeKey, List list, int i, Object obj) {
        return abstractSerialCodec.beginStructureDecoder(typeKey, (i & 2) != 0 ? EmptyList.INSTANCE : list);
    }

    // Writes alternating runs starting at position; returns the total length written.
    public static int fillAlternatingRuns(boolean[] bits, int position, int[] runLengths, boolean startWithBlack) {
        boolean black = startWithBlack;
        int totalLength = 0;
        for (int runLength : runLengths) {
            for (int i = 0; i < runLength; i++) {
                bits[position] = black;
                position++;
            }
            totalLength += runLength;
            black = !black;
        }
        return totalLength;
    }

    public static void checkInstantiable(Class clazz) {
        int modifiers = clazz.getModifiers();
        // Interfaces also carry the abstract modifier, so the interface test must come first or
        // interfaces would get the abstract-class message.
        if (Modifier.isInterface(modifiers)) {
            throw new UnsupportedOperationException(ComposeCoroutines.appendClassName(clazz, HomeScreenScopeHelper.newBuilder("Interface can't be instantiated! Interface name: ")));
        } else if (Modifier.isAbstract(modifiers)) {
            throw new UnsupportedOperationException(ComposeCoroutines.appendClassName(clazz, HomeScreenScopeHelper.newBuilder("Abstract class can't be instantiated! Class name: ")));
        }
    }

    public abstract boolean[] encodeBarcodeBits(String contents);

    /**
     * Quiet-zone width in modules added to the encoded width when no MARGIN hint is given;
     * subclasses may override it.
     */
    public int defaultMargin() {
        return 10;
    }

    public abstract void enqueueTask(Runnable task);

    public abstract TransportState getCurrentState();

    public abstract void recordDescriptor(CallableMemberDescriptor callableMemberDescriptor);

    public abstract View findViewById(int id);

    public abstract void setSelectedIndex(int position);

    @Override
    public void endStructure(TypeDescriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
    }

    @Override
    public void encodeStringElement(TypeDescriptor descriptor, int index, String value) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        Intrinsics.checkNotNullParameter(value, "value");
        // The element marker is written before the value; the boolean from encodeElement is not
        // checked, so the value is always written.
        encodeElement(descriptor, index);
        encodeString(value);
    }

    public abstract void writeString(FrameWriter frameWriter, String text);

    @Override
    public void encodeFloatElement(TypeDescriptor descriptor, int index, float value) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        encodeElement(descriptor, index);
        encodeFloat(value);
    }

    /**
     * Always throws a SerializationException naming the Kotlin class of the runtime subclass. Its
     * callers follow it with throw null, which is never reached and only lets them compile without
     * a return value.
     */
    public Object unsupportedUntyped() {
        StringBuilder sb = new StringBuilder();
        sb.append(TypeReferences.getOrCreateKotlinClass(getClass()));
        sb.append(" can't retrieve untyped values");
        throw new SerializationException(sb.toString());
    }

    @Override
    public Void decodeNull() {
        return null;
    }

    public abstract void writeByteStringValue(FrameWriter frameWriter, ByteString byteString);

    @Override
    public Object decodeSerializableValue(Deserializer deserializer) {
        Intrinsics.checkNotNullParameter(deserializer, "deserializer");
        return deserializer.deserialize(this);
    }

    public abstract boolean encodeElement(TypeDescriptor descriptor, int index);

    public abstract void replaceOverridden(CallableMemberDescriptor callableMemberDescriptor, CallableMemberDescriptor callableMemberDescriptor2);

    public abstract void writeEncodedValue(FrameWriter frameWriter, HandshakeResponse response);

    public abstract Path buildPath(float f, float f2, float f3, float f4);

    @Override
    public int decodeEnum(TypeDescriptor enumDescriptor) {
        Intrinsics.checkNotNullParameter(enumDescriptor, "enumDescriptor");
        unsupportedUntyped();
        throw null;
    }

    @Override
    public Object decodeNullableSerializableElement(TypeDescriptor descriptor, int index, Deserializer deserializer, Object previousValue) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        Objects.requireNonNull((ElementMarker) ElementMarkers.DEFAULT);
        // decodeNotNullMark returns true in this class, so unless a subclass overrides it the
        // value is always decoded and decodeNull is never used here.
        return decodeNotNullMark() ? decodeSerializableValue(deserializer) : decodeNull();
    }

    public abstract void runDeferred(Runnable block);

    @Override
    public void encodeNotNullMark() {
    }

    @Override
    public byte decodeByteElement(TypeDescriptor descriptor, int index) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return decodeByte();
    }

    public abstract OutputBuffer createOutputBuffer();

    @Override
    public String decodeString() {
        unsupportedUntyped();
        throw null;
    }

    public abstract void writeCollectionRecord(CollectionRecord record, RecordCallback callback);

    @Override
    public void encodeByteElement(TypeDescriptor descriptor, int index, byte value) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        encodeElement(descriptor, index);
        encodeByte(value);
    }

    public abstract void writeAuthRecord(i_2 record, RecordCallback callback);

    @Override
    public boolean decodeNotNullMark() {
        return true;
    }

    /**
     * Returns -1 for every descriptor; no element count is read in advance.
     */
    @Override
    public int decodeCollectionSize(TypeDescriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return -1;
    }

    public abstract void writeMapRecord(MapRecord record, RecordCallback callback);

    @Override
    public void encodeCharElement(TypeDescriptor descriptor, int index, char value) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        encodeElement(descriptor, index);
        ((TextEncoder) this).encodeString(String.valueOf(value));
    }

    @Override
    public int decodeIntElement(TypeDescriptor descriptor, int index) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return decodeInt();
    }

    public abstract void writeTokenRecord(TokenRecord record, RecordCallback callback);

    @Override
    public Set setOf(Class clazz) {
        // Unwraps the provider returned by setOfProvider and casts its value to a Set.
        return (Set) setOfProvider(clazz).get();
    }

    public abstract void writeUnitRecord(UnitRecord record, RecordCallback callback);

    @Override
    public Object get(Class clazz) {
        InstanceProvider provider = getProvider(clazz);
        if (provider != null) {
            return provider.get();
        }
        return null;
    }

    @Override
    public boolean decodeSequentially() {
        return false;
    }

    @Override
    public BarcodeMatrix encode(String contents, BarcodeFormat format, int width, int height, Map map) {
        // An empty string is rejected before any size checks or encoding.
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }
        if (width < 0 || height < 0) {
            StringBuilder sb = new StringBuilder("Negative size is not allowed. Input: ");
            sb.append(width);
            sb.append('x');
            sb.append(height);
            throw new IllegalArgumentException(sb.toString());
        }
        int marginSize = defaultMargin();
        if (map != null && map.containsKey(EncodeHintType.MARGIN)) {
            Object obj = map.get(EncodeHintType.MARGIN);
            // The hint value is parsed from its string form, so both Integer and String hints
            // work; a non-numeric value throws a NumberFormatException.
            marginSize = Integer.parseInt(obj.toString());
        }
        boolean[] barcodeBinary = encodeBarcodeBits(contents);
        int inputWidth = barcodeBinary.length;
        int outputWidth = inputWidth + marginSize;
        int outputWidth2 = Math.max(width, outputWidth);
        // A height of zero or less becomes 1, so the matrix always has at least one row.
        int outputHeight = Math.max(1, height);
        // Each module is scaled by the whole number of times the padded width fits into the
        // requested width. For example, 20 encoded bits, margin 10 and width 100 give outputWidth
        // 30, multiple 3 and offset (100 - 60) / 2 = 20. When width is below the padded width,
        // outputWidth2 becomes 30, multiple 1 and offset 5, splitting the margin evenly on both
        // sides.
        int multiple = outputWidth2 / outputWidth;
        int offset = (outputWidth2 - (inputWidth * multiple)) / 2;
        BarcodeMatrix matrix = new BarcodeMatrix(outputWidth2, outputHeight);
        int inputX = 0;
        // Each set bit fills a column band multiple pixels wide over the full height, starting at
        // x; unset bits leave their band empty.
        for (int x = offset; inputX < inputWidth; x += multiple) {
            if (barcodeBinary[inputX]) {
                matrix.setRegion(x, 0, multiple, outputHeight);
            }
            inputX++;
        }
        return matrix;
    }

    public abstract void writeBytesRange(byte[] bArr, int i, int i2) throws IOException;

    public abstract List filterNamedItems(List list, String str);

    public abstract void writeCertificateRecord(zzaaa record, RecordCallback callback);

    public abstract Codec beginStructureDecoder(TypeKey typeKey, List list);

    public abstract void registerListener(ValueProvider valueProvider);

    public abstract Object decodeWithNamedValue(String str, Continuation continuation);

    public abstract boolean isValidOption(SelectionOption option);

    public abstract void collectSerializersModule(SerializersModuleCollector scopeRegisterer);

    public abstract boolean isCompleted();

    public abstract void encodeStringField(FrameWriter frameWriter, int i, String str);

    @Override
    public Structure encodeInlineElement(TypeDescriptor descriptor, int index) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        encodeElement(descriptor, index);
        // Writes the element marker, then hands the element's own descriptor to encodeInline; like
        // the char case, it requires this to be a TextEncoder.
        return ((TextEncoder) this).encodeInline(descriptor.getElementDescriptor(index));
    }

    @Override
    public void encodeDoubleElement(TypeDescriptor descriptor, int index, double value) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        encodeElement(descriptor, index);
        encodeDouble(value);
    }

    public abstract Serializer findPolymorphicSerializer(TypeKey typeKey, Object obj);

    public abstract Object instantiateByReflection(Class cls) throws IllegalAccessException, InvocationTargetException;

    @Override
    public boolean decodeBoolean() {
        unsupportedUntyped();
        throw null;
    }

    @Override
    public void encodeLongElement(TypeDescriptor descriptor, int index, long value) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        encodeElement(descriptor, index);
        encodeLong(value);
    }

    public abstract void encodeExceptionValue(FrameWriter frameWriter, Throwable th, HandshakeResponse response);

    @Override
    public void encodeSerializableElement(TypeDescriptor descriptor, int index, Serializer serializer, Object value) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        encodeElement(descriptor, index);
        encodeSerializableValue(serializer, value);
    }

    @Override
    public char decodeChar() {
        unsupportedUntyped();
        throw null;
    }

    public abstract void writeBytesChecked(byte[] bArr, int i, int i2);

    @Override
    public boolean decodeBooleanElement(TypeDescriptor descriptor, int index) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return decodeBoolean();
    }

    @Override
    public double decodeDoubleElement(TypeDescriptor descriptor, int index) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return decodeDouble();
    }

    @Override
    public char decodeCharElement(TypeDescriptor descriptor, int index) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return decodeChar();
    }

    public abstract boolean hasNextValue();

    public abstract void writeFrame(Frame frame);

    public abstract long decodeRawLong();

    public abstract boolean isSealed();

    public void setOverriddenDescriptors(CallableMemberDescriptor member, Collection overridden) {
        Intrinsics.checkNotNullParameter(member, "member");
        Intrinsics.checkNotNullParameter(overridden, "overridden");
        member.setOverriddenDescriptors(overridden);
    }

    @Override
    public float decodeFloat() {
        unsupportedUntyped();
        throw null;
    }

    @Override
    public short decodeShortElement(TypeDescriptor descriptor, int index) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return decodeShort();
    }

    public abstract Deserializer findPolymorphicDeserializer(TypeKey typeKey, String str);

    public abstract void applyTypeface(Typeface font, boolean fractionFont);

    @Override
    public long decodeLongElement(TypeDescriptor descriptor, int index) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return decodeLong();
    }

    @Override
    public void encodeBooleanElement(TypeDescriptor descriptor, int index, boolean value) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        encodeElement(descriptor, index);
        encodeBoolean(value);
    }

    @Override
    public abstract void encodeLong(long value);

    @Override
    public float decodeFloatElement(TypeDescriptor descriptor, int index) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return decodeFloat();
    }

    @Override
    public abstract short decodeShort();

    public abstract void writeOptionalRecord(OptionalRecord record, RecordCallback callback);

    public abstract DataStream wrapSource(DataStream stream);

    @Override
    public String decodeStringElement(TypeDescriptor descriptor, int index) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return decodeString();
    }

    @Override
    public abstract void encodeString(String value);

    @Override
    public abstract void encodeByte(byte value);

    @Override
    public double decodeDouble() {
        unsupportedUntyped();
        throw null;
    }

    @Override
    public Object decodeSerializableElement(TypeDescriptor descriptor, int index, Deserializer deserializer, Object previousValue) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        Intrinsics.checkNotNullParameter(deserializer, "deserializer");
        return decodeSerializableValue(deserializer);
    }

    @Override
    public abstract void encodeBoolean(boolean value);

    @Override
    public abstract long decodeLong();

    @Override
    public void encodeShortElement(TypeDescriptor descriptor, int index, short value) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        encodeElement(descriptor, index);
        encodeShort(value);
    }

    public abstract DataStream wrapSink(DataStream stream);

    @Override
    public void encodeIntElement(TypeDescriptor descriptor, int index, int value) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        encodeElement(descriptor, index);
        encodeInt(value);
    }

    @Override
    public abstract void encodeSerializableValue(Serializer serializer, Object value);

    @Override
    public abstract void encodeFloat(float value);

    @Override
    public abstract int decodeInt();

    @Override
    public abstract void encodeInt(int value);

    @Override
    public abstract byte decodeByte();

    @Override
    public abstract void encodeDouble(double value);

    @Override
    public abstract void encodeShort(short value);

    @Override
    public ElementEncoder beginStructure(TypeDescriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return this;
    }

    @Override
    public Reader decodeInline(TypeDescriptor inlineDescriptor) {
        Intrinsics.checkNotNullParameter(inlineDescriptor, "inlineDescriptor");
        return this;
    }
}
