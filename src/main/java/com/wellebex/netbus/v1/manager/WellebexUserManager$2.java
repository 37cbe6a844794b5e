package com.wellebex.netbus.v1.manager;

import com.ali.fixHelper;
import com.wellebex.core.util.Handler_SharedPreferences;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.contants.UserConfigContants;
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
  
  private void callBack(WellebexUserManager.SynchronizeInterfaceCallBack callBack)
  {
    WellebexUserManager.release(WellebexUserManager.tokenWaiting, callBack);
  }
  
  private void doFailEvent()
  {
    callBack(new WellebexUserManager$2$2(this));
  }
  
  private void doSucEvent()
  {
    callBack(new WellebexUserManager$2$1(this));
  }
  
  @Override
  public void onFail(String failCode, String failMsg)
  {
    doFailEvent();
  }
  
  /**
   * This typed overload does not override the interface method. Calls made through
   * IHttpRequestListener reach only the Object-typed onSuccess.
   */
  public void onSuccess(UserAccessTokenRes successEntity, List<UserAccessTokenRes> successList, String mode)
  {
    Handler_SharedPreferences.WriteSharedPreferences(UserConfigContants.SHAREDPREFERENCES_USER_XML,
        UserConfigContants.SHAREDPREFERENCES_USER_TOKEN, successEntity.token);
    Handler_SharedPreferences.WriteSharedPreferences(UserConfigContants.SHAREDPREFERENCES_USER_XML,
        UserConfigContants.SHAREDPREFERENCES_USER_REFRESHTOKEN, successEntity.refreshToken);
    doSucEvent();
  }
  
  @Override
  public void onSuccess(Object successEntity, List successList, String mode)
  {
    onSuccess((UserAccessTokenRes) successEntity, successList, mode);
  }
}
