/*
 * Pairs a nullable key with isAsc, held as a string, not a Boolean.
 */
package com.welmelix.sul.repo.data

data class Sorts(var key: String?,
                 var isAsc : String?)
