package com.wellebex.base.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.wellebex.base.fragment.base.BaseFragment;

/**
 * Adds progress, error and empty views and their containers to BaseFragment. Subclasses can
 * replace the empty and error views with custom ones.
 */
public abstract class WellebexBaseFragment extends BaseFragment {

	static {
		// 由 fixHelper 注册本类本地方法的实现
		fixHelper.fixfunc(new int[]{7186, 7187, 7188, 7189, 7190, 7191, 7192, 7193, 7194, 7195, 7196, 7197, 7198, 7199,
				7200, 7201, 7202, 7203, 7204, 7205, 7206, 7207, 7208, 7209, 7210});
	}

	protected LinearLayout wholeContainer;

	/** 菊花 */
	protected View progressView;// 进度条
	protected LinearLayout progressContainer;// 进度条Box

	/** 异常图片 */
	protected ImageView errorImageView;
	protected TextView errorTextView;

	/** 空图片 */
	protected ImageView emptyImageView;
	protected TextView emptyTextView;

	/**
	 * Status codes: 0 success, 1 fail, 2 empty. They are static but not final, so any assignment
	 * changes them for every fragment.
	 */
	protected static int SUCCESS_VIEW = 0;
	protected static int FAIL_VIEW = 1;
	protected static int EMPTY_VIEW = 2;

	public WellebexBaseFragment() {
	}

	/**
	 * 初始化
	 */
	@Override
	protected native void initView();

	/**
	 * 打开菊花
	 */
	protected native void startProgress();

	/**
	 * 结束菊花
	 */
	protected native void endProgress();

	/**
	 * The start-or-end flag is an int, not a boolean.
	 */
	private native void setProgress(View view, int isStartOrEnd);

	/**
	 * The initWholeView overloads combine an icon id, a tip given as a string id or CharSequence,
	 * an optional second tip and text view id, a button name id, whether to add a button event,
	 * and a title type or type.
	 */
	protected native void initWholeView();

	protected native void initWholeView(int iconId);

	protected native void initWholeView(int iconId, int firstTip);

	protected native void initWholeView(int iconId, int firstTip, int textViewId);

	protected native void initWholeView(int iconId, int firstTip, boolean addButtonEvent);

	protected native void initWholeView(int iconId, CharSequence firstTip);

	protected native void initWholeView(int iconId, CharSequence firstTip, int buttonName);

	protected native void initWholeView(int iconId, CharSequence firstTip,
			int textViewId, CharSequence secondTip, int buttonName,
			boolean addButtonEvent, int titleType);

	protected native void initWholeView(int iconId, CharSequence firstTip,
			int buttonName, boolean addButtonEvent);

	protected native void initWholeView(int iconId, CharSequence firstTip,
			int buttonName, boolean addButtonEvent, int type);

	protected native void initWholeView(int iconId, CharSequence firstTip,
			boolean addButtonEvent);

	protected native int getResourcesId(String name, String type);

	/**
	 * 设置自定义空界面
	 */
	protected native void setCustomEmptyView(View emptyView);

	/**
	 * 设置自定义异常界面
	 */
	protected native void setCustomFailView(View failView);

	/**
	 * 获取异常图片
	 */
	protected native ImageView getErrorImageView();

	/**
	 * 获取异常文本
	 */
	protected native TextView getErrorTextView();

	/**
	 * 获取空文本
	 */
	protected native TextView getEmptyTextView();

	/**
	 * 获取空图
	 */
	protected native ImageView getEmptyImageView();

	protected native View setViewByStatus(int status);

	@Override
	public native void onDestroy();

}
