package com.wellebex.netbus.v1.manager;

import android.util.Log;

import com.ali.fixHelper;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.response.user.UserPushSetRes;

import java.util.List;

final class WellebexUserManager$3
  implements IHttpRequestListener
{
  static
  {
    fixHelper.fixfunc(new int[] { 12384, 12385, 12386, 12387 });
  }

  WellebexUserManager$3()
  {
  }
  
  @Override
  public void onFail(String failCode, String failMsg)
  {
    Log.w("WellebexUserManager", "pushSwitch failed: " + failCode + " " + failMsg);
  }
  
  /**
   * Not an override; calls through IHttpRequestListener reach only the Object-typed onSuccess
   * below.
   */
  public void onSuccess(UserPushSetRes successEntity, List<UserPushSetRes> successList, String mode)
  {
    Log.i("WellebexUserManager", "pushSwitch saved: " + successEntity.pushSwitch);
  }
  
  @Override
  public void onSuccess(Object successEntity, List successList, String mode)
  {
    onSuccess((UserPushSetRes) successEntity, successList, mode);
  }
}
