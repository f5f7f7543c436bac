/*
 * Paged friend list screen built on BaseListFragment: FriendListAdapter renders rows and
 * FriendListPresenter fetches pages. The friend type and keyword arrive as fragment arguments from
 * newInstance and are read in init. Each getListData call sends the current page index and size
 * with them to the presenter, and its success callback hands the page and next-page flag to
 * setDataAuto. Loading starts in init when a keyword is present, and getListData is also called on
 * first visibility.
 */
package com.gb.meltetia.friend.list

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gb.meltetia.R
import com.gb.meltetia.framework.BaseListFragment
import com.gb.meltetia.friend.FriendData
import com.gb.meltetia.friend.details.FriendDetailsActivity

/**
 * @function:好友列表
 */
class FriendListFragment : BaseListFragment<FriendListAdapter, FriendListContact.Presenter>(), FriendListContact.View {
    companion object {
        /**
         * The keys "friendType" and "keyword" are read back in init, so both places must use the
         * same strings.
         */
        fun newInstance(friendType : String, keyword : String): FriendListFragment {
            val bundle = Bundle()
            bundle.putString("friendType", friendType)
            bundle.putString("keyword", keyword)
            val fragment = FriendListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mFriendType: String? = ""
    //搜索的关键字
    private var mKeyword: String? = ""

    /**
     * Only stores the value; nothing reloads here, so the new keyword is sent on the next
     * getListData call.
     */
    fun setKeyword(keyword: String) {
        mKeyword = keyword
    }

    override fun getAdapter(): FriendListAdapter = FriendListAdapter()

    override fun createPresenter(): FriendListContact.Presenter = FriendListPresenter(this)

    override fun initImmersionBar() {}

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        // init expects the arguments bundle set by newInstance; the !! reads below throw if it is
        // missing.
        assert(arguments != null)
        mFriendType = arguments!!.getString("friendType")
        mKeyword = arguments!!.getString("keyword")
        initView()

        //搜索好友时直接加载
        if (!TextUtils.isEmpty(mKeyword)){
            getListData()
        }
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        getListData()
    }

    override fun getListData() {
        super.getListData()
        Presenter.getFriendList(mPageIndex, mPageSize, mFriendType, mKeyword)
    }

    override fun getFriendListSuccess(list: List<FriendData>?, hasNextPage: Boolean) {
        setDataAuto(list, hasNextPage)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemClick(adapter, view, position)
        // The cast assumes every adapter item is a FriendData; the clicked row's friendId is
        // passed to the details screen.
        val item = adapter?.getItem(position) as FriendData
        FriendDetailsActivity.start(mContext, item.friendId)
    }

    override fun dismissLoadingDialog() {
        super.dismissLoadingDialog()
        // Runs on every dismissal, so after the first load finishes the loading-dialog flag stays
        // false for later pages.
        setIfNeedShowLoadingDialog(false)
    }

    override fun getEmptyListTip(): String {
        return "还没有好友，赶紧去邀请好友吧"
    }

    override fun getLayoutId(): Int = R.layout.fragment_friend_list

}
