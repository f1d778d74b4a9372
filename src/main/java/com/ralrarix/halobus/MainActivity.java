package com.ralrarix.halobus;

import com.facebook.react.ReactActivity;

/**
 * 承载 React Native 页面的主界面
 */
public class MainActivity extends ReactActivity {
}
