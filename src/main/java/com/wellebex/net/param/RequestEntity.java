package com.wellebex.net.param;

/**
 * 请求参数
 */
public class RequestEntity {
}
