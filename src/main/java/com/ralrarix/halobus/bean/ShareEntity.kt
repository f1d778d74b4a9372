/*
 * Mutable share data: link, image, title, description, type and mini-program path, each defaulting
 * to empty.
 */
package com.ralrarix.halobus.bean

class ShareEntity {
    var shareUrl: String = ""
    var shareImgUrl: String = ""
    var shareTitle: String = ""
    var shareDes: String = ""
    var shareType: String = ""
    //小程序path
    var shareMinPath: String = ""
}
