package com.syravel.kinbos.app.client.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.template.ISyringe
import com.syravel.kinbos.app.client.model.OrderItem
import com.syravel.lib_syravel_base.model.SaleGood

class `SubmitOrderActivity$$ARouter$$Autowired` : ISyringe {
   override fun inject(o: Any?) {
      // Each field keeps its current value when its extra is missing. orderItems and saleGood are
      // set to null because the getters return null for an absent key.
      val t: SubmitOrderActivity = o as SubmitOrderActivity
      t.orderItems = t.intent.getParcelableArrayListExtra<OrderItem>("orderItems")

      val bundle: Bundle?=t.intent.extras
      t.payType = if (bundle == null) t.payType else bundle.getString("payType", t.payType)

      t.orderType = t.intent.getIntExtra("orderType", t.orderType)

      val bundle2: Bundle?=t.intent.extras
      t.activeCode = if (bundle2 == null) t.activeCode else bundle2.getString("activeCode", t.activeCode)

      t.saleGood = t.intent.getSerializableExtra("saleGood") as SaleGood?
   }
}
