package com.wellebex.netbus.v1.manager;

import com.ali.fixHelper;
import com.wellebex.core.util.Handler_SharedPreferences;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.contants.ServerConfigContants;
import com.wellebex.netbus.v1.response.user.UserEquipmentRes;

import java.util.List;

final class WellebexUserManager$1
  implements IHttpRequestListener
{
  static
  {
    fixHelper.fixfunc(new int[] { 12423, 12424, 12425, 12426, 12427, 12428, 12429 });
  }

  WellebexUserManager$1()
  {
  }
  
  private void callBack(WellebexUserManager.SynchronizeInterfaceCallBack callBack)
  {
    WellebexUserManager.release(WellebexUserManager.deviceWaiting, callBack);
  }
  
  private void doFailEvent()
  {
    callBack(new WellebexUserManager$1$2(this));
  }
  
  private void doSucEvent()
  {
    callBack(new WellebexUserManager$1$1(this));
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
  public void onSuccess(UserEquipmentRes successEntity, List<UserEquipmentRes> successList, String mode)
  {
    Handler_SharedPreferences.WriteSharedPreferences(ServerConfigContants.SHAREDPREFERENCES_APP_XML,
        ServerConfigContants.SHAREDPREFERENCES_APP_UNICODE, successEntity.uniCode);
    doSucEvent();
  }
  
  @Override
  public void onSuccess(Object successEntity, List successList, String mode)
  {
    onSuccess((UserEquipmentRes) successEntity, successList, mode);
  }
}
