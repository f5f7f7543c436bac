/*
 * A fragment that only inflates the score switch money layout and creates no presenter, since
 * createPresenter returns null.
 */
package com.gb.meltetia.modules.store.scoreSwitch;

import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseFragment;
import com.gb.meltetia.framework.BasePresenter;

public class ScoreSwitchMoneyContact extends BaseFragment<BasePresenter> {


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.store_score_switch_money_fragment;
    }
}
