package com.ralrarix.halobus.bean.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * View OnClickListener Position
 */
@Retention(RetentionPolicy.SOURCE)
public @interface VOP {


}
