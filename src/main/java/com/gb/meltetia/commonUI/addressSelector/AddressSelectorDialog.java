/*
 * Lets the user pick a province, a city and optionally a district in a bottom dialog. The three
 * levels are tabs that share one RecyclerView. Construction inflates the layout, builds three
 * adapters and asks an AddressSelectorPresenter for provinces. Each success callback stores its
 * list, attaches that level's adapter, moves tabIndex to the level and refreshes tab visibility,
 * indicator and colours. Item clicks record the choice, clear deeper levels and request the next
 * list, until the last level fires OnAddressChooseListener and dismisses. The last level is the
 * city when levelCount is 2 and the district otherwise. Every dismiss detaches the presenter.
 */
package com.gb.meltetia.commonUI.addressSelector;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gb.meltetia.R;
import com.meltetia.commonlibrary.util.ToastUtils;

import java.util.List;

public class AddressSelectorDialog extends Dialog implements BaseQuickAdapter.OnItemClickListener, AddressSelectorContact.View {

    /**
     * INDEX_INVALID means no item has been chosen at a level. The three tab constants are the
     * values tabIndex takes, and they decide which adapter's data a click is read from.
     */
    private static final int INDEX_INVALID = -1;
    private static final int INDEX_TAB_PROVINCE = 0;
    private static final int INDEX_TAB_CITY = 1;
    private static final int INDEX_TAB_COUNTY = 2;

    /**
     * Starts at the province tab. It moves forward when a deeper list arrives and back when the
     * user taps an earlier tab.
     */
    private int tabIndex = INDEX_TAB_PROVINCE;
    private View indicator;
    private TextView textViewProvince;
    private TextView textViewCity;
    private TextView textViewCounty;
    /**
     * Adapter positions of the chosen items, used to scroll back to them when a tab is revisited.
     * Choosing at a higher level resets the deeper ones to INDEX_INVALID.
     */
    private int provinceIndex = INDEX_INVALID;
    private int cityIndex = INDEX_INVALID;
    private int countyIndex = INDEX_INVALID;

    private ProgressBar progressBar;
    private ImageView iv_colse;

    private View view;
    private RecyclerView listView;
    /**
     * The lists last loaded for each level. A null or empty list hides its tab, and a new choice
     * at a higher level sets the deeper lists to null.
     */
    private List<Province> provinces;
    private List<City> cities;
    private List<Districts> counties;

    /**
     * Colour resource ids, not ARGB values. They are resolved through
     * context.getResources().getColor each time the tabs are recoloured.
     */
    private int selectedColor = R.color.global_orange;

    private int unSelectedColor = R.color.textGrayDeep;

    private LinearLayout layout_tab;

    /**
     * Defaults to three levels. Only the value 2 is tested, and it ends the selection at the city,
     * so any other value behaves like 3.
     */
    private int levelCount = 3;

    /**
     * 设置列表文字选中颜色
     */
    public void setTextSelectedColor(int textSelectedColor) {
        // The new id takes effect the next time tab colours are refreshed, on a tab tap or when a
        // list loads.
        this.selectedColor = textSelectedColor;
    }

    /**
     * 设置列表文字未选中的颜色
     */
    public void setTextUnSelectedColor(int textUnSelectedColor) {
        this.unSelectedColor = textUnSelectedColor;
    }


    /**
     * 设置文字大小
     */
    public void setTextSize(float textSize) {
        // Changes only the three tab labels, not the rows in the list.
        textViewProvince.setTextSize(textSize);
        textViewCity.setTextSize(textSize);
        textViewCounty.setTextSize(textSize);
    }


    /**
     * One adapter per level. All three report clicks to this dialog's onItemClick.
     */
    private AddressSelectorProvinceAdapter provinceAdapter;
    private AddressSelectorCityAdapter cityAdapter;
    private AddressSelectorDistrictAdapter districtAdapter;
    /**
     * The items last clicked at each level. They are handed together to the listener when the
     * selection finishes.
     */
    private Province mCurProvince;
    private City mCurCity;
    private Districts mCurDistrict;
    private Context context;
    private AddressSelectorPresenter mProvinceCityDistrictPresenter;

    public void setBackgroundColor(int color) {
        // Takes a colour resource id, resolved against the dialog's context.
        layout_tab.setBackgroundColor(context.getResources().getColor(color));
    }

    public void setIndicatorBackgroundColor(int color) {
        indicator.setBackgroundColor(context.getResources().getColor(color));
    }

    public void setIndicatorBackgroundColor(String color) {
        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException for
        // a string it cannot parse.
        indicator.setBackgroundColor(Color.parseColor(color));
    }

