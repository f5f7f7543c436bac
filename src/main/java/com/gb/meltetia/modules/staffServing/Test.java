/*
 * Declares an empty class with no fields, methods or other members.
 */
package com.gb.meltetia.modules.staffServing;

public class Test {
}
