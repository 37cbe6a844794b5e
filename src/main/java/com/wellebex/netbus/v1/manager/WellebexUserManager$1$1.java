package com.wellebex.netbus.v1.manager;

import com.ali.fixHelper;
import com.wellebex.net.factory.base.DataSecurityFactory;
import com.wellebex.net.listener.IHttpResponseListener;
import com.wellebex.net.param.RequestEntity;
import com.wellebex.net.param.ResponseEntity;

/**
 * Keeps the enclosing WellebexUserManager$1 in the parent field for callBack; the
 * constructor accepts null without a check.
 */
class WellebexUserManager$1$1 implements WellebexUserManager.SynchronizeInterfaceCallBack
{
  WellebexUserManager$1 parent;

  static
  {
    fixHelper.fixfunc(new int[] { 671, 672 });
  }

  WellebexUserManager$1$1(WellebexUserManager$1 parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void callBack(RequestEntity request, ResponseEntity response, IHttpResponseListener listener, DataSecurityFactory dataSecurity)
  {
    // 刷新成功：换上新值重发
    WellebexUserManager.resend(request, listener, dataSecurity);
  }
}
