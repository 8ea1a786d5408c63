/*
 * Holds a coroutine context as a chain of nodes, each with one element and the context to its
 * left. Lookups walk from the outermost node leftward. Removing a key rebuilds only the nodes
 * outside the removed element and reuses the rest of the chain.
 */
package context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

public class ElementChain(val element: Element, val left: CoroutineContext) : CoroutineContext, Serializable {
  
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ElementChain) return false
    
    // Chains of different length cannot be equal
    var otherCurrent: ElementChain = other
    var otherSize = 0
    while (otherCurrent.left is ElementChain) {
      otherCurrent = otherCurrent.left as ElementChain
      otherSize++
    }
    
    var current: ElementChain = this
    var size = 0
    while (current.left is ElementChain) {
      current = current.left as ElementChain
      size++
    }
    
    if (size != otherSize) return false
    
    // Each element of this chain must equal what other returns for that element's key.
    current = this
    while (true) {
      val currentElement = current.element
      val currentKey = currentElement.key
      if (other[currentKey] != currentElement) return false
      val next = current.left
      if (next is ElementChain) {
        current = next
      } else {
        break
      }
    }
    
    // The cast requires the innermost left to be a single Element, which is then checked against
    // other in the same way.
    val last = current.left as Element
    return other[last.key] == last
  }
  
  override fun hashCode(): Int {
    return left.hashCode() + element.hashCode()
  }
  
  /**
   * Returns the match nearest the outermost node; at the innermost node, the lookup is handed to
   * its left context.
   */
  override fun <T : Element> get(key: Key<T>): T? {
    var current = this
    while (true) {
      current.element[key]?.let { return it }
      val next = current.left
      if (next is ElementChain) current = next else return next[key]
    }
  }
  
  /**
   * Folds the left side first, so elements are visited innermost first and this node's element
   * last.
   */
  override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
    operation(left.fold(initial, operation), element)
  
  override fun minusKey(key: Key<*>): CoroutineContext {
    element[key]?.let { return left }
    val update = left.minusKey(key)
    return when {
      // Nothing was removed further in, so the existing node is returned unchanged.
      update === left -> this
      // When the rest becomes empty, the lone element stands as the context without a wrapping
      // node.
      update === EmptyCoroutineContext -> element
      else -> ElementChain(element, update)
    }
  }
  
  /**
   * Element strings are joined with no separator, so elements A and B print as [AB].
   */
  override fun toString(): String = "[" + fold("") { acc, element -> acc + element } + "]"
}
