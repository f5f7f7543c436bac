/*
 * An activity whose init does nothing, so it adds no behavior beyond BaseActivity.
 */
package com.gb.meltetia.jobdetails.basicuserinfo;

import android.os.Bundle;

import com.gb.meltetia.framework.BaseActivity;

public class BasicUserInfoActivity extends BaseActivity {

	@Override
	protected void init(Bundle savedInstanceState) {
	}
}
