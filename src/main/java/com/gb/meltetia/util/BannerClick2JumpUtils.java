/*
 * Opens the screen a banner points to, chosen by the banner's link type. A null banner or a type
 * with no matching case does nothing.
 */
package com.gb.meltetia.util;

import android.content.Context;

import com.gb.meltetia.commonUI.commonpresenter.config.bannerConfig.BannerData;
import com.gb.meltetia.jobdetails.JobDetailsActivity;
import com.gb.meltetia.modules.company.CompanyDetailsActivity;
import com.gb.meltetia.modules.search.SearchResultActivity;
import com.gb.meltetia.modules.workpoint.WorkPointActivity;
import com.gb.meltetia.web.X5WebActivity;

public class BannerClick2JumpUtils {

    public static void jump(Context context, BannerData bannerData){
        if (bannerData == null){
            return;
        }
        switch (bannerData.getLinkType()){
//            0:链接 ，1:单个注册职位，2：筛选，3：公司，5：工点招聘
            case 0:
                // Links that start with "http" are used as they are. Other links are joined to the
                // fixed host, adding a slash only when the link lacks one, so both "/a" and "a"
                // become host + "/a".
                X5WebActivity.start(context, bannerData.getLink().startsWith("http") ? bannerData.getLink() :  (bannerData.getLink().startsWith("/") ? "https://api.sample-host.example" + bannerData.getLink() : "https://api.sample-host.example/" + bannerData.getLink()));
                break;
            case 1:
                // Without an argument there is no job to open, so nothing starts.
                if (bannerData.getArgument() == null){
                    return;
                }
                JobDetailsActivity.start(context, bannerData.getArgument().getJobId(), bannerData.getArgument().getPublisherId());
                break;
            case 2:
                if (bannerData.getArgument() != null){
                    // The search results screen opens only when the job type list is non-null and
                    // non-empty.
                    if (bannerData.getArgument().getJobTypeList() != null && bannerData.getArgument().getJobTypeList().size() > 0)
                    {
                        SearchResultActivity.start(context, bannerData.getArgument().getJobTypeList());
                    }
                }
                break;
            case 3:
                if (bannerData.getArgument() != null){
                    CompanyDetailsActivity.start(context, bannerData.getArgument().getPublisherId());
                }
                break;
            case 5:
                // Needs nothing from the banner data.
                WorkPointActivity.start(context);
                break;
        }
    }
}
