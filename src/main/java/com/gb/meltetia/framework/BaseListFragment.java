/*
 * Paged list screen built on a RecyclerView, an optional SwipeRefreshLayout and a
 * BaseQuickAdapter. After init finds the views, the subclass calls initView to wire up the adapter
 * and listeners. Refresh and load-more both go through getListData, which subclasses extend to
 * fetch a page. The results come back through setDataAuto, or through onError on failure.
 * mPageIndex moves forward only when a full page of 10 items arrives.
 */
package com.gb.meltetia.framework;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gb.meltetia.R;

import java.util.List;

public abstract class BaseListFragment<A extends BaseQuickAdapter, P extends BasePresenter>
  extends BaseFragment<P> implements SwipeRefreshLayout.OnRefreshListener,
  BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

  protected RecyclerView recyclerView;
  protected SwipeRefreshLayout srl;
  /**
   * One-based index of the next page to request; refresh resets it to 1.
   */
  protected int mPageIndex = 1;
  protected int mPageSize = 10;
  private int mEmptyLayout = R.layout.widget_empty_view;
  private int DEFAULT_EMPTY_IMAGE = R.drawable.bg_loading_empty;
  protected A mAdapter;
  /**
   * Passed as the footer flag to setHeaderFooterEmpty and loadMoreEnd; set it before initView.
   */
  protected boolean mGoneMoreFooter = false;
  private String DEFAULT_EMPTY_TIP = "暂无相关信息";

  @Override
  public void init(View view, Bundle savedInstanceState) {
    super.init(view, savedInstanceState);
    // The ids come from the common library; srl may be missing from the layout, but initView needs
    // recyclerView.
    srl = view.findViewById(com.meltetia.commonlibrary.R.id.srl);
    recyclerView = view.findViewById(com.meltetia.commonlibrary.R.id.recyclerView);
    // Lists show an in-adapter loading view instead of the loading dialog.
    setIfNeedShowLoadingDialog(false);
  }

  /**
   * Must run after init, which finds recyclerView, and before any call that uses mAdapter.
   */
  public void initView() {
    if (srl != null) {
      srl.setOnRefreshListener(this);
      srl.setEnabled(isRefreshEnable());
    }
    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    mAdapter = getAdapter();
    mAdapter.setHeaderFooterEmpty(true, mGoneMoreFooter);
    recyclerView.setAdapter(mAdapter);
    if (isLoadMoreEnable()) {
      mAdapter.setOnLoadMoreListener(this, recyclerView);
    }
    mAdapter.setOnItemClickListener(this);
  }

  protected void resetPage() {
    mPageIndex = 1;
  }

  /**
   * Prepares only the first-page UI; subclasses override this, call super and then request
   * mPageIndex.
   */
  public void getListData() {
    // The loading view appears only for page 1, when no pull-refresh is running and the adapter
    // has no header. Pull-to-refresh is disabled until setDataAuto turns it back on.
    if (mPageIndex == 1 && srl != null && !srl.isRefreshing() && mAdapter.getHeaderLayoutCount() == 0) {
      showLoadingView();
      if (isRefreshEnable()) {
        srl.setEnabled(false);
      }
    }
  }

  @Override
  public void onLoadMoreRequested() {
    if (srl != null) {
      if (!srl.isRefreshing()) {
        getListData();
      }
    } else {
      getListData();
    }
  }

  @Override
  public void onRefresh() {
    resetPage();
    getListData();
  }

  @Override
  public void onFirstUserVisible() {

  }

  protected abstract A getAdapter();

  public boolean isLoadMoreEnable() {
    return true;
  }

  public boolean isRefreshEnable() {
    return true;
  }

  public int getEmptyViewId() {
    return mEmptyLayout;
  }


  /**
   * Adds a decoration only if none exists yet, so repeated calls do not stack decorations.
   */
  public void setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
    if (recyclerView != null) {
      if (recyclerView.getItemDecorationCount() == 0) {
        recyclerView.addItemDecoration(itemDecoration);
      }
    }
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

  }

  public void setDataAuto(List<?> data, Boolean noShowLoadMore) {
    if (mAdapter == null || recyclerView == null) return;
    if (srl != null && isRefreshEnable()) {
      srl.setEnabled(true);
    }
    // Page 1 replaces the adapter data; later pages append to it.
    if (mPageIndex == 1) {
      if (data == null || data.size() == 0) {
        mAdapter.setNewData(null);
        mAdapter.loadMoreEnd(true);
        showEmptyView(getEmptyListTip(), getEmptyListImage());
      } else {
        // Fewer than 10 items means this is the last page, so the index stays put. A set of 25
        // items arrives as 10, 10 and 5: mPageIndex goes 1 to 2 to 3, and the third call ends
        // load-more.
        if (data.size() < 10) {
          mAdapter.setNewData(data);
          mAdapter.loadMoreEnd(mGoneMoreFooter);
        } else {
          mAdapter.setNewData(data);
          mAdapter.loadMoreComplete();
          mPageIndex++;
        }
      }
    } else {
      if (data == null || data.size() == 0) {
        // An empty later page ends load-more and keeps the rows already shown.
        mAdapter.loadMoreEnd();
      } else {
        if (data.size() < 10) {
          mAdapter.loadMoreEnd(mGoneMoreFooter);
        } else {
          mAdapter.loadMoreComplete();
          mPageIndex++;
        }
        mAdapter.addData(data);
      }
    }
  }

  public void setGoneMoreFooter(boolean goneMoreFooter) {
    this.mGoneMoreFooter = goneMoreFooter;
  }

  @Override
  public void onError() {
    if (mAdapter == null || recyclerView == null) return;
    // A failed first page shows the error view only when no rows are displayed; a failed later
    // page marks the load-more footer as failed.
    if (mPageIndex == 1) {
      if (mAdapter.getData().size() == 0) {
        showErrorView();
      }
    } else {
      mAdapter.loadMoreFail();
    }
  }

  @Override
  public void dismissLoadingDialog() {
    // Also stops the pull-refresh spinner.
    super.dismissLoadingDialog();
    if (srl != null && srl.isRefreshing()) {
      srl.setRefreshing(false);
    }
  }

  public void showErrorView() {
    // Tapping the error view calls getListData again for the current mPageIndex.
    View errorView = LayoutInflater.from(mContext).inflate(R.layout.widget_error_view, null);
    mAdapter.setEmptyView(errorView);
    errorView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getListData();
      }
    });
  }

  public void showLoadingView() {
    // The loading layout is inflated against the RecyclerView's parent.
    mAdapter.setEmptyView(R.layout.widget_loading_view, (ViewGroup) recyclerView.getParent());
  }

  /**
   * 初始化无数据时的界面
   */
  public void showEmptyView(String emptyTip, int emptyImage) {
    View emptyView = LayoutInflater.from(mContext).inflate(getEmptyViewId(), null);
    TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
    ImageView iv_empty = emptyView.findViewById(R.id.iv_empty);
    if (tv_empty != null) {
      tv_empty.setText(emptyTip);
    }
    // An image value of -1 keeps the empty layout's own image.
    if (iv_empty != null && emptyImage != -1) {
      iv_empty.setImageResource(emptyImage);
    }
    mAdapter.setEmptyView(emptyView);
  }

  /**
   * 页面加载完成，无数据的时候, 显示空布局
   */
  public void checkEmpty() {
    if (mAdapter == null) return;
    // Clears the adapter before showing the empty view, so the view appears only when no rows
    // remain.
    if (mAdapter.getData().size() == 0) {
      mAdapter.setNewData(null);
      showEmptyView(getEmptyListTip(), getEmptyListImage());
    }
  }

  public String getEmptyListTip() {
    return DEFAULT_EMPTY_TIP;
  }

  public int getEmptyListImage() {
    return DEFAULT_EMPTY_IMAGE;
  }
}
