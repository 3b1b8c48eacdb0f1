/*
 * Serializable pair of nullable FeedbackTypeId and TypeDesc strings, both defaulting to empty.
 */
package com.norterix.orderscramble.mvp.model.entity

import java.io.Serializable

class FeedbackTypeEntity : Serializable {
    var FeedbackTypeId: String? = ""
    var TypeDesc: String? = ""
}
