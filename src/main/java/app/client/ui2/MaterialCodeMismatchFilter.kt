/*
 * Tests for the opposite of MaterialCodeMatcher: true for every item whose material code differs
 * from the fixed code.
 */
package app.client.ui2

import com.syravel.kinbos.app.client.model.OrderGoodItem

object MaterialCodeMismatchFilter : Function1<OrderGoodItem, Boolean> {
    override fun invoke(item: OrderGoodItem) = item.materialCode != "0000000519"
}
