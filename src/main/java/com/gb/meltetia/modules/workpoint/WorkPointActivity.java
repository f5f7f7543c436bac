/*
 * Runs the work-point screen. On each resume it asks the page presenter for score data and the
 * store-entry presenter for the user's store. The store list is requested only from the location
 * callbacks, whether the location succeeds or fails. Results come back through the view callbacks:
 * they fill the text views, rebuild the store list and record the current store. Click handlers
 * either open other screens directly or ask the Duiba presenter for a web address, which
 * getDuibaUrlSuccess then opens in the web activity.
 */
package com.gb.meltetia.modules.workpoint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gb.meltetia.R;
import com.gb.meltetia.commonUI.commonpresenter.duiba.DuibaContact;
import com.gb.meltetia.commonUI.commonpresenter.duiba.DuibaPresenter;
import com.gb.meltetia.framework.BaseActivity;
import com.gb.meltetia.main.MainActivity;
import com.gb.meltetia.modules.feedback.FeedbackActivity;
import com.gb.meltetia.modules.sharePoster.SharePosterActivity;
import com.gb.meltetia.modules.store.StoreConsumeActivity;
import com.gb.meltetia.modules.store.StoreInfo;
import com.gb.meltetia.modules.store.myStore.StoreActivity;
import com.gb.meltetia.modules.store.storeEntry.StoreEntryActivity;
import com.gb.meltetia.modules.store.storeEntry.StoreEntryContact;
import com.gb.meltetia.modules.store.storeEntry.StoreEntryPresenter;
import com.gb.meltetia.modules.store.storeEntry.StoreEntryStatusFragment;
import com.gb.meltetia.modules.store.storelist.StoreListAdapter;
import com.gb.meltetia.modules.store.storelist.StoreListContact;
import com.gb.meltetia.modules.store.storelist.StoreListPresenter;
import com.gb.meltetia.modules.workpoint.history.WorkPointHistoryFragment;
import com.gb.meltetia.modules.workpoint.workpointPay.ScorePayActivity;
import com.gb.meltetia.util.location.AMapLocationUtils;
import com.gb.meltetia.web.X5WebActivity;
import com.meltetia.commonlibrary.util.MyFragmentUtilsWrapper;
import com.meltetia.commonlibrary.view.ItemLayout;
import com.meltetia.commonlibrary.view.TitleBar;
import com.meltetia.commonlibrary.view.VerticalIconView;

import java.util.List;

/**
 * 工分赚钱
 */
