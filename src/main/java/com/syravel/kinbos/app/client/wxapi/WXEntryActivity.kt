/*
 * Adds nothing to WXCallbackActivity; all callback handling is inherited unchanged.
 */
package com.syravel.kinbos.app.client.wxapi

import com.umeng.socialize.weixin.view.WXCallbackActivity

class WXEntryActivity : WXCallbackActivity()
