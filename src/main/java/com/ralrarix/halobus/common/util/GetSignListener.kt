/*
 * Callback interface reporting success with an OssSignDto, or failure with a message.
 */
package com.ralrarix.halobus.common.util

import com.ralrarix.halobus.bean.OssSignDto

interface GetSignListener{
  fun onSuccess(data : OssSignDto)
  fun onFailure(msg:String)
}
