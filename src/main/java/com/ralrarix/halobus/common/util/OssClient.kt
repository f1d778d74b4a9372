package com.ralrarix.halobus.common.util

import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.ralrarix.halobus.MainApplication
import com.ralrarix.halobus.R
import com.ralrarix.halobus.bean.OssSignDto

class OssClient {

    companion object{
        /**
         * Builds a new client on each call from the temporary key pair and STS token. The endpoint
         * comes from the setting oss_endpoint.
         */
        fun initClient(data: OssSignDto): OSS {
            val credentialProvider: OSSCredentialProvider = OSSStsTokenCredentialProvider(
                data.accessKeyId,
                data.accessKeySecret,
                data.stsToken
            )
            // 配置类如果不设置，会有默认配置。

      return OSSClient(MainApplication.getInstance(), MainApplication.getInstance().getString(R.string.oss_endpoint), credentialProvider)
        }


    }
}
