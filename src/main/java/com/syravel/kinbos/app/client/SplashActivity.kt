/*
 * Splash screen whose behaviour all comes from SplashBaseActivity; it adds nothing.
 */
package com.syravel.kinbos.app.client

import b.n.a.a.a.SplashBaseActivity

class SplashActivity: SplashBaseActivity() {

}
