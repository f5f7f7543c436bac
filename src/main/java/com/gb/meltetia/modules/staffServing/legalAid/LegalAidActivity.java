/*
 * Hosts the legal aid screens: start launches the activity, and init places the list fragment into
 * the container view.
 */
package com.gb.meltetia.modules.staffServing.legalAid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseActivity;
import com.gb.meltetia.modules.staffServing.legalAid.list.LegalAidListFragment;
import com.meltetia.commonlibrary.util.MyFragmentUtilsWrapper;

public class LegalAidActivity extends BaseActivity {


    @Override
    protected void init(Bundle savedInstanceState) {
        // The list fragment is only added on first creation; a restored state keeps its fragment.
        if (savedInstanceState == null) {
            MyFragmentUtilsWrapper.replace(getSupportFragmentManager(), LegalAidListFragment.newInstance(), R.id.container);
        }

    }

    public static void start(Context context) {
        // The intent carries no extras. The screen opens on the list fragment that init adds.
        context.startActivity(new Intent(context, LegalAidActivity.class));
    }
}
