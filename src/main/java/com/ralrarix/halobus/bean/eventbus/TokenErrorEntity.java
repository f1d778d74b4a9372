package com.ralrarix.halobus.bean.eventbus;

/**
 * Token出现错误时调用
 */
public class TokenErrorEntity {}
