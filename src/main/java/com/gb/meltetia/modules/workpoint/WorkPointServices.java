/*
 * Empty interface with no methods; the presenters in this package send their requests through
 * StoreServices instead.
 */
package com.gb.meltetia.modules.workpoint;

public interface WorkPointServices {
}
