/*
 * Callback interface reporting success with an object key string, or failure with a message.
 */
package com.ralrarix.halobus.common.util

interface OssUploadListener{
  fun onSuccess(objectKey : String)
  fun onFailure(msg: String)
}
