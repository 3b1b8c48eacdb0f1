/*
 * Immutable holder of one serial number, with data-class equality.
 */
package com.norterix.orderscramble.mvp.model.entity

data class FeedbackRelative(val serialnumber: Int)
