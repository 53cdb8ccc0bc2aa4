/*
 * Links this node into a chain of nested scroll nodes, so that scroll and fling deltas are shared
 * between this node's parentConnection and the nearest matching ancestor node. In the pre-phase
 * calls the ancestor consumes first and parentConnection gets the remainder. In the post-phase
 * calls parentConnection runs first and what is left goes upward, so consumption adds up along the
 * chain. onAttach claims the shared ScopeHolder, and onDetach caches the closest ancestor and
 * releases the holder only if this node still owns it. findNestedScrollAncestor walks modifier
 * nodes and their delegates, then parent layout nodes, to find the next node with the same
 * traverse key and exact class.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class NestedScrollModifierNode(
    var parentConnection: PlaybackListener,
    scopeHolder: ScopeHolder?
) : ModifierNodeBase(),
    TraversableNode,
    PlaybackListener {

    /**
     * Closest ancestor cached by onDetach; onPostFling uses it while this node is detached, and
     * onAttach clears it.
     */
    var ancestor: NestedScrollModifierNode? = null

    /**
     * A holder passed in is used as it is; when null, a new ScopeHolder is built here.
     */
    var scopeHolder: ScopeHolder = scopeHolder ?: ScopeHolder(2)

    /**
     * Returned as traverseKey and compared in findNestedScrollAncestor, so only nodes that report
     * this same key count as nested scroll ancestors.
     */
    val keyName = "androidx.compose.ui.input.nestedscroll.NestedScrollNode"

    override val traverseKey: Any
        get() = keyName

    override fun onPreScroll(source: Int, available: ScrollDelta): ScrollDelta {
        // The nearest nested scroll ancestor consumes first
        val nestedAncestor = if (isAttached) findNestedScrollAncestor() else null
        val ancestorConsumed = nestedAncestor?.onPreScroll(source, available) ?: ScrollDelta(0L)
        // parentConnection only sees what the ancestor left: with 10 available and 4 taken by the
        // ancestor it is offered 6, and the sum of both shares is returned.
        return ancestorConsumed + parentConnection.onPreScroll(source, available - ancestorConsumed)
    }

    override fun onPostScroll(consumed: ScrollDelta, available: ScrollDelta, source: Int): ScrollDelta {
        val ownConsumed = parentConnection.onPostScroll(consumed, available, source)
        val nestedAncestor = if (isAttached) findNestedScrollAncestor() else null
        // The ancestor is given the total consumed so far and only the remainder as available;
        // e.g. consumed 3, own 2 and available 5 give the ancestor consumed 5 and available 3.
        val ancestorConsumed = nestedAncestor?.onPostScroll(
            consumed + ownConsumed,
            available - ownConsumed,
            source
        ) ?: ScrollDelta(0L)
        return ownConsumed + ancestorConsumed
    }

    override suspend fun onPreFling(available: DecaySpec): DecaySpec {
        // The nearest nested scroll ancestor consumes first
        val nestedAncestor = if (isAttached) findNestedScrollAncestor() else null
        val ancestorConsumed = nestedAncestor?.onPreFling(available) ?: DecaySpec(0L)
        val ownConsumed = parentConnection.onPreFling(available - ancestorConsumed)
        return ancestorConsumed + ownConsumed
    }

    override suspend fun onPostFling(consumed: DecaySpec, available: DecaySpec): DecaySpec {
        val ownConsumed = parentConnection.onPostFling(consumed, available)
        // When detached, fall back to the ancestor cached in onDetach
        val nestedAncestor = if (isAttached) findNestedScrollAncestor() else ancestor
        val ancestorConsumed = nestedAncestor?.onPostFling(
            consumed + ownConsumed,
            available - ownConsumed
        ) ?: DecaySpec(0L)
        return ownConsumed + ancestorConsumed
    }

    override fun onAttach() {
        val holder = scopeHolder
        // Setting key to this node lets onDetach tell whether it may still clear the holder; a
        // later node attaching with the same holder takes over the key.
        holder.key = this
        holder.ancestor = null
        ancestor = null
        // The scope is resolved through getNestedCoroutineScope each time the lambda runs, so it
        // follows the ancestor chain as it is at call time.
        holder.scope = { getNestedCoroutineScope() }
        holder.coroutineScope = coroutineScope
    }

    override fun onDetach() {
        // Cache the closest nested scroll ancestor for use while detached
        var closest: TraversableNode? = null
        // The block returns false after recording the node, so the walk is asked to stop at the
        // first ancestor it is given.
        traverseAncestors(this) {
            closest = it
            false
        }
        val closestNestedParent = closest as NestedScrollModifierNode?
        ancestor = closestNestedParent

        val holder = scopeHolder
        holder.ancestor = closestNestedParent
        // Only the owning node resets key, coroutine scope and scope lambda; if another node has
        // claimed the holder since, that node's values are kept.
        if (holder.key === this) {
            holder.key = null
            holder.coroutineScope = null
            holder.scope = { null }
        }
    }

    /**
     * Returns the nearest ancestor's coroutine scope if it is still active, otherwise the scope
     * held by this node's scope holder.
     */
    fun getNestedCoroutineScope(): CoroutineScope {
        // The ancestor's call applies the same rule, so an active scope higher up the chain is
        // preferred over nearer ones; an exception thrown by an ancestor without a scope
        // propagates from here.
        val ancestorScope = findNestedScrollAncestor()?.getNestedCoroutineScope()
        if (ancestorScope != null && ancestorScope.isActive) {
            return ancestorScope
        }
        val ownScope = scopeHolder.coroutineScope
        if (ownScope != null) {
            return ownScope
        }
        // Reached when no active ancestor scope exists and the holder has no coroutine scope, e.g.
        // after the owning node detached and cleared it.
        throw IllegalStateException(
            "in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first."
        )
    }

    fun findNestedScrollAncestor(): NestedScrollModifierNode? {
        if (!isAttached) return null
        if (!node.isAttached) {
            throwIllegalStateException("visitAncestors called on an unattached node")
        }
        // The walk starts at the modifier node just above this one in its own layout node, then
        // resumes at each parent layout node.
        var current: ModifierNodeBase? = node.parent
        var layoutNode: LayoutTreeNode? = requireLayoutTreeNode(this)
        while (layoutNode != null) {
            // 0x40000 is the kind bit of traversable nodes
            if ((layoutNode.nodes.head.aggregateChildKindSet and 0x40000) != 0) {
                while (current != null) {
                    if ((current.kindSet and 0x40000) != 0) {
                        var candidate: ModifierNodeBase? = current
                        var stack: NodeVector? = null
                        while (candidate != null) {
                            // The key check excludes other traversable nodes, and the exact class
                            // check excludes subclasses of this node.
                            if (candidate is TraversableNode &&
                                keyName == candidate.traverseKey &&
                                NestedScrollModifierNode::class.java == candidate.javaClass
                            ) {
                                return candidate as NestedScrollModifierNode
                            }
                            // Delegates are searched depth first: the first delegate with the kind
                            // bit becomes the next candidate, and once a second one appears the
                            // candidates are pushed onto the stack.
                            if ((candidate.kindSet and 0x40000) != 0 && candidate is DelegatingNodeBase) {
                                var delegate = candidate.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and 0x40000) != 0) {
                                        count++
                                        if (count == 1) {
                                            candidate = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = NodeVector(arrayOfNulls<ModifierNodeBase>(16))
                                            }
                                            if (candidate != null) {
                                                stack.add(candidate)
                                                candidate = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                // With exactly one matching delegate, candidate already points to
                                // it, so the loop continues without popping.
                                if (count == 1) {
                                    continue
                                }
                            }
                            // Otherwise the next candidate comes from popNode on the stack; a null
                            // result ends the search in this node.
                            candidate = popNode(stack)
                        }
                    }
                    current = current.parent
                }
            }
            layoutNode = layoutNode.parent
            // The search resumes from the parent layout node's tail node.
            current = layoutNode?.nodes?.tail
        }
        return null
    }
}
