/*
 * Lists ad placement slots, each tied to a lowercase string key. Banner and native entries are
 * told apart by their prefix.
 */
package com.welmelix.sul.model

enum class AdPosition(val position: String) {
    BANNER_MAP_TOP("banner_map_top"),
    BANNER_QR_BOTTOM("banner_qr_bottom"),
    BANNER_COMMU_MAP_TOP("banner_commu_map_top"),
    BANNER_COMMU_DETAIL("banner_commu_detail"),
    NATIVE_MAP_LIST("native_map_list"),
    NATIVE_HISTORY_LIST("native_history_list"),
    NATIVE_ALARM_LIST("native_alarm_list"),
    NATIVE_COMMU_LIST("native_commu_list"),
    NATIVE_COMMU_COMMENT_LIST("native_commu_comment_list")
}
