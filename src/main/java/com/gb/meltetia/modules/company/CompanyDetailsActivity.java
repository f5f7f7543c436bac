/*
 * Hosts a CompanyDetailsFragment for the company id taken from the intent, placing it directly in
 * the content view.
 */
package com.gb.meltetia.modules.company;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.gb.meltetia.framework.BaseActivity;

public class CompanyDetailsActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        String companyId = getIntent().getStringExtra("companyId");

        FragmentUtils.replace(getSupportFragmentManager(),
                CompanyDetailsFragment.newInstance(companyId), android.R.id.content);
    }

    public static void start(Context context, String companyId) {
        // A null or empty id starts nothing.
        if (TextUtils.isEmpty(companyId)) {
            return;
        }
        // Existing instances of this screen are finished first, so opening another company does
        // not stack detail pages.
        if (ActivityUtils.isActivityExistsInStack(CompanyDetailsActivity.class)) {
            ActivityUtils.finishActivity(CompanyDetailsActivity.class);
        }

        Intent intent = new Intent(context, CompanyDetailsActivity.class);
        intent.putExtra("companyId", companyId);
        context.startActivity(intent);
    }
}
