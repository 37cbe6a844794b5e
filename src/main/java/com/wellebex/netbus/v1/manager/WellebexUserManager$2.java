package com.wellebex.netbus.v1.manager;

import com.ali.fixHelper;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.response.user.UserAccessTokenRes;

import java.util.List;

final class WellebexUserManager$2
  implements IHttpRequestListener
{
  static
  {
    fixHelper.fixfunc(new int[] { 12345, 12346, 12347, 12348, 12349, 12350, 12351 });
  }

  WellebexUserManager$2()
  {
  }
  
  private native void callBack(WellebexUserManager.SynchronizeInterfaceCallBack callBack);
  
  private native void doFailEvent();
  
  private native void doSucEvent();
  
  @Override
  public native void onFail(String failCode, String failMsg);
  
  /**
   * This typed overload does not override the interface method. Calls made through
   * IHttpRequestListener reach only the Object-typed onSuccess.
   */
  public native void onSuccess(UserAccessTokenRes successEntity, List<UserAccessTokenRes> successList, String mode);
  
  @Override
  public native void onSuccess(Object successEntity, List successList, String mode);
}
