package com.wellebex.netbus.v1.manager;

import com.ali.fixHelper;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.response.user.UserPushSetRes;

import java.util.List;

final class WellebexUserManager$5
  implements IHttpRequestListener
{
  IHttpRequestListener listener;

  static
  {
    fixHelper.fixfunc(new int[] { 10764, 10765, 10766, 10767 });
  }

  WellebexUserManager$5(IHttpRequestListener listener)
  {
    // Keeps the caller's listener for the native callbacks below. Null is accepted without a
    // check.
    this.listener = listener;
  }
  
  @Override
  public native void onFail(String failCode, String failMsg);
  
  public native void onSuccess(UserPushSetRes successEntity, List<UserPushSetRes> successList, String mode);
  
  @Override
  public native void onSuccess(Object successEntity, List successList, String mode);
}
