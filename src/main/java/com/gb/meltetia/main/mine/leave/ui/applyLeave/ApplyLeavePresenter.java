/*
 * Loads the selectable privilege options and submits leave applications over the network, passing
 * the results to the attached view. Privilege lists are kept in shared preferences as JSON under a
 * key that includes the current user number. A cached list can therefore be shown at once while a
 * fresh request runs. The fresh result always replaces the cache, but it reaches the view only
 * when no cached list was shown. Submission packs the form fields into one request body and
 * reports only success.
 */
package com.gb.meltetia.main.mine.leave.ui.applyLeave;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.gb.meltetia.framework.BaseListResponse;
import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.ParamsManager;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.main.mine.leave.ui.LeaveService;
import com.meltetia.commonlibrary.util.user.UserInfoManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.RequestBody;

public class ApplyLeavePresenter extends BasePresenterImpl<ApplyLeaveContact.View>
        implements ApplyLeaveContact.Presenter {

    public ApplyLeavePresenter(ApplyLeaveContact.View view) {
        super(view);
    }

    @Override
    public void commitApplySeparation(String shopId,String leaveDate,String leaveReason,String department, String position,
                                      Integer privilegeId, String privilegeDesc) {
        // The keys are the field names sent to the server, so renaming one changes the request;
        // privilegeId is an Integer and may be passed as null.
        RequestBody body = new ParamsManager()
                .addParams("ShopId",shopId)
                .addParams("LeaveDate",leaveDate)
                .addParams("LeaveReason",leaveReason)
                .addParams("Department",department)
                .addParams("Position",position)
                .addParams("PrivilegeId",privilegeId)
                .addParams("PrivilegeDesc",privilegeDesc).convert2RequestBody();
        RetrofitManager.getInstance().buildServices(LeaveService.class)
                .commitApplySeparation(body)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this,View) {
                    @Override
                    protected void onSuccess(Object o) {
                        // The callback runs after the request finishes, so the view reference is
                        // checked again before use.
                        if (View != null) {
                            View.commitApplySeparationSuccess();
                        }
                    }
                });
    }

    @Override
    public void getLeavePrivilegeList() {
        // A non-empty cache is shown immediately. For example, with 3 cached entries the view gets
        // those 3 now, and the later response only refreshes the stored copy.
        List<Privilege> privilegeLists = getCacheData();
        if(privilegeLists != null && privilegeLists.size() > 0  && View != null){
            View.getLeavePrivilegeListSuccess(privilegeLists);
        }
        RetrofitManager.getInstance().buildServices(LeaveService.class)
                .getLeavePrivilegeList(null,null,1,30)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<Privilege>>(this,View) {
                    @Override
                    protected void onSuccess(BaseListResponse<Privilege> privilegeBaseListResponse) {
                        if (View != null) {
                            if (privilegeBaseListResponse != null && privilegeBaseListResponse.getList() != null) {
                                cacheData(privilegeBaseListResponse.getList());
                                // privilegeLists is the cache captured before the request, so a
                                // non-empty cache suppresses this second delivery; the fresh list
                                // is seen only on the next call, when it comes from the cache.
                                if(privilegeLists == null || privilegeLists.size() == 0){
                                    View.getLeavePrivilegeListSuccess(privilegeBaseListResponse.getList());
                                }

                            } else {
                                // A missing body or list is reported to the view as null, and the
                                // stored cache is left as it was.
                                View.getLeavePrivilegeListSuccess(null);
                            }
                        }
                    }
                });
    }

    /**
     * Overwrites the current user's entry; a null list is ignored, so an earlier cache survives.
     */
    private void cacheData(List<Privilege> privilegeLists){
        if(privilegeLists != null){
            SPUtils.getInstance().put("privilegeList" + UserInfoManager.getUserNo(), new Gson().toJson(privilegeLists));
        }
    }

    private List<Privilege> getCacheData(){
        // The key is "privilegeList" followed by the user number, so each user has a separate
        // cache.
        String data = SPUtils.getInstance().getString("privilegeList" + UserInfoManager.getUserNo());
        if(!TextUtils.isEmpty(data)){
            // TypeToken keeps the generic element type, so Gson builds Privilege objects rather
            // than generic maps.
            Type type = new TypeToken<List<Privilege>>(){}.getType();
            Gson gson = new Gson();
            List<Privilege> privilegeLists = gson.fromJson(data, type);
            return privilegeLists;
        }
        // Null means there is no cache. A stored empty JSON array yields an empty list instead,
        // and getLeavePrivilegeList treats that the same as no cache.
        return null;
    }
}
