package com.wellebex.netbus.v1.manager;

import com.ali.fixHelper;
import com.wellebex.net.factory.base.DataSecurityFactory;
import com.wellebex.net.listener.IHttpResponseListener;
import com.wellebex.net.param.RequestEntity;
import com.wellebex.net.param.ResponseEntity;

/**
 * Holds its enclosing WellebexUserManager$1 in the parent field; parent is
 * stored unchecked, so it may be null.
 */
class WellebexUserManager$1$2 implements WellebexUserManager.SynchronizeInterfaceCallBack
{
  WellebexUserManager$1 parent;

  static
  {
    fixHelper.fixfunc(new int[] { 561, 562 });
  }

  WellebexUserManager$1$2(WellebexUserManager$1 parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void callBack(RequestEntity request, ResponseEntity response, IHttpResponseListener listener, DataSecurityFactory dataSecurity)
  {
    // 刷新失败：把原来的失败应答交给请求的监听
    listener.onResponse(response);
  }
}
