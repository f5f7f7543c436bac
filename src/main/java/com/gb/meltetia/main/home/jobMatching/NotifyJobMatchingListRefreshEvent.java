/*
 * An empty class with no fields or methods, so only its type carries meaning.
 */
package com.gb.meltetia.main.home.jobMatching;

public class NotifyJobMatchingListRefreshEvent {
}