public class WorkPointActivity extends BaseActivity<WorkPointContact.Presenter>
        implements WorkPointContact.View, DuibaContact.View, TitleBar.OnTvRightClickListener, StoreListContact.View,
        AMapLocationUtils.OnLocationCallback, StoreEntryContact.View {

    @BindView(com.meltetia.commonlibrary.R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_rmb)
    TextView tvRmb;

    @BindView(R.id.il_sign)
    ItemLayout ilSign;
    @BindView(R.id.il_invite)
    ItemLayout ilInvite;
    @BindView(R.id.il_suggest)
    ItemLayout ilSuggest;

    @BindView(R.id.rv_store)
    RecyclerView rvStores;

    @BindView(R.id.viv_red_square)
    VerticalIconView viv_red_square;

    @BindView(R.id.viv_shop)
    VerticalIconView viv_shop;

    /**
     * Helper presenter created in init and detached in onDestroy, used alongside the page
     * presenter that createPresenter supplies.
     */
    private DuibaPresenter mDuibaPresenter;
    private StoreListPresenter mStoreListPresenter;
    /**
     * Location helper whose callbacks this activity implements; it is destroyed in onDestroy.
     */
    private AMapLocationUtils mAmapLocationUtils;

    @BindView(R.id.viv_my_store)
    VerticalIconView viv_my_store;

    /**
     * Created lazily by getStoreInfo, so it stays null until the first onResume has run.
     */
    private StoreEntryPresenter mStoreEntryPresenter;

    //门店详情
    private StoreInfo mCurStoreInfo;


    /**
     * Supplies the page presenter; it is given this view so that getPageData can report back
     * through getPageDataSuccess.
     */
    @Override
    protected WorkPointPresenter createPresenter() {
        return new WorkPointPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_point;
    }

    /**
     * The presenters and the location helper must exist before any click or location callback can
     * reach them. The location outcome arrives through onLocationSuccess or onLocationFailed, the
     * only places that request the store list.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        mStoreListPresenter = new StoreListPresenter(this);
        mDuibaPresenter = new DuibaPresenter(this);
        mAmapLocationUtils = new AMapLocationUtils(this, this);
        mAmapLocationUtils.initLocation();
        titleBar.setOnRightClickListener(this);
    }

    /**
     * Refreshes page data and store info every time the screen returns to the front, so changes
     * made on screens opened from here show up on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Presenter.getPageData();
        getStoreInfo();
    }

    /**
     * The upload and apply callbacks of the store-entry contract are left empty; this screen uses
     * only getStoreInfoSuccess from it.
     */
    @Override
    public void uploadStoreImageSuccess(String imageUrl) {

    }

    @Override
    public void uploadBusinessLicenceSuccess(String licenceUrl) {

    }

    @Override
    public void commitApplyStoreSuccess() {

    }

    /**
     * Builds a fresh adapter for every result and hands it the list. Nested scrolling is off so
     * the list moves with the surrounding page rather than scrolling on its own; isNearBy is not
     * read here.
     */
    @Override
    public void getStoreListSuccess(List<StoreInfo> storeInfoList, boolean isNearBy) {
        rvStores.setLayoutManager(new LinearLayoutManager(this));
        rvStores.setNestedScrollingEnabled(false);
        StoreListAdapter mAdapter = new StoreListAdapter();
        rvStores.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StoreInfo info = (StoreInfo) adapter.getItem(position);
                // Ignore the tap if the adapter has no item at that position.
                if (info == null) return;
                // Tapping a store opens the score payment screen for that store's shop id.
                ScorePayActivity.start(WorkPointActivity.this, info.getShopId());
            }
        });
        mAdapter.setNewData(storeInfoList);
    }


    @OnClick(R.id.tv_details)
    public void click2ScoreDetails(View view) {
        // Adds the history fragment over the whole window content (android.R.id.content) instead
        // of starting a new activity.
        MyFragmentUtilsWrapper.addDefault(getSupportFragmentManager(), WorkPointHistoryFragment.newInstance(), android.R.id.content);
    }

    /**
     * Both the more-task item and the red envelope icon lead to the same task screen.
     */
    @OnClick({R.id.il_more_task, R.id.viv_collar_red_envelope})
    public void click2MoreTask(View view) {
        WorkPointTaskActivity.start(this);
    }

    @OnClick(R.id.il_sign)
    public void click2Sign(View view) {
        // The loading dialog shown here is hidden again in getDuibaUrlSuccess.
        setIfNeedShowLoadingDialog(true);
        String suitablePosition = "1";
        // The position string is sent to the presenter and handed back unchanged to
        // getDuibaUrlSuccess.
        mDuibaPresenter.getDuibaUrl(suitablePosition);
    }

    @OnClick(R.id.il_invite)
    public void click2Invite(View view) {
        ActivityUtils.startActivity(SharePosterActivity.class);
    }

    @OnClick(R.id.il_suggest)
    public void click2Suggest(View view) {
        FeedbackActivity.start(this);
    }

    @OnClick(R.id.il_consume)
    public void click2Consume(View view) {
        ActivityUtils.startActivity(StoreConsumeActivity.class);
    }

    @OnClick(R.id.viv_my_store)
    public void click2StoreEntry(View view) {
        // No store recorded yet, so open the store entry flow.
        if (mCurStoreInfo == null) {
            StoreEntryActivity.start(this);
            return;
        }

        // A locked store stops here, whatever its status.
        if (mCurStoreInfo.isLock()) {
            showTip("该门店已被锁定");
            return;
        }

        // Status "Y" opens the store screen; "N" and "S" both slide the entry status fragment up
        // from the bottom; any other value does nothing.
        switch (mCurStoreInfo.getStatus()) {
            case "Y":
                StoreActivity.Companion.start(this,mCurStoreInfo);
                break;
            case "N":
                MyFragmentUtilsWrapper.addDefaultFromBottom(getSupportFragmentManager(), StoreEntryStatusFragment.newInstance(mCurStoreInfo), android.R.id.content);
                break;
            case "S":
                MyFragmentUtilsWrapper.addDefaultFromBottom(getSupportFragmentManager(), StoreEntryStatusFragment.newInstance(mCurStoreInfo), android.R.id.content);
                break;

        }
    }

    @OnClick(R.id.viv_red_square)
    public void click2RedPackageSquare(View view) {
        setIfNeedShowLoadingDialog(true);
        String suitablePosition = "4";
        mDuibaPresenter.getDuibaUrl(suitablePosition);
    }

    @OnClick(R.id.viv_shop)
    public void click2WorkPointShope(View view) {
        // No loading dialog is requested on this path, though getDuibaUrlSuccess still calls
        // setIfNeedShowLoadingDialog(false).
        String suitablePosition = "2";
        mDuibaPresenter.getDuibaUrl(suitablePosition);
    }

    @Override
    public void onTitleBarTvRightClick() {
        // The title bar's right-hand text opens a fixed rules page in the web activity.
        X5WebActivity.start(WorkPointActivity.this, "https://api.workpoint.example/Content/h5/app/rule.html");
    }

    @Override
    public void onStartLocation() {

    }

    @Override
    public void onLocationFailed() {
        // Without a position the store list is still requested, with null coordinates, so the list
        // loads either way.
        mStoreListPresenter.getStoreList(true, null, null, null, null, null, null, 1, 3);
    }

    @Override
    public void onLocationSuccess(AMapLocation location) {
        // Longitude and latitude fill the fifth and sixth arguments; every other argument matches
        // the call made on failure.
        mStoreListPresenter.getStoreList(true, null, null, null, location.getLongitude(), location.getLatitude(), null, 1, 3);
    }

    @Override
    public void getDuibaUrlSuccess(String suitablePosition, String url) {
        // Hides the dialog that click2Sign or click2RedPackageSquare turned on.
        setIfNeedShowLoadingDialog(false);
        // Every case, including default, opens the returned url in the same web activity.
        switch (suitablePosition) {
            case "1":
                X5WebActivity.start(this, url);

                break;
            case "2":
                X5WebActivity.start(this, url);

                break;
            case "4":
                X5WebActivity.start(this, url);

                break;
            default:
                X5WebActivity.start(this, url);
        }
    }


    /**
     * 获取门店信息
     */
    private void getStoreInfo() {
        // Created on first use, so repeated resumes reuse one presenter.
        if (mStoreEntryPresenter == null) {
            mStoreEntryPresenter = new StoreEntryPresenter(this);
        }
        mStoreEntryPresenter.getStoreInfo();
    }

    @Override
    public void getStoreInfoSuccess(StoreInfo storeInfo) {
        // A non-null store is kept for click2StoreEntry and relabels the icon. A null result only
        // relabels it and leaves any store recorded earlier in mCurStoreInfo.
        if (storeInfo != null) {
            this.mCurStoreInfo = storeInfo;
            viv_my_store.setName("我的门店");
        } else {
            viv_my_store.setName("门店入驻");
        }
    }

    @Override
    public void getPageDataSuccess(WorkPointPageData data) {
        setIfNeedShowLoadingDialog(false);
        // The score is already a string, so valueOf passes it through; a missing score shows as
        // empty text.
        tvTotal.setText(String.valueOf(data.getScore()));
        // For example, RMB "1.50" shows as 等于¥1.50, while a missing value shows just 等于¥.
        tvRmb.setText("等于¥" + data.getRMB());

        //签到
        TextView mSignTextView = ilSign.getTvTitle();
        // Multi-line must be on so the "\n" span shows the title and its reward as two rows.
        mSignTextView.setSingleLine(false);
        mSignTextView.setText(new SpanUtils()
                .append("签到").setFontSize(13, true)
                .setForegroundColor(getResources().getColor(R.color.global_orange))
                .append("\n")
                .append("奖励工分").setFontSize(13, true)
                .setForegroundColor(getResources().getColor(R.color.textGrayMiddle))
                .create());

        //邀请好友
        TextView mInviteTextView = ilInvite.getTvTitle();
        mInviteTextView.setSingleLine(false);
        // For example, an invite score of "50" gives 奖励50工分, and a missing one gives 奖励工分.
        mInviteTextView.setText(new SpanUtils()
                .append("邀请好友").setFontSize(13, true)
                .setForegroundColor(getResources().getColor(R.color.global_orange))
                .append("\n")
                .append(String.format("奖励%1$s工分", data.getInviteFirendScore())).setFontSize(13, true)
                .setForegroundColor(getResources().getColor(R.color.textGrayMiddle))
                .create());

        //给意见
        TextView mSuggestTextView = ilSuggest.getTvTitle();
        mSuggestTextView.setSingleLine(false);
        mSuggestTextView.setText(new SpanUtils()
                .append("给意见").setFontSize(13, true)
                .setForegroundColor(getResources().getColor(R.color.global_orange))
                .append("\n")
                .append(String.format("奖励%1$s工分", data.getSubmitOpinionsScore())).setFontSize(13, true)
                .setForegroundColor(getResources().getColor(R.color.textGrayMiddle))
                .create());
    }


    @Override
    public void onBackPressed() {
        // If the main screen is not in the stack, start it first so that going back lands on it
        // rather than leaving the app.
        if (!ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
            ActivityUtils.startActivity(MainActivity.class);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Each helper is null-checked because mStoreEntryPresenter exists only after a resume has
        // run getStoreInfo.
        super.onDestroy();
        if (mStoreListPresenter != null) {
            mStoreListPresenter.detach();
        }

        if (mDuibaPresenter != null) {
            mDuibaPresenter.detach();
        }
        if (mAmapLocationUtils != null) {
            mAmapLocationUtils.destroy();
        }

        if (mStoreEntryPresenter != null) {
            mStoreEntryPresenter.detach();
        }
    }

    /**
     * Opens this screen with an explicit intent and no extras.
     */
    public static void start(Context context) {
        ActivityUtils.startActivity(new Intent(context, WorkPointActivity.class));
    }
}
