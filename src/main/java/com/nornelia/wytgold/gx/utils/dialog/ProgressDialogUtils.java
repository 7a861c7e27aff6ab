package com.nornelia.wytgold.gx.utils.dialog;

import android.content.Context;

import me.goldze.mvvmhabit.utils.loading.ProgressLoading;

public class ProgressDialogUtils {
	
	private static ProgressLoading progress;
	
	private static ProgressLoading newInstance(Context context) {
		synchronized(ProgressDialogUtils.class) {
			if(progress==null) {
                progress = new ProgressLoading(context);
			}
		}
		return progress;
	}
	
	/**
	 * Each call replaces the held instance, so dimiss closes only the most recently shown loading
	 * view.
	 */
	public static void show(Context context) {
		progress = new ProgressLoading(context);
        progress.show();
	}
	
	public static void dimiss() {
		if(progress!=null&&progress.isShowing()) {
			progress.dismiss();
		}
	}

}
