/*
 * An empty class with no fields or methods.
 */
package com.gb.meltetia.modules.store.scoreSwitch;

public class ScoreSwitchMoney {
}
