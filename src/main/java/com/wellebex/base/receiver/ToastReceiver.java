/*
 * Shows a toast through ToastUtil for each broadcast received, taking the text from the intent's
 * EXTRA_MESSAGE string extra.
 */
package com.wellebex.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ali.fixHelper;
import com.wellebex.base.util.ToastUtil;

public class ToastReceiver extends BroadcastReceiver{
    static {
        // 由 fixHelper 注册本类本地方法的实现
        fixHelper.fixfunc(new int[]{16502, 16503});
    }

    /** 清单里注册的广播 action */
    public static final String ACTION = "com.wellebex.action.TOAST";
    /** 要显示的文字 */
    public static final String EXTRA_MESSAGE = "message";

    public ToastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra yields null, which is handed on to ToastUtil's Handler_String.isBlank
        // check before anything is shown.
        ToastUtil.showCustomToast(context, intent.getStringExtra(EXTRA_MESSAGE));
    }
}
