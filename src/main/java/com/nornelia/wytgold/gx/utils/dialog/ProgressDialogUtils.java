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
	 * Each call dismisses and replaces the held instance, so only one loading view is shown at a
	 * time and dimiss closes it.
	 */
	public static void show(Context context) {
		dimiss();
		progress = new ProgressLoading(context);
        progress.show();
	}
	
	public static void dimiss() {
		if(progress!=null&&progress.isShowing()) {
			progress.dismiss();
		}
	}

}
