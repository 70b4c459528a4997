package com.syravel.kinbos.app.client.activity

import com.alibaba.android.arouter.facade.annotation.Route

/** The profile screen under the route the Home menu's "userInfo" entry opens. */
@Route(path = "/user/UserInfoActivity")
class UserInfoActivity : BaseInfoActivity()
