package listener
class RemarkClickListener(val a: Any, val t: Int) : android.view.View.OnClickListener { override fun onClick(v: android.view.View?) {} }
