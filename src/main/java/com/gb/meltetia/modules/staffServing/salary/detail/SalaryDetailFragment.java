/*
 * Shows one salary record. init reads the id argument, attaches a SalaryDetailAdapter to a
 * vertical RecyclerView and asks the presenter for details. The presenter calls back
 * getDetailsSuccess, which feeds the adapter and fills the header views through setInfo. Row data
 * is built in two parallel pieces: a list of single-entry key/value maps, and the entity's columns
 * list with three fixed rows added at the front. The adapter joins the two by key. Values are set
 * before the new data so that the refresh binds against current values.
 */
package com.gb.meltetia.modules.staffServing.salary.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseFragment;
import com.meltetia.commonlibrary.util.PriceUtils;
import com.meltetia.commonlibrary.view.CommonShapeButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SalaryDetailFragment extends BaseFragment<SalaryDetailContact.Presenter> implements SalaryDetailContact.View {
    /**
     * Looked up through the common library's R, while the other views use the app's R.
     */
    @BindView(com.meltetia.commonlibrary.R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Set from the fragment arguments; it falls back to "" when the "id" key is absent.
     */
    private String mOrderId;
    private SalaryDetailAdapter salaryDetailAdapter;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_salary)
    TextView tv_salary;
    @BindView(R.id.csb_type)
    CommonShapeButton csb_type;
    @BindView(R.id.tv_date)
    TextView tv_date;

    @BindView(R.id.tv_server_name)
    TextView tv_server_name;

    @Override
    protected int getLayoutId() {
        return R.layout.salary_detail_fragment;
    }

    @Override
    protected SalaryDetailContact.Presenter createPresenter() {
        return new SalaryDetailPresenter(this);
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        super.init(view, savedInstanceState);
        // The arguments come from newInstance, which always stores "id"; the "" default applies
        // only when the key is missing.
        mOrderId = getArguments().getString("id", "");
        // 使用一个布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        salaryDetailAdapter = new SalaryDetailAdapter();
        recyclerView.setAdapter(salaryDetailAdapter);
        // The request is sent last, after the adapter is attached, so the adapter exists by the
        // time the callback feeds it.
        Presenter.getDetails(mOrderId);
    }


    @Override
    public void getDetailsSuccess(SalaryDetailEntity details) {
        // When details or its columns is null, the list is left unchanged, but setInfo below still
        // runs for any non-null record.
        if (details != null && details.getColumns() != null) {
            tv_server_name.setText(details.getServerUserNameName());

            // Each map holds exactly one pair. Its key is either one of the three fixed labels or
            // "fld001"–"fld030", matching the ColumnsBean names the adapter searches for.
            List<Map<String, String>> value = new ArrayList<>();
            Map<String, String> map2 = new HashMap<>();
            map2.put("姓名", details.getUserName());
            value.add(map2);
            Map<String, String> map3 = new HashMap<>();
            map3.put("身份证号", details.getIdCard());
            value.add(map3);
            Map<String, String> map8 = new HashMap<>();
            map8.put("用工企业", details.getEnterpriseName());
            value.add(map8);

            List<SalaryDetailEntity.ColumnsBean> columns = details.getColumns();
            // Inserted at positions 0, 1 and 2, so the three fixed rows come first, in this order,
            // ahead of the server's columns. desc and name are the same string, so each row
            // matches the map stored under that label.
            columns.add(0, new SalaryDetailEntity.ColumnsBean("姓名", "姓名"));
            columns.add(1, new SalaryDetailEntity.ColumnsBean("身份证号", "身份证号"));
            columns.add(2, new SalaryDetailEntity.ColumnsBean("用工企业", "用工企业"));

            // The order of maps in value does not affect the screen, because the adapter searches
            // by key; only the columns list sets the display order.
            Map<String, String> map1 = new HashMap<>();
            map1.put("fld001", details.getFld001());
            value.add(map1);
            Map<String, String> map4 = new HashMap<>();
            map4.put("fld002", details.getFld002());
            value.add(map4);
            Map<String, String> map5 = new HashMap<>();
            map5.put("fld003", details.getFld003());
            value.add(map5);
            Map<String, String> map6 = new HashMap<>();
            map6.put("fld004", details.getFld004());
            value.add(map6);
            Map<String, String> map7 = new HashMap<>();
            map7.put("fld005", details.getFld005());
            value.add(map7);
            Map<String, String> map9 = new HashMap<>();
            map9.put("fld006", details.getFld006());
            value.add(map9);

            Map<String, String> map10 = new HashMap<>();
            map10.put("fld007", details.getFld007());
            value.add(map10);

            Map<String, String> map11 = new HashMap<>();
            map11.put("fld008", details.getFld008());
            value.add(map11);
            Map<String, String> map12 = new HashMap<>();
            map12.put("fld009", details.getFld009());
            value.add(map12);

            Map<String, String> map13 = new HashMap<>();
            map13.put("fld010", details.getFld010());
            value.add(map13);

            Map<String, String> map14 = new HashMap<>();
            map14.put("fld011", details.getFld011());
            value.add(map14);

            Map<String, String> map15 = new HashMap<>();
            map15.put("fld012", details.getFld012());
            value.add(map15);
            Map<String, String> map16 = new HashMap<>();
            map16.put("fld013", details.getFld013());
            value.add(map16);
            Map<String, String> map17 = new HashMap<>();
            map17.put("fld014", details.getFld014());
            value.add(map17);
            Map<String, String> map18 = new HashMap<>();
            map18.put("fld015", details.getFld015());
            value.add(map18);
            Map<String, String> map19 = new HashMap<>();
            map19.put("fld016", details.getFld016());
            value.add(map19);

            Map<String, String> map20 = new HashMap<>();
            map20.put("fld017", details.getFld017());
            value.add(map20);

            Map<String, String> map21 = new HashMap<>();
            map21.put("fld018", details.getFld018());
            value.add(map21);

            Map<String, String> map22 = new HashMap<>();
            map22.put("fld019", details.getFld019());
            value.add(map22);
            Map<String, String> map23 = new HashMap<>();
            map23.put("fld020", details.getFld020());
            value.add(map23);
            Map<String, String> map24 = new HashMap<>();
            map24.put("fld021", details.getFld021());
            value.add(map24);
            Map<String, String> map25 = new HashMap<>();
            map25.put("fld022", details.getFld022());
            value.add(map25);
            Map<String, String> map26 = new HashMap<>();
            map26.put("fld023", details.getFld023());
            value.add(map26);
            Map<String, String> map27 = new HashMap<>();
            map27.put("fld024", details.getFld024());
            value.add(map27);
            Map<String, String> map28 = new HashMap<>();
            map28.put("fld025", details.getFld025());
            value.add(map28);
            Map<String, String> map29 = new HashMap<>();
            map29.put("fld026", details.getFld026());
            value.add(map29);
            Map<String, String> map30 = new HashMap<>();
            map30.put("fld027", details.getFld027());
            value.add(map30);
            Map<String, String> map31 = new HashMap<>();
            map31.put("fld028", details.getFld028());
            value.add(map31);
            Map<String, String> map32 = new HashMap<>();
            map32.put("fld029", details.getFld029());
            value.add(map32);
            Map<String, String> map33 = new HashMap<>();
            map33.put("fld030", details.getFld030());
            value.add(map33);

            // Must come before setNewData, which rebinds rows, and convert reads the values at
            // bind time.
            salaryDetailAdapter.setValue(value);
            salaryDetailAdapter.setNewData(columns);
        }
        // Placed outside the columns check, so the header still fills when the server sends no
        // columns.
        setInfo(details);
    }

    /**
     * Input pattern for the month field, created once per fragment instance.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM", Locale.CHINA);

    private void setInfo(SalaryDetailEntity details) {
        if (details == null) {
            return;
        }
        String date = details.getMonth();
        // The month is parsed as "yyyy-MM" and rendered with the output pattern, whose non-ASCII
        // characters are not pattern letters and so are copied literally between year and month.
        String title = TimeUtils.date2String(TimeUtils.string2Date(date, this.simpleDateFormat), new SimpleDateFormat("yyyy年MM月",
                Locale.CHINA));
        tv_title.setText(title);
        // The "¥" sign and the formatted amount are joined into one span and set as the salary
        // text.
        tv_salary.setText(new SpanUtils().append("¥").append(PriceUtils.formatPriceWithDecimal(details.getAmount())).create());
        csb_type.setText(details.getTypeDesc());
        // typeId 1 gives "#4F93FE" and any other value gives "#FFB628"; both are #RRGGBB strings
        // that parseColor accepts.
        csb_type.setFillColor(Color.parseColor(details.getTypeId() == 1 ? "#4F93FE" : "#FFB628"));
        // When addDate is empty, tv_date keeps whatever text the layout gave it.
        if (!TextUtils.isEmpty(details.getAddDate())) {
            // The input includes the time down to seconds, but the output keeps only the date. The
            // label before it is printed literally because its characters are not pattern letters.
            tv_date.setText(TimeUtils.date2String(TimeUtils.string2Date(details.getAddDate(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)),
                    new SimpleDateFormat("创建日期：yyyy-MM-dd", Locale.CHINA)));
        }
    }

    /**
     * Stores the id under "id", the key that init reads back with getString.
     */
    public static SalaryDetailFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        SalaryDetailFragment fragment = new SalaryDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
