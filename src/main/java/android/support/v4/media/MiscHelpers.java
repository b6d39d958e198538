/*
 * Gathers small stateless static helpers used elsewhere: float and integer arithmetic with
 * offsets, hash-combining steps, string and StringBuilder assembly, Compose group bookkeeping, and
 * registration of bean definitions into an instance registry. None of them holds state. The
 * Compose helpers start and end groups on the composers passed in, so they must be called where
 * the matching groups are open or expected.
 */
package android.support.v4.media;

import androidx.compose.runtime.Updater;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.LayoutDirection;

import com.google.android.gms.internal.measurement.zzbl;

import compose.ComposeNodeScope;
import compose.Composer;
import compose.ScopeUpdateScope;

import factory.Factory;

import form.field.FormField;

import functions.Function2;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.ArraysKt___ArraysKt;
import kotlin.collections.CollectionsKt___CollectionsKt;

import layout.MeasurePolicy;

import mapping.CollectionMapperUtils;

import navigation.ComposableNavBuilder;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.SingleInstanceFactory;

import ranges.RangeUtils;

import app.registry.InstanceRegistry;

import resolver.ResolverOption;

import runtime.Intrinsics;

import app.lifecycle.SavedStateOwners;

import units.Density;

import values.ValueProvider;

public final class MiscHelpers {
    public static final float[] sliceFloats(int $this$sliceFloats, int size, int elementIndex, float[] array) {
        // Takes indices from elementIndex up to but excluding size plus the first argument. For
        // example, sliceFloats(2, 3, 1, arr) copies arr[1] through arr[4]; any index past the
        // array's end throws.
        return CollectionsKt___CollectionsKt.toFloatArray(ArraysKt___ArraysKt.slice(array, RangeUtils.until(elementIndex, size + $this$sliceFloats)));
    }

    public static float scaleWithOffset(float value, float offset, float scale, float baseOffset) {
        // Shifts, scales, then re-offsets; for example, value 5, offset 1, scale 2 and baseOffset
        // 3 give (4 * 2) + 3 = 11.
        return ((value - offset) * scale) + baseOffset;
    }

    public static float divideWithOffset(float value, float offset, float divisor, float extraOffset) {
        // Uses float division, so (5 - 1) / 2 + 3 gives 5.0 with no truncation.
        return ((value - offset) / divisor) + extraOffset;
    }

    public static int combineIntHash(int hashCode, int offset, int multiplier) {
        // Integer.hashCode returns the value itself, so this is (hashCode + offset) * multiplier;
        // for example, (7 + 0) * 31 = 217, and large results wrap around silently.
        return (Integer.hashCode(hashCode) + offset) * multiplier;
    }

    public static int multiplyDivideAdd(int multiplicand, int multiplier, int divisor, int addend) {
        // The product is taken before the integer division, so (7 * 3) / 4 + 1 = 6; the product
        // can wrap for large inputs before dividing.
        return ((multiplicand * multiplier) / divisor) + addend;
    }

    public static int combineLongHash(long hashCode, int offset, int multiplier) {
        // Long.hashCode folds the high 32 bits into the low 32 bits with XOR before the offset and
        // multiplier are applied.
        return (Long.hashCode(hashCode) + offset) * multiplier;
    }

    public static int combineStringHash(String hashCode, int offset, int multiplier) {
        // A null string throws a NullPointerException when its hash code is taken.
        return (hashCode.hashCode() + offset) * multiplier;
    }

    public static int combineObjectHash(FormField $this$hashCode, int hashCode, int prime) {
        return ($this$hashCode.hashCode() + hashCode) * prime;
    }

    public static SavedStateOwners composeWithGroup(Composer $this$getSavedStateRegistryOwner, int groupChangeId, Composer composer, int innerComposerChangeId) {
        // Reads the owners inside their own replaceable group, then opens a second group and
        // leaves it open, so the caller must end that group later.
        $this$getSavedStateRegistryOwner.startReplaceableGroup(groupChangeId);
        SavedStateOwners savedStateRegistryOwner = ComposableNavBuilder.savedStateOwners(composer);
        $this$getSavedStateRegistryOwner.endReplaceableGroup();
        $this$getSavedStateRegistryOwner.startReplaceableGroup(innerComposerChangeId);
        return savedStateRegistryOwner;
    }

    public static Object getListItemChecked(zzbl $this$handleClearListItem, int size, List list, int i) {
        // Checks the argument count against the given name and size before indexing the list.
        CollectionMapperUtils.checkArgumentCount($this$handleClearListItem.name(), size, list);
        return list.get(i);
    }

    public static String appendClassName(Class className, StringBuilder $this$appendNativeFieldName, String suffix) {
        $this$appendNativeFieldName.append(className.getName());
        $this$appendNativeFieldName.append(suffix);
        return $this$appendNativeFieldName.toString();
    }

