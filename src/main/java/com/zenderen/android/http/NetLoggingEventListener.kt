/*
 * Formats a Retrofit invocation as declaringClass.method() ignore param, or as the text null.
 */
package com.zenderen.android.http

import retrofit2.Invocation

internal fun Invocation?.tagString() =
    if (this == null) "null"
    else String.format("%s.%s() ignore param", method().declaringClass.name, method().name)
