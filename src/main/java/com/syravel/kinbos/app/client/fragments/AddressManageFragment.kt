/*
 * Lets the user add a new address or edit an existing one, picking the location on a map and
 * saving it to the server. getLayoutView checks for a serialized "Address" argument to choose edit
 * or add mode, then fills the form and the shared request object arg. Later steps keep updating
 * arg: camera moves start reverse geocoding whose result fills the region label and names, and POI
 * choices from the address picker arrive as EventBus events. On save the form is checked and
 * copied into arg, then arg is encrypted and posted. On success the fragment broadcasts a list
 * reload and pops itself.
 */
package com.syravel.kinbos.app.client.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import com.syravel.kinbos.app.client.bean.BaseEvent
import com.syravel.kinbos.app.client.postDes
import base.app.core.util.InputValidator
import b.f.a.a.a.DesUtils

import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMap
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.UiSettings
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.Address
import com.syravel.kinbos.app.client.bean.ArgAddressManage
import com.syravel.kinbos.app.client.bean.ArgDesParam
import com.syravel.kinbos.app.client.bean.ArgParamData
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.syravel.kinbos.app.client.bean.ResponseData
import com.calvera.golib.widget.titlebar.TitleBar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.suke.widget.SwitchButton

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AddressManageFragment : BaseMapFragment() {
    /**
     * Stays true until the user first drags the map, so geocode results do not overwrite the
     * detail address loaded from the arguments.
     */
    var isFirstLoad = true
    var isEditStatus = false
    /**
     * Returned by isBootLocation; set to true only in add mode, so device location is requested
     * only for new addresses.
     */
    var isCallLocation = false
    var address: Address? = null
    var etName: EditText? = null
    var etPhone: EditText? = null
    var tvAddress: TextView? = null
    var etAddressDetail: EditText? = null
    var switchButton: SwitchButton? = null
    /**
     * Request body for Add or Edit, built up by getLayoutView, geocode results, POI events and
     * bindData, then sent by onClickSave.
     */
    var arg = ArgAddressManage()

    override fun initMapView(view: View): TextureMapView {
        return view.findViewById(R.id.map)
    }

    override fun configUiSettings(settings: UiSettings) {
        settings.isMyLocationButtonEnabled = true //是否显示定位按钮
    }

    override fun initTitleBar(titleBar: TitleBar) {
        titleBar.setTitle(if (isEditStatus) "编辑地址" else "添加地址")
    }

    override fun isBootLocation(): Boolean {
        return isCallLocation
    }

    /**
     * 实时监听地图视角移动到指定位置
     */
    override fun onCameraChangeFinish(cameraPosition: CameraPosition?) {
        // Converts the camera target to screen pixels; if aMap or its projection is null, the
        // marker, the geocode request and the stored coordinates are all left unchanged.
        val point = aMap?.let {
            val projection = it.projection
            projection?.toScreenLocation(cameraPosition?.target)
        }

        point?.let {
            this.marker?.setPositionByPixels(point.x, point.y)

            //根据经纬度得到地址信息
            this.geocodeSearch?.let { search ->
                cameraPosition!!.target.let {
                    val point = LatLonPoint(it.latitude, it.longitude)
                    //位置变化，绑定到当前的光标点中
                    val regeocodeQuery = RegeocodeQuery(point, 200f, GeocodeSearch.AMAP)
                    search.getFromLocationAsyn(regeocodeQuery)
                }
            }

            // PositionX holds longitude and PositionY latitude, and onMapLoaded depends on this
            // when it builds LatLng(PositionY, PositionX).
            this.arg.PositionX = cameraPosition!!.target.longitude  //经度
            this.arg.PositionY = cameraPosition.target.latitude   //纬度
        }
    }

    /**
     * 定位成功回调,定位后准确定位目标
     */
    override fun onLocationSuccess(aMap: AMap, aMapLocation: AMapLocation) {
        //停止定位
        this.aMapLocationClient!!.stopLocation();

        // The fix is used once, since location was stopped above; the marker is then pinned to the
        // fix's pixel position.
        val point = LatLng(aMapLocation.latitude, aMapLocation.longitude)

        //移动镜头
        moveCamera(point)

        //设置中心点
        setMarker(point)

        //获得地图坐标点中心点,屏幕上的点
        val screenPoint = this.aMap?.let {
            val projection = it.projection
            projection?.toScreenLocation(point)
        }

        if (screenPoint != null) {
            this.marker?.setPositionByPixels(screenPoint.x, screenPoint.y)
        }
    }


    /**
     * 根据地图坐标点抓取详细信息
     */
    override fun onRegeocodeSearchedAction(result: RegeocodeResult, rCode: Int) {
        val regeocodeAddress = result.regeocodeAddress
        val province = regeocodeAddress.province           //省
        val city = regeocodeAddress.city                   //城市
        val district = regeocodeAddress.district           //区县
        val formatAddress = regeocodeAddress.formatAddress //详细地址

        // Region label made of the names joined with no separator; it is also the prefix that gets
        // removed from the formatted address below.
        val address = province + city + district

        tvAddress!!.setText(address)
        //首次加载时不覆盖详细地址
        if (!isFirstLoad) {
            // Removes every case-sensitive occurrence of the region string, so a formatted address
            // of region + "5 Main Rd" leaves "5 Main Rd".
            val detailAddress = formatAddress.replace(address, "", false)
            etAddressDetail!!.setText(detailAddress.toCharArray(), 0, detailAddress.length)
        }
        etAddressDetail!!.requestFocus()
        etAddressDetail!!.setSelection(etAddressDetail!!.text.length)

        // Codes are cleared because the geocoder supplies only names, so stale codes from an
        // edited address are not paired with new names; this also makes bindData see a changed
        // RegionCode.
        this.arg.ProvinceCode = null
        this.arg.CityCode = null
        this.arg.RegionCode = null
        this.arg.ProvinceName = province
        this.arg.CityName = city
        this.arg.RegionName = district
    }

    /**
     * 接收事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BaseEvent) {
        if (event.type == BaseEventType.Event_Update_Address_Selected) {
            // The cast throws if an event of this type carries anything other than a PoiItem.
            val item = event.data as PoiItem

            //默认选择省市区编号为空
            this.arg.ProvinceCode = null
            this.arg.CityCode = null
            this.arg.RegionCode = null
            this.arg.ProvinceName = item.provinceName
            this.arg.CityName = item.cityName
            this.arg.RegionName = item.adName
            this.arg.PositionY = item.latLonPoint.latitude
            this.arg.PositionX = item.latLonPoint.longitude
            // Same region label format as the geocode path; the POI snippet becomes the detail
            // text, with the cursor placed at its end.
            this.tvAddress!!.text = item.provinceName + item.cityName + item.adName
            this.etAddressDetail!!.setText(item.snippet)
            this.etAddressDetail!!.requestFocus()
            this.etAddressDetail!!.setSelection(item.snippet.length)
        }
    }

    override fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Edit mode depends only on whether the argument exists; arguments!! throws if the
        // fragment was created without a Bundle.
        this.isEditStatus = arguments!!.getSerializable("Address") != null

        if (this.isEditStatus) {
            this.address = arguments!!.getSerializable("Address") as Address
        }

        val view = inflater.inflate(R.layout.fragment_address_manage, container, false)

        this.etName = view.findViewById<EditText>(R.id.et_address_manage_name)
        this.etPhone = view.findViewById<EditText>(R.id.et_address_manage_mobb)
        this.tvAddress = view.findViewById<TextView>(R.id.tv_address_manage_chose)
        this.etAddressDetail = view.findViewById<EditText>(R.id.et_address_manage_detail_address)
        this.switchButton = view.findViewById<SwitchButton>(R.id.sb_address_manage_default)


        // The chosen place comes back through onMessageEvent, not through a fragment result.
        this.tvAddress!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //跳转至选择地址页面
                start(AddressSelectFragment.newInstance())
            }
        })

        // Add mode uses the registered phone. replaceRange(3, 7) masks characters 3 to 6, so
        // "12345678901" is shown as "123****8901", while arg.Phone keeps the unmasked number.
        if (!this.isEditStatus) {
            //添加地址默认电话号码为用户注册电话
            this.arg.Phone = App.loginInfo().Mobilephone
            // The field is disabled because its masked text is never read back into arg.Phone.
            this.etPhone!!.isEnabled = false
            this.etPhone!!.setText(App.loginInfo().Mobilephone.replaceRange(3, 7, "****").toString())
            this.isCallLocation = true
        } else {
            // Copies every stored field into arg so that an untouched save resends the same
            // values; Id selects the record to edit.
            val address = arguments!!.getSerializable("Address") as Address
            this.arg.Id = address.Id                                 //地址ID
            this.arg.ProvinceCode = address.ProvinceCode             //省编号
            this.arg.CityCode = address.CityCode                     //城市编号
            this.arg.RegionCode = address.RegionCode                 //区县编号
            this.arg.ProvinceName = address.ProvinceName
            this.arg.CityName = address.CityName
            this.arg.ClientName = address.ClientName
            this.arg.RegionName = address.RegionName
            this.arg.PositionX = address.PositionX                   //经度
            this.arg.PositionY = address.PositionY                   //纬度
            this.arg.Phone = address.Phone
            this.etName!!.setText(address.ClientName)
            this.etPhone!!.setText(address.Phone.replaceRange(3, 7, "****").toString())
            this.etPhone!!.setEnabled(false)
            this.tvAddress!!.setText(address.ProvinceName + address.CityName + address.RegionName)
            this.etAddressDetail!!.setText(address.CustomerAddress)
            this.switchButton!!.setChecked(this.address!!.DefaultFlag)
        }

        // Places the cursor at the end of the detail text in both modes so the user can append to
        // it.
        this.etAddressDetail!!.requestFocus()
        this.etAddressDetail!!.setSelection(this.etAddressDetail!!.text.length)

        // Keeps DefaultFlag in step with the switch; bindData reads isChecked again, so the saved
        // value is the switch state at save time either way.
        this.switchButton!!.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(view: SwitchButton, isChecked: Boolean) {
                arg.DefaultFlag = isChecked
            }
        })

        view.findViewById<TextView>(R.id.tv_address_manage_save).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onClickSave()
            }
        })


        return view
    }

    private fun onClickSave() {
        // Nothing is sent if validation fails; bindData has already shown the toast.
        if (!bindData()) return

        val url = when (isEditStatus) {
            true -> "ElcCustomerAddress/Edit"
            else -> "ElcCustomerAddress/Add"
        }

        // Token and arg are serialized by Gson, encrypted with DesUtils using the login Key, and
        // wrapped with Keystring; the reply is parsed as ResponseData<Boolean>.
        activity?.postDes(url,
                ArgDesParam(App.loginInfo().Keystring,
                        DesUtils.encrypt(
                                Gson().toJson(ArgParamData(App.loginInfo().token, this.arg)),
                                App.loginInfo().Key)), object : TypeToken<ResponseData<Boolean>>() {

        }.type, { responseData: ResponseData<Boolean> ->
            when {
                // A null Data shows a generic failure, true means success, and false shows the
                // server's Msg.
                responseData.Data == null -> toastError("保存信息失败!")
                responseData.Data!! -> {
                    toastSuccess("保存成功")
                    // The reload event is posted before pop, so the address list refreshes while
                    // this page closes.
                    EventBus.getDefault().post(BaseEvent(BaseEventType.Event_Reload_Address_List))

                    //成功后自动退出当前的地址编辑框
                    this.pop()
                }
                else -> toastError(responseData.Msg)
            }
        })
    }

    /**
     * Copies the name and detail text into arg, then validates the region, name, detail and phone
     * in that order; the first failure shows a toast and returns false, after which the remaining
     * fields are not set.
     */
    private fun bindData(): Boolean {
        this.arg.ClientName = this.etName!!.text.toString()
        this.arg.CustomerAddress = this.etAddressDetail!!.text.toString()

        // A label still showing the placeholder text means no region was ever chosen by map,
        // picker or stored address.
        if ("请选择地区" == this.tvAddress!!.text.toString()) {
            toastError("请选择地区")
            return false
        }

        val validator = InputValidator
        if (!validator.check(context, etName!!, "用户名")) return false
        if (!validator.check(context, etAddressDetail!!, "详细地址")) return false
        if (!validator.check(context, etPhone!!, "手机号")) return false

        this.arg.CustomerId = App.loginInfo().EID
        // Add mode is always a change. In edit mode, different detail text means a change;
        // otherwise only a changed RegionCode counts. Example: an untouched edit keeps the stored
        // code and yields false, while a later geocode sets the code to null and yields true
        // unless the stored code was also null.
        this.arg.IsChangeAddress = when (isEditStatus) {
            true -> {
                when (address!!.CustomerAddress) {
                    this.arg.CustomerAddress -> address!!.RegionCode != arg.RegionCode
                    else -> true
                }
            }
            else -> true
        }
        this.arg.DefaultFlag = this.switchButton!!.isChecked
        return true
    }

    /**
     * In edit mode the map is centred on the stored coordinates once it loads; add mode waits for
     * the location fix.
     */
    override fun onMapLoaded() {
        if (this.isEditStatus) {
            val point = arguments!!.getSerializable("Address") as Address
            val lng = LatLng(point.PositionY, point.PositionX)

            //移动镜头
            moveCamera(lng)

            //设置中心点
            setMarker(lng)
        }
    }

    override fun onMapDragEnd() {
        // Only after this will geocode results overwrite the detail address.
        this.isFirstLoad = false
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with unregistration in onStop, so events are handled only between
        // start and stop.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {
        /**
         * The Bundle has no "Address" key, so a fragment from here opens in add mode; edit mode
         * needs a Bundle holding a serialized Address.
         */
        fun newInstance(): AddressManageFragment {
            val args = Bundle()
            val fragment = AddressManageFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
