package com.wellebex.base.activity;

import com.wellebex.base.activity.base.BaseActivity;

/**
 * 应用界面的基类，BaseFragment 的 mParent 即为此类型
 */
public abstract class WellebexBaseActivity extends BaseActivity {
}
