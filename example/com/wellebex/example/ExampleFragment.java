/*
 * Sends one user-registration request (BUS_10007) as soon as its layout is set up and renders
 * whichever callback comes back. A progress indicator runs from the send until either callback
 * ends it. The answer fills the two text rows, while a failure swaps in the fail view with a
 * reload label. Both paths set done, which the launcher polls.
 */
package com.wellebex.example;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import android.widget.TextView;

import com.wellebex.R;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.param.RequestEntity;
import com.wellebex.netbus.v1.contants.UserModuleContants;
import com.wellebex.netbus.v1.entity.UserInfoEntity;
import com.wellebex.netbus.v1.manager.WellebexHttpManager;
import com.wellebex.netbus.v1.manager.WellebexUrlManager;
import com.wellebex.netbus.v1.manager.WellebexUserManager;

/**
 * Registers a user on the server and shows the answer, or the fail view when the request fails.
 */
public class ExampleFragment extends WellebexBaseFragment implements IHttpRequestListener {

	/** Set once the answer is shown. */
	boolean done;

	@Override
	protected int getLayoutId() {
		return android.R.layout.simple_list_item_2;
	}

	@Override
	protected void initLayout() {
		startProgress();
		try {
			// Base params carry the stored device code and token, and the fixed phone and password
			// are added on top.
			JSONObject params = WellebexUserManager.getBaseParams().put("phone", "13800000000").put("password", "secret");
			new WellebexHttpManager().sendRequest(new RequestEntity(getActivity(), WellebexUrlManager.getUdbAuthUrl(
					UserModuleContants.BUS_10007), params, UserInfoEntity.class, UserModuleContants.BUS_10007), this);
		} catch (JSONException e) {
			// A local JSON error goes straight to the network failure path, so the screen shows
			// the same fail view.
			onFail("-1", e.toString());
		}
	}

	@Override
	public void onSuccess(Object successEntity, List successList, String mode) {
		UserInfoEntity user = (UserInfoEntity) successEntity;
		endProgress();
		((TextView) findViewById(android.R.id.text1)).setText("Registered user " + user.getUsId());
		((TextView) findViewById(android.R.id.text2)).setText("Phone " + user.getPhoneNo());
		done = true;
	}

	@Override
	public void onFail(String failCode, String failMsg) {
		endProgress();
		initWholeView(R.drawable.wellebex_icon_fail, "Load failed (" + failCode + ")", R.string.wellebex_reload);
		setViewByStatus(1);
		done = true;
	}
}
