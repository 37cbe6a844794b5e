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
    // Keeps the caller's listener for the callbacks below. Null is accepted without a
    // check.
    this.listener = listener;
  }
  
  @Override
  public void onFail(String failCode, String failMsg)
  {
    listener.onFail(failCode, failMsg);
  }
  
  public void onSuccess(UserPushSetRes successEntity, List<UserPushSetRes> successList, String mode)
  {
    listener.onSuccess(successEntity, successList, mode);
  }
  
  @Override
  public void onSuccess(Object successEntity, List successList, String mode)
  {
    onSuccess((UserPushSetRes) successEntity, successList, mode);
  }
}
