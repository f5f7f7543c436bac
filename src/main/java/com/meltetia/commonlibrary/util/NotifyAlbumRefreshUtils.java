/*
 * Asks the media scanner to index one file by broadcasting a scan request for its file URI, so
 * album apps can see it; any exception is logged and swallowed.
 */
package com.meltetia.commonlibrary.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.LogUtils;

import java.io.File;

public class NotifyAlbumRefreshUtils {

	public static void refresh(Context context, final String path) {
		try {
			context.sendBroadcast(
				new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
					Uri.fromFile(new File(path))));
		} catch (Exception e) {
			LogUtils.d(e);
		}
	}
}
