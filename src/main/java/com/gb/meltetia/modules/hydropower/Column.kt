/*
 * Holds a name with its description text, both as strings.
 */
package com.gb.meltetia.modules.hydropower

data class Column(
    val desc: String,
    val name: String
)
