/*
 * Null-tolerant helpers: a safe cast to a reified type, and passing text through only when it is
 * non-null and has content.
 */
package osp.leobert.android

inline fun <reified R> Any?.takeIfInstance(): R? = this as? R

inline fun <R : CharSequence> R?.takeIfNotNullOrEmpty(): R? = if (this == null || isEmpty()) null else this

inline fun <R : CharSequence> R?.takeIfNotNullOrBlank(): R? = if (this == null || isBlank()) null else this
