/*
 * Tests an order item for one fixed material code, and can be passed directly to filter or any.
 */
package app.client.ui2

import com.syravel.kinbos.app.client.model.OrderGoodItem

object MaterialCodeMatcher : Function1<OrderGoodItem, Boolean> {
    override fun invoke(item: OrderGoodItem) = item.materialCode == "0000000519"
}
