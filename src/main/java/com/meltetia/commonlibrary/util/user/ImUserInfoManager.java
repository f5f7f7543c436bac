/*
 * Declares an empty class with no fields or methods.
 */
package com.meltetia.commonlibrary.util.user;

public class ImUserInfoManager {
}
