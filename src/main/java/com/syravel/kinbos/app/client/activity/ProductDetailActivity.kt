/*
 * Takes goodId, modelId and materialCode from the intent, wires the confirm button to ClickRouter
 * 6 and then loads the good. It does not ask for one good: it downloads every show type, flattens
 * their goods lists and picks the match on the client. Once a match is found, show stores it in
 * detail, goodDetail and remark before filling the views, so those fields are empty or unset until
 * then. addToCart takes the same route as the confirm button.
 */
package com.syravel.kinbos.app.client.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.base.NetworkActivity
import app.click.ClickRouter
import app.click.MultiActionClickListener
import app.toast.ToastUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.model.MallGood
import com.syravel.kinbos.app.client.model.ShowType
import config.ApiConfig
import app.validate.FormValidator

/**
 * 商品详情 - one mall good ("goodId", "modelId", "materialCode" from the Home goods grid): its
 * pictures, price, introduction and detail pictures, and "add to cart" (ClickRouter 6, answered
 * by CallbackRouter 4). The good is found in the mall's show-type lists.
 */
@Route(path = "/mall/ProductDetailActivity")
class ProductDetailActivity : NetworkActivity() {

    @JvmField
    var goodId = 0

    @JvmField
    var modelId = 0

    @JvmField
    var materialCode: String? = null

    @JvmField
    var remark: String? = null

    /** Null until the good has loaded; adding to the cart waits for it. */
    @JvmField
    var detail: MallGood? = null

    /**
     * Set only in show, together with detail. Because it is lateinit, reading it before a good has
     * loaded throws instead of giving null.
     */
    lateinit var goodDetail: MallGood

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_detail)
        setTitle("商品详情")
        // A missing extra gives 0. A modelId of 0 then matches any model of the good.
        goodId = intent.getIntExtra("goodId", 0)
        modelId = intent.getIntExtra("modelId", 0)
        materialCode = intent.getStringExtra("materialCode")
        findViewById<TextView>(R.id.btnConfirm).setOnClickListener(ClickRouter(this, 6))
        loadProductDetail()
    }

    fun loadProductDetail() {
        // Takes the first good across all show types whose goodId matches. For example, goodId 12
        // with modelId 0 takes the first listed model of good 12, while modelId 3 needs exactly
        // model 3.
        requestList(ApiConfig.resolveUrl("Mall_Material/GetShowType"), null, ShowType::class.java) { types ->
            val good = types.flatMap { it.goodsList.orEmpty() }
                .firstOrNull { it.goodId == goodId && (modelId == 0 || it.modelId == modelId) }
            // No match, including empty or null goods lists, only shows the toast and leaves
            // detail null.
            if (good == null) {
                ToastUtil.show("商品不存在或已下架")
            } else {
                show(good)
            }
        }
    }

    fun addToCart() {
        // Builds a fresh router with the confirm button's code 6 and passes no view.
        ClickRouter(this, 6).onClick(null)
    }

    private fun show(good: MallGood) {
        detail = good
        goodDetail = good
        remark = good.remark
        val image = findViewById<ImageView>(R.id.bannerDetail)
        // Uses the first banner picture, or the model picture when bannersImg is null or empty. If
        // that is empty as well, nothing is loaded into the image.
        val first = good.bannersImg?.firstOrNull() ?: good.goodModelImg
        if (first.isNotEmpty()) Glide.with(this).load(first).into(image)
        findViewById<TextView>(R.id.tvGoodName).text = good.goodName + " " + good.modelName
        findViewById<TextView>(R.id.tvPrice).text = FormValidator.formatPrice(good.unitPrice)
        findViewById<TextView>(R.id.tvIntroDetail).text = good.introduction
        val details = findViewById<LinearLayout>(R.id.llDetailsContainer)
        // Clears the container first so that showing a good a second time does not stack its
        // pictures twice.
        details.removeAllViews()
        good.detailsImg.orEmpty().forEach { url ->
            val view = ImageView(this)
            // Keeps each detail picture's aspect ratio as it scales to the container.
            view.adjustViewBounds = true
            details.addView(view)
            Glide.with(this).load(url).into(view)
        }
    }

    companion object {
        @JvmField
        val INIT_FLAG = 0

        @JvmField
        val CODE = 0
    }
}
