/*
 * A predicate that accepts an ElcGoodResponse only when its elcType equals 1.
 */
package app.click

import com.syravel.kinbos.app.client.model.ElcGoodResponse

object ElcTypeOneFilter : Function1<ElcGoodResponse, Boolean> {

    @Override
    override fun invoke(bean: ElcGoodResponse): Boolean {
        return bean.elcType == 1
    }
}
