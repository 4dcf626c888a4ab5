package com.welmelix.sul.repo.data

/**
 * 커뮤니티 콘텐츠 Data Transfer Object
 * 역할: 게시글 1건의 정보 담는 틀 (변경 가능)
 */
data class CommuContent(
    var contentId: String?,  //<게시글ID
    var userId: String?,  //작성자ID
    var userName: String?,  //<작성자닉네임
    var videoKey: String?,
    var thumbnail: String?, //썸네일
    var photoCnt: String?, //<이미지첨부건수
    var lat: String?,
    var lon: String?,
    var contentTitle: String?, //<게시글 제목
    var contentText: String?,  //<게시글 본문
    var viewCnt: String?,  //<조회 수
    var likeCnt: String?,  //<좋아요 수
    var hateCnt: String?,  //<싫어요 수
    var isDel: String?,  //<삭제 여부
    var crtDt: String?,  //<등록일자
    var udtDt: String?,  //<수정일자
    var cmtText: String? //<댓글
)
