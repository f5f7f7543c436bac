/*
 * Wraps FragmentUtils calls with this library's slide animations and optional delays. The animated
 * add and replace helpers pass true to put the transaction on the back stack, while the plain
 * replace passes false. The delayed variants create a Handler on the calling thread's Looper, so
 * they must be called from a thread that has one. Their posted work runs only after the given
 * milliseconds.
 */
package com.meltetia.commonlibrary.util;

import android.os.Handler;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.FragmentUtils;
import com.meltetia.commonlibrary.R;

public class MyFragmentUtilsWrapper {

  /**
   * Uses the new fragment's enter and the old fragment's exit animations, plus the mirrored pair
   * for when the entry is popped.
   */
  public static void addDefault(FragmentManager fragmentManager, Fragment fragment,
                               @IdRes int containerId) {
    FragmentUtils.add(fragmentManager, fragment, containerId, true,
        R.anim.anim_right_in_with_noalpha, R.anim.anim_left_out_with_noalpha,
        R.anim.anim_left_in_with_noalpha, R.anim.anim_right_out_with_noalpha);
  }

  public static void addDefaultDelay(FragmentManager fragmentManager, Fragment fragment,
                                     @IdRes int containerId) {
    // Performs the same add as addDefault, but 300 ms later; the fragment manager and fragment
    // captured here are used as they are at that time.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        FragmentUtils.add(fragmentManager, fragment, containerId, true,
            R.anim.anim_right_in_with_noalpha, R.anim.anim_left_out_with_noalpha,
            R.anim.anim_left_in_with_noalpha, R.anim.anim_right_out_with_noalpha);
      }
    }, 300);
  }

  public static void addDefaultFromBottom(FragmentManager fragmentManager, Fragment fragment,
                                     @IdRes int containerId) {
    // If the top fragment has the same class as the new one, the call returns without adding, so
    // the same screen type is not stacked twice. A null top means nothing is stacked yet.
    Fragment topFragment = FragmentUtils.getTopInStack(fragmentManager);
    if (topFragment != null) {
      if (topFragment.getClass().equals(fragment.getClass())) {
        return;
      }
    }
    FragmentUtils.add(fragmentManager, fragment, containerId, true,
        R.anim.bottom_in, R.anim.bottom_out,
        R.anim.bottom_in, R.anim.bottom_out);
  }

  public static void replaceDefaultFromBottom(FragmentManager fragmentManager, Fragment fragment,
                                     @IdRes int containerId) {
    FragmentUtils.replace(fragmentManager, fragment, containerId, true,
        R.anim.bottom_in, R.anim.bottom_out,
        R.anim.bottom_in, R.anim.bottom_out);
  }

  public static void replace(FragmentManager fragmentManager, Fragment fragment,
                                     @IdRes int containerId) {
    FragmentUtils.replace(fragmentManager, fragment, containerId, false);
  }

  public static void removeDelay(Fragment destroyFragment) {
    // The fragment is removed 400 ms later rather than at once.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        FragmentUtils.remove(destroyFragment);
      }
    }, 400);
  }

  public static void popDelay(FragmentManager fragmentManager) {
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        FragmentUtils.pop(fragmentManager);
      }
    }, 300);
  }

  public static void pop(FragmentManager fragmentManager) {
    FragmentUtils.pop(fragmentManager);
  }
}
