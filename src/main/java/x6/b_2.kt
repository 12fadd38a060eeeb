/*
 * Declares b_2, a generic interface that extends c and adds no members.
 */
package x6

interface b_2<T> : c
