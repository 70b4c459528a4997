/*
 * Screen for adding or editing a delivery address. It reads the routed addressId, treats any
 * positive id as edit mode, attaches click listeners to the layout and fetches the available
 * address tags. applyAddressMode switches between two input modes: in custom mode a picked map
 * location fills a styled title view, and otherwise it fills the region text and the address
 * input. Map picks arrive as EventBus events and are copied into addressData, which
 * collectFormData later completes from the form fields and attaches to saveRequest. The activity
 * registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.syravel.kinbos.app.client.activity

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.core.view.isVisible

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import router.Router
import com.amap.api.location.AMapLocationClient
import com.amap.api.services.core.PoiItem
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.BaseEvent
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.syravel.kinbos.app.client.model.ArgAddressId
import com.syravel.lib_syravel_base.model.Address
import com.syravel.lib_syravel_base.model.ArgAddress

import app.ui.binding.AddressAddEditBinding
import app.main.ScanActivity
import app.base.ActivityListCallback
import app.base.NetworkActivity
import app.callback.CallbackDispatcher
import app.net.HttpHelper
import config.ApiConfig
import app.callback.ListenerAdapter
import app.click.NavigationClickListener
import app.click.AddressKeyboardListener
import app.click.AddressSaveClickListener
import app.click.AddressTagClickListener
import app.click.ClickRouter
import app.click.DefaultFlagCheckListener
import app.click.HideCustomTagClickListener
import app.click.ShowCustomTagClickListener

import app.toast.ToastUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 新增、编辑地址
 */
@Route(path = "/address/AddressAddEditActivity")
class AddressAddEditActivity : ScanActivity() {
    companion object {

        /**
         * Passed as the integer argument to several listeners, next to the literal values 1 and 2.
         */
        const val NONE = 0                  // 无
    }

    /**
     * Content root that gets the keyboard layout listener at the end of onCreate; it stays null
     * until onCreate runs.
     */
    var rootView: View? = null

    /**
     * Set from the intent when Router.inject runs. Zero means a new address, and any value above
     * zero selects edit mode and the edit title.
     */
    @Autowired(name = "addressId")
    @JvmField
    var addressId: Long = 0

    /**
     * True when addressId > 0, and openAddressSelect passes the stored coordinates only when it is
     * true.
     */
    @JvmField
    var isEditMode: Boolean = false
    /**
     * Holds the last value given to applyAddressMode. It decides how onMessageEvent shows a picked
     * location, and which address text and SaveType (2 or 1) collectFormData sends.
     */
    @JvmField
    var isCustomMode: Boolean = false
    val tagViews = mutableMapOf<String, TextView>()
    var hasPendingLocation: Boolean = false


    /**
     * Holds the value from the last selectTag call and is copied into AddressTag on save.
     */
    @JvmField
    var addressTag: String = ""
    /**
     * In custom mode, the POI title followed by its snippet from the last map pick;
     * collectFormData sends it as CustomerAddress.
     */
    @JvmField
    var fullAddress: String = ""
    /**
     * The poi fields are the pieces that buildTitleHtml renders; onMessageEvent clears region and
     * detail, so after a pick only the title and snippet show.
     */
    var poiTitle: String = ""
    var poiRegion: String = ""
    var poiDetail: String = ""
    var poiSnippet: String = ""

    /**
     * Request body for saving; collectFormData sets EID and SaveType on it and attaches
     * addressData.
     */
    val saveRequest = ArgAddress()
    /**
     * The map-pick handler writes the location fields here and collectFormData adds the form
     * fields later.
     */
    @JvmField
    val addressData = ArgAddress.AddressData()

