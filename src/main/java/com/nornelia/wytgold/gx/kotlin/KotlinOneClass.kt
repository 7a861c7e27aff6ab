/*
 * Holds two integers as a value type; the factory always returns x=11, y=12.
 */
package com.nornelia.wytgold.gx.kotlin

data class KotlinOneClass(val x: Int, val y: Int)

fun createOneClass() = KotlinOneClass(11, 12)
