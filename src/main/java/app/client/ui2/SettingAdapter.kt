/*
 * Binds a fixed list of settings rows from one layout, where the right side depends on the item's
 * subtype. Version and cache rows show text, the care-mode row shows a switch, and all other rows
 * show empty text. Every displayed value is a constructor val read at bind time, so showing a
 * changed cache size or switch state takes a new adapter. Row taps go to onMenuClick and switch
 * changes go to onCareModeChanged.
 */
package app.client.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.SettingMenuItem
import com.suke.widget.SwitchButton

class SettingAdapter(
    val menuItems: List<SettingMenuItem>,
    val versionText: String,
    val cacheText: String?,
    val careModeOn: Boolean,
    val onMenuClick: ((SettingMenuItem) -> Unit)?,
    val onCareModeChanged: ((Boolean) -> Unit)?
) : RecyclerView.Adapter<SettingAdapter.SettingViewHolder>() {

    /**
     * Looks up the three views once per inflated row, so binding does not search the view tree
     * again.
     */
    class SettingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.tvLeftTitle)
        val subtitleView: TextView = view.findViewById(R.id.tvRightTitle)
        val switchButton: SwitchButton = view.findViewById(R.id.switchButton)
    }

    override fun getItemCount(): Int = menuItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_setting_menu, parent, false)
        return SettingViewHolder(view)
    }

    override fun onBindViewHolder(holder: SettingViewHolder, position: Int) {
        val item = menuItems[position]
        holder.titleView.text = item.title

        // Each branch sets the visibility of both the subtitle and the switch, because holders are
        // reused across item types.
        when (item) {
            is SettingMenuItem.VersionUpdate -> {
                holder.subtitleView.text = versionText
                holder.subtitleView.visibility = View.VISIBLE
                holder.switchButton.visibility = View.GONE
            }
            is SettingMenuItem.ClearCache -> {
                holder.subtitleView.text = cacheText
                holder.subtitleView.visibility = View.VISIBLE
                holder.switchButton.visibility = View.GONE
            }
            is SettingMenuItem.CareMode -> {
                holder.subtitleView.visibility = View.GONE
                holder.switchButton.visibility = View.VISIBLE
                // The state is applied before the listener is installed, so setting it here does
                // not trigger this bind's listener.
                holder.switchButton.isChecked = careModeOn
                holder.switchButton.setOnCheckedChangeListener { _, isChecked ->
                    onCareModeChanged?.invoke(isChecked)
                }
            }
            else -> {
                holder.subtitleView.text = ""
                holder.subtitleView.visibility = View.VISIBLE
                holder.switchButton.visibility = View.GONE
            }
        }

        // Every row, the care-mode row included, reports taps on the whole row.
        holder.itemView.setOnClickListener {
            onMenuClick?.invoke(item)
        }
    }
}
