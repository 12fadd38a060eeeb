package threadcontext

/** Element of an [IndexedPriorityHeap]; keeps its owning heap and its position in it. */
interface IndexedNode {
    /**
     * Set to null, with index -1, once the node is removed from the heap.
     */
    var heap : IndexedPriorityHeap<*>?
    var index : Int
}
