package com.wellebex.abs.param;

import org.json.JSONObject;

/**
 * 参数对象：BaseActivity.openNewActivity 把其中每一项放入 Intent 的 extras
 */
public class BaseJSONObject extends JSONObject {
}
