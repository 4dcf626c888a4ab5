package com.welmelix.sul.model

/**
 * The community terms agreement: when it was given and the inspection code it was given under.
 */
data class TermsAgreement(val lastTermsDateTime: Long, val inspectionCode: String)
