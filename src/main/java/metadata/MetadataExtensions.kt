/*
 * Bundles a d_2 value with a set of GeneratedMessageLite.e_2 descriptors, each keyed by a kind of
 * Kotlin metadata message; most map that message to a list of ProtoBuf.Annotation,
 * compileTimeValues maps a property to an annotation argument value, and packageAnnotations maps a
 * package to an Int.
 */
package metadata

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite
import kotlin.reflect.jvm.internal.impl.protobuf.d_2

/**
 * The class is open, so subclasses can pass a fixed set of descriptors; packageAnnotations has no
 * val, so it is only a constructor parameter and is not kept as a property.
 */
open class MetadataExtensions(
    val registry: d_2,
    packageAnnotations: GeneratedMessageLite.e_2<ProtoBuf.Package, Int>,
    val constructorAnnotations: GeneratedMessageLite.e_2<ProtoBuf.Constructor, List<ProtoBuf.Annotation>>,
    val classAnnotations: GeneratedMessageLite.e_2<ProtoBuf.Class, List<ProtoBuf.Annotation>>,
    val functionAnnotations: GeneratedMessageLite.e_2<ProtoBuf.Function, List<ProtoBuf.Annotation>>,
    val propertyAnnotations: GeneratedMessageLite.e_2<ProtoBuf.Property, List<ProtoBuf.Annotation>>,
    val delegatedPropertyAnnotations: GeneratedMessageLite.e_2<ProtoBuf.Property, List<ProtoBuf.Annotation>>,
    val backingFieldAnnotations: GeneratedMessageLite.e_2<ProtoBuf.Property, List<ProtoBuf.Annotation>>,
    val enumEntryAnnotations: GeneratedMessageLite.e_2<ProtoBuf.EnumEntry, List<ProtoBuf.Annotation>>,
    val compileTimeValues: GeneratedMessageLite.e_2<ProtoBuf.Property, ProtoBuf.Annotation.Argument.Value>,
    val parameterAnnotations: GeneratedMessageLite.e_2<ProtoBuf.ValueParameter, List<ProtoBuf.Annotation>>,
    val typeAnnotations: GeneratedMessageLite.e_2<ProtoBuf.Type, List<ProtoBuf.Annotation>>,
    val typeParameterAnnotations: GeneratedMessageLite.e_2<ProtoBuf.TypeParameter, List<ProtoBuf.Annotation>>
)
