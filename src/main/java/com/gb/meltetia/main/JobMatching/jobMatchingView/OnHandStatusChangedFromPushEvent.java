/*
 * Event type with no fields; only its type carries meaning.
 */
package com.gb.meltetia.main.JobMatching.jobMatchingView;

public class OnHandStatusChangedFromPushEvent {
}
