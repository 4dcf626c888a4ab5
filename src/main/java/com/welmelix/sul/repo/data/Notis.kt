package com.welmelix.sul.repo.data

/**
 * 알림 객체. 역할: 알림 1건의 정보를 담는 틀 (변경 가능)
 */
data class Notis(
    var notiId: String?,  //알림 ID
    var title: String?,  // 알림 제목
    var content: String?,  //알림 내용
    var crtDt: String?  //등록일자
)
