/*
 * MVP contract for the company page. The presenter loads the company info and pages of that
 * company's jobs. The view receives the details, and each page of jobs with a flag marking the
 * last one.
 */
package com.gb.meltetia.modules.company;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;
import com.gb.meltetia.jobdetails.entity.Job;

import java.util.List;

public interface CompanyDetailsContact {
    interface View extends BaseView {
        void getCompanyInfo(CompanyDetails details);

        void getJobListByCompanySuccess(List<Job> list, boolean isLastPage);
    }

    interface Presenter extends BasePresenter {
        void getCompanyInfo(String companyId, boolean isLoading, boolean isRefresh);

        void getJobListByCompany(String companyId, int pageIndex, int pageSize);
    }
}
