package com.wellebex.netbus.v1.response.user;

/**
 * 推送设置应答
 */
public class UserPushSetRes {
	/** 是否接收推送 */
	public Boolean pushSwitch;
	/** 推送通道的设备标识 */
	public String keyStone;
}
