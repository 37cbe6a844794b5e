package com.wellebex.net.param;

/**
 * 应答
 */
public class ResponseEntity {
}
