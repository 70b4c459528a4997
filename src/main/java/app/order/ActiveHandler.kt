package app.order
class ActiveHandler(val f: HomeFragment) : (Int, String, com.syravel.kinbos.app.client.model.AdBean?) -> Unit { override fun invoke(c: Int, m: String, d: com.syravel.kinbos.app.client.model.AdBean?) {} }
