package com.zaldelor.activities.business

/**
 * Which insight list InsightListActivity shows; it travels as the "INSIGHT_TYPE" extra.
 */
enum class InsightTypeEnum {
    ACTIVITY,
    ARTICLE,
    EVENT,
    PROGRAM,
    SPONSORED
}
