package com.wellebex.netbus.v1.response.user;

/**
 * 设备注册应答
 */
public class UserEquipmentRes {
	/** 服务器分配的设备码 */
	public String uniCode;
}
