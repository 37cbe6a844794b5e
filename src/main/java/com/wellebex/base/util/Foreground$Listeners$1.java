package com.wellebex.base.util;

import com.ali.fixHelper;

import java.lang.ref.WeakReference;

/**
 * Binding for one registered listener. It holds only a WeakReference, so keeping a Binding does
 * not keep the listener alive.
 */
class Foreground$Listeners$1 implements Foreground.Binding{
    
        // 字段名由本地实现按名称访问
        Foreground.Listeners this$0;
        WeakReference val$wr;

        static {
            // 由 fixHelper 注册本类本地方法的实现
            fixHelper.fixfunc(new int[]{848, 849});
        }

        Foreground$Listeners$1(Foreground.Listeners listeners, WeakReference weakReference){
            this.this$0 = listeners;
            this.val$wr = weakReference;
        }

        @Override
        public void unbind() {
            Foreground.Listeners.access$000(this$0).remove(val$wr);
        }
    }
