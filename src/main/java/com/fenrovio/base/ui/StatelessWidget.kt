/*
 * A widget whose root view is supplied directly, with no binding.
 */
package com.fenrovio.base.ui

import android.view.View

open class StatelessWidget(override val rootView: View) : Widget()
