package com.wellebex.netbus.v1.manager;

import com.ali.fixHelper;
import com.wellebex.net.factory.base.DataSecurityFactory;
import com.wellebex.net.listener.IHttpResponseListener;
import com.wellebex.net.param.RequestEntity;
import com.wellebex.net.param.ResponseEntity;

/**
 * Keeps the enclosing WellebexUserManager$2 in the parent field for callBack; the
 * constructor accepts null without a check.
 */
class WellebexUserManager$2$1 implements WellebexUserManager.SynchronizeInterfaceCallBack
{
  WellebexUserManager$2 parent;

  static
  {
    fixHelper.fixfunc(new int[] { 10731, 10732 });
  }

  WellebexUserManager$2$1(WellebexUserManager$2 parent)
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
