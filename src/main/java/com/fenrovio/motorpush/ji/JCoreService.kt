/*
 * Subclasses JCommonService with an empty body, adding no behaviour of its own.
 */
package com.fenrovio.motorpush.ji

import cn.jpush.android.service.JCommonService

class JCoreService : JCommonService() {

}
