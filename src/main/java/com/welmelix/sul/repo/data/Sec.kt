/*
 * Holds six nullable strings; isCar and isMc are strings, not booleans.
 */
package com.welmelix.sul.repo.data

data class Sec(var strTime : String?,
               var endTime : String?,
               var fstPrice : String?,
               var maxPrice : String?,
               var isCar: String?,
               var isMc: String?)
