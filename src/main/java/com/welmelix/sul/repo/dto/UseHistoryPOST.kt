/*
 * Bundles required pageNo/pageSize ints with nullable ucId, strDtStr and strDtEnd.
 */
package com.welmelix.sul.repo.dto

data class UseHistoryPOST(
    var pageNo:Int
    , var pageSize:Int
    , var ucId:String?
    , var strDtStr:String?
    , var strDtEnd:String?
)
