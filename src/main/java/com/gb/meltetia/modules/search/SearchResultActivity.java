/*
 * Shows search results by putting a SearchJobListFragment into R.id.container. The fragment is
 * built either from a list of job types or from a keyword taken from the launching Intent. Each
 * start overload sets one extra, "keyword" or "jobTypes", and launches with a scene transition.
 */
package com.gb.meltetia.modules.search;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;
import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseActivity;
import com.gb.meltetia.modules.search.result.SearchJobListFragment;
import com.meltetia.commonlibrary.util.MyFragmentUtilsWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 搜索结果页面
 */
public class SearchResultActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        String keyword = getIntent().getStringExtra("keyword");
        List<String> jobTypes = getIntent().getStringArrayListExtra("jobTypes");
        // A non-empty jobTypes list wins. Otherwise the keyword is used, and it is null when the
        // Intent has no "keyword" extra.
        if (jobTypes != null && jobTypes.size() > 0) {
            LogUtils.d("传递了职位类型进来，执行职位类型搜索");
            MyFragmentUtilsWrapper.replace(getSupportFragmentManager(), SearchJobListFragment.newInstance(jobTypes), R.id.container);
        } else {
            LogUtils.d("正常搜索，关键字搜索");
            MyFragmentUtilsWrapper.replace(getSupportFragmentManager(), SearchJobListFragment.newInstance(keyword), R.id.container);
        }
    }

    public static void start(Context context, String keyword) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("keyword", keyword);
        // The scene transition needs an Activity, so a Context that is not an Activity throws
        // ClassCastException here.
        context.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation((Activity) context).toBundle());
    }

    public static void start(Context context, List<String> jobTypes) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        // The caller's list must really be an ArrayList, or this cast throws.
        intent.putStringArrayListExtra("jobTypes", (ArrayList<String>) jobTypes);
        context.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation((Activity) context).toBundle());
    }
}
