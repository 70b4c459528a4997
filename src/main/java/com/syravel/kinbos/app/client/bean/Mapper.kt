/*
 * Converts between the nested LoginInfo and the flat LoginInfoPO, which keeps UserInfo's EID,
 * Mobilephone, WXOpenID and Nickname as top-level fields beside Key, Token and Keystring.
 */
package com.syravel.kinbos.app.client.bean

object Mapper{
    fun toLoginInfo(po : LoginInfoPO) : LoginInfo{
        return LoginInfo(po.Key,po.Token,po.Keystring,UserInfo(po.EID,po.Mobilephone,po.WXOpenID,po.Nickname))
    }
    fun toLoginInfoPO(bean : LoginInfo): LoginInfoPO {
        val po = LoginInfoPO()
        po.Key = bean.Key
        po.Keystring = bean.Keystring
        po.Token = bean.Token
        po.EID = bean.UserInfo.EID
        po.Mobilephone = bean.UserInfo.Mobilephone
        po.Nickname = bean.UserInfo.Nickname
        po.WXOpenID = bean.UserInfo.WXOpenID
        return po
    }
}
