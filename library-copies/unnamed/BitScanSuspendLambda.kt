/*
 * Runs as a restricted sequence coroutine over the hash table in source.items, yielding the
 * element of every slot whose control byte marks it occupied. The first run (label 0) reads the
 * metadata array and starts at group 0. Before each yield it writes the slot index into the shared
 * IntBox, saves its cursor into fields, sets label 1 and returns COROUTINE_SUSPENDED. A resume
 * restores the cursor and advances to the next byte, either within the current group or by
 * rescanning from the next group.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

// Yields every occupied slot of the source's item set, storing the slot index in currentIndex before each element.
class BitScanSuspendLambda(
    @JvmField val source: ItemSetHolder,
    @JvmField val currentIndex: IntBox,
    continuation: Continuation<*>?
) : RestrictedSuspendLambdaBase(continuation), FunctionOfTwo {
    /**
     * These fields carry the scan cursor across a yield: invokeSuspend copies them into locals on
     * resume and writes them back just before suspending.
     */
    @JvmField var indexHolder: IntBox? = null
    @JvmField var owner: ItemSetHolder? = null
    @JvmField var metadata: LongArray? = null
    @JvmField var lastIndex: Int = 0
    @JvmField var groupIndex: Int = 0
    @JvmField var slotCount: Int = 0
    @JvmField var slot: Int = 0
    @JvmField var group: Long = 0L
    @JvmField var label: Int = 0
    @JvmField var scope: Any? = null

    /**
     * Builds a fresh instance for the same source and index box and keeps the yielder as scope, so
     * every run starts at label 0.
     */
    override fun create(o: Any?, continuation: Continuation<*>?): Continuation<*> {
        val lambda = BitScanSuspendLambda(source, currentIndex, continuation)
        lambda.scope = o
        return lambda
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        return (create(o as SequenceYielder?, o1 as Continuation<*>?) as BitScanSuspendLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val label = this.label
        var slot = 0
        var slotCount = 0
        var group = 0L
        var groupIndex: Int
        val lastIndex: Int
        val metadata: LongArray?
        val owner: ItemSetHolder?
        val indexHolder: IntBox?
        val yielder: SequenceYielder?
        var scan = true
        if (label != 0) {
            if (label != 1) {
                // Only labels 0 and 1 exist; any other value fails here.
                StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            slot = this.slot
            slotCount = this.slotCount
            group = this.group
            groupIndex = this.groupIndex
            lastIndex = this.lastIndex
            metadata = this.metadata
            owner = this.owner
            indexHolder = this.indexHolder
            yielder = this.scope as SequenceYielder?
            ExceptionUtils.throwOnFailure(result)
            // Continue with the slot after the one yielded last.
            scan = false
            do {
                group = group shr 8
                if (++slot >= slotCount) {
                    // Only a full 8-slot group that is not the last one continues to the next
                    // group; running off the end of the last group ends the sequence.
                    if (slotCount == 8 && groupIndex != lastIndex) {
                        groupIndex++
                        scan = true
                        break
                    }
                    return Unit
                }
            } while ((0xffL and group) >= 128L)
        } else {
            ExceptionUtils.throwOnFailure(result)
            yielder = this.scope as SequenceYielder?
            owner = source
            metadata = owner.items.metadata
            // Example: metadata of length 5 gives lastIndex 3, so groups 0 to 3 are scanned; a
            // length below 2 gives a negative value and ends at once with nothing yielded.
            lastIndex = metadata.size - 2
            if (lastIndex < 0) {
                return Unit
            }
            indexHolder = currentIndex
            groupIndex = 0
        }
        if (scan) {
            // Each metadata long holds 8 control bytes; a byte below 0x80 marks an occupied slot.
            scanLoop@ while (true) {
                group = metadata!![groupIndex]
                if ((group.inv() shl 7 and group and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                    slot = 0
                    // Yields 8 for every group before the last and 7 for the last: with lastIndex
                    // 3, groupIndex 1 gives (1-3).inv() = 1, shifted to 0, so 8; groupIndex 3
                    // gives 0.inv() = -1, shifted to 1, so 7.
                    slotCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                    while (slot < slotCount) {
                        if ((0xffL and group) < 128L) {
                            break@scanLoop
                        }
                        group = group shr 8
                        slot++
                    }
                    // A group that was cut short is the last one, so finding no occupied byte
                    // there ends the sequence.
                    if (slotCount != 8) {
                        return Unit
                    }
                }
                if (groupIndex == lastIndex) {
                    return Unit
                }
                groupIndex++
            }
        }
        // Example: group 2, slot 5 gives index 2*8+5 = 21.
        val index = (groupIndex shl 3) + slot
        indexHolder!!.value = index
        val element = owner!!.items.elements[index]
        // All cursor state must be stored before yieldValue, because the resume path reads it back
        // from these fields.
        this.scope = yielder
        this.indexHolder = indexHolder
        this.owner = owner
        this.metadata = metadata
        this.lastIndex = lastIndex
        this.groupIndex = groupIndex
        this.group = group
        this.slotCount = slotCount
        this.slot = slot
        this.label = 1
        yielder!!.yieldValue(element, this)
        return COROUTINE_SUSPENDED
    }
}
