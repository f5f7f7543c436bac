/*
 * String constants for friend filters: all, two friend levels and four statuses, written in
 * lowercase snake case.
 */
package com.gb.meltetia.friend;

public interface FriendType {

    String ALL = "all";
    String LEVEL_1 = "level_one";
    String LEVEL_2 = "level_two";
    String TO_BE_ACTIVATED = "pending_activated";
    String WAITING_TO_WORK = "pending_working";
    String WORKING = "working";
    String HAD_LEAVE_POSITION = "resigned";

}
