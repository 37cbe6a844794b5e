package com.wellebex.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ali.fixHelper;

/**
 * Like any BroadcastReceiver, onReceive runs on the main thread and has to return quickly.
 */
public class ToastReceiver extends BroadcastReceiver{
    static {
        // 由 fixHelper 注册本类本地方法的实现
        fixHelper.fixfunc(new int[]{16502, 16503});
    }

    public ToastReceiver() {
    }

    @Override
    public native void onReceive(Context mContext, Intent intent);
}
