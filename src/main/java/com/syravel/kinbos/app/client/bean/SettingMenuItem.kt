/*
 * Lists the settings menu entries as a closed set of singletons, each carrying its display title.
 */
package com.syravel.kinbos.app.client.bean

/**
 * Because the class is sealed, a when over these entries needs no else branch.
 */
sealed class SettingMenuItem(val title:String){
    object UserGuide:SettingMenuItem("用户指南")
    object VersionUpdate: SettingMenuItem("版本更新")
    object UserAgreement: SettingMenuItem("用户协议")
    object FilingInfo: SettingMenuItem("备案相关")
    object AboutUs: SettingMenuItem("关于我们")
    object LogoffUser: SettingMenuItem("注销用户")
    object ChangePhone:SettingMenuItem("换绑手机")
    object PrivacyManager: SettingMenuItem("隐私管理")
    object CareMode: SettingMenuItem("关怀模式")
    object ClearCache: SettingMenuItem("清除缓存")
}
