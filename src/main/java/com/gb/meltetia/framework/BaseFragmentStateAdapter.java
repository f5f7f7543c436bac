/*
 * Pager adapter that serves fragments from a list given at construction, with optional tab titles.
 */
package com.gb.meltetia.framework;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class BaseFragmentStateAdapter extends FragmentStatePagerAdapter {
  private List<Fragment> fragments;
  private String[] titles;

  public BaseFragmentStateAdapter(List<Fragment> fragments, FragmentManager fm) {
    super(fm);
    this.fragments = fragments;
  }

  public BaseFragmentStateAdapter(List<Fragment> fragments, FragmentManager fm, String[] titles) {
    super(fm);
    this.fragments = fragments;
    this.titles = titles;
  }

  @Override
  public Fragment getItem(int position) {
    // Positions outside the list throw from List.get.
    return fragments.get(position);
  }

  @Override
  public int getCount() {
    // A null list yields zero pages.
    return fragments == null ? 0 : fragments.size();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // When titles are given, the array needs at least as many entries as there are fragments.
    return titles == null ? null : titles[position];
  }

  public Fragment getCurrentFragment(int position) {
    return fragments.get(position);
  }

  @Override
  public int getItemPosition(Object object) {
    // POSITION_NONE makes the pager treat every page as gone on notifyDataSetChanged, so all pages
    // are rebuilt from the current list.
    return POSITION_NONE;
  }
}
