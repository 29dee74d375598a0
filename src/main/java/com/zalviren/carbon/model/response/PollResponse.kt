/*
 * Response wrapper holding a single Poll, which is null when absent.
 */
package com.zalviren.carbon.model.response

import com.zalviren.carbon.model.entity.Poll

class PollResponse(val poll: Poll?)
