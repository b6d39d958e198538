/*
 * Static helpers for Compose layout, text, flows, permissions and hit testing, each working on its
 * own arguments. They build modifier chains for offset, z-index and background, and pack float
 * pairs into a single Long with the first value in the high 32 bits. They adjust text ranges after
 * deletions and during selection, and check list indexes. They create and fuse shared flows,
 * search layout-node wrapper chains and view parents, check a permission together with its app op,
 * and test points against paths and ellipses. Each `*Default` variant reads a bit mask, swaps the
 * flagged arguments for defaults and then delegates to the base helper.
 */
package app.metrics

import android.app.AppOpsManager
import android.content.Context
import android.os.Binder
import android.os.Build
import android.os.Process
import android.text.Spanned
import android.view.MotionEvent
import android.view.View
import android.view.ViewParent

import androidx.compose.foundation.layout.OffsetModifier
import androidx.compose.foundation.layout.OffsetPxModifier
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifier
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.LayoutNodeWrapper
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.semantics.SemanticsWrapper
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagingData
import androidx.paging.`PagingDataTransforms$map$$inlined$transform$1`

import animation.AnimationVector
import compat.AppOpsApi29
import compat.AppOpsCompat
import core.ObjectsCompat
import drawing.PathFactory
import foundation.BackgroundModifier
import geometry.CornerRadii
import geometry.Offsets
import geometry.Rect
import geometry.Sizes
import graphics.Path
import graphics.Shape
import graphics.Shapes
import graphics.SolidColor
import graphics.TextRangeFactory
import input.PointerEvent
import layout.ScaleFactors
import measurement.ValueSupplier
import text.TextRanges
import units.SizeFactory

import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharedFlowImpl
import kotlinx.coroutines.flow.internal.ChannelFlowOperatorImpl
import kotlinx.coroutines.internal.Symbol

import work.connect.w.R

/**
 * Holds no state. `construct` returns a new `LinkedTreeMap` on every call, so each map Gson builds
 * through it is a separate instance. The secondary constructor ignores its
 * `ConstructorConstructor`.
 */
class BackgroundModifiers() : ValueSupplier, ObjectConstructor<Any> {

    constructor(constructorConstructor: ConstructorConstructor) : this()

    override fun construct(): Any {
        return LinkedTreeMap<Any, Any>()
    }

    override fun zza(): Any? {
        return com.google.android.gms.internal.measurement.m_2.F.zza().p()
    }

