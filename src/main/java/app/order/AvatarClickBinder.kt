package app.order

import app.ui.binding.MenuPageHolder
import com.syravel.lib_syravel_base.model.CustomerInfo

/** Once the user has loaded, the Home header's avatar and nickname open the profile. */
class AvatarClickBinder(private val binding: MenuPageHolder, private val fragment: HomeFragment) : (CustomerInfo) -> Unit {
    override fun invoke(info: CustomerInfo) {
        binding.ivAvatar.setOnClickListener(TabClickListener(fragment, 1))
        binding.tvNickname.setOnClickListener(TabClickListener(fragment, 1))
    }
}
