/*
 * Carries one IntentionBean as an event payload, set through the setter and null until then.
 */
package com.gb.meltetia.main.mine.resume.event;

import com.gb.meltetia.main.mine.resume.entity.IntentionBean;

public class JobIntentionChangeEvent {
    private IntentionBean bean;

    public IntentionBean getBean() {
        return bean;
    }

    public void setBean(IntentionBean bean) {
        this.bean = bean;
    }
}
