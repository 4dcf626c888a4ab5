/*
 * Holds nine nullable, mutable string fields, isRead among them, with equality and copy generated
 * by the data class.
 */
package com.welmelix.sul.repo.data

data class Pushs(var pushId : String?,
                 var useId : String?,
                 var state: String?,
                 var title: String?,
                 var content: String?,
                 var crtDt: String?,
                 var vehicleType: String?,
                 var isRead: String?,
                 var pDate: String?)
