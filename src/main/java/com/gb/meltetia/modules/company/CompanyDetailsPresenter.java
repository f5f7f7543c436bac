package com.gb.meltetia.modules.company;

import com.gb.meltetia.framework.BaseListResponse;
import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.jobdetails.JobServices;
import com.gb.meltetia.jobdetails.entity.Job;

/**
 * Loads a company's details for the header and, page by page, the jobs it publishes.
 */
public class CompanyDetailsPresenter extends BasePresenterImpl<CompanyDetailsContact.View> implements CompanyDetailsContact.Presenter {

    public CompanyDetailsPresenter(CompanyDetailsContact.View view) {
        super(view);
    }

    /**
     * The jobs come from getJobListByCompany, so only the details are asked for here. The view's
     * loading indicator runs only for a loading request that is not a pull refresh, which already
     * shows its own.
     */
    @Override
    public void getCompanyInfo(String companyId, boolean isLoading, boolean isRefresh) {
        RetrofitManager.getInstance().buildServices(JobServices.class)
                .getCompanyDetails(companyId, false, false)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<CompanyDetails>(this, isLoading && !isRefresh ? View : null) {
                    @Override
                    protected void onSuccess(CompanyDetails details) {
                        if (View != null && details != null) {
                            View.getCompanyInfo(details);
                        }
                    }
                });
    }

    /**
     * The company id is the publisher id of its jobs.
     */
    @Override
    public void getJobListByCompany(String companyId, int pageIndex, int pageSize) {
        RetrofitManager.getInstance().buildServices(JobServices.class)
                .getJobListByPublisherId(companyId, pageIndex, pageSize)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<Job>>(this, View) {
                    @Override
                    protected void onSuccess(BaseListResponse<Job> data) {
                        if (View != null) {
                            if (data != null) {
                                View.getJobListByCompanySuccess(data.getList(), !data.isHasNextPage());
                            } else {
                                View.getJobListByCompanySuccess(null, true);
                            }
                        }
                    }
                });
    }
}
