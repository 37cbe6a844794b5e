package com.wellebex.net.factory.base;

/**
 * 请求数据的加密方式，随请求一起传递，重发时原样带上
 */
public interface DataSecurityFactory {
}
