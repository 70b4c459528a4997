package com.syravel.kinbos.app.client.provider

import k0.FileProvider

/**
 * The body is empty, so all behaviour comes unchanged from the FileProvider base.
 */
class SyravelFileProvider : FileProvider()
