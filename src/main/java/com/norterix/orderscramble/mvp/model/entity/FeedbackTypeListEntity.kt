/*
 * Serializable wrapper for a nullable FeedbackTypeList that starts as an empty list.
 */
package com.norterix.orderscramble.mvp.model.entity

import java.io.Serializable

class FeedbackTypeListEntity : Serializable {
    var FeedbackTypeList: List<FeedbackTypeEntity>? = emptyList()

}
