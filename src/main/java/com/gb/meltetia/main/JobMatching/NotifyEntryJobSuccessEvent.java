/*
 * Carries no data; its type alone signals a successful job entry.
 */
package com.gb.meltetia.main.JobMatching;

/**
 * @desc 入职成功
 */
public class NotifyEntryJobSuccessEvent {

    public NotifyEntryJobSuccessEvent(){}
}
