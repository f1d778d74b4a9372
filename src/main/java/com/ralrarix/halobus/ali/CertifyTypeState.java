/*
 * String constants for identity certification requests, grouped as nested annotation types: a
 * certify type code, a result level from "1" to "3", and a check flag of "0" or "1".
 */
package com.ralrarix.halobus.ali;

public @interface CertifyTypeState {

    @interface CertifyType {
        /**
         * PRO认证，密钥比对+活体检测
         */
        String PRO = "ID_PRO";
        /**
         * PLUS认证, 密钥比对+ 认证+ 活体检测
         */
        String PLUS = "ID_PLUS";
    }

    /**
     *    1：分数、认证
     *    2：分数、认证、实名
     *    3：分数、认证、实名、照片
     */

    @interface ResultType{
        String ONLY_RESULT ="1";
        String REAL_NAME="2";
        String REAL_PEOPLE ="3";

    }



    @interface CheckType{
        /**
         * 1:是检测人像跟人脸照片是否一致
         */
        String NO_CHECK="0";
        String CHECK="1";
    }

}
