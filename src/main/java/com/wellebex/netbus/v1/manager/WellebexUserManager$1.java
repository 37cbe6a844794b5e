package com.wellebex.netbus.v1.manager;

import com.ali.fixHelper;
import com.wellebex.net.listener.IHttpRequestListener;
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
  
  private native void callBack(WellebexUserManager.SynchronizeInterfaceCallBack callBack);
  
  private native void doFailEvent();
  
  private native void doSucEvent();
  
  @Override
  public native void onFail(String failCode, String failMsg);
  
  /**
   * This typed overload does not override the interface method. Calls made through
   * IHttpRequestListener reach only the Object-typed onSuccess.
   */
  public native void onSuccess(UserEquipmentRes successEntity, List<UserEquipmentRes> successList, String mode);
  
  @Override
  public native void onSuccess(Object successEntity, List successList, String mode);
}
