/*
 * Gives AndPermission a rationale that shows no explanation and continues the pending request at
 * once, so no prompt appears before the system asks again.
 */
package com.meltetia.commonlibrary.permission;

import android.content.Context;

import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

public class DefaultRationale implements Rationale<List<String>> {

  @Override
  public void showRationale(Context context, List<String> data,
                            RequestExecutor executor) {
    executor.execute();
  }
}
