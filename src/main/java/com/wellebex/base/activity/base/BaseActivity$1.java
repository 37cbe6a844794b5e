package com.wellebex.base.activity.base;

import com.ali.fixHelper;
import com.wellebex.R;
import com.wellebex.base.util.ToastUtil;
import com.wellebex.base.util.Foreground;

/**
 * Foreground listener tied to one BaseActivity. this$0 is set once in the constructor and never
 * reassigned.
 */
class BaseActivity$1 implements Foreground.Listener{
    
        // 字段名由本地实现按名称访问
        BaseActivity this$0;

        static {
            // 由 fixHelper 注册本类本地方法的实现
            fixHelper.fixfunc(new int[]{11107, 11108, 11109});
        }

        BaseActivity$1(BaseActivity baseActivity){
            this.this$0 = baseActivity;
        }

        @Override
        public void onBecameForeground() {
        }

        @Override
        public void onBecameBackground() {
            ToastUtil.showCustomToast(this$0, R.string.wellebex_app_background_tip);
        }
    }
