/*
 * Subclasses the androidx FileProvider with no added behavior, giving the app its own provider
 * class.
 */
package com.syravel.kinbos.app.client.provider

import androidx.core.content.FileProvider

class SyravelFileProvider : FileProvider()
