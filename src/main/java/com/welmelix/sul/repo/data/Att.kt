/*
 * Data class holding one nullable, mutable attDt string, with generated equals and copy.
 */
package com.welmelix.sul.repo.data

data class Att (
    var attDt :String?
)
