package com.wellebex.base.util;

import com.ali.fixHelper;

/**
 * Shared, stateless Callback stored as Foreground.becameForeground.
 */
final class Foreground$1 implements Foreground.Callback{
    
        static {
            // 由 fixHelper 注册本类本地方法的实现
            fixHelper.fixfunc(new int[]{3300, 3301});
        }

        Foreground$1(){
        }

        @Override
        public void invoke(Foreground.Listener listener) {
            listener.onBecameForeground();
        }
    }
