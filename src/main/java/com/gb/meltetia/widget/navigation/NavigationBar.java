package com.gb.meltetia.widget.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gb.meltetia.R;

import java.util.ArrayList;
import java.util.List;

public class NavigationBar extends LinearLayout
        implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private ViewPager viewPager;

    private NavButton nbPosition;
    private NavButton nbAdvance;
    private NavButton nbMessage;
    private NavButton nbInvite;
    private NavButton nbMine;
    private TextView tvNum;
    private List<NavButton> navButtonList = new ArrayList<>();

    public NavigationBar(final Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(final Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.widget_navigation_bar, this, true);
        tvNum = (TextView) findViewById(R.id.tvNum);
        nbPosition = (NavButton) findViewById(R.id.nb_position);
        nbInvite = (NavButton) findViewById(R.id.nb_invite);
        nbAdvance = (NavButton) findViewById(R.id.nb_advance);
        nbMessage = (NavButton) findViewById(R.id.nb_message);
        nbMine = (NavButton) findViewById(R.id.nb_mine);
        navButtonList.add(nbPosition);
        navButtonList.add(nbMessage);
        navButtonList.add(nbInvite);
        navButtonList.add(nbMine);
        nbPosition.setOnClickListener(this);
        nbInvite.setOnClickListener(this);
        nbMessage.setOnClickListener(this);
        nbMine.setOnClickListener(this);


        initialResource();
    }
    public void setMessNum(int num){
        if (num<=0){
            tvNum.setVisibility(GONE);
        }else{
            if(num>99){
                tvNum.setText("99+");
                tvNum.setVisibility(VISIBLE);
            }else{
                tvNum.setText(num+"");
                tvNum.setVisibility(VISIBLE);
            }
        }
    }

    public void bindViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    private void initialResource() {
            nbPosition.initialize("工作", R.drawable.nav_position, R.drawable.nav_position_selected);
            nbMessage.initialize(getContext().getString(R.string.nav_message), R.drawable.nav_message,
                    R.drawable.nav_message_selected);
            nbInvite.initialize("教育", R.drawable.icon_train_nor,
                    R.drawable.icon_train_pre);
            nbMine.initialize(getContext().getString(R.string.nav_mine), R.drawable.nav_mine,
                    R.drawable.nav_mine_selected);
    }

    @Override
    public void onClick(View v) {
        if (viewPager == null) {
            throw new RuntimeException("You must bind the viewPager");
        }
        switch (v.getId()) {
            case R.id.nb_invite:
                viewPager.setCurrentItem(2, false);
                navChecked(nbInvite);
                break;
            case R.id.nb_message:
                viewPager.setCurrentItem(1, false);
                navChecked(nbMessage);
                break;
            case R.id.nb_mine:
                viewPager.setCurrentItem(3, false);
                navChecked(nbMine);
                break;
            case R.id.nb_position:
                viewPager.setCurrentItem(0, false);
                navChecked(nbPosition);
                break;
            default:
                break;
        }
    }

    private void navChecked(NavButton navButton) {
        for (int i = 0; i < navButtonList.size(); i++) {
            NavButton nav = navButtonList.get(i);
            if (nav.getId() == navButton.getId()) {
                navButton.setChecked(true);
            } else {
                nav.setChecked(false);
            }
        }
    }


    private void addOnPageChangeListener() {
        viewPager.addOnPageChangeListener(this);
    }

    private void removeOnPageChangeListener() {
        viewPager.removeOnPageChangeListener(this);
    }


    @Override
    public void onPageScrollStateChanged(final int state) {
    }

    @Override
    public void onPageSelected(final int position) {
        NavButton navButton = navButtonList.get(position);
        navChecked(navButton);

    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset,
                               final int positionOffsetPixels) {
    }

    public void onResume() {
        addOnPageChangeListener();
        navChecked(navButtonList.get(viewPager.getCurrentItem()));
    }

    public void onStop() {
        removeOnPageChangeListener();
    }

    public NavButton getMessageNavButton() {
        return nbMessage;
    }
}
