package com.fenravan.able.utils

import androidx.annotation.Keep

/**
 * Enum Class for all TK_Able readable indicators
 */
@Keep
enum class IndicatorType {
  CALL_ACTIVE
}
