package com.ali;

/**
 * Stand-in for the app protector's runtime, which is not to be had. The real one registers the
 * native method implementations of a class by their ids; here every method has its Java body, so
 * fixfunc does nothing.
 */
public class fixHelper {

	public static void fixfunc(int[] ids) {
	}
}
