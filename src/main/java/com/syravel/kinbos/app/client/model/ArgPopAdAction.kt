/*
 * All four mutable fields have defaults: eid is an empty string and the integers are 0.
 */
package com.syravel.kinbos.app.client.model

data class ArgPopAdAction(

    var eid: String = "",
    var indexId: Int = 0,
    var activeId: Int = 0,//活动ID
    var actionType: Int = 0

)
