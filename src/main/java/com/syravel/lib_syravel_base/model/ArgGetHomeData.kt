/*
 * Carries one read-only sourceType, which is zero when none is given.
 */
package com.syravel.lib_syravel_base.model

import java.io.Serializable

data class ArgGetHomeData(val sourceType:Int=0): Serializable
