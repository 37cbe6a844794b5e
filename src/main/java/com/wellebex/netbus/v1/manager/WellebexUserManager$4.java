package com.wellebex.netbus.v1.manager;

import android.util.Log;

import com.ali.fixHelper;
import com.wellebex.core.util.Handler_SharedPreferences;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.contants.ServerConfigContants;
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
  public void onFail(String failCode, String failMsg)
  {
    Log.w("WellebexUserManager", "keyStone failed: " + failCode + " " + failMsg);
  }
  
  /**
   * Not an override; listener calls through the interface reach only the Object-typed onSuccess
   * below.
   */
  public void onSuccess(UserPushSetRes successEntity, List<UserPushSetRes> successList, String mode)
  {
    Handler_SharedPreferences.WriteSharedPreferences(ServerConfigContants.SHAREDPREFERENCES_APP_XML,
        ServerConfigContants.SHAREDPREFERENCES_PUSH_KEYSTONE, successEntity.keyStone);
  }
  
  @Override
  public void onSuccess(Object successEntity, List successList, String mode)
  {
    onSuccess((UserPushSetRes) successEntity, successList, mode);
  }
}