    companion object {
        /**
         * Each attribute's position in this array is its index in any `TypedArray` obtained with
         * it, so inserting or reordering entries shifts those indexes. The framework attributes
         * come before the app's own attributes.
         */
        @JvmField
        val RECYCLER_VIEW_ATTRS = intArrayOf(
            android.R.attr.orientation,
            android.R.attr.clipToPadding,
            android.R.attr.descendantFocusability,
            R.attr.fastScrollEnabled,
            R.attr.fastScrollHorizontalThumbDrawable,
            R.attr.fastScrollHorizontalTrackDrawable,
            R.attr.fastScrollVerticalThumbDrawable,
            R.attr.fastScrollVerticalTrackDrawable,
            R.attr.layoutManager,
            R.attr.reverseLayout,
            R.attr.spanCount,
            R.attr.stackFromEnd
        )

        /**
         * The class has no fields, so this instance and `SECOND_INSTANCE` behave identically; they
         * differ only by identity.
         */
        @JvmField
        val INSTANCE = BackgroundModifiers()

        @JvmField
        val SECOND_INSTANCE = BackgroundModifiers()

        /**
         * A marker object distinct from every real value, including null, so "no value yet" can be
         * told apart from a stored null.
         */
        @JvmField
        val NO_VALUE_SENTINEL = Symbol("NO_VALUE")

        @JvmStatic
        fun mapPagingData(pagingData: PagingData<Any>, transform: Function2<Any?, Any?, Any?>): PagingData<Any> {
            // Only the flow is replaced. The original receiver is passed to the new `PagingData`
            // so that it keeps the same receiver as the input.
            val flow = pagingData.flow
            val transformed = `PagingDataTransforms$map$$inlined$transform$1`(flow, transform)
            val receiver = pagingData.receiver
            return PagingData(transformed, receiver)
        }

        @JvmStatic
        fun copyState(vector: AnimationVector): AnimationVector {
            // `copyList` relies on this vector having the same size as the input; it then copies
            // the elements itself.
            return vector.newVector()
        }

        @JvmStatic
        fun offsetPx(modifier: Modifier, offset: Density.() -> IntOffset): Modifier {
            // The offset lambda runs with a `Density` receiver, so it can convert Dp values to
            // pixels when it is evaluated.
            return modifier.then(OffsetPxModifier(offset, true, NoInspectorInfo))
        }

        /** Bit 0 of [mask] defaults [x] to 0, bit 1 defaults [y] to 0. */
        @JvmStatic
        fun offset(modifier: Modifier, x: Float, y: Float, mask: Int): Modifier {
            // For example, mask 2 gives (x, 0), mask 3 gives (0, 0) and mask 0 keeps both x and y.
            val offsetX = if ((mask and 1) != 0) 0f else x
            val offsetY = if ((mask and 2) != 0) 0f else y
            return modifier.then(OffsetModifier(Dp(offsetX), Dp(offsetY), true, NoInspectorInfo))
        }

        @JvmStatic
        fun timesScaleFactor(size: Long, scaleFactor: Long): Long {
            // The size's width and height are multiplied by the two halves of `scaleFactor`. For
            // example, size 100x50 with scale factor (2, 0.5) gives 200x25.
            val width = Sizes.width(size)
            val unspecified = ScaleFactors.UNSPECIFIED
            if (scaleFactor == unspecified) {
                throw IllegalStateException("ScaleFactor is unspecified")
            }
            // The high 32 bits hold the horizontal factor as float bits, and the low 32 bits hold
            // the vertical factor.
            val scaledWidth = width * Float.fromBits((scaleFactor shr 32).toInt())
            val height = Sizes.height(size)
            if (scaleFactor == unspecified) {
                throw IllegalStateException("ScaleFactor is unspecified")
            }
            return SizeFactory.create(scaledWidth, height * Float.fromBits((scaleFactor and 0xFFFFFFFFL).toInt()))
        }

        /**
         * Passes the pointer event's motion event to [handler], shifted by [offset]; with [cancel]
         * the action is reported as cancel. The event is restored afterwards.
         */
        @JvmStatic
        fun dispatchPointerEvent(pointerEvent: PointerEvent, offset: Long, handler: (MotionEvent) -> Unit, cancel: Boolean) {
            val event = pointerEvent.motionEvent
                ?: throw IllegalArgumentException("The PointerEvent receiver cannot have a null MotionEvent.")

            // The action is saved before it may be overwritten, because the same `MotionEvent`
            // object is mutated and then handed back to its owner.
            val action = event.action
            if (cancel) {
                event.action = MotionEvent.ACTION_CANCEL
            }

            // Shifts the event into the handler's coordinates. For example, offset (10, 20) and an
            // event at (15, 25) reach the handler as (5, 5).
            event.offsetLocation(-Offsets.x(offset), -Offsets.y(offset))
            handler(event)
            // Undoes the shift and restores the action, so the caller sees the event unchanged
            // after the handler returns.
            event.offsetLocation(Offsets.x(offset), Offsets.y(offset))
            event.action = action
        }

        @JvmStatic
        fun toolTypeName(type: Int): String = when (type) {
            1 -> "Touch"
            2 -> "Mouse"
            3 -> "Stylus"
            4 -> "Eraser"
            else -> "Unknown"
        }

        /** Moves [range] so that it stays consistent after the text in [deleted] is removed. */
        @JvmStatic
        fun coerceTextRange(range: Long, deleted: Long): Long {
            var start = TextRanges.start(range)
            var end = TextRanges.end(range)
            val deletedStart = TextRanges.start(deleted)
            val rangeEnd = TextRanges.end(range)
            // The two ranges don't overlap. Only a deletion before the range moves it: range (10,
            // 15) with deleted (2, 5) becomes (7, 12). A deletion after the range leaves it as it
            // is.
            if (deletedStart >= rangeEnd || TextRanges.start(range) >= TextRanges.end(deleted)) {
                if (end > TextRanges.start(deleted)) {
                    start -= TextRanges.length(deleted)
                    end -= TextRanges.length(deleted)
                }
            } else if (TextRanges.contains(deleted, range)) {
                start = TextRanges.start(deleted)
                end = start
            } else if (TextRanges.contains(range, deleted)) {
                end -= TextRanges.length(deleted)
            } else {
                // Partial overlap. A deletion covering the range's tail cuts the end back: range
                // (5, 10) with deleted (8, 12) becomes (5, 8). A deletion covering the head moves
                // the start and shortens the end: range (5, 10) with deleted (3, 7) becomes (3,
                // 6).
                val otherStart = TextRanges.start(deleted)
                if (start >= TextRanges.end(deleted) || otherStart > start) {
                    end = TextRanges.start(deleted)
                } else {
                    start = TextRanges.start(deleted)
                    end -= TextRanges.length(deleted)
                }
            }
            return TextRangeFactory.create(start, end)
        }

        @JvmStatic
        fun zIndex(modifier: Modifier, zIndex: Float): Modifier = modifier.then(
            ZIndexModifier(
                zIndex = zIndex,
                inspectorInfo = NoInspectorInfo
            )
        )

        /** Packs two floats into one long, the first one in the high 32 bits. */
        @JvmStatic
        fun packFloatPair(x: Float, y: Float): Long {
            val xBits = x.toBits().toLong()
            // `toLong` sign-extends, so a negative `y` such as -1f would fill the high 32 bits
            // with ones and overwrite `x`. The mask keeps only `y`'s own 32 bits.
            return (y.toBits().toLong() and 0xFFFFFFFFL) or (xBits shl 32)
        }

        @JvmStatic
        fun packFloatPairDefault(x: Float, y: Float, mask: Int): Long {
            // When bit value 2 is set, `y` is replaced by `x`, so the pair holds the same value
            // twice.
            return packFloatPair(x, if ((mask and 2) != 0) x else y)
        }

        @JvmStatic
        fun mutableSharedFlow(replay: Int, extraBufferCapacity: Int, onBufferOverflow: BufferOverflow): MutableSharedFlow<Any?> {
            if (replay < 0) {
                throw IllegalArgumentException("replay cannot be negative, but was $replay")
            }
            if (extraBufferCapacity < 0) {
                throw IllegalArgumentException("extraBufferCapacity cannot be negative, but was $extraBufferCapacity")
            }
            // A strategy other than `SUSPEND` needs some buffer to drop from. With replay 0 and
            // extra capacity 0, only `SUSPEND` is accepted.
            if (replay <= 0 && extraBufferCapacity <= 0 && onBufferOverflow != BufferOverflow.SUSPEND) {
                throw IllegalArgumentException(
                    "replay or extraBufferCapacity must be positive with non-default onBufferOverflow strategy $onBufferOverflow"
                )
            }
            // For example, replay 1 with `extraBufferCapacity` `Int.MAX_VALUE` overflows to a
            // negative sum.
            val capacity = extraBufferCapacity + replay
            // An overflowing sum means an unlimited buffer.
            val bufferCapacity = if (capacity < 0) Int.MAX_VALUE else capacity
            return SharedFlowImpl(replay, bufferCapacity, onBufferOverflow)
        }

        @JvmStatic
        fun mutableSharedFlowDefault(replay: Int, extraBufferCapacity: Int, onBufferOverflow: BufferOverflow, mask: Int): MutableSharedFlow<Any?> {
            // Bit value 1 resets replay to 0, bit value 2 resets the extra capacity to 0, and bit
            // value 4 forces `SUSPEND`. The validation in `mutableSharedFlow` still applies to the
            // result.
            return mutableSharedFlow(
                if ((mask and 1) != 0) 0 else replay,
                if ((mask and 2) != 0) 0 else extraBufferCapacity,
                if ((mask and 4) != 0) BufferOverflow.SUSPEND else onBufferOverflow
            )
        }

        @JvmStatic
        fun packSize(width: Float, height: Float): Long {
            val widthBits = width.toBits().toLong()
            // Same layout as `packFloatPair`, with width in the high 32 bits and height in the low
            // 32 bits.
            return (height.toBits().toLong() and 0xFFFFFFFFL) or (widthBits shl 32)
        }

        @JvmStatic
        fun packOffset(x: Float, y: Float): Long {
            // Same bit layout as `packSize`, with x in the high 32 bits.
            val xBits = x.toBits().toLong()
            return (y.toBits().toLong() and 0xFFFFFFFFL) or (xBits shl 32)
        }

        /**
         * Returns the closest ancestor of [node] that matches the given [predicate], or null if
         * none does.
         */
        @JvmStatic
        fun findFirstDescendant(node: LayoutNode, predicate: (LayoutNode) -> Boolean): LayoutNode? {
            // The search starts at `node.o()`, so `node` itself is never passed to the predicate.
            var parent = node.o()
            while (parent != null) {
                if (predicate(parent)) {
                    return parent
                }
                parent = parent.o()
            }
            return null
        }

        @JvmStatic
        fun background(modifier: Modifier, color: Long, shape: Shape): Modifier {
            return modifier.then(
                BackgroundModifier(
                    color = SolidColor(color),
                    shape = shape,
                    inspectorInfo = NoInspectorInfo
                )
            )
        }

        /** Bit 1 of [mask] replaces [shape] with the rectangle shape. */
        @JvmStatic
        fun backgroundDefault(modifier: Modifier, color: Long, shape: Shape?, mask: Int): Modifier {
            // When bit value 2 is clear, `shape` must be non-null, otherwise `!!` throws.
            return background(modifier, color, if ((mask and 2) != 0) Shapes.RECTANGLE else shape!!)
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            // Valid element indexes are 0 until `size`, so an empty list rejects every index.
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            // A position may equal `size` (just past the last element, for example to insert at
            // the end); only indexes beyond that are rejected.
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            // Bounds are checked before order. With size 5, (3, 6) throws
            // `IndexOutOfBoundsException`, while (3, 2) throws `IllegalArgumentException`; an
            // empty range such as (2, 2) passes.
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        /**
         * Returns 0 when the permission and its app op are granted, -1 when the permission is
         * denied and -2 when the app op is denied.
         */
        @JvmStatic
        fun checkAppOpPermission(context: Context, permission: String): Int {
            val pid = Process.myPid()
            val uid = Process.myUid()
            var packageName: String? = context.packageName
            var result = -1
            // -1 is `PERMISSION_DENIED`, so a denied permission skips the app-op check and returns
            // -1 unchanged.
            if (context.checkPermission(permission, pid, uid) != -1) {
                val op = AppOpsCompat.permissionToOp(permission)
                // A permission with no matching app op counts as granted once the permission
                // itself is held.
                if (op != null) {
                    // Without a package name, the first package registered for the uid is used; a
                    // uid with no packages ends with -1.
                    if (packageName == null) {
                        val packages = context.packageManager.getPackagesForUid(uid)
                        if (packages == null || packages.size <= 0) {
                            return result
                        }
                        packageName = packages[0]
                    }
                    val callingUid = Process.myUid()
                    val ownPackageName = context.packageName
                    var mode: Int
                    // `callingUid` and `uid` both come from `myUid()`, so this branch depends only
                    // on whether the package is the context's own.
                    if (callingUid == uid && ObjectsCompat.equals(ownPackageName, packageName)) {
                        if (Build.VERSION.SDK_INT >= 29) {
                            val appOpsManager = AppOpsApi29.getSystemService(context)
                            // Mode 0 is `MODE_ALLOWED`. The op is checked for the binder's calling
                            // uid first, and then for this app's own uid and op package name; both
                            // checks must allow it.
                            mode = AppOpsApi29.checkOpNoThrow(appOpsManager, op, Binder.getCallingUid(), packageName)
                            if (mode == 0) {
                                mode = AppOpsApi29.checkOpNoThrow(appOpsManager, op, uid, AppOpsApi29.getOpPackageName(context))
                            }
                        } else {
                            mode = AppOpsCompat.noteProxyOpNoThrow(
                                AppOpsCompat.getSystemService(context, AppOpsManager::class.java), op, packageName
                            )
                        }
                    } else {
                        mode = AppOpsCompat.noteProxyOpNoThrow(
                            AppOpsCompat.getSystemService(context, AppOpsManager::class.java), op, packageName
                        )
                    }
                    // Any mode other than allowed, from either path, reports the app op as denied
                    // with -2.
                    if (mode != 0) {
                        return -2
                    }
                }
                result = 0
            }
            return result
        }

        @JvmStatic
        fun copyList(vector: AnimationVector): AnimationVector {
            // Copies by index into the fresh vector. This assumes `vector` has at least as many
            // elements as the copy.
            val copy = copyState(vector)
            val size = copy.size
            for (i in 0 until size) {
                copy.set(i, vector.get(i))
            }
            return copy
        }

        /** Returns a one-character range next to [offset], or an empty range when there is no text. */
        @JvmStatic
        fun selectionRange(offset: Int, lastOffset: Int, isStartHandle: Boolean, handlesCrossed: Boolean): Long {
            // With no text there is nothing to select, so the range collapses at `offset`.
            if (lastOffset == 0) {
                return TextRangeFactory.create(offset, offset)
            }
            if (offset == 0) {
                // At offset 0 the only character is the first one. A start handle gets it reversed
                // as (1, 0), any other handle as (0, 1).
                return if (isStartHandle) TextRangeFactory.create(1, 0) else TextRangeFactory.create(0, 1)
            }
            if (offset == lastOffset) {
                return if (isStartHandle) {
                    TextRangeFactory.create(lastOffset - 1, lastOffset)
                } else {
                    TextRangeFactory.create(lastOffset, lastOffset - 1)
                }
            }
            // For example, offset 5 with a start handle gives (4, 5), or (6, 5) when the handles
            // have crossed. An end handle gives (5, 6), or (5, 4) when crossed.
            return if (isStartHandle) {
                if (!handlesCrossed) TextRangeFactory.create(offset - 1, offset) else TextRangeFactory.create(offset + 1, offset)
            } else {
                if (!handlesCrossed) TextRangeFactory.create(offset, offset + 1) else TextRangeFactory.create(offset, offset - 1)
            }
        }

        @JvmStatic
        fun intEquals(first: Int, second: Int): Boolean = first == second

        /**
         * Adds to [list] the first semantics wrapper of every child of [node]; children without
         * one are searched recursively.
         */
        @JvmStatic
        fun collectSemantics(node: LayoutNode, list: MutableList<SemanticsWrapper>): MutableList<SemanticsWrapper> {
            // Each child that has a semantics wrapper is added and not descended into. The list
            // passed in is filled and returned, and a node with no children adds nothing.
            val children = node.p()
            val size = children.size
            if (size > 0) {
                var i = 0
                val content = children.content
                do {
                    val child = content[i] as LayoutNode
                    val semanticsWrapper = findFirstSemanticsWrapper(child)
                    if (semanticsWrapper != null) {
                        list.add(semanticsWrapper)
                    } else {
                        collectSemantics(child, list)
                    }
                } while (++i < size)
            }
            return list
        }

        @JvmStatic
        fun fuseFlow(
            flow: SharedFlow<Any?>,
            context: CoroutineContext,
            capacity: Int,
            onBufferOverflow: BufferOverflow
        ): Flow<Any?> {
            // The flow is returned as it is only when capacity is 0 or -3 and the strategy is
            // `SUSPEND`; in that case `context` is not used. Any other combination wraps the flow
            // in a channel operator with these settings.
            if (capacity != 0 && capacity != -3 || onBufferOverflow != BufferOverflow.SUSPEND) {
                return ChannelFlowOperatorImpl(flow, context, capacity, onBufferOverflow)
            }
            return flow
        }

        /** Returns the lifecycle owner tagged on [view] or on the nearest parent view. */
        @JvmStatic
        fun findLifecycleOwner(view: View): LifecycleOwner? {
            // The view's own tag wins. Otherwise the tag of each parent view is checked in turn,
            // nearest first.
            var owner = view.getTag(R.id.view_tree_lifecycle_owner) as LifecycleOwner?
            if (owner != null) {
                return owner
            }
            var parent: ViewParent? = view.parent
            // The walk stops at the first non-null owner or when the parent is no longer a `View`,
            // so it ends at the root of the view tree.
            while (owner == null && parent is View) {
                val parentView: View = parent
                owner = parentView.getTag(R.id.view_tree_lifecycle_owner) as LifecycleOwner?
                parent = parentView.parent
            }
            return owner
        }

        @JvmStatic
        fun monotonicFrameClock(context: CoroutineContext): MonotonicFrameClock {
            // The clock must be in this context. Nothing falls back to a default clock.
            return context[MonotonicFrameClock.Key]
                ?: throw IllegalStateException(
                    "A MonotonicFrameClock is not available in this CoroutineContext. Callers should supply an appropriate MonotonicFrameClock using withContext."
                )
        }

        /** Returns the first semantics wrapper of [node] that merges the semantics of its descendants. */
        @JvmStatic
        fun findSemanticsWrapper(node: LayoutNode): SemanticsWrapper? {
            // Walks the chain from `node.f0.J` through `b1()` until null. A `SemanticsWrapper` is
            // returned only when `e0_3.u0().F` is true; other wrappers are skipped.
            var wrapper: LayoutNodeWrapper? = node.f0.J
            while (wrapper != null) {
                if (wrapper is SemanticsWrapper) {
                    if (wrapper.e0_3.u0().F) return wrapper
                }
                wrapper = wrapper.b1()
            }
            return null
        }

        /** Returns the first semantics wrapper in the wrapper chain of [node]. */
        @JvmStatic
        fun findFirstSemanticsWrapper(node: LayoutNode): SemanticsWrapper? {
            // Same walk as `findSemanticsWrapper`, but the first `SemanticsWrapper` found is
            // returned with no further condition.
            var wrapper: LayoutNodeWrapper? = node.f0.J
            while (wrapper != null) {
                if (wrapper is SemanticsWrapper) {
                    return wrapper
                }
                wrapper = wrapper.b1()
            }
            return null
        }

        @JvmStatic
        fun hasSpan(spanned: Spanned, type: Class<*>?): Boolean {
            // Starting at -1 lets a span that begins at 0 count. `nextSpanTransition` returns the
            // limit when no span of `type` starts or ends before it, so any other result means
            // such a span exists.
            return spanned.nextSpanTransition(-1, spanned.length, type) != spanned.length
        }

        /**
         * Checks whether a small square around the point ([x], [y]) intersects [path]. The two
         * optional paths are reused as scratch paths and reset before returning.
         */
        @JvmStatic
        fun hitTestShape(path: Path, x: Float, y: Float, touchPointPath: Path?, opPath: Path?): Boolean {
            // A 0.01-wide square centred on the point, so the test is done as an area intersection
            // rather than an exact point.
            val rect = Rect(x - 0.005f, y - 0.005f, x + 0.005f, y + 0.005f)
            val pointPath = touchPointPath ?: PathFactory.newPath()
            pointPath.addRect(rect)
            val resultPath = opPath ?: PathFactory.newPath()
            resultPath.op(path, pointPath, 1)
            // The result is read before the scratch paths are reset, so callers can pass the same
            // scratch paths again on the next call.
            val empty = resultPath.isEmpty
            resultPath.reset()
            pointPath.reset()
            return !empty
        }

        /** Checks whether ([x], [y]) lies inside the ellipse with the given radii centered at ([centerX], [centerY]). */
        @JvmStatic
        fun isInsideEllipse(x: Float, y: Float, radius: Long, centerX: Float, centerY: Float): Boolean {
            val dx = x - centerX
            val dy = y - centerY
            val radiusX = CornerRadii.x(radius)
            val radiusY = CornerRadii.y(radius)
            // For example, radii (10, 5) and offset (6, 3) give 0.36 + 0.36 = 0.72, which is
            // inside. A zero radius yields infinity or NaN, and the test is false.
            return dy * dy / (radiusY * radiusY) + dx * dx / (radiusX * radiusX) <= 1.0f
        }
    }
}
