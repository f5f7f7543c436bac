/*
 * Marker interface with no methods that declares no requests of its own.
 */
package com.gb.meltetia.framework.retrofit;

public interface BaseService {

}
