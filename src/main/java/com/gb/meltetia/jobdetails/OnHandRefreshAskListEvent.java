/*
 * Empty event type with no fields; only its class carries meaning.
 */
package com.gb.meltetia.jobdetails;

public class OnHandRefreshAskListEvent {
}
