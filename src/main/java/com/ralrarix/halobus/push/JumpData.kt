/*
 * Gson-mapped holder for a jumpUrl string, which stays null when the JSON omits it.
 */
package com.ralrarix.halobus.push

import com.google.gson.annotations.SerializedName

class JumpData {
  @SerializedName("jumpUrl")
  var jumpUrl : String? = null
}
