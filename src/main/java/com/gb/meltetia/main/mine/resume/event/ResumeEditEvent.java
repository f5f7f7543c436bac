/*
 * Event payload for an edited base profile. BasicInfoFragment posts it without setting the bean,
 * so userBaseInfoBean can be null when it is received.
 */
package com.gb.meltetia.main.mine.resume.event;

import com.gb.meltetia.main.mine.resume.entity.UserBaseInfoBean;

public class ResumeEditEvent {
    private UserBaseInfoBean userBaseInfoBean;

    public UserBaseInfoBean getUserBaseInfoBean() {
        return userBaseInfoBean;
    }

    public void setUserBaseInfoBean(UserBaseInfoBean userBaseInfoBean) {
        this.userBaseInfoBean = userBaseInfoBean;
    }
}
