/*
 * Callback that renders the product list on HomeFragment and keeps the fragment's order state tied
 * to the selected product. The first product is preselected on load. Tapping another product moves
 * the checked flag and updates selectedProduct, argOrder and argOrderCheck. It also reloads pay
 * types for the product's MaterialCode and resets the count text to 1. Tapping the productRoot
 * child view instead opens the product's MiniMaterial URL in a WebFragment.
 */
package com.syravel.kinbos.app.client.fragments

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.syravel.kinbos.app.client.adapter.ProductAdapter
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.Product
import com.syravel.kinbos.app.client.bean.ResponseData

class ProductListLoader(private val fragment: HomeFragment) : (ResponseData<List<Product>>) -> Unit {

    override fun invoke(it: ResponseData<List<Product>>) {
        val products = it.Data
        // A null or empty Data leaves both the list and the order state untouched.
        if (products == null || products.isEmpty()) {
            return
        }
        // Preselects the first product, setting the same fields a tap sets below, except for the
        // count text.
        products[0].checked = true

        fragment.run {
            selectedProduct = products[0]
            loadPayType(products[0].MaterialCode)

            argOrder.MaterialCode = products[0].MaterialCode
            argOrder.Price = products[0].AppPrice

            argOrderCheck.model = products[0].MaterialModel
            argOrderCheck.productName = products[0].MaterialName
            argOrderCheck.imgURL = products[0].MaterialImg
        }

        val productAdapter = ProductAdapter(R.layout.item_product)
        productAdapter.run {
            animationEnable = true
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // Clearing every flag before setting one leaves exactly one product checked,
                    // and notifyDataSetChanged then redraws every row.
                    products.forEach {
                        it.checked = false
                    }
                    products[position].checked = true
                    adapter.notifyDataSetChanged()

                    fragment.run {
                        selectedProduct = products[position]
                        argOrder.MaterialCode = (adapter.data[position] as Product).MaterialCode
                        argOrder.Price = (adapter.data[position] as Product).AppPrice
                        loadPayType((adapter.data[position] as Product).MaterialCode)
                        // Resets the displayed quantity to 1 for the newly chosen product.
                        tvCount?.text = "1"

                        argOrderCheck.model = products[position].MaterialModel
                        argOrderCheck.productName = products[position].MaterialName
                        argOrderCheck.imgURL = products[position].MaterialImg
                    }
                }
            })

            // Registers productRoot for child clicks so that the listener below receives them.
            addChildClickViewIds(R.id.productRoot)
            setOnItemChildClickListener(object : OnItemChildClickListener {
                override fun onItemChildClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    when(view.id) {
                        R.id.productRoot -> {
                            fragment.startNewFragment(
                                WebFragment(products[position].MiniMaterial.MaterialUrl)
                            )
                        }
                    }
                }
            })
            setList(products)
        }

        // Throws if rvProduct is still null; the adapter is attached only after its list has been
        // filled.
        fragment.rvProduct!!.adapter = productAdapter
    }
}
