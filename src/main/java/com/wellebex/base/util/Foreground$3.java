package com.wellebex.base.util;

import com.ali.fixHelper;

import java.lang.ref.WeakReference;

/**
 * Runnable holding a Foreground and a WeakReference. The reference lets its target be collected
 * before run() executes.
 */
class Foreground$3 implements Runnable{
    
        // 字段名由本地实现按名称访问
        Foreground this$0;
        WeakReference val$ref;

        static {
            // 由 fixHelper 注册本类本地方法的实现
            fixHelper.fixfunc(new int[]{3225, 3226});
        }

        Foreground$3(Foreground foreground, WeakReference weakReference){
            this.this$0 = foreground;
            this.val$ref = weakReference;
        }

        @Override
        public void run() {
            Foreground.access$200(this$0, (android.app.Activity) val$ref.get());
        }
    }
