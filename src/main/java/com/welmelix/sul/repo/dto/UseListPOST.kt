/*
 * Bundles required pageNo and pageSize ints with five nullable strings and a nullable Sorts list.
 */
package com.welmelix.sul.repo.dto

import com.welmelix.sul.repo.data.Sorts

data class UseListPOST(
    var pageNo:Int
    , var pageSize:Int
    , var states:String?
    , var shopType:String?
    , var ucId:String?
    , var strDtStr:String?
    , var strDtEnd:String?
    , var sorts: List<Sorts>?

)
