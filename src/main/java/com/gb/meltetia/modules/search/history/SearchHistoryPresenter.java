/*
 * Supplies hot search keywords to the view in two steps. A copy cached in the "hotword"
 * SharedPreferences file is shown at once. A network request then replaces it on success and
 * refreshes the cache. The cache is a Gson JSON array of HotKeyWord, so cacheData and getLocalData
 * must keep the same file, key and type.
 */
package com.gb.meltetia.modules.search.history;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.gb.meltetia.framework.BaseListResponse;
import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.jobdetails.JobServices;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SearchHistoryPresenter extends BasePresenterImpl<SearchHistoryContact.View> implements SearchHistoryContact.Presenter {

    private Gson mGson;

    public SearchHistoryPresenter(SearchHistoryContact.View view) {
        super(view);
        mGson = new Gson();
    }

    @Override
    public void getHotWords() {
        List<HotKeyWord> hotKeyWordList = getLocalData();
        // A null result means nothing is cached yet, so the view waits for the network.
        if (hotKeyWordList != null && View != null) {
            View.getHotWordsSuccess(hotKeyWordList);
        }
        RetrofitManager.getInstance()
                .buildServices(JobServices.class)
                .getHotWordList()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<HotKeyWord>>(this, View) {
                    @Override
                    protected void onSuccess(BaseListResponse<HotKeyWord> hot) {
                        // The result is shown and cached only while the view is attached and the
                        // response has a list; an empty list still overwrites the cache.
                        if (View != null && hot != null && hot.getList() != null) {
                            View.getHotWordsSuccess(hot.getList());
                            cacheData(hot.getList());
                        }
                    }
                });
    }

    /**
     * 缓存数据
     */
    private void cacheData(List<HotKeyWord> hotKeyWordList) {
        String hotKeyJSON = mGson.toJson(hotKeyWordList);
        SPUtils.getInstance("hotword").put("hotword", hotKeyJSON);
    }

    /**
     * 获取缓存数据
     */
    private List<HotKeyWord> getLocalData() {
        List<HotKeyWord> hotKeyWordList;
        String hotKeyJSON = SPUtils.getInstance("hotword").getString("hotword");
        // An empty or missing string returns null, which getHotWords treats as no cache.
        if (!TextUtils.isEmpty(hotKeyJSON)) {
            hotKeyWordList = mGson.fromJson(hotKeyJSON, new TypeToken<List<HotKeyWord>>() {
            }.getType());
            return hotKeyWordList;
        }
        return null;
    }
}
