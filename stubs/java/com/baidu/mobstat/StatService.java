// Stand-in for Baidu mobile statistics (com.baidu.mobstat.StatService): no analytics here, so it records nothing.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
	public static void onResume(Context context) {
	}
}
