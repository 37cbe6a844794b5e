package com.wellebex.base.activity.base;

import android.content.Context;
import android.content.DialogInterface;

import com.ali.fixHelper;

/**
 * Dialog cancel listener that keeps the owning BaseActivity and the Context it was created with.
 * Both are set once in the constructor.
 */
class BaseActivity$2 implements DialogInterface.OnCancelListener{
    
        // 字段名由本地实现按名称访问
        BaseActivity this$0;
        Context val$context;

        static {
            // 由 fixHelper 注册本类本地方法的实现
            fixHelper.fixfunc(new int[]{11227, 11228});
        }

        BaseActivity$2(BaseActivity baseActivity, Context context){
            this.this$0 = baseActivity;
            this.val$context = context;
        }

        @Override
        public void onCancel(DialogInterface dialogInterface) {
            this$0.dialogCancelEvent(val$context);
        }
    }
