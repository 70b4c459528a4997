/*
 * Describes one payment option with balance amount, text, icon resource and ticket exchange
 * values.
 */
package com.syravel.kinbos.app.client.bean

data class PayType(var BalanceCode: String, var BalanceName: String, var Balance: Float, var BalanceString: String, var icoRes: Int, var TicketBool: Boolean, var TicketExchange: Float, var PromptText: String)
