/*
 * Lets the host app decide how images load into views.
 */
package mf.android.cashier

import android.widget.ImageView

interface ImageLoaderProxy {

    fun load(view: ImageView, url: String)

}
