package x6

/**
 * The base that b_2 extends; it declares no members.
 */
interface c
