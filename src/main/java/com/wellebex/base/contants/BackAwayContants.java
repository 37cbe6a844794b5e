package com.wellebex.base.contants;

/**
 * 返回键的处理方式
 */
public enum BackAwayContants {
	/** 直接关闭界面 */
	FINISH,
	/** 在 BaseActivity.EXIT_INTERVAL 毫秒内再按一次才关闭 */
	PRESS_TWICE,
	/** 交给 backConfirmEvent() 询问 */
	CONFIRM
}
