/*
 * Holds list paging values: PAGE_SIZE starts at 7, and the last static block replaces it with the
 * wellebex_app_list_page_size integer resource, restoring 7 if the Ioc application lookup or the
 * resource lookup throws.
 */
package com.wellebex.base.contants;

import com.ali.fixHelper;
import com.wellebex.R;
import com.wellebex.core.app.Ioc;

public class ListPageContants {

	static {
		// 由 fixHelper 注册本类本地方法的实现
		fixHelper.fixfunc(new int[]{10540, 1});
	}

	public static int PAGE_SIZE = 7;// 默认分页为7
	public static final int EVENT_DELAY = 50;

	static {
		try {
			PAGE_SIZE = Ioc.getIoc().getApplication().getResources()
					.getInteger(R.integer.wellebex_app_list_page_size);
		} catch (Exception e) {
			PAGE_SIZE = 7;
		}
	}

	public ListPageContants() {
	}

}
