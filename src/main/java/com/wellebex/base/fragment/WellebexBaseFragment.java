/*
 * Adds a shared status layer to BaseFragment screens. initView inflates wellebex_whole_view into
 * decorView and looks up its progress, failure and empty views. showInWhole switches between the
 * normal content and exactly one status view, and while a status view is up it hides every other
 * child of decorView. startProgress, endProgress and setViewByStatus drive that switch. All the
 * initWholeView overloads lead into one method that sets the failure icon, the text and an
 * optional reload button, and setCustomFailView and setCustomEmptyView swap in replacement views.
 */
package com.wellebex.base.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.wellebex.R;
import com.wellebex.base.fragment.base.BaseFragment;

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
	 * Status codes for setViewByStatus; any value other than FAIL_VIEW or EMPTY_VIEW shows the
	 * normal content.
	 */
	protected static int SUCCESS_VIEW = 0;
	protected static int FAIL_VIEW = 1;
	protected static int EMPTY_VIEW = 2;

	/** 当前的异常视图与空视图（可被自定义视图替换） */
	private View failView;
	private View emptyView;

	public WellebexBaseFragment() {
	}

	/**
	 * 只显示 shown（进度、异常或空视图）；shown 为 null 时隐藏它们，显示界面内容
	 */
	private void showInWhole(View shown) {
		// decorView must be a ViewGroup here; its children other than wholeContainer are treated
		// as content and are shown or hidden opposite to the status layer.
		ViewGroup root = (ViewGroup) decorView;
		for (int i = 0; i < root.getChildCount(); i++) {
			View child = root.getChildAt(i);
			if (child != wholeContainer) {
				child.setVisibility(shown == null ? View.VISIBLE : View.GONE);
			}
		}
		wholeContainer.setVisibility(shown == null ? View.GONE : View.VISIBLE);
		progressContainer.setVisibility(shown == progressContainer ? View.VISIBLE : View.GONE);
		failView.setVisibility(shown == failView ? View.VISIBLE : View.GONE);
		emptyView.setVisibility(shown == emptyView ? View.VISIBLE : View.GONE);
	}

	/**
	 * custom takes old's position and current visibility, so a swap made while a status view is
	 * showing keeps it showing. If old is not a direct child, indexOfChild gives -1 and custom is
	 * appended at the end. custom must not already have a parent, or addView throws
	 * IllegalStateException.
	 */
	private View replaceView(View old, View custom) {
		int index = wholeContainer.indexOfChild(old);
		wholeContainer.removeView(old);
		custom.setVisibility(old.getVisibility());
		wholeContainer.addView(custom, index);
		return custom;
	}

	/**
	 * 初始化
	 */
	@Override
	protected void initView() {
		// attachToRoot is true, so the status layout is appended to the fragment's own layout; a
		// subclass overriding initView must call this first or the fields below stay null.
		inflater.inflate(R.layout.wellebex_whole_view, (ViewGroup) decorView, true);
		wholeContainer = (LinearLayout) findViewById(R.id.wellebex_whole_container);
		progressContainer = (LinearLayout) findViewById(R.id.wellebex_progress_container);
		progressView = findViewById(R.id.wellebex_progress_view);
		failView = findViewById(R.id.wellebex_fail_view);
		errorImageView = (ImageView) findViewById(R.id.wellebex_error_image);
		errorTextView = (TextView) findViewById(R.id.wellebex_error_text);
		emptyView = findViewById(R.id.wellebex_empty_view);
		emptyImageView = (ImageView) findViewById(R.id.wellebex_empty_image);
		emptyTextView = (TextView) findViewById(R.id.wellebex_empty_text);
	}

	/**
	 * 打开菊花
	 */
	protected void startProgress() {
		setProgress(progressView, 1);
	}

	/**
	 * 结束菊花
	 */
	protected void endProgress() {
		setProgress(progressView, 0);
	}

	/**
	 * isStartOrEnd 1 shows the progress container and the spinner; any other value, such as 0 from
	 * endProgress, hides the whole status layer and restores the content.
	 */
	private void setProgress(View view, int isStartOrEnd) {
		showInWhole(isStartOrEnd == 1 ? progressContainer : null);
		view.setVisibility(isStartOrEnd == 1 ? View.VISIBLE : View.GONE);
	}

	protected void initWholeView() {
		initWholeView(R.drawable.wellebex_icon_fail);
	}

	protected void initWholeView(int iconId) {
		initWholeView(iconId, R.string.wellebex_load_fail);
	}

	protected void initWholeView(int iconId, int firstTip) {
		initWholeView(iconId, getText(firstTip));
	}

	protected void initWholeView(int iconId, int firstTip, int textViewId) {
		// The failure view gets no button here: buttonName 0 hides it, and addButtonEvent false
		// clears its click listener.
		initWholeView(iconId, getText(firstTip), textViewId, null, 0, false, 0);
	}

	protected void initWholeView(int iconId, int firstTip, boolean addButtonEvent) {
		initWholeView(iconId, getText(firstTip), addButtonEvent);
	}

	protected void initWholeView(int iconId, CharSequence firstTip) {
		initWholeView(iconId, firstTip, false);
	}

	protected void initWholeView(int iconId, CharSequence firstTip, int buttonName) {
		initWholeView(iconId, firstTip, buttonName, true);
	}

	protected void initWholeView(int iconId, CharSequence firstTip,
			int textViewId, CharSequence secondTip, int buttonName,
			boolean addButtonEvent, int titleType) {
		errorImageView.setImageResource(iconId);
		errorTextView.setText(firstTip);
		// textViewId 0 means there is no second line; otherwise the id must name a TextView in
		// this fragment's layout.
		if (textViewId != 0) {
			((TextView) findViewById(textViewId)).setText(secondTip);
		}
		// 按钮取自默认异常视图，setCustomFailView 之后也不会为 null
		Button button = (Button) ((View) errorTextView.getParent()).findViewById(R.id.wellebex_error_button);
		// buttonName is a string resource id, and 0 hides the button.
		button.setVisibility(buttonName == 0 ? View.GONE : View.VISIBLE);
		if (buttonName != 0) {
			button.setText(buttonName);
		}
		// 点击按钮重新执行 initLayout()，即重新加载
		button.setOnClickListener(addButtonEvent ? v -> initLayout() : null);
	}

	protected void initWholeView(int iconId, CharSequence firstTip,
			int buttonName, boolean addButtonEvent) {
		initWholeView(iconId, firstTip, buttonName, addButtonEvent, 0);
	}

	protected void initWholeView(int iconId, CharSequence firstTip,
			int buttonName, boolean addButtonEvent, int type) {
		initWholeView(iconId, firstTip, 0, null, buttonName, addButtonEvent, type);
	}

	protected void initWholeView(int iconId, CharSequence firstTip,
			boolean addButtonEvent) {
		// With addButtonEvent true the button is shown labelled wellebex_reload and a click reruns
		// initLayout; false passes 0, which hides the button.
		initWholeView(iconId, firstTip, addButtonEvent ? R.string.wellebex_reload : 0, addButtonEvent);
	}

	/**
	 * Returns 0 when no resource matches; getActivity() must be non-null, so call this only while
	 * the fragment is attached.
	 */
	protected int getResourcesId(String name, String type) {
		return getResources().getIdentifier(name, type, getActivity().getPackageName());
	}

	/**
	 * 设置自定义空界面
	 */
	protected void setCustomEmptyView(View emptyView) {
		this.emptyView = replaceView(this.emptyView, emptyView);
	}

	/**
	 * 设置自定义异常界面
	 */
	protected void setCustomFailView(View failView) {
		this.failView = replaceView(this.failView, failView);
	}

	/**
	 * 获取异常图片
	 */
	protected ImageView getErrorImageView() {
		return errorImageView;
	}

	/**
	 * 获取异常文本
	 */
	protected TextView getErrorTextView() {
		return errorTextView;
	}

	/**
	 * 获取空文本
	 */
	protected TextView getEmptyTextView() {
		return emptyTextView;
	}

	/**
	 * 获取空图
	 */
	protected ImageView getEmptyImageView() {
		return emptyImageView;
	}

	protected View setViewByStatus(int status) {
		// For example, FAIL_VIEW (1) shows and returns failView, EMPTY_VIEW (2) does the same with
		// emptyView, and SUCCESS_VIEW (0) or an unknown code hides the status layer and returns
		// decorView.
		View shown = status == FAIL_VIEW ? failView : status == EMPTY_VIEW ? emptyView : null;
		showInWhole(shown);
		return shown == null ? decorView : shown;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dropping the view references means the destroyed fragment no longer keeps the view tree
		// reachable.
		wholeContainer = progressContainer = null;
		progressView = failView = emptyView = null;
		errorImageView = emptyImageView = null;
		errorTextView = emptyTextView = null;
	}

}
