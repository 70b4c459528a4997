/*
 * Shared helpers for the app's fragments, assuming the hosting activity is a SyravelBaseActivity
 * for posting, scanning and permission requests. Screens are not opened here directly: a BaseEvent
 * is posted on the default EventBus for a subscriber to act on. postDesJson wraps the login token
 * and a payload, encrypts the JSON with the login Key and sends it through postDes. loadMenus,
 * loadUserInfo and checkOldPassword all go through that encrypted path. Dynamic menu clicks map
 * native keys to screens or the router, and fall back to a web page.
 */
package com.syravel.kinbos.app.client.fragments

import android.Manifest
import android.content.pm.PackageManager

import androidx.fragment.app.Fragment

import com.gyf.immersionbar.ImmersionBar

import b.f.a.a.a.DesUtils
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.SyravelBaseActivity
import com.syravel.kinbos.app.client.bean.ArgDesParam
import com.syravel.kinbos.app.client.bean.ArgParamData
import com.syravel.kinbos.app.client.bean.ArgQueryBarCode
import com.syravel.kinbos.app.client.bean.ArgResetPayPwd
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.syravel.kinbos.app.client.bean.Menu
import com.syravel.kinbos.app.client.bean.ResponseData
import com.syravel.kinbos.app.client.bean.SelfInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syravel.kinbos.app.client.bean.BaseEvent
import com.syravel.kinbos.app.client.postDes
import com.syravel.kinbos.app.client.postJson

import com.calvera.golib.widget.dialog.ImgPickerDialog
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.base.Request

import org.greenrobot.eventbus.EventBus
import router.Router

import java.lang.reflect.Type

abstract class SyravelBaseFragment:BaseFragment() {

  /**
   * Sends the scanned code with the user's EID and location (longitude as X, latitude as Y,
   * placenum fixed at 1); on success it toasts Msg and opens the returned Data as a web page.
   */
  fun queryBarCode(result:String)
  {
    val argQueryBarCode = ArgQueryBarCode()
    argQueryBarCode.let {
      it.ScanBarCode = result
      it.ScanUser = App.loginInfo().EID
      it.PostionX = App.location.longitude
      it.PostionY = App.location.latitude
      it.placenum = 1
    }
    (activity as SyravelBaseActivity).post(
      "ScanCl/ScanMore", argQueryBarCode,
      object : TypeToken<ResponseData<String >>() {}.type
    ) { it: ResponseData<String> ->
      toastSuccess(it.Msg)
      startNewFragment(WebFragment(it.Data))

    }

  }
  fun onClickDynamicMenu(menu: Menu)
  {
    // Type 1 picks a native screen by the trimmed menuUrl key, and an unmatched key does nothing;
    // any other type treats menuUrl as a web address.
    if(menu.menuType==1)
    {
      when(menu.menuUrl.trim())
      {
        "userInfo" ->{
          startNewFragment(BaseInfoFragment.newInstance())
        }

        "addressList" ->{
          startNewFragment(AddressListFragment.newInstance())
        }

        "scan" ->{
          // The scan result is fed straight into queryBarCode.
          openScanWindow { queryBarCode(it) }
        }
        "payManager" -> {
          startNewFragment(PayPasswdManageFragment())
        }

        "setting" ->{
          Router.getInstance().build("/setting/SettingActivity").navigation()
        }

      }
    }else{
      startNewFragment(WebFragment(menu.menuUrl))
    }

  }

  fun loadMenus(menuId:Int,onSuccess:(List<Menu>)->Unit)
  {
   // menuId is sent as a string inside the encrypted payload.
   postDesJson("HomeInfo/GetMenusList", menuId.toString(),
      object : TypeToken<ResponseData<List<Menu>>>() {}.type){ it: ResponseData<List<Menu>> ->
      onSuccess(it.Data)
   }
  }

  fun loadUserInfo(onSuccess: (SelfInfo) -> Unit)
  {
    postDesJson("ElcCustomer/GetModelByEID", App.loginInfo().EID,
        object : TypeToken<ResponseData<SelfInfo>>() {}.type){ it: ResponseData<SelfInfo> ->
      onSuccess(it.Data)
    }
  }
  /**
   * The fragment is only handed over in the event; whatever subscribes to Event_Start_Fragment
   * must perform the transaction.
   */
  fun startNewFragment(fragment: Fragment)
  {
    EventBus.getDefault().post(BaseEvent(BaseEventType.Event_Start_Fragment,fragment))
  }
  fun postEvent(type:BaseEventType,data:Any?=null)
  {
    EventBus.getDefault().post(BaseEvent(type,data))
  }
  fun updateHomeOrderViewStatus()
  {
    postEvent(BaseEventType.Event_Update_Home_View_Status)
  }

