/*
 * Carries the WorksBean of a changed work-experience entry. It is given to the constructor or the
 * setter, and is null after the no-argument constructor.
 */
package com.gb.meltetia.main.mine.resume.event;

import com.gb.meltetia.main.mine.resume.entity.WorksBean;

public class WorkExperienceChageEvent {
    private WorksBean bean;

    public WorkExperienceChageEvent(WorksBean bean) {
        this.bean = bean;
    }

    public WorksBean getBean() {
        return bean;
    }

    public void setBean(WorksBean bean) {
        this.bean = bean;
    }

    public WorkExperienceChageEvent() {
    }
}
