package com.welmelix.sul.impl

import android.view.View

/**
 * item is typed Any; implementers cast it according to tagName.
 */
interface ItemClickListener {
    // 클릭 이벤트에 대한 타입을 tagName 에 넣는다.

    /**
     * 클릭 이벤트
     *
     * @param view 뷰
     * @param item 아이템
     * @param tagName 태그명: 각 리스트의 아이템마다 구분을 위해.
     */
    fun onClick(
        view: View,
        item: Any,
        tagName: String?
    )
}
