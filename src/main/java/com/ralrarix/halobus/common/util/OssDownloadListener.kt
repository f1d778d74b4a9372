/*
 * Callback interface reporting success with a File, or failure with a message.
 */
package com.ralrarix.halobus.common.util

import java.io.File

interface OssDownloadListener{
  fun onSuccess(file: File)
  fun onFailure(msg: String)
}
