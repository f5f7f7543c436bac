package com.gb.meltetia.widget.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gb.meltetia.R;

public class NavButton extends LinearLayout {
    private TextView mTabTv;
    private ImageView mImage;

    private boolean mIsCheck = false;
    private int mUncheckImgRes = -1;
    private int mCheckedImgRes = -1;

    public NavButton(Context context) {
        super(context);
        initView(context, null);
    }

    public NavButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(final Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.widget_navigation_button, this, true);
        mImage = (ImageView) findViewById(R.id.imageview);
        mTabTv = (TextView) findViewById(R.id.textview);
//设置属性
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NavButton);
        mTabTv.setText(typedArray.getText(5));
        mImage.setImageResource(typedArray.getResourceId(3, 0));

        mImage.getLayoutParams().width = typedArray.getDimensionPixelSize(2, 88);
        mImage.getLayoutParams().height = typedArray.getDimensionPixelSize(1, 88);
        typedArray.recycle();
    }

    public NavButton(Context context, String tabText) {
        super(context);
        initView(context, null);
        setTabText(tabText);
    }

    @Override
    public void setGravity(int gravity) {
        super.setGravity(Gravity.CENTER);
    }

    public void initialize(String tabText, int uncheckImgRes, int checkedImgRes) {
        this.setTabText(tabText);
        this.mUncheckImgRes = uncheckImgRes;
        this.mCheckedImgRes = checkedImgRes;
        refresh();
    }

    private void refresh() {
        if (mIsCheck) {
            mTabTv.setTextColor(getResources().getColor(R.color.colorPrimary));
            setImage(mCheckedImgRes);
        } else {
            mTabTv.setTextColor(getResources().getColor(R.color.textGrayMiddle));
            setImage(mUncheckImgRes);
        }
    }

    public void setTabText(String tabText) {
        if (mTabTv != null) mTabTv.setText(tabText);
    }

    public void setTextColor(int color) {
        if (mTabTv != null) mTabTv.setTextColor(getResources().getColor(color));
    }

    public void setImage(int image) {
        if (image != -1) {
            mImage.setImageResource(image);
            mImage.setVisibility(VISIBLE);
        } else {
            mImage.setVisibility(GONE);
        }
    }

    public void setChecked(boolean isCheck) {
        mIsCheck = isCheck;
        refresh();
    }
    public boolean isCheck() {
        return mIsCheck;
    }


    public void setChecked(int tabPosition) {
        setChecked(true);
    }
}
