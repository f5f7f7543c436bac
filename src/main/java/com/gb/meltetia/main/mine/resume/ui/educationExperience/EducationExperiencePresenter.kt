/*
 * Calls the resume service to add or update an education entry on a stream composed with
 * RxSchedulers. On success, it builds an EducationsBean from the request's own arguments and
 * passes it to the view. The response value is never read, so the view gets exactly the strings
 * that were sent. Only the update path knows the entry's id.
 */
package com.gb.meltetia.main.mine.resume.ui.educationExperience

import com.gb.meltetia.framework.BasePresenterImpl
import com.gb.meltetia.framework.retrofit.BaseObserver
import com.gb.meltetia.framework.retrofit.RetrofitManager
import com.gb.meltetia.framework.retrofit.RxSchedulers
import com.gb.meltetia.main.mine.resume.ResumeServices
import com.gb.meltetia.main.mine.resume.entity.EducationsBean

/**
 * @ClassName EducationExperiencePresenter
 */
class EducationExperiencePresenter(view: EducationExperienceContact.View) :
    BasePresenterImpl<EducationExperienceContact.View>(view),
    EducationExperienceContact.Presenter {

    override fun addEducation(schoolName: String, date: String, specialty: String) {
        RetrofitManager.getInstance().buildServices(ResumeServices::class.java!!)
            .addEducation(schoolName, date, specialty)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<Any>(this, View) {
                override fun onSuccess(t: Any) {

                    if (View != null) {

                        // The id is null because it is not taken from the response.
                        // updateEducation passes the real id in this first constructor slot.
                        val newData =
                            EducationsBean(null
                                , schoolName
                                , date
                                , specialty
                            )

                        View.addEducationSuccess(newData)
                    }
                }
            })
    }

    override fun updateEducation(id: Int, schoolName: String, date: String, specialty: String) {
        RetrofitManager.getInstance().buildServices(ResumeServices::class.java!!)
            .updateEducation(id, schoolName, date, specialty)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<Any>(this, View) {
                override fun onSuccess(t: Any) {

                    if (View != null) {
                        // Keeps the id that was passed in, so the rebuilt entry carries the same
                        // id as the one that was edited.
                        val newData =
                            EducationsBean(
                                id
                                , schoolName
                                , date
                                , specialty
                            )

                        // The view posts this object on RxBus and then finishes.
                        View.updateEducationSuccess(newData)
                    }
                }
            })
    }

}
