package com.welmelix.sul.utils

import java.text.SimpleDateFormat
import java.util.Date

/**
 * Reads the server's "yyyy-MM-dd HH:mm:ss" date-times; a null one is taken as now.
 */
object DateUtils {
    fun parseDate(dateTime: String?): Date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateTime ?: DUtils.curr)!!
    fun toDate(dateTime: String?): Date = parseDate(dateTime)
}
