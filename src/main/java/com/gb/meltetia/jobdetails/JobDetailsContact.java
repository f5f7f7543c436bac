/*
 * Contract for the job-details screen. The presenter sends requests to favourite a job, apply for
 * it, upload job-seeker info, load details, build a share image and load popular questions. Each
 * request reports back through the matching View success method.
 */
package com.gb.meltetia.jobdetails;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;
import com.gb.meltetia.jobdetails.entity.JobDetails;

import java.util.List;

public interface JobDetailsContact {
    interface Presenter extends BasePresenter {
        /**
         * 收藏或取消收藏
         *
         * @param b      收藏 取消
         * @param userId 登录　id
         */
        void collectOrCancelJob(boolean b, String userId, String token);

        /**
         * 申请或取消申请
         *
         * @param b      申请 取消
         * @param userId 登录　id
         */
        void applyOrCancelJob(boolean b, String userId, String token);

        void uploadJobSeekerInfo(String name,String sex);

        /**
         * The only presenter method that returns its result directly instead of through a View
         * callback.
         */
        List<JobHighlightsData> getHighlights(List<String> content);

        void getJobDetails(String token, String resumeId);

        /**
         * The image is delivered as raw bytes through buildJobShareImageSuccess.
         */
        void buildJobShareImage(String content, String remark, String avatar, String bgContent,String ageStr,String companyPhone);

        /**
         * The results arrive in getJobQuestionInfoMostAnswersSuccess, together with a separate
         * user ask count.
         */
        void getJobQuestionInfoMostAnswers(String userId, String jobId);

    }

    interface View extends BaseView {
        void collectJobSuccess(boolean b);

        void applyOrCancelJobSuccess(boolean b);

        void uploadJobSeekerInfoSuccess(String content);

        void getJobDetailsSuccess(JobDetails jobDetails);

        void buildJobShareImageSuccess(byte[] bytes);

        void getJobQuestionInfoMostAnswersSuccess(List<JobQuestionInfo> input, int userAskNum);
    }
}
