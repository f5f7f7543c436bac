/*
 * Shows the friend statistics screen: total, level-one and level-two friend counts, logged-in
 * counts per level, and a pie chart of not-logged-in, working and resigned friends. init styles
 * the cards and asks the presenter for statistics. The presenter later calls
 * getFriendStatisticsSuccess, which fills the text views and hands a label-to-count map to
 * setPieChart. setPieChart applies the chart's appearance before setPieChartData builds the
 * slices. Clicks on the count views open the friend list with a mode argument, and backing out
 * makes sure the main screen is running.
 */
package com.gb.meltetia.friend;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseActivity;
import com.gb.meltetia.friend.list.FriendListActivity;
import com.gb.meltetia.main.MainActivity;
import com.gb.meltetia.util.LoginManager;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.meltetia.commonlibrary.util.user.UserInfoManager;
import com.meltetia.commonlibrary.view.OutlineProvider;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @describe 好友中心
 */
public class FriendHostActivity extends BaseActivity<FriendHostContact.Presenter> implements FriendHostContact.View {
    /**
     * Slice colours are applied by position in setPieChartData; when there are fewer slices than
     * colours, the later colours go unused.
     */
    public static final int[] PIE_COLORS = new int[]{
            Color.parseColor("#FF730F"),
            Color.parseColor("#FA4C54"),
            Color.parseColor("#FFB32E")};

    @BindView(R.id.ll_chart)
    LinearLayout llChart;
    @BindView(R.id.piechart)
    PieChart mPieChart;
    @BindView(R.id.ll_stastics)
    LinearLayout llStastics;
    @BindView(R.id.rl_all_friend)
    RelativeLayout rlAllFriend;
    @BindView(R.id.tv_total_count)
    TextView tvTotal;
    @BindView(R.id.tv_count_level1)
    TextView tvLevel1;
    @BindView(R.id.tv_count_level2)
    TextView tvLevel2;

