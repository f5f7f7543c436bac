/*
 * Holds one purpose label and whether it is the current choice.
 */
package com.gb.meltetia.modules.advance.advanceApply

class ReasonInfo(val reasonStr: String, var isSelect: Boolean = false)
