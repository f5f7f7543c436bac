/*
 * Hosts BasicInfoFragment. The profile bean reaches it under the "entity" intent extra and is
 * passed on to the fragment's arguments.
 */
package com.gb.meltetia.main.mine.resume.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseActivity;
import com.gb.meltetia.main.mine.resume.entity.UserBaseInfoBean;
import com.meltetia.commonlibrary.util.MyFragmentUtilsWrapper;

public class BasicInfoActivity extends BaseActivity {


    /**
     * Callers must use this so the bean is stored under the same "entity" key that init reads
     * back.
     */
    public static void start(Context context, UserBaseInfoBean baseInfoBean) {
        Intent intent = new Intent(context, BasicInfoActivity.class);
        intent.putExtra("entity", baseInfoBean);
        context.startActivity(intent);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // A null extra is passed through as is, and the fragment then shows an empty form.
        UserBaseInfoBean baseInfoBean = getIntent().getParcelableExtra("entity");
        MyFragmentUtilsWrapper.replace(getSupportFragmentManager(), BasicInfoFragment.newInstance(baseInfoBean), R.id.container);

    }

}