  fun URL():String
  {
    return  "http://api-server.example/dt/"
  }


  /**
   * With camera permission already held the scan starts at once; otherwise the same scan is
   * deferred until afterPermission calls it back. The default callback ignores the result.
   */
  fun openScanWindow(callback: (String) -> Unit={}) {
    if(DesUtils.hasPermission(activity, Manifest.permission.CAMERA))
    {
      (activity as SyravelBaseActivity).startScan(callback)
    }else{
      // Ask for the camera permission first, then start scanning
      (activity as SyravelBaseActivity).afterPermission {
        (activity as SyravelBaseActivity).startScan(callback)
      }
    }
  }

  // Wraps the token and payload as DES-encrypted JSON before posting
  fun <T,P>postDesJson(path: String, t: P, type: Type, onSuccess: (T) -> Unit)
  {
    // Keystring goes out unencrypted next to the cipher text, while Key encrypts it:
    // ArgParamData(token, t) becomes JSON, then encrypted, then ArgDesParam(Keystring, cipher).
    val keyString = App.loginInfo().Keystring
    val params = ArgParamData(App.loginInfo().token, t)
    val json = Gson().toJson(params)
    val valueStr = DesUtils.encrypt(json, App.loginInfo().Key)
    val argDesParam = ArgDesParam(keyString, valueStr)

    // With no attached activity nothing is sent and onSuccess is never called; the postJson
    // overloads below behave the same.
    activity?.postDes(path, argDesParam, type, onSuccess)
  }
    fun <T>postJson(path: String, t: Any?, type: Type, onSuccess: (T) -> Unit)
    {
        activity?.postJson(path,t,type,onSuccess)
    }

    /**
     * This overload also gives callers a hook when the request starts and one for error responses.
     */
    fun <T,P>postJson(
        path: String, t: P, type: Type,
        callbackStart: (Request<T, out Request<Any, Request<*, *>>>) -> Unit,
        callbackError: (Response<T>) -> Unit,
        onSuccess: (T) -> Unit
    )
    {
        activity?.postJson(path,t,type,callbackStart,callbackError,onSuccess)
    }

  override fun onSupportVisible() {
    super.onSupportVisible()
    // Reapplied each time the fragment becomes visible: dark status-bar text with white status and
    // navigation bars.
    with(ImmersionBar.with(this)) {
      statusBarDarkFont(true, 0.2f)
      fitsSystemWindows(true)
      statusBarColor(android.R.color.white)
      navigationBarColor(android.R.color.white)
      init()
    }

  }

  override fun onRequestPermissionsResult(
    requestCode: Int, permissions: Array<String?>,
    grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(
        requestCode, permissions,
        grantResults
    )

    when(requestCode)
    {
      // Only request code 100 is handled: a granted first result opens ScanFragment, otherwise an
      // error toast is shown.
      100->{
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          startNewFragment(ScanFragment.newInstance())
        } else {

          toastError("相机权限获取失败")
        }

      }
    }


  }

  /**
   * Reports the response State and Msg, not the Boolean Data; the middle field of ArgResetPayPwd
   * is left null.
   */
  fun checkOldPassword(password:String,onSuccess:(Int?,String)->Unit)
  {
    postDesJson("ElcCustomer/CheckOldPayPwd",
      ArgResetPayPwd(App.loginInfo().EID,null,password),
      object : TypeToken<ResponseData<Boolean>>() {}.type

    ){ it: ResponseData<Boolean> ->
      onSuccess(it.State,it.Msg)
    }
  }
  override fun onDestroyView() {
    super.onDestroyView()
  }
  fun deleteAuthInfo()
  {
    // Login data is cleared before Event_LogOut is posted, so subscribers already see the
    // logged-out state.
    App.clearLogin()
    EventBus.getDefault().post(BaseEvent(BaseEventType.Event_LogOut))
  }

  fun openImgPicker(camera:()->Unit,galley:()->Unit)
  {
    // The camera and galley callbacks are passed to the dialog, which is shown on this fragment's
    // fragmentManager.
    ImgPickerDialog(camera,galley).show(fragmentManager)
  }
}
