/*
 * Adds two server calls to NetworkFragment: fetching a customer's info by EID and fetching the
 * recommended activity. Each call resolves its endpoint through ApiConfig and leaves parsing and
 * delivery to the base-class request helper it uses.
 */
package app.main

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.base.NetworkFragment
import app.callback.CallbackAdapter
import com.syravel.lib_syravel_base.model.ArgEid
import com.syravel.lib_syravel_base.model.ArgGetRecommendActive
import com.syravel.lib_syravel_base.model.CustomerInfo
import com.syravel.lib_syravel_base.model.RecommendActiveData
import config.ApiConfig

/**
 * 提供用户信息和推荐活动请求的 Fragment 基类
 */
open class RecommendFragment : NetworkFragment() {

    companion object {
        const val NO_ID: Int = 0
    }

    /**
     * 根据 EID 获取用户客户信息
     */
    fun fetchCustomerInfo(
        eid: Int,
        callback: (code: Int, message: String, data: CustomerInfo) -> Unit,
    ) {
        val url: String = ApiConfig.resolveUrl("ElcCustomer/GetCustomerInfoByEID")
        // The Kotlin callback is wrapped in CallbackAdapter with code 14 and cast to the base
        // class's callback type. The cast is unchecked, so the adapter has to implement that
        // interface or the call fails at runtime.
        requestListWithLoading(
            url,
            ArgEid(eid),
            CustomerInfo::class.java,
            @Suppress("UNCHECKED_CAST")
            (CallbackAdapter(callback, 14) as NetworkFragment.FragmentResultCallback<CustomerInfo>),
        )
    }

    /**
     * 获取推荐活动信息
     */
    fun loadRecommendActive(
        localDb: Int,
        imgRecommendation: View,
        imgTitle: ImageView,
        txTitle: TextView,
        callback: (RecommendActiveData?) -> Unit,
    ) {
        val url = ApiConfig.resolveUrl("Mall_Active/GetRecommendActive")
        // The request goes through a silent dialog, and RecommendActiveCallback receives the three
        // views and the caller's callback.
        requestWithDialog(
            url,
            ArgGetRecommendActive(localDb, 3),
            RecommendActiveData::class.java,
            createSilentDialog(),
            RecommendActiveCallback(this, imgRecommendation, imgTitle, txTitle, callback),
        )
    }
}
