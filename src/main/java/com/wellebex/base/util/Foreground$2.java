package com.wellebex.base.util;

import com.ali.fixHelper;

/**
 * Shared, stateless Callback stored as Foreground.becameBackground.
 */
final class Foreground$2 implements Foreground.Callback{
    
        static {
            // 由 fixHelper 注册本类本地方法的实现
            fixHelper.fixfunc(new int[]{3251, 3252});
        }

        Foreground$2(){
        }

        @Override
        public void invoke(Foreground.Listener listener) {
            listener.onBecameBackground();
        }
    }
