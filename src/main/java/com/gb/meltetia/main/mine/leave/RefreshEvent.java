/*
 * An empty class with no fields or methods, so its instances carry no data beyond their type.
 */
package com.gb.meltetia.main.mine.leave;

public class RefreshEvent {
}
