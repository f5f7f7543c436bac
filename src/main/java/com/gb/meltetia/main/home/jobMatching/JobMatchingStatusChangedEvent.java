package com.gb.meltetia.main.home.jobMatching;

/**
 * Posted when a match changes status on another screen (agreed to join: 3, cancelled: 4), so the
 * matching list can update that row in place.
 */
public class JobMatchingStatusChangedEvent {

    private String id;
    private int status;

    public JobMatchingStatusChangedEvent(String id, int status) {
        this.id = id;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }
}
