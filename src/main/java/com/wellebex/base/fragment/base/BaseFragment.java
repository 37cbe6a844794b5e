/*
 * Fragment base whose onCreateView inflates getLayoutId() without attaching it, keeps the result
 * in decorView, then calls initView and initLayout before returning it.
 */
package com.wellebex.base.fragment.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ali.fixHelper;
import com.wellebex.base.activity.WellebexBaseActivity;

/**
 * Fragment base whose parent is held as a WellebexBaseActivity. Subclasses provide the layout id
 * and the view and layout setup.
 */
public abstract class BaseFragment extends Fragment {

	protected View decorView;
	protected LayoutInflater inflater;

	protected WellebexBaseActivity mParent;

	static {
		// 由 fixHelper 注册本类本地方法的实现
		fixHelper.fixfunc(new int[]{1796, 1797, 1798, 1799, 1800, 1801, 1802});
	}

	public BaseFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		decorView = inflater.inflate(getLayoutId(), container, false);
		initView();
		initLayout();
		return decorView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException when the host activity is not a WellebexBaseActivity.
		mParent = (WellebexBaseActivity) activity;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		decorView = null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mParent = null;
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	protected abstract int getLayoutId();

	public View findViewById(int id) {
		// Returns null before onCreateView and after onDestroyView, because decorView is null at
		// those times.
		return decorView == null ? null : decorView.findViewById(id);
	}

	protected abstract void initView();

	protected abstract void initLayout();

}