    public static String concatStringInt(String firstChar, int int1) {
        return firstChar + int1;
    }

    public static String concatStringIntChar(String string, int intValue, char charValue) {
        return string + intValue + charValue;
    }

    public static String concatStringIntString(String string, int intValue, String secondString) {
        return string + intValue + secondString;
    }

    public static String concatStringAndValue(String string, ResolverOption resolverOption) {
        return string + resolverOption;
    }

    public static String appendObjectAndChar(StringBuilder stringBuilder, Object object, char appendText) {
        stringBuilder.append(object);
        stringBuilder.append(appendText);
        return stringBuilder.toString();
    }

    public static String appendBooleanAndChar(StringBuilder stringBuilder, boolean appendText, char character) {
        stringBuilder.append(appendText);
        stringBuilder.append(character);
        return stringBuilder.toString();
    }

    public static String appendValue(ValueProvider value, StringBuilder stringBuilder) {
        stringBuilder.append(value.value());
        return stringBuilder.toString();
    }

    public static StringBuilder newBuilderWithCapacity(int capacity, String value) {
        StringBuilder stringBuilder = new StringBuilder(capacity);
        stringBuilder.append(value);
        return stringBuilder;
    }

    public static StringBuilder newBuilderWithStringIntString(String prefix, int number, String suffix) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(prefix);
        stringBuilder.append(number);
        stringBuilder.append(suffix);
        return stringBuilder;
    }

    public static StringBuilder concatTwoStrings(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder concatThreeStrings(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    public static Map copyAsUnmodifiableMap(HashMap hashMap) {
        // Copies the map first, so later changes to the source map do not show through; the
        // returned view throws on any mutation.
        Map map = Collections.unmodifiableMap(new HashMap(hashMap));
        return map;
    }

    public static ScopeUpdateScope endComposerAndGetResult(Composer composer) {
        // Closes two groups, the node, two more groups, then the restart group, in that order; the
        // composer must have these open in matching nesting or it will fail.
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        return composer.endRestartGroup();
    }

    public static ComposeNodeScope createLayoutNodeWithUpdaters(Composer materializeMods, ComposeUiNode.Companion companion, Composer materializedModifier, MeasurePolicy measurePolicy, Function2 compositeKeyHash, ComposeUiNode.Companion density, Composer layoutDirection, Density updateMeasurePolicy_pjrbEnk, Function2 $this$ComposeNode_u2dLmoWDE8_u24lambda_u243_u24lambda_u242_u24lambda_u241, ComposeUiNode.Companion companion2, Composer widthPx, LayoutDirection applier, Function2 composeNode, ComposeUiNode.Companion composeNode2, Composer startRestartGroup, ViewConfiguration updateMeasurePolicy_WOdem1w, Function2 updateMeasurePolicy_WOdem1w2, Composer $composer) {
        // Reuse stays disabled across all four update calls and is turned back on before the scope
        // is built around the last composer.
        materializeMods.disableReusing();
        Objects.requireNonNull(companion);
        Updater.b(materializedModifier, measurePolicy, compositeKeyHash);
        Objects.requireNonNull(density);
        Updater.b(layoutDirection, updateMeasurePolicy_pjrbEnk, $this$ComposeNode_u2dLmoWDE8_u24lambda_u243_u24lambda_u242_u24lambda_u241);
        Objects.requireNonNull(companion2);
        Updater.b(widthPx, applier, composeNode);
        Objects.requireNonNull(composeNode2);
        Updater.b(startRestartGroup, updateMeasurePolicy_WOdem1w, updateMeasurePolicy_WOdem1w2);
        materializeMods.enableReusing();
        return new ComposeNodeScope($composer);
    }

    public static SingleInstanceFactory registerSingleInstance(BeanDefinition beanDefinition, InstanceRegistry instanceRegistry, String key, boolean allowOverride) {
        // Wraps the definition in a single-instance factory and declares it under the key,
        // returning the factory to the caller.
        SingleInstanceFactory singleInstanceFactory = new SingleInstanceFactory(beanDefinition);
        instanceRegistry.declare(key, singleInstanceFactory, allowOverride);
        return singleInstanceFactory;
    }

    public static void checkStringPairs(String str, String str2, String str3, String str4, String str5, String str6) {
        // Each value is checked against the parameter name that follows it, so arguments come in
        // value-then-name pairs.
        Intrinsics.checkNotNullParameter(str, str2);
        Intrinsics.checkNotNullParameter(str3, str4);
        Intrinsics.checkNotNullParameter(str5, str6);
    }

    public static void registerFactory(BeanDefinition beanDefinition, InstanceRegistry instanceRegistry, String key, boolean allowOverride) {
        // Same as registerSingleInstance but with a plain Factory, and nothing is returned.
        Factory factory = new Factory(beanDefinition);
        instanceRegistry.declare(key, factory, allowOverride);
    }
}
