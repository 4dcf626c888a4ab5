package com.welmelix.sul.room.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class SearchHistory(
    val search : String?,
    val date : String?,
    @PrimaryKey(autoGenerate = true) val searchId: Long = 0)
{
    // id is hashed first, then search and date
    override fun hashCode(): Int {
        // Mixes the same three fields that equals compares, so equal entries always hash alike; a
        // null search or date adds 0.
        var result = searchId.hashCode()
        result = 31 * result + (search?.hashCode() ?: 0)
        result = 31 * result + (date?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SearchHistory(id=${searchId}, search=${search}, date=${date})"
    }
}