    @BindView(R.id.tv_to_be_activated)
    TextView tvToBeActivated;
    @BindView(R.id.tv_had_working)
    TextView tvHadWorking;
    @BindView(R.id.tv_had_leave)
    TextView tvHadLeave;
    @BindView(R.id.tv_count_level2_login)
    TextView tv_count_level2_login;
    @BindView(R.id.tv_count_level1_login)
    TextView tv_count_level1_login;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_host;
    }

    @Override
    protected FriendHostContact.Presenter createPresenter() {
        return new FriendHostPresenter(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // One OutlineProvider is shared by all three cards, and clipping makes each card's content
        // follow the provider's outline.
        OutlineProvider outlineProvider = new OutlineProvider();
        llChart.setOutlineProvider(outlineProvider);
        llChart.setClipToOutline(true);

        llStastics.setOutlineProvider(outlineProvider);
        llStastics.setClipToOutline(true);

        rlAllFriend.setOutlineProvider(outlineProvider);
        rlAllFriend.setClipToOutline(true);

        LoginManager.checkIsLogin(this, UserInfoManager.getUserInfo());

        mPieChart.setNoDataText("暂无数据");
        // The result is not returned here; it arrives later through getFriendStatisticsSuccess.
        Presenter.getFriendStatistics();
    }

    /**
     * The card, the total count and the level-one count all open the list with 0; only the
     * level-two count passes 1.
     */
    @OnClick({R.id.rl_all_friend, R.id.ll_total_count, R.id.tv_count_level1})
    public void click2AllFriend(View view) {
        FriendListActivity.start(this, 0);
    }

    @OnClick(R.id.tv_count_level2)
    public void click2TotalCount(View view) {
        FriendListActivity.start(this, 1);
    }

    @Override
    public void getFriendStatisticsSuccess(FriendStatistics statistics) {
        tvTotal.setText(String.valueOf(statistics.getTotalFriends()));
        // Each level view shows the number as a 15sp dark line above a 13sp lighter caption, built
        // as one spanned text split by a newline.
        tvLevel1.setText(new SpanUtils()
                .append(String.valueOf(statistics.getLevelOneFriends())).setFontSize(15, true).setForegroundColor(getResources().getColor(R.color.textGrayDeep))
                .append("\n").append("一级好友 (人)").setFontSize(13, true).setForegroundColor(getResources().getColor(R.color.textGrayMiddle))
                .create());
        tvLevel2.setText(new SpanUtils()
                .append(String.valueOf(statistics.getLevelTwoFriends())).setFontSize(15, true).setForegroundColor(getResources().getColor(R.color.textGrayDeep))
                .append("\n").append("二级好友 (人)").setFontSize(13, true).setForegroundColor(getResources().getColor(R.color.textGrayMiddle))
                .create());
        tv_count_level1_login.setText(new SpanUtils()
                .append(String.valueOf(statistics.getLevelOneActivatedFriends())).setFontSize(15, true).setForegroundColor(getResources().getColor(R.color.textGrayDeep))
                .append("\n").append("一级登录好友 (人)").setFontSize(13, true).setForegroundColor(getResources().getColor(R.color.textGrayMiddle))
                .create());
        tv_count_level2_login.setText(new SpanUtils()
                .append(String.valueOf(statistics.getLevelTwoActivatedFriends())).setFontSize(15, true).setForegroundColor(getResources().getColor(R.color.textGrayDeep))
                .append("\n").append("二级登录好友 (人)").setFontSize(13, true).setForegroundColor(getResources().getColor(R.color.textGrayMiddle))
                .create());
        // Status rows join the label, a space, the count and the 人 unit, so a count of 4 gives 未登录
        // 4人.
        tvToBeActivated.setText(new SpanUtils()
                .append("未登录").append(" " + statistics.getPendingActivated() + "人").create());
        tvHadWorking.setText(new SpanUtils()
                .append("已上班").append(" " + statistics.getWorking() + "人").create());
        tvHadLeave.setText(new SpanUtils()
                .append("已离职").append(" " + statistics.getResigned() + "人").create());

        Map<String, Float> dataMap = new HashMap<>();
        float toBeActivated = statistics.getPendingActivated();
        float hadWorking = statistics.getWorking();
        float hadLeave = statistics.getResigned();
        // With all three counts at zero the chart would get no slices, so each gets a placeholder
        // of 33 and three equal slices appear; the text rows above still show the real zeros.
        if (toBeActivated ==0 && hadWorking==0 && hadLeave ==0) {
            toBeActivated = 33;
            hadWorking = 33;
            hadLeave = 33;
        }
        // The keys only label the map, because setPieChartData gives every slice an empty label.
        dataMap.put("未登录", toBeActivated);
        dataMap.put("已上班",hadWorking);
        dataMap.put("已离职", hadLeave);


        setPieChart(mPieChart, dataMap, "", false);
    }


    /**
     * 设置饼状图
     *
     * @param mChart
     * @param dataMap
     */
    public void setPieChart(PieChart mChart, Map<String, Float> dataMap, String centerText, boolean hasLegend) {
        // Percent mode draws each slice's share of the total rather than its raw count.
        mChart.setUsePercentValues(true);
        mChart.getDescription().setEnabled(false);
        mChart.setExtraOffsets(5, 10, 10, 10);

        //设置阻尼系数
        mChart.setDragDecelerationFrictionCoef(0.95f);

        //设置中间文字
        mChart.setCenterText("");
        //设置是否可以旋转
        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(true);
        mChart.setNoDataText("暂无数据");
        mChart.setCenterTextSize(12f);
        mChart.setDrawCenterText(false);

        // 设置初始旋转角度
        mChart.setRotationAngle(120f);
        // 设置透明圈
        mChart.setTransparentCircleRadius(61f);
        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);
        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(110);
        Legend mLegend = mChart.getLegend();
        // The legend is set up only when asked for; this screen passes false, so it stays hidden.
        if (hasLegend) {
            mLegend.setEnabled(true);
            mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            mLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            mLegend.setDrawInside(false);
            mLegend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        } else {
            //不显示图例
            mLegend.setEnabled(false);
        }
        setPieChartData(mChart, dataMap);
        // The 1500 ms animation starts after the data is set, so it plays over the new slices.
        mChart.animateX(1500);
    }

    private void setPieChartData(PieChart chart, Map<String, Float> dataMap) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        // Zero counts are skipped so no empty slice or 0 label is drawn; counts of 0, 5 and 0 give
        // a single slice showing 100.
        for (Map.Entry<String, Float> value : dataMap.entrySet()) {
            Float aFloat = Float.parseFloat(value.getValue().toString());
            if (aFloat != 0) {
                entries.add(new PieEntry(aFloat, ""));
            }
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(5f);

        dataSet.setColors(PIE_COLORS);

        //设置饼状图Item追踪线模式
        dataSet.setValueLinePart1OffsetPercentage(80f);
        dataSet.setValueLinePart1Length(0.3f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setValueLineColor(Color.parseColor("#FFCEA7"));
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData(dataSet);
        PercentFormatter percentFormatter = new PercentFormatter(chart);
        // This pattern drops decimals from the percentages, so counts of 2, 1 and 1 show 50, 25
        // and 25, and three equal placeholders show 33 each.
        percentFormatter.mFormat = new DecimalFormat("###,###,##0");

        //设置百分比格式
        data.setValueFormatter(percentFormatter);

        //设置值的字体大小
        data.setValueTextSize(12f);

        data.setValueTextColor(Color.parseColor("#FF730F"));
        chart.setData(data);
        // Clears any selection left from an earlier data set before the redraw.
        chart.highlightValues(null);
        chart.invalidate();
    }

    @Override
    public void onBackPressed() {
        // If this screen was opened without MainActivity in the stack, the main screen is started
        // first, so backing out lands there.
        if (!ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
            ActivityUtils.startActivity(MainActivity.class);
        }
        super.onBackPressed();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, FriendHostActivity.class);
        ActivityUtils.startActivity(starter);
    }

}
