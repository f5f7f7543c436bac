/*
 * Inflates the same score switch money layout with no presenter. init only defers to the base
 * class, so this screen has no behaviour of its own.
 */
package com.gb.meltetia.modules.store.scoreSwitch;

import android.os.Bundle;
import android.view.View;

import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseFragment;
import com.gb.meltetia.framework.BasePresenter;

public class ScoreSwitchMoneyFragment extends BaseFragment {

    @Override
    public void init(View view, Bundle savedInstanceState) {
        super.init(view, savedInstanceState);

    }

    @Override
    protected BasePresenter createPresenter() {
        // The presenter is null, so no code here may call methods on it.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.store_score_switch_money_fragment;
    }
}
