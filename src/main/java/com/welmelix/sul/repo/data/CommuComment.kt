package com.welmelix.sul.repo.data

/**
 * Holds one post's fields alongside one comment's fields; every field is a nullable String, so the
 * deletion flag and dates stay unparsed.
 */
data class CommuComment(
        var contentId : String?, //게시글 고유번호
        var contentThumbnail : String?, //게시글 썸네일
        var contentTitle : String?, //게시글 제목
        var contentText : String?, //게시글 내용
        var contentUserId : String?, //게시글 작성자 아이디
        var contentUserName : String?, //게시글 작성자 이름
        var contentUserPhoto : String?, //게시글 작성자 프로필 사진 주소
        var contentIsDel : String?,   //게시글 삭제 여부
        var cmtId : String?, //이 게시글에 대한 댓글 고유번호
        var cmtUserId : String?, //이 게시글에 대한 댓글 작성자 아이디
        var cmtUserName : String?, //이 게시글에 대한 댓글 작성자 이름
        var cmtUserPhoto : String?, //이 게시글에 대한 댓글 작성자 프로필 사진
        var cmtText : String?, //이 게시글에 대한 댓글 내용
        var crtDt : String?, //게시글/댓글 작성날짜
        var udtDt : String? //게시글/댓글 수정날짜
)
