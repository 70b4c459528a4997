/*
 * Wraps only the scanned barcode string, which is mutable and empty by default.
 */
package com.syravel.lib_syravel_base.model

data class ArgScanSubmit(
    /**
     * 条码
     */
    var scanBarCode: String = ""
)