    lateinit var binding: AddressAddEditBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must run before the addressId checks below, otherwise addressId stays 0 and the
        // screen always opens as a new address.
        Router.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        binding = AddressAddEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // For example, addressId 5 gives the edit title and 0 gives the add title.
        title = if (addressId > 0) "编辑收货地址" else "新增收货地址"

        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this)
        // These two calls mark the AMap privacy notice as shown and agreed.
        AMapLocationClient.updatePrivacyShow(this, true, true)
        AMapLocationClient.updatePrivacyAgree(this, true)

        isEditMode = addressId > 0
        rootView = findViewById(android.R.id.content)

        binding.phoneInput.setText(App.loginInfo().Mobilephone)
        binding.defaultCheckBox.setOnCheckedChangeListener(DefaultFlagCheckListener(this))
        // A listener class can be reused on several views, and its integer argument (0, 1 or 2)
        // tells the instances apart.
        binding.poiModeTab.setOnClickListener(ShowCustomTagClickListener(this, NONE))
        binding.customModeTab.setOnClickListener(HideCustomTagClickListener(this, NONE))
        binding.poiTitleText.setOnClickListener(AddressTagClickListener(this, NONE))
        binding.addressAddButton.setOnClickListener(NavigationClickListener.ADDRESS_ADD)
        binding.customTagShow.setOnClickListener(ShowCustomTagClickListener(this, 1))
        binding.saveAddressLayout.setOnClickListener(AddressSaveClickListener(this, 1))
        binding.hideCustomTagView.setOnClickListener(HideCustomTagClickListener(this, 1))
        binding.tagSecondView.setOnClickListener(AddressTagClickListener(this, 1))
        binding.locationPicker.setOnClickListener(ClickRouter(this, 0))
        binding.customTagPanel.setOnClickListener(ShowCustomTagClickListener(this, 2))
        binding.saveButton.setOnClickListener(AddressSaveClickListener(this, NONE))
        // New addresses start in custom mode (enabled = true) and existing ones start in POI mode.
        applyAddressMode(!isEditMode)

        // Fetches the tags as a list of strings while a loading dialog is shown, and sends the
        // response through ActivityListCallback to CallbackDispatcher with code 2.
        HttpHelper.postJson<Any?, Any?>(
            ApiConfig.resolveUrl("ElcCustomerAddress/GetAddressTag"),
            null,
            NetworkActivity.listResponseType(String::class.java),
            createLoadingDialog(),
            ActivityListCallback(this, CallbackDispatcher(this, 2))
        )

        // Makes the window resize when the keyboard opens, so the layout listener on rootView sees
        // the changed size.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        rootView?.viewTreeObserver?.addOnGlobalLayoutListener(AddressKeyboardListener(this))

    }


    /**
     * Resets every child of tagLayout and the custom tag panel to the unselected style. Each child
     * is cast to TextView, so any other view type in tagLayout throws ClassCastException.
     */
    fun clearTagSelection() {
        for (i in 0 until binding.tagLayout.childCount) {
            val child = binding.tagLayout.getChildAt(i) as TextView
            child.isSelected = false
            child.setBackgroundResource(R.drawable.shape_markup_tag_bg)
            child.setTextColor(Color.parseColor("#323232"))
        }
        binding.customTagPanel.setBackgroundResource(R.drawable.shape_markup_tag_bg)
        binding.customTagLabel.setTextColor(Color.parseColor("#323232"))
    }


    /**
     * Stores the mode, then swaps the tab styling and panel visibility so that only one of
     * customModePanel and poiModePanel is visible; custom mode also hides poiHint.
     */
    fun applyAddressMode(enabled: Boolean) {
        isCustomMode = enabled
        if (enabled) {
            binding.poiHint.isVisible = false
            binding.poiModeTab.setBackgroundColor(Color.TRANSPARENT)
            binding.poiModeTab.setTextColor(Color.BLACK)
            binding.customModeTab.setBackgroundResource(R.drawable.button_custom_mode_tab_bg)
            binding.customModeTab.setTextColor(Color.parseColor("#474747"))
            binding.customModePanel.isVisible = true
            binding.poiModePanel.isVisible = false
        } else {
            binding.customModeTab.setBackgroundColor(Color.TRANSPARENT)
            binding.customModeTab.setTextColor(Color.BLACK)
            binding.poiModeTab.setBackgroundResource(R.drawable.select_address_poi_button_bg)
            binding.poiModeTab.setTextColor(Color.parseColor("#474747"))
            binding.poiModePanel.isVisible = true
            binding.customModePanel.isVisible = false
        }
    }


    /**
     * Clears all tag styling first so that only one tag looks selected. For hide_custom_tag_view
     * the check background goes on customTagPanel instead of the view, but the view still gets the
     * selected state and green text.
     */
    fun selectTag(selected: TextView, tagValue: String) {
        clearTagSelection()
        if (selected.id == R.id.hide_custom_tag_view) {
            binding.customTagPanel.setBackgroundResource(R.drawable.shape_markup_tag_bg_check)
        } else {
            selected.setBackgroundResource(R.drawable.shape_markup_tag_bg_check)
        }
        selected.isSelected = true
        selected.setTextColor(Color.parseColor("#00A73B"))
        addressTag = tagValue
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread because it writes views. Other event types are ignored, and a
     * payload that is not a PoiItem (null included) shows a toast and leaves addressData
     * unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BaseEvent) {
        if (event.type === BaseEventType.Event_Set_Map_Location) {
            val data = event.data
            val item = if (data is PoiItem) data else null
            if (item != null) {
                // Custom mode stores the title and snippet, clears region and detail, and rebuilds
                // the two-line title.
                if (isCustomMode) {
                    poiTitle = item.title
                    fullAddress = item.title + item.snippet
                    poiSnippet = item.snippet
                    poiRegion = ""
                    poiDetail = ""
                    binding.poiTitleText.text = buildTitleHtml()
                    binding.poiHint.isVisible = false
                } else {
                    // POI mode joins province, city and adName with no separator.
                    binding.regionText.text = item.provinceName + item.cityName + item.adName
                    binding.addressInput.setText(item.title + item.snippet)
                }
                addressData.ProvinceName = item.provinceName
                addressData.CityName = item.cityName
                addressData.RegionName = item.adName
                // Longitude goes to PositionX and latitude to PositionY, and openAddressSelect
                // reads them back in the same pairing.
                addressData.PositionX = item.latLonPoint.longitude
                addressData.PositionY = item.latLonPoint.latitude
                addressData.CustomerAddress = item.snippet
                addressData.AddressName = item.title
                addressData.AddressDesc = item.snippet
            } else {
                ToastUtil.show("未获取到位置信息")
            }
        }
    }

    /**
     * Renders a black title line, then a smaller grey line of region, detail and snippet joined
     * without separators.
     */
    fun buildTitleHtml(): Spanned {
        return Html.fromHtml(
            "<font color='#000000'>$poiTitle</font>"
                    + "<br>"
                    + "<font color='#808080'>"
                    + "<small>"
                    + "$poiRegion$poiDetail$poiSnippet"
                    + "</small>"
                    + "</font>",
            Html.FROM_HTML_MODE_LEGACY,
        )
    }

    /**
     * Fills saveRequest from the current inputs. SaveType is 2 in custom mode and 1 otherwise.
     * CustomerAddress comes from fullAddress in custom mode or from the address input otherwise,
     * and replaces the snippet a map pick stored.
     */
    fun collectFormData() {
        val clientName = binding.nameInput.text.toString().trim()
        val phone = binding.phoneInput.text.toString().trim()
        val poiAddress = binding.addressInput.text.toString().trim()
        saveRequest.EID = App.loginInfo().EID
        saveRequest.SaveType = if (isCustomMode) 2 else 1
        addressData.ClientName = clientName
        addressData.Phone = phone
        addressData.CustomerAddress = if (isCustomMode) fullAddress else poiAddress
        addressData.AddressTag = addressTag
        addressData.AddressDetail = binding.detailInput.text.toString().trim()
        saveRequest.address = addressData
    }

    /**
     * Requests the stored address for addressId; the Address result goes to ListenerAdapter with
     * code 2, cast to the expected callback type.
     */
    fun loadAddress() {
        @Suppress("UNCHECKED_CAST")
        requestResult(ApiConfig.resolveUrl("ElcCustomerAddress/GetAddress"), ArgAddressId(addressId), Address::class.java,
            ListenerAdapter(this, 2) as NetworkActivity.ResultCallback<Address>)
    }

    /**
     * Opens the location picker centred on the stored coordinates only in edit mode and when both
     * coordinates are non-zero. For example, PositionY 31.2 with PositionX 0.0 opens it without
     * initial coordinates.
     */
    fun openAddressSelect() {
        val y0 = addressData.PositionY
        val x0 = addressData.PositionX
        if (isEditMode && !(y0 == 0.0 || x0 == 0.0)) {
            Router.getInstance().build("/address/AddressSelectActivity")
                .withDouble("initLatitude", y0)
                .withDouble("initLongitude", x0)
                .navigation()
        } else {
            Router.getInstance().build("/address/AddressSelectActivity").navigation()
        }
    }

}
