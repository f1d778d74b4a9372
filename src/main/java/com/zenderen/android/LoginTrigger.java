/*
 * Declares storing a token, checking a token against the stored one, and creating the bind-phone
 * dialog.
 */
package com.zenderen.android;

import com.zenderen.android.ui.dialog.TmpAccountBindPhoneDialog;

/**
 * 登录触发方：发起登录时记下 token，登录回调时据此判断是否由自己发起
 */
public interface LoginTrigger {

    boolean onCheckLoginToken(String token);

    void setLoginToken(String token);

    TmpAccountBindPhoneDialog onCreateTmpAccountBindPhoneDialog();
}