    /**
     * Receives the final selection. With levelCount 2 the county argument is the last district
     * picked in this dialog, or null if none was picked.
     */
    public static interface OnAddressChooseListener {
        void onAddressChoose(Province province, City city, Districts county);
    }

    /**
     * The listener notified on completion. It is set by both constructors and can be replaced with
     * setOnAddressChooseListener.
     */
    private OnAddressChooseListener onAddressChooseListener;
    private OnAddressChooseListener listener;

    /**
     * Uses the bottom_dialog style. A levelCount of 2 stops the selection at the city level.
     */
    public AddressSelectorDialog(Context context, int levelCount, OnAddressChooseListener listener) {
        super(context, R.style.bottom_dialog);
        this.levelCount = levelCount;
        init(context, listener);
    }

    public AddressSelectorDialog(Context context, OnAddressChooseListener listener) {
        super(context, R.style.bottom_dialog);
        init(context, listener);

    }

    /**
     * Views and adapters are created before the presenter is asked for provinces, because
     * getProvinceListSuccess writes into listView and provinceAdapter.
     */
    private void init(Context context, OnAddressChooseListener listener) {
        this.context = context;
        this.onAddressChooseListener = listener;
        initViews(context);
        initAdapters();
        mProvinceCityDistrictPresenter = new AddressSelectorPresenter(this);
        mProvinceCityDistrictPresenter.getProvinceList();
    }

