/*
 * Turns raw pointer event data into per-pointer changes and dispatches them to the pointer input
 * nodes under each pointer. processPointerEvent reads and updates a per-pointer cache, hit-tests
 * the layout tree, merges each hit path into the tree held by the HitTestResult, then runs the
 * dispatch passes and reports consumption as bit flags. reset clears the cache and cancels and
 * empties that tree. The cache outlives each call, so one pointer's events must arrive in order.
 */
package ui.pointer

import android.util.SparseArray
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.AndroidComposeView
import java.util.concurrent.ConcurrentHashMap

open class PointerInputHandler {
    /**
     * Fields are typed Any and cast where used; processPointerEvent and reset need the LayoutNode,
     * HitTestResult, PointerInputCache and hit-list types that the LayoutNode constructor stores.
     */
    val layoutNode: Any
    val hitTestResult: Any
    val cache: Any
    val pointerInputFilters: Any

    constructor() {
        this.layoutNode = r.a_2<Any?, Any?>()
        this.hitTestResult = SparseArray<Any?>()
        this.cache = r.d_2<Any?>()
        this.pointerInputFilters = r.a_2<Any?, Any?>()
    }

    /**
     * Keeps the layout root used for hit-testing, with a new cache, hit tree holder and reusable
     * hit list.
     */
    constructor(root: LayoutNode) {
        this.layoutNode = root
        this.hitTestResult = HitTestResult(root.e0_3)
        this.cache = PointerInputCache()
        this.pointerInputFilters = p1.a_2<PointerInputNode>()
    }

    constructor(metadataLoader: pd.a_2) {
        this.cache = ConcurrentHashMap<Any, Any>()
        this.pointerInputFilters = ConcurrentHashMap<Any, Any>()
        this.layoutNode = "/com/google/i18n/phonenumbers/data/PhoneNumberMetadataProto"
        this.hitTestResult = metadataLoader
    }


    open fun processPointerEvent(
        pointerEvent: PointerInputEvent,
        ownerView: Owner,
        isInBounds: Boolean
    ): Int {
        val internalPointerEvent: InternalPointerEvent
        val cache = this.cache as PointerInputCache

        // Add any missing position and down information.
        val pointers = LinkedHashMap<PointerId, PointerInputChange>(pointerEvent.pointers.size)
        val eventPointers = pointerEvent.pointers
        for (index in 0 until eventPointers.size) {
            val pointerInputEventData = eventPointers[index]
            val previousData = cache.pointerData[PointerId(pointerInputEventData.id)]

            // A pointer with no cached entry gets its own uptime and position as previous values
            // and previousDown false, so its first change shows no movement and a fresh press.
            var previousTime = pointerInputEventData.uptime
            var previousPosition = pointerInputEventData.position
            var previousDown = false
            if (previousData != null) {
                previousTime = previousData.uptime
                previousDown = previousData.down
                // The cache keeps positionOnScreen; the owner view's K converts it before use as
                // the previous position, so ownerView must be an AndroidComposeView whenever a
                // pointer is cached.
                previousPosition = (ownerView as AndroidComposeView).K(previousData.positionOnScreen)
            }

            pointers[PointerId(pointerInputEventData.id)] = PointerInputChange(
                pointerInputEventData.id, pointerInputEventData.uptime, pointerInputEventData.position,
                pointerInputEventData.down, previousTime, previousPosition, previousDown,
                PointerInputOptions(), pointerInputEventData.type, pointerInputEventData.historical,
                pointerInputEventData.scrollDelta
            )

            // Only pressed pointers stay cached; a release removes the entry, so a later event
            // with the same id starts as new.
            if (pointerInputEventData.down) {
                cache.pointerData[PointerId(pointerInputEventData.id)] = PointerInputCache.PointerData(
                    pointerInputEventData.uptime, pointerInputEventData.positionOnScreen, pointerInputEventData.down,
                    pointerInputEventData.type
                )
            } else {
                cache.pointerData.remove(PointerId(pointerInputEventData.id))
            }
        }

        internalPointerEvent = InternalPointerEvent(pointers, pointerEvent)
        // Set when no pointer is pressed now or was pressed before.
        val hasUpEvent = pointers.values.none { it.pressed || it.previousPressed }

        val tracker = hitTestResult as HitTestResult
        for (change in internalPointerEvent.changes.values) {
            // With hasUpEvent every change is hit-tested, for example a move while nothing is
            // pressed; otherwise only changes passing b1.k_2.h are.
            if (hasUpEvent || b1.k_2.h(change)) {
                val isTouchEvent = o6.k_2.q(change.type, 1)
                @Suppress("UNCHECKED_CAST")
                val hits = pointerInputFilters as p1.a_2<PointerInputNode>
                (layoutNode as LayoutNode).r(change.position, hits, isTouchEvent, true)
                if (!hits.isEmpty()) {
                    val pointerId = change.id
                    // Walks from the tree root: matching children are reused while merging, and
                    // the first miss stops merging so every deeper filter gets a new node.
                    // Example: existing path A then B, hits A, C, B reuse A, then add C under A
                    // and a new B under C.
                    var parent: HitNodeParent = tracker.tree
                    var merging = true
                    for (hitIndex in 0 until hits.H) {
                        val filter = hits.E[hitIndex] as PointerInputNode
                        var node: HitNode? = null
                        if (merging) {
                            // Reuse the child that already tracks this filter, if any.
                            val children = parent.children
                            for (childIndex in 0 until children.G) {
                                val child = children.E[childIndex] as HitNode
                                if (child.pointerInputNode == filter) {
                                    node = child
                                    break
                                }
                            }
                            if (node != null) {
                                node.matched = true
                                // A node records each pointer id once even when that pointer hits
                                // it again.
                                if (!node.pointerIds.h(PointerId(pointerId))) {
                                    node.pointerIds.d(PointerId(pointerId))
                                }
                            } else {
                                merging = false
                            }
                        }
                        if (node == null) {
                            node = HitNode(filter)
                            node.pointerIds.d(PointerId(pointerId))
                            parent.children.d(node)
                        }
                        parent = node
                    }
                    // Clear to reset for next event.
                    hits.clear()
                }
            }
        }

        // Pruning runs once, after all changes are merged and before any dispatch.
        tracker.tree.removeAbandonedChildren()

        // Main and final passes run only when dispatchPointerEvent returns true; the final pass
        // sits left of the ||, so it is called even when the main pass already reported true.
        val didConsumePositionChange = if (tracker.tree.dispatchPointerEvent(
                internalPointerEvent.changes, tracker.coordinates, internalPointerEvent, isInBounds
            )
        ) {
            val dispatchedMain = tracker.tree.dispatchMainPass(
                internalPointerEvent.changes, tracker.coordinates, internalPointerEvent, isInBounds
            )
            tracker.tree.dispatchFinalPass(internalPointerEvent) || dispatchedMain
        } else {
            false
        }
        val didConsumeDownChange = !internalPointerEvent.suppressMovementConsumption &&
                internalPointerEvent.changes.values.any { it.options.consumed }

        // Example: the passes report true and one change is consumed, giving 1 or 2 = 3.
        return (if (didConsumePositionChange) 1 else 0) or (if (didConsumeDownChange) 2 else 0)
    }

    /**
     * Clearing the cache makes every pointer's next event start with no previous data; the tree is
     * cancelled before its children are cleared.
     */
    open fun reset() {
        (cache as PointerInputCache).pointerData.clear()
        val tracker = hitTestResult as HitTestResult
        tracker.tree.dispatchCancel()
        tracker.tree.children.g()
    }
}
