/*
 * Collects a part-time job application and posts it to Parttime/MyParttime, then closes the page
 * with pop() in the callback. The single arg object gathers data from three sources at different
 * times: the transport spinner writes transporttool on selection, an Event_Update_Address_Selected
 * event writes the region names and fills the address field, and saveData copies the four text
 * fields just before sending. EventBus registration spans onStart to onStop, so address events are
 * handled only in that window.
 */
package com.syravel.kinbos.app.client.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.amap.api.services.core.PoiItem
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.ArgPartTimeJob
import com.syravel.kinbos.app.client.bean.ArgPartTimeResult
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.syravel.kinbos.app.client.bean.PartTimeJobResult
import com.syravel.kinbos.app.client.bean.ResponseData
import com.google.gson.reflect.TypeToken
import com.calvera.golib.widget.titlebar.TitleBar
import com.jaredrummler.materialspinner.MaterialSpinner

import com.syravel.kinbos.app.client.bean.BaseEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PartTimeJobFragment : SyravelBaseFragment() {

    /**
     * One instance lives as long as the fragment. Region and transport choices therefore persist
     * across repeated submits, while the text fields are re-read each time.
     */
    val arg = ArgPartTimeJob()

    var etName: EditText? = null
    var etPhone: EditText? = null
    var etID: EditText? = null
    var etAddress: EditText? = null
    var tvRegion: TextView? = null
    var spinner: MaterialSpinner? = null

    private fun loadResult() {
        val url = "https://app.example/dt/" + "Parttime/getParttimeResult"

        val eid = App.loginInfo().EID
        val arg = ArgPartTimeResult(eid)

        val type = object : TypeToken<ResponseData<PartTimeJobResult>>() {}.type
        postJson<ResponseData<PartTimeJobResult>>(url, arg, type) {

        }
    }

    private fun saveData() {
        // The !! reads need getBodyView to have run first. The values are taken when the button is
        // pressed, not as the user types.
        arg.username = getTextFromTextView(etName!!)
        arg.phone = getTextFromTextView(etPhone!!)
        arg.identityno = getTextFromTextView(etID!!)
        arg.address = getTextFromTextView(etAddress!!)


        // Whatever arg.isEmpty() checks, a true result stops here with a toast, and no request is
        // sent.
        if (arg.isEmpty()) {
            toastError("请把信息填写完整！")
            return
        }

        val url = "https://app.example/dt/" + "Parttime/MyParttime"

        val type = object : TypeToken<ResponseData<Boolean>>() {}.type

        postJson<ResponseData<Boolean>>(url, arg, type) {
            pop()
        }
    }

    override fun getBodyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fm_parttime_job, container, false)
        etName = view.findViewById(R.id.et_name)
        etPhone = view.findViewById(R.id.et_phone)
        etID = view.findViewById(R.id.et_id)

        tvRegion = view.findViewById(R.id.tv_region)
        tvRegion!!.setOnClickListener {
            start(AddressSelectFragment.newInstance())
        }
        etAddress = view.findViewById(R.id.et_address)
        spinner = view.findViewById(R.id.spinner)

        val arr = requireContext().resources.getStringArray(R.array.tools_arr)
        spinner!!.setItems(arr.toList())
        spinner!!.setOnItemSelectedListener(object : MaterialSpinner.OnItemSelectedListener<Any?> {

            // Until the user picks an item, transporttool keeps whatever value ArgPartTimeJob
            // starts with. For example, the third entry, at position 2, sends 3.
            override fun onItemSelected(view: MaterialSpinner?, position: Int, id: Long, item: Any?) {
                // tool codes start at 1
                arg.transporttool = position + 1
            }
        })

        val btnCommit = view.findViewById<Button>(R.id.btn_commit)
        btnCommit.setOnClickListener {
            saveData()
        }

        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        tvTitle.setOnClickListener {

        }

        loadResult()
        return view
    }


    override fun initTitleBar(titleBar: TitleBar) {
        titleBar.setTitle("我要兼职")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BaseEvent) {
        if (event.type == BaseEventType.Event_Update_Address_Selected) {
            // The cast fails with an exception unless the event data is a PoiItem.
            val poi = event.data as PoiItem

            arg.provinceName = poi.provinceName
            arg.cityName = poi.cityName
            arg.areaName = poi.adName


            // The names are joined with no separator, so province A, city B and area C show as
            // ABC.
            tvRegion!!.text = arg.provinceName + arg.cityName + arg.areaName

            // This overwrites whatever the user typed in the address field with the POI snippet.
            etAddress!!.setText(poi.snippet)
        }
    }

    override fun onStart() {
        super.onStart()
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
        fun newInstance(): PartTimeJobFragment {
            val args = Bundle()
            val fragment = PartTimeJobFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
