/*
 * Binds the fragment's search bar field and clears it again on unbind. Binding fails if the layout
 * has no view with that id or the view is not a SearchBar.
 */
package com.gb.meltetia.modules.store.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gb.meltetia.R;
import com.gb.meltetia.widget.SearchBar;

public class SearchStoreListFragment_ViewBinding implements Unbinder {
  private SearchStoreListFragment target;

  public SearchStoreListFragment_ViewBinding(SearchStoreListFragment target, View source) {
    this.target = target;

    target.searchBar = Utils.findRequiredViewAsType(source, R.id.searchBar, "field 'searchBar'", SearchBar.class);
  }

  @Override
  public void unbind() {
    SearchStoreListFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBar = null;
  }
}
