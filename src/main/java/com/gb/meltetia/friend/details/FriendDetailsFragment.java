/*
 * Shows one friend's profile: newInstance stores the id in the fragment arguments, init reads it
 * and asks the presenter to load it, and the presenter hands the result back through
 * getFriendDetailsSuccess, which fills the bound views. The view fields are assigned by
 * ButterKnife from the layout given by getLayoutId, so they must be bound when setData runs.
 */
package com.gb.meltetia.friend.details;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseFragment;
import com.gb.meltetia.friend.FriendData;
import com.meltetia.commonlibrary.util.glide.GlideUtils;
import com.meltetia.commonlibrary.view.ItemLayout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 好友详情
 */
public class FriendDetailsFragment extends BaseFragment<FriendDetailsContact.Presenter> implements FriendDetailsContact.View {

    @BindView(R.id.riv_logo)
    RoundedImageView rivLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.cb_sex)
    CheckBox cbSex;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.il_create_time)
    ItemLayout il_create_time;
    @BindView(R.id.il_mobile)
    ItemLayout il_mobile;
    @BindView(R.id.il_area)
    ItemLayout il_area;
    @BindView(R.id.il_expect_position)
    ItemLayout il_expect_position;
    @BindView(R.id.il_expect_area)
    ItemLayout il_expect_area;

    private String mFriendId;


    public static FriendDetailsFragment newInstance(String friendId) {
        Bundle bundle = new Bundle();
        // Stored under "friend", not the Activity's "friendId"; init must read this same key.
        bundle.putString("friend", friendId);
        FriendDetailsFragment fragment = new FriendDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friend_details;
    }

    @Override
    protected FriendDetailsContact.Presenter createPresenter() {
        return new FriendDetailsPresenter(this);
    }

    @Override
    public void init(android.view.View rootView, Bundle savedInstanceState) {
        super.init(rootView, savedInstanceState);
        // getString with a default returns "" when the key is missing or holds null, so the
        // presenter never receives null here.
        mFriendId = getArguments().getString("friend", "");
        Presenter.getFriendDetails(mFriendId);
    }

    @Override
    public void getFriendDetailsSuccess(FriendData friendData) {
        setData(friendData);
    }

    /**
     * 设置数据
     *
     * @param friendData
     */
    private void setData(FriendData friendData) {
        // A null result leaves every view as the layout set it.
        if (friendData == null) {
            return;
        }
        GlideUtils.loadAvatar(mContext, friendData.getLogoUrl(), rivLogo);
        il_create_time.setRightText(friendData.getCreateDate());
        tvName.setText(friendData.getUserName());
        // An empty or null gender hides the box; otherwise it is checked only for the exact string
        // "男" and unchecked for any other value.
        if (TextUtils.isEmpty(friendData.getGender())) {
            cbSex.setVisibility(android.view.View.GONE);
        } else {
            cbSex.setVisibility(android.view.View.VISIBLE);
            if (friendData.getGender().equals("男")) {
                cbSex.setChecked(true);
            } else {
                cbSex.setChecked(false);
            }
        }
        tvStatus.setText(friendData.getStatusDesc());
        il_mobile.setRightText(friendData.getContactPhone());
        String areaStr;
        // With a province the area reads province, dash, city, so "Guangdong" and "Shenzhen" give
        // "Guangdong-Shenzhen"; without a province the city name stands alone.
        if (!StringUtils.isEmpty(friendData.getProvinceName())) {
            areaStr = friendData.getProvinceName() + "-" + friendData.getCityName();
        } else {
            areaStr = friendData.getCityName();
        }
        il_area.setRightText(areaStr);

        il_expect_position.setRightText(friendData.getPosition());

        il_expect_area.setRightText(friendData.getRegion());
    }


}
