/*
 * Caches wrappers for support menu items and submenus. wrapMenuItem and wrapSubMenu return a
 * MenuItemWrapperICS or SubMenuWrapperICS built with this context. A wrapper is created on the
 * first request for a given support object, and the same wrapper is returned afterwards. Anything
 * that is not one of the support types is returned unchanged. Each cache stays null until the
 * first support object of its kind is wrapped.
 */
package menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import collection.MapLike;
import support.SupportMenuItem;
import support.SupportSubMenu;

public abstract class MenuWrapper {
    public final Context context;
    public MapLike<SupportMenuItem, MenuItem> menuItemWrappers;
    public MapLike<SupportSubMenu, SubMenu> subMenuWrappers;

    public MenuWrapper(Context context) {
        this.context = context;
    }

    public final MenuItem wrapMenuItem(MenuItem menuItem) {
        if (menuItem instanceof SupportMenuItem) {
            SupportMenuItem supportItem = (SupportMenuItem) menuItem;
            if (this.menuItemWrappers == null) {
                this.menuItemWrappers = new MapLike<>();
            }
            // A null result means no wrapper exists yet for this item; the new one is stored so
            // repeated calls give the same instance.
            MenuItem menuItemOrDefault = this.menuItemWrappers.get(supportItem);
            if (menuItemOrDefault == null) {
                MenuItemWrapperICS menuItemWrapperICS = new MenuItemWrapperICS(this.context, supportItem);
                this.menuItemWrappers.put(supportItem, menuItemWrapperICS);
                return menuItemWrapperICS;
            }
            return menuItemOrDefault;
        }
        return menuItem;
    }

    public final SubMenu wrapSubMenu(SubMenu subMenu) {
        if (subMenu instanceof SupportSubMenu) {
            SupportSubMenu supportSubMenu = (SupportSubMenu) subMenu;
            if (this.subMenuWrappers == null) {
                this.subMenuWrappers = new MapLike<>();
            }
            SubMenu subMenuOrDefault = this.subMenuWrappers.get(supportSubMenu);
            if (subMenuOrDefault == null) {
                SubMenuWrapperICS subMenuWrapperICS = new SubMenuWrapperICS(this.context, supportSubMenu);
                this.subMenuWrappers.put(supportSubMenu, subMenuWrapperICS);
                return subMenuWrapperICS;
            }
            return subMenuOrDefault;
        }
        return subMenu;
    }
}
