/*
 * Carries the WorksBean of a work-experience entry to delete. It is given to the constructor or
 * the setter, and is null after the no-argument constructor.
 */
package com.gb.meltetia.main.mine.resume.event;

import com.gb.meltetia.main.mine.resume.entity.WorksBean;

public class WorkExperienceDeleteEvent {
    private WorksBean bean;

    public WorkExperienceDeleteEvent(WorksBean bean) {
        this.bean = bean;
    }

    public WorksBean getBean() {
        return bean;
    }

    public void setBean(WorksBean bean) {
        this.bean = bean;
    }

    public WorkExperienceDeleteEvent() {
    }
}
