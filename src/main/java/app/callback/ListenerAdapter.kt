/*
 * Routes callbacks from network requests, banner clicks, list loads, a future resolver and
 * picture-library queries to the screen they belong to. Each callback reads the constructor's kind
 * to pick a branch, then casts target to the type that branch expects. A kind and target that
 * don't match fail with ClassCastException at that cast. The else branches of onResult and
 * onSuccess treat target as a plain Kotlin function and pass the result to it. Banner clicks and
 * attachCompleter ignore kind, so they need the matching target type for every instance.
 */
package app.callback

import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.NetworkActivity
import app.base.NetworkFragment
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.ServiceSettings
import com.amap.api.services.route.RouteSearch
import com.blankj.utilcode.util.ToastUtils
import com.syravel.kinbos.app.client.activity.AddressAddEditActivity
import com.syravel.kinbos.app.client.activity.AllAppsActivity
import com.syravel.kinbos.app.client.activity.ChangePhoneActivity
import com.syravel.kinbos.app.client.activity.OrderTraceActivity
import com.syravel.kinbos.app.client.activity.SetPayPasswordActivity
import com.syravel.kinbos.app.client.bean.BaseEvent
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.syravel.kinbos.app.client.model.Order
import com.syravel.kinbos.app.client.model.TimeLineBean
import app.adapter.ImageGridAdapter
import com.syravel.lib_syravel_base.model.Address
import com.syravel.lib_syravel_base.widget.adlibrary.CountDownTextView
import com.luck.picture.lib.PicturePreviewActivity
import com.luck.picture.lib.PictureSelectorActivity
import com.luck.picture.lib.listener.OnQueryDataResultListener
import com.youth.banner.listener.OnBannerListener
import app.click.DialogConfirmClickListener
import app.click.LibraryHandler
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import org.greenrobot.eventbus.EventBus
import router.Router
import app.click.OrderTraceStepListener
import app.order.FeedbackFragment
import app.order.HomeFragment
import route.DriveRouteHelper
import route.DriveRouteListener
import com.calvera.golib.widget.timelinestepview.view.Align
import com.calvera.golib.widget.timelinestepview.bean.LineState
import com.calvera.golib.widget.timelinestepview.view.Side
import app.toast.ToastUtil
import verify.VerifyCodeFragment
import verify.VerifyCodeTimer
import java.util.concurrent.atomic.AtomicReference

/**
 * Shared callback object; [kind] selects which screen's handler runs and [target] is the
 * screen (or captured function) the handler works on.
 */
