/*
 * Marker interface that KeyCodeDeleteHelper uses to find spans to delete whole.
 */
package com.ralrarix.motorfans.richtext.span

interface DataBindingSpan
