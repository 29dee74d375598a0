/*
 * Request body wrapping a single Review object under the key review.
 */
package com.zalviren.carbon.model.request

import com.zalviren.carbon.model.entity.Review

data class ReviewRequest(
    val review: Review
)
