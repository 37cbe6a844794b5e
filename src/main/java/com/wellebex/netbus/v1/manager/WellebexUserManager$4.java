package com.wellebex.netbus.v1.manager;

import com.ali.fixHelper;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.response.user.UserPushSetRes;

import java.util.List;

final class WellebexUserManager$4
  implements IHttpRequestListener
{
  static
  {
    fixHelper.fixfunc(new int[] { 10792, 10793, 10794, 10795 });
  }

  WellebexUserManager$4()
  {
  }
  
  @Override
  public native void onFail(String failCode, String failMsg);
  
  /**
   * Not an override; listener calls through the interface reach only the Object-typed onSuccess
   * below.
   */
  public native void onSuccess(UserPushSetRes successEntity, List<UserPushSetRes> successList, String mode);
  
  @Override
  public native void onSuccess(Object successEntity, List successList, String mode);
}
