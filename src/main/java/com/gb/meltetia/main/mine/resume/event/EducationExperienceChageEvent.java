/*
 * Carries one EducationsBean as an event payload. The bean comes from the constructor or the
 * setter, and stays null after the no-argument constructor.
 */
package com.gb.meltetia.main.mine.resume.event;

import com.gb.meltetia.main.mine.resume.entity.EducationsBean;

public class EducationExperienceChageEvent {
    private EducationsBean bean;

    public EducationExperienceChageEvent() {
    }

    public EducationExperienceChageEvent(EducationsBean bean) {
        this.bean = bean;
    }

    public EducationsBean getBean() {
        return bean;
    }

    public void setBean(EducationsBean bean) {
        this.bean = bean;
    }
}