    private void initViews(Context context) {
        // Inflated without a parent, so the size comes from the window attributes set just below.
        view = LayoutInflater.from(context).inflate(R.layout.widget_address_choose, null);
        setContentView(view);
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT; //设置宽度
            // SizeUtils.dp2px scales 360dp by the screen density, so at density 3.0 the dialog is
            // 1080 px tall. The float is cast back to int for the layout params.
            float dp2px = SizeUtils.dp2px(360);
            lp.height = (int) dp2px; //设置高度
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);//设置弹出位置
        }

        progressBar = (ProgressBar) view.findViewById(com.meltetia.commonlibrary.R.id.progressBar);
        iv_colse = view.findViewById(R.id.iv_colse);
        // Goes through the overridden dismiss, so closing by the icon also detaches the presenter.
        iv_colse.setOnClickListener(v -> dismiss());
        listView = (RecyclerView) view.findViewById(R.id.listView);
        listView.setLayoutManager(new LinearLayoutManager(context));
        indicator = view.findViewById(com.meltetia.commonlibrary.R.id.indicator);
        layout_tab = view.findViewById(R.id.layout_tab);
        textViewProvince = (TextView) view.findViewById(R.id.textViewProvince);
        textViewCity = (TextView) view.findViewById(R.id.textViewCity);
        textViewCounty = (TextView) view.findViewById(R.id.textViewCounty);
        textViewProvince.setOnClickListener(new OnProvinceTabClickListener());
        textViewCity.setOnClickListener(new OnCityTabClickListener());
        textViewCounty.setOnClickListener(new onCountyTabClickListener());
        textViewCounty.setOnClickListener(new onCountyTabClickListener());

        // Called before any layout pass; the posted runnable inside updateIndicator lets the tab
        // positions be measured first.
        updateIndicator();
    }

    /**
     * Going back to the province tab does not reload data. The adapter still holds the list loaded
     * earlier, and the view scrolls to the chosen row if there is one.
     */
    class OnProvinceTabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            tabIndex = INDEX_TAB_PROVINCE;
            listView.setAdapter(provinceAdapter);
            if (provinceIndex != INDEX_INVALID) {
                listView.scrollToPosition(provinceIndex);
            }
            updateTabsVisibility();
            updateIndicator();
            updateTabTextColor();
        }
    }

    /**
     * Reattaches the city adapter with whatever cities were loaded last, then refreshes tab state
     * and the indicator.
     */
    class OnCityTabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            tabIndex = INDEX_TAB_CITY;
            listView.setAdapter(cityAdapter);
            if (cityIndex != INDEX_INVALID) {
                listView.scrollToPosition(cityIndex);
            }
            updateTabsVisibility();
            updateIndicator();
            updateTabTextColor();
        }
    }

    /**
     * Reattaches the district adapter with whatever districts were loaded last, then refreshes tab
     * state and the indicator.
     */
    class onCountyTabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            tabIndex = INDEX_TAB_COUNTY;
            listView.setAdapter(districtAdapter);
            if (countyIndex != INDEX_INVALID) {
                listView.scrollToPosition(countyIndex);
            }
            updateTabsVisibility();
            updateIndicator();
            updateTabTextColor();
        }
    }


    /**
     * Clicks from all three adapters land in the same onItemClick. That method tells them apart by
     * tabIndex, not by the adapter argument.
     */
    private void initAdapters() {
        provinceAdapter = new AddressSelectorProvinceAdapter();
        cityAdapter = new AddressSelectorCityAdapter();
        districtAdapter = new AddressSelectorDistrictAdapter();
        provinceAdapter.setOnItemClickListener(this);
        cityAdapter.setOnItemClickListener(this);
        districtAdapter.setOnItemClickListener(this);
    }

    private void updateIndicator() {
        // Posted to the view's queue so that getX and getMeasuredWidth of the target tab are read
        // after layout. A tabIndex outside 0 to 2 leaves the indicator where it is.
        view.post(new Runnable() {
            @Override
            public void run() {
                switch (tabIndex) {
                    case INDEX_TAB_PROVINCE:
                        buildIndicatorAnimatorTowards(textViewProvince).start();
                        break;
                    case INDEX_TAB_CITY:
                        buildIndicatorAnimatorTowards(textViewCity).start();
                        break;
                    case INDEX_TAB_COUNTY:
                        buildIndicatorAnimatorTowards(textViewCounty).start();
                        break;
                }
            }
        });
    }


    /**
     * Animates the indicator's x position and width together, from their current values to the
     * target tab's. The width changes by rewriting the layout params each frame. For example, an
     * indicator at x 0 and 120 px wide, moving to a tab at x 200 and 90 px wide, slides and
     * narrows at once with the FastOutSlowIn curve.
     */
    private AnimatorSet buildIndicatorAnimatorTowards(TextView textView) {
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(indicator, "X", new float[]{indicator.getX(), textView.getX()});
        final ViewGroup.LayoutParams params = indicator.getLayoutParams();
        ValueAnimator widthAnimator = ValueAnimator.ofInt(new int[]{params.width, textView.getMeasuredWidth()});
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                params.width = ((Integer) animation.getAnimatedValue()).intValue();
                indicator.setLayoutParams(params);
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new FastOutSlowInInterpolator());
        animatorSet.playTogether(new Animator[]{xAnimator, widthAnimator});
        return animatorSet;
    }

    /**
     * Returns false for both null and empty lists.
     */
    public static boolean notEmpty(List list) {
        return list != null && list.size() > 0;
    }

    /**
     * Hides the tab of any level with no data and disables the current tab, so only other visible
     * tabs can be tapped. Recolouring is skipped if either colour id has been set to 0.
     */
    private void updateTabsVisibility() {
        textViewProvince.setVisibility(notEmpty(provinces) ? View.VISIBLE : View.GONE);
        textViewCity.setVisibility(notEmpty(cities) ? View.VISIBLE : View.GONE);
        textViewCounty.setVisibility(notEmpty(counties) ? View.VISIBLE : View.GONE);
        textViewProvince.setEnabled(tabIndex != INDEX_TAB_PROVINCE);
        textViewCity.setEnabled(tabIndex != INDEX_TAB_CITY);
        textViewCounty.setEnabled(tabIndex != INDEX_TAB_COUNTY);
        if (selectedColor != 0 && unSelectedColor != 0) {
            updateTabTextColor();
        }
    }

    /**
     * Recolours the tabs: every tab except the current one gets selectedColor, and the current tab
     * gets unSelectedColor.
     */
    private void updateTabTextColor() {
        if (tabIndex != INDEX_TAB_PROVINCE) {
            textViewProvince.setTextColor(context.getResources().getColor(selectedColor));
        } else {
            textViewProvince.setTextColor(context.getResources().getColor(unSelectedColor));
        }
        if (tabIndex != INDEX_TAB_CITY) {
            textViewCity.setTextColor(context.getResources().getColor(selectedColor));
        } else {
            textViewCity.setTextColor(context.getResources().getColor(unSelectedColor));
        }
        if (tabIndex != INDEX_TAB_COUNTY) {
            textViewCounty.setTextColor(context.getResources().getColor(selectedColor));
        } else {
            textViewCounty.setTextColor(context.getResources().getColor(unSelectedColor));
        }
    }


    /**
     * The inflated root of the dialog, which holds the tabs, indicator, list and progress bar.
     */
    public View getView() {
        return view;
    }

    /**
     * Positions of the items last clicked at each level. Unlike provinceIndex, cityIndex and
     * countyIndex, these are not reset when a higher level changes.
     */
    public int provincePostion;
    public int cityPosition;
    public int countyPosition;

    /**
     * Reads the clicked item from the adapter that matches tabIndex, which is the one attached to
     * listView. A null item returned for the position ends the click with no change.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int postion) {
        switch (tabIndex) {
            case INDEX_TAB_PROVINCE:
                Province province = provinceAdapter.getItem(postion);
                if (province == null) {
                    return;
                }
                mCurProvince = province;
                provincePostion = postion;
                textViewProvince.setText(province.getProvinceName());
                // Deeper tabs fall back to the "请选择" placeholder because their earlier choices no
                // longer apply.
                textViewCity.setText("请选择");
                textViewCounty.setText("请选择");
                // The deeper lists are cleared so their tabs hide. When the city list arrives,
                // getCityListByProvinceSuccess switches to the city tab.
                mProvinceCityDistrictPresenter.getCityListByProvince(province.getProvinceCode());
                cities = null;
                counties = null;

                // update selected province index
                provinceIndex = postion;
                cityIndex = INDEX_INVALID;
                countyIndex = INDEX_INVALID;
                // Redraws the province rows after the selection changes.
                provinceAdapter.notifyDataSetChanged();
                break;
            case INDEX_TAB_CITY:
                City city = cityAdapter.getItem(postion);
                if (city == null) {
                    return;
                }
                mCurCity = city;
                cityPosition = postion;
                textViewCity.setText(city.getName());
                textViewCounty.setText("请选择");
                // With two levels the city is the final choice. The listener is called and the
                // dialog closes without loading districts.
                if (levelCount == 2) {
                    if (onAddressChooseListener != null) {
                        onAddressChooseListener.onAddressChoose(mCurProvince, mCurCity, mCurDistrict);
                    }
                    dismiss();
                } else {
                    // For three levels the districts of this city are requested, and
                    // getDistrictsListByProvinceSuccess moves to the district tab when they
                    // arrive.
                    mProvinceCityDistrictPresenter.getDistricts(city.getCode());
                    counties = null;

                    // update selected city index
                    cityIndex = postion;
                    countyIndex = INDEX_INVALID;
                }
                break;
            case INDEX_TAB_COUNTY:
                Districts county = districtAdapter.getItem(postion);
                if (county == null) {
                    return;
                }
                mCurDistrict = county;
                countyPosition = postion;
                textViewCounty.setText(county.getName());

                // update selected county index
                countyIndex = postion;
                updateIndicator();//selected county is at the last tab, indicator should be updated.
                // The listener is optional; without one the dialog simply closes.
                if (onAddressChooseListener != null) {
                    onAddressChooseListener.onAddressChoose(mCurProvince, mCurCity, mCurDistrict);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setOnAddressChooseListener(OnAddressChooseListener listener) {
        this.onAddressChooseListener = listener;
    }

    /**
     * Every closing path funnels through here: the close icon, a final pick, and any cancel by
     * back key or outside touch, since Dialog.cancel calls dismiss.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (mProvinceCityDistrictPresenter != null) mProvinceCityDistrictPresenter.detach();
    }

    @Override
    public void onError() {

    }

    /**
     * A null or empty province list is ignored, leaving the list and tabs as they were.
     */
    @Override
    public void getProvinceListSuccess(List<Province> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        provinces = list;
        listView.setAdapter(provinceAdapter);
        provinceAdapter.setNewData(list);
        updateTabsVisibility();
        updateIndicator();
        updateTabTextColor();
    }

    @Override
    public void getCityListByProvinceSuccess(List<City> list) {
        cities = list;
        tabIndex = INDEX_TAB_CITY;
        listView.setAdapter(cityAdapter);
        cityAdapter.setNewData(list);
        updateTabsVisibility();
        updateIndicator();
        updateTabTextColor();
    }

    @Override
    public void getDistrictsListByProvinceSuccess(List<Districts> list) {
        counties = list;
        tabIndex = INDEX_TAB_COUNTY;
        listView.setAdapter(districtAdapter);
        districtAdapter.setNewData(list);
        updateTabsVisibility();
        updateIndicator();
        updateTabTextColor();
    }

    /**
     * Hides the soft keyboard first when the context is an Activity, then shows the dialog and
     * returns it so calls can be chained.
     */
    public AddressSelectorDialog showDialog() {

        if (context instanceof Activity) {
            KeyboardUtils.hideSoftInput((Activity) context);
        }

        this.show();

        return this;
    }

    @Override
    public void showLoadingDialog(String tip) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoadingDialog() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showTip(String tip) {
        ToastUtils.showToast(getContext(), tip);
    }
}
