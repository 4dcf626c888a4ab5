package com.welmelix.sul.ui.act

/**用戶資料*/
suspend fun MainAct.collectUserResults(): Nothing = mainVM.userResult.collect(MainActUserResultCollector(this))
