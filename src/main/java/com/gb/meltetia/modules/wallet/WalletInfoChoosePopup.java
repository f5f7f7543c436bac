/*
 * Bottom-sheet popup that shows the popup_wallet_info_choose layout and passes taps on its two
 * text views to an OnActionListener given at construction.
 */
package com.gb.meltetia.modules.wallet;

import android.content.Context;
import android.view.View;

import com.gb.meltetia.R;
import com.lxj.xpopup.core.BottomPopupView;

public class WalletInfoChoosePopup extends BottomPopupView {

    private OnActionListener onActionListener;

    public WalletInfoChoosePopup(Context context, OnActionListener onActionListener) {
        super(context);
        this.onActionListener = onActionListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Handlers are attached in onCreate. A null listener is allowed, and taps then do nothing.
        // Neither handler dismisses the popup itself.
        findViewById(R.id.tv_forget_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActionListener != null) {
                    onActionListener.onForgetPwd();
                }
            }
        });
        findViewById(R.id.tv_change_mobile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActionListener != null) {
                    onActionListener.onChangeMobile();
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_wallet_info_choose;
    }

    public interface OnActionListener {
        void onForgetPwd();

        void onChangeMobile();
    }
}
