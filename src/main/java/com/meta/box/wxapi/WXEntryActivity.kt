package com.meta.box.wxapi

import wxapi.BaseWXEntryActivity

/** WeChat's answers to the app (a sign-in's auth code, a share's result): the SDK starts <package>.wxapi.WXEntryActivity. */
class WXEntryActivity : BaseWXEntryActivity()
