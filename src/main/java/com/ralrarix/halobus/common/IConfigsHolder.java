/*
 * Shares one Configs object; the reference is fixed, only its contents change.
 */
package com.ralrarix.halobus.common;

import com.ralrarix.halobus.api.Configs;

/**
 * 全局配置，GlobalConfigsInitializer 从服务端取回后复制到 sConfigs
 */
public interface IConfigsHolder {
    Configs sConfigs = new Configs();
}