class ListenerAdapter(
    val target: Any, val kind: Int
) : CallbackToFutureAdapter.Resolver<Any?>, NetworkActivity.ResultCallback<Any>, NetworkActivity.ListCallback<Any>,
    NetworkFragment.FragmentResultCallback<Any>, OnBannerListener<Any?>,
    SwipeRefreshLayout.OnRefreshListener,
    CountDownTextView.CountDownListener,
    OnQueryDataResultListener<Any?> {

    /**
     * The target must be a HomeFragment, and position indexes its bannerActives list; the check
     * below keeps a stale or out-of-range position from throwing.
     */
    override fun OnBannerClick(data: Any?, position: Int) {
        val fragment = target as HomeFragment
        Log.d(HomeFragment.TAG, "\u793a\u4f8b\u54c1\u724c\u8f6e\u64ad\u70b9\u51fb - position: " + position)
        // A position outside 0 until bannerActives.size is only logged; nothing is opened.
        if (position >= 0 && position < fragment.bannerActives.size) {
            val info = fragment.bannerActives[position]
            Log.d(HomeFragment.TAG, "\u793a\u4f8b\u54c1\u724c\u8f6e\u64ad\u70b9\u51fb: " + info.activeName)
            // A banner with empty content is logged but opens nothing.
            if (info.content.length > 0) {
                val content = info.content
                val uri = Uri.parse(content)
                // Both flags count only when the query parameter is exactly "1". A missing
                // parameter yields null and so false. For example, content
                // "…?isFullScreen=1&isShare=1" opens the full-screen page, and the share flag is
                // not passed on that route.
                val isFullScreen = uri.getQueryParameter("isFullScreen") == "1"
                val isShare = uri.getQueryParameter("isShare") == "1"
                if (isFullScreen) {
                    Router.getInstance().build("/web/FullScreenWebViewActivity").withString("url", content).navigation()
                } else {
                    Router.getInstance().build("/web/WebViewActivity").withString("url", content).withBoolean("isShare", isShare).navigation()
                }
            }
        } else {
            Log.w(
                HomeFragment.TAG,
                "\u793a\u4f8b\u54c1\u724c\u8f6e\u64ad\u70b9\u51fb\u4f4d\u7f6e\u65e0\u6548: position=" + position
            )
        }
    }

    /**
     * In every branch, code 1 means success; kind picks the branch and the type target and data
     * are cast to.
     */
    override fun onResult(code: Int, message: String?, data: Any?) {
        when (kind) {
            2 -> {
                val activity = target as AddressAddEditActivity
                val address = data as Address?
                if (code == 1 && address != null) {
                    // The mode depends on whether the trimmed addressDetail has text; a null
                    // detail counts as empty because TextUtils.isEmpty treats null as empty.
                    activity.applyAddressMode(!TextUtils.isEmpty(address.addressDetail?.trim()))
                    activity.addressData.Id = address.id
                    activity.addressData.ProvinceName = address.provinceName
                    activity.addressData.CityName = address.cityName
                    activity.addressData.RegionName = address.regionName
                    activity.addressData.PositionX = address.positionX
                    activity.addressData.PositionY = address.positionY
                    activity.addressData.DefaultFlag = address.defaultFlag
                    // Name and description fall back to an empty string, while the other fields
                    // are copied as they come, nulls included.
                    activity.addressData.AddressName = address.addressName ?: ""
                    activity.addressData.AddressDetail = address.customerAddress
                    activity.addressData.AddressDesc = address.addressDesc ?: ""
                    activity.addressData.CustomerAddress = address.customerAddress
                    activity.addressData.IsChangeAddress = true
                    activity.fullAddress = address.customerAddress
                    // Missing parts are dropped rather than printed as "null"; province "A", city
                    // null and region "C" give "AC".
                    activity.binding.regionText.setText(
                        (address.provinceName ?: "") + (address.cityName ?: "") + (address.regionName ?: "")
                    )
                    activity.binding.addressInput.setText(address.customerAddress)
                    activity.binding.nameInput.setText(address.clientName)
                    activity.binding.phoneInput.setText(address.phone)
                    activity.binding.defaultCheckBox.isChecked = address.defaultFlag
                    // Same test as the mode switch above, so the POI section and the chosen mode
                    // stay consistent.
                    if (!TextUtils.isEmpty(address.addressDetail?.trim())) {
                        activity.binding.poiHint.visibility = View.GONE
                        activity.poiTitle = address.addressName ?: ""
                        address.addressDesc
                        activity.poiSnippet = address.addressDesc ?: ""
                        activity.binding.poiTitleText.setText(activity.buildTitleHtml())
                        activity.binding.detailInput.setText(address.addressDetail ?: "")
                    } else {
                        activity.binding.poiHint.visibility = View.VISIBLE
                    }
                    // A null tag becomes an empty string and is trimmed before it is compared with
                    // the three preset values.
                    val tag = (address.addressTag ?: "").trim()
                    // Preset tags (home, school, company) have their own views; anything else is a custom tag
                    if (tag != "\u5bb6" && tag != "\u5b66\u6821" && tag != "\u516c\u53f8") {
                        // A custom tag gets its own label and is selected; with no tag, no tag is
                        // selected and only hideCustomTagView stays visible.
                        if (!TextUtils.isEmpty(tag)) {
                            activity.binding.customTagLabel.setText(tag)
                            activity.binding.customTagPanel.visibility = View.VISIBLE
                            val customTagLabel = activity.binding.customTagLabel
                            activity.selectTag(customTagLabel, tag)
                            activity.binding.layoutEditCustomTag.visibility = View.GONE
                            activity.binding.hideCustomTagView.visibility = View.GONE
                        } else {
                            activity.binding.layoutEditCustomTag.visibility = View.GONE
                            activity.binding.hideCustomTagView.visibility = View.VISIBLE
                        }
                    } else {
                        // Preset tags are looked up in tagViews; the !! requires that map to hold
                        // an entry for every preset value.
                        activity.selectTag(activity.tagViews[tag]!! as TextView, tag)
                    }
                } else {
                    ToastUtil.show(message)
                }
            }

            4 -> {
                val activity = target as ChangePhoneActivity
                if (code == 1) {
                    // Only the success dialog gets a DialogConfirmClickListener (mode 0) on its OK
                    // button; the failure dialog shows the message with the button's default
                    // behaviour.
                    MessageDialog.show("\u63d0\u793a", message, "\u786e\u5b9a").okButtonClickListener =
                        DialogConfirmClickListener(activity, 0) as OnDialogButtonClickListener<MessageDialog>
                } else {
                    MessageDialog.show("\u63d0\u793a", message, "\u786e\u5b9a")
                }
            }

            5 -> {
                val activity = target as OrderTraceActivity
                // Builds the order's time line; the flags are tested in this order, so a stopped
                // order shows the cancelled pair even if signFlag is 1.
                val order = data as Order?
                if (code == 1 && order != null) {
                    // Cleared first so that a repeated result replaces the entries instead of
                    // appending to them.
                    activity.timeLine.clear()
                    if (order.stopFlag) {
                        activity.timeLine.add(TimeLineBean("\u5df2\u63d0\u4ea4", order.insertTime))
                        activity.timeLine.add(TimeLineBean("\u5df2\u53d6\u6d88", order.stopTime))
                    } else if (order.signFlag == 1) {
                        activity.timeLine.add(TimeLineBean("\u5df2\u63d0\u4ea4", order.insertTime))
                        activity.timeLine.add(TimeLineBean("\u914d\u9001\u4e2d", order.getCallTime()))
                        activity.timeLine.add(
                            TimeLineBean("\u5df2\u5b8c\u6210", order.endServiceTime, LineState.ACTIVE)
                        )
                    } else if (order.courier.length > 0) {
                        activity.timeLine.add(TimeLineBean("\u5df2\u63d0\u4ea4", order.insertTime))
                        activity.timeLine.add(TimeLineBean("\u914d\u9001\u4e2d", order.getCallTime()))
                    } else {
                        activity.timeLine.add(TimeLineBean("\u5df2\u63d0\u4ea4", order.insertTime))
                    }
                    // The status text is a fixed prefix followed by the title of the last entry,
                    // which is the newest step.
                    if (!activity.timeLine.isEmpty()) {
                        activity.binding.tvStatus.setText(
                            "\u60a8\u7684\u8ba2\u5355" +
                                activity.timeLine.last().title
                        )
                    }
                    // A courier with a known position is shown on the map, otherwise the time line is shown
                    if (order.courier.length > 0 && (order.cNowY != 0.0 || order.cuNowX != 0.0)) {
                        activity.binding.layoutTimeLine.visibility = View.GONE
                        activity.mapView?.visibility = View.VISIBLE
                        // LatLonPoint takes latitude first, so cNowY and positionY are latitudes
                        // and cuNowX and positionX are longitudes. Destination strings that don't
                        // parse become 0.0.
                        val courierPoint = LatLonPoint(order.cNowY, order.cuNowX)
                        val destinationPoint = LatLonPoint(
                            order.positionY.toDoubleOrNull() ?: 0.0,
                            order.positionX.toDoubleOrNull() ?: 0.0
                        )
                        // Old markers and routes are removed before the destination and courier
                        // markers are added, so each result redraws the map from scratch.
                        activity.aMap?.clear()
                        val destination = LatLng(destinationPoint.latitude, destinationPoint.longitude)
                        val destinationMarker = MarkerOptions().position(destination)
                            .icon(BitmapDescriptorFactory.fromResource(2131624409))
                        activity.aMap?.addMarker(destinationMarker)
                        val courier = LatLng(courierPoint.latitude, courierPoint.longitude)
                        val courierMarker = MarkerOptions().position(courier)
                            .icon(BitmapDescriptorFactory.fromResource(2131624203))
                        activity.aMap?.addMarker(courierMarker)
                        // A route is searched only when both destination coordinates are nonzero;
                        // positionY "abc" parses to 0.0, so only the two markers are drawn.
                        if (destinationPoint.latitude != 0.0 && destinationPoint.longitude != 0.0) {
                            val routeHelper = DriveRouteHelper(activity, activity.aMap)
                            val fromAndTo = RouteSearch.FromAndTo(courierPoint, destinationPoint)
                            // Drive mode 0, with no waypoints, avoid areas or avoid road.
                            val query = RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "")
                            // The SDK's privacy notice and consent are recorded before RouteSearch
                            // is constructed, because the AMap search constructor throws
                            // AMapException until they are set.
                            ServiceSettings.updatePrivacyShow(routeHelper.context, true, true)
                            ServiceSettings.updatePrivacyAgree(routeHelper.context, true)
                            try {
                                routeHelper.routeSearch = RouteSearch(routeHelper.context)
                            } catch (e: AMapException) {
                                e.printStackTrace()
                            }
                            // The search runs asynchronously; its result goes to the
                            // DriveRouteListener that wraps this helper.
                            routeHelper.routeSearch!!.calculateDriveRouteAsyn(query)
                            routeHelper.routeSearch!!.setRouteSearchListener(DriveRouteListener(routeHelper))
                        }
                    } else {
                        // Without a courier position, the steps built above are shown in the step
                        // view: centred vertically, with labels on the right, and
                        // OrderTraceStepListener handling the steps.
                        activity.binding.layoutTimeLine.visibility = View.VISIBLE
                        activity.mapView?.visibility = View.GONE
                        val stepView = activity.binding.timeLineStepView
                        stepView.setupData(activity.timeLine, Align.CENTER_VERTICAL, OrderTraceStepListener(activity))
                        stepView.setSide(Side.RIGHT)
                    }
                }
            }

            6 -> {
                val activity = target as SetPayPasswordActivity
                // On success, a dialog whose OK button carries DialogConfirmClickListener mode 1.
                // On failure, the server message is toasted (or a fixed text if it is null) and
                // resetInput is called.
                if (code == 1) {
                    MessageDialog.show(
                        "\u63d0\u793a", "\u8bbe\u7f6e\u652f\u4ed8\u5bc6\u7801\u6210\u529f", "\u786e\u5b9a"
                    ).okButtonClickListener = DialogConfirmClickListener(activity, 1) as OnDialogButtonClickListener<MessageDialog>
                } else {
                    ToastUtil.show(message ?: "\u8bbe\u7f6e\u5931\u8d25")
                    activity.resetInput()
                }
            }

            7 -> {
                val fragment = target as VerifyCodeFragment
                // On success the fragment is marked as sent and the button is disabled and shows a
                // 60-second text. A VerifyCodeTimer is started and kept in countDownTimer on the
                // fragment.
                if (code == 1) {
                    ToastUtil.show("\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001")
                    fragment.isCodeSent = true
                    fragment.requireBinding().btnSendCode.isEnabled = false
                    fragment.requireBinding().btnSendCode.setText("60\u79d2\u540e\u91cd\u8bd5")
                    fragment.countDownTimer = VerifyCodeTimer(fragment).start()
                } else {
                    ToastUtil.show(message)
                }
            }

            8 -> {
                val fragment = target as FeedbackFragment
                // After a successful submit, the text and picked images are cleared and
                // Event_FeedbackList_Selected is posted on the default EventBus for its
                // subscribers; failures change nothing.
                if (code == 1) {
                    fragment.contentInput.setText("")
                    val adapter = fragment.imageList.adapter as ImageGridAdapter
                    adapter.list.clear()
                    adapter.notifyDataSetChanged()
                    EventBus.getDefault().post(BaseEvent(BaseEventType.Event_FeedbackList_Selected))
                }
            }

            else -> {
                // Any other kind expects target to be a function taking code, message and an Int.
                // A null message throws at the !!, and null data is passed as 0.
                @Suppress("UNCHECKED_CAST")
                val onSuccess = target as (Int, String, Int) -> Unit
                onSuccess(code, message!!, (data as Int?) ?: 0)
            }
        }
    }

    /**
     * Hands the future's completer to the AtomicReference held in target, so its owner can later
     * complete the future. CallbackToFutureAdapter uses the returned string as the future's debug
     * tag.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        @Suppress("UNCHECKED_CAST")
        (target as AtomicReference<Any?>).set(completer)
        return "startRecording"
    }

    /**
     * List results: kind 3 fills the apps menu, and every other kind passes a chosen address and
     * the full list to a function target.
     */
    override fun onSuccess(data: List<Any>) {
        when (kind) {
            3 -> {
                val activity = target as AllAppsActivity
                @Suppress("UNCHECKED_CAST")
                activity.menuAdapter?.setList(data as List<com.syravel.kinbos.app.client.bean.Menu>)
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val onSuccess = target as (Address, List<*>) -> Unit
                // An empty list never calls the function.
                if (!data.isEmpty()) {
                    // Prefer the default address, falling back to the first one
                    val defaultAddress = data.firstOrNull { (it as Address).defaultFlag } as Address?
                    onSuccess(defaultAddress ?: data[0] as Address, data)
                }
            }
        }
    }

    /**
     * Kind 16 resumes paging on a PicturePreviewActivity and any other kind on a
     * PictureSelectorActivity. The result, resultCode (as the page) and the boolean (as the
     * has-more flag) are forwarded unchanged.
     */
    override fun onComplete(result: List<Any?>, resultCode: Int, preview: Boolean) {
        when (kind) {
            16 -> pageLoaded(target as PicturePreviewActivity, "lambda\$loadMoreData\$2", result, resultCode, preview)
            else -> pageLoaded(target as PictureSelectorActivity, "lambda\$readLocalMedia\$2", result, resultCode, preview)
        }
    }

    /** PictureSelector 2.7.3 keeps its page handlers private (R8 had merged them in here): reached by name. */
    private fun pageLoaded(screen: Any, handler: String, result: List<Any?>, page: Int, hasMore: Boolean) {
        // LibraryHandler.run gets the screen, its runtime class and the handler's name, so the
        // handler is looked up by name on that class and invoked with the page data.
        LibraryHandler.run(screen, screen.javaClass, handler, result, page, hasMore)
    }

    /**
     * Pull-to-refresh triggers no action through this object.
     */
    override fun onRefresh() {
    }
}
