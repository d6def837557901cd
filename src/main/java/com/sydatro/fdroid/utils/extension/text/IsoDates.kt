package com.sydatro.fdroid.utils.extension.text

import java.time.LocalDate

/**
 * The ISO date (yyyy-MM-dd) of the day the given number of months before today.
 */
fun getIsoDateOfMonthsAgo(months: Int): String = LocalDate.now().minusMonths(months.toLong()).toString()

/**
 * An ISO date as the number the download statistics store, e.g. 2024-03-15 as 20240315.
 */
fun isoDateToInt(isoDate: String): Int = isoDate.replace("-", "").toInt()
