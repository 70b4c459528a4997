/*
 * Maps theme and style names to fixed int identifiers.
 */
package com.calvera.lib_file_manager;

public final class R$style {
    public static final int AppTheme = 2131886090;
    public static final int MyAlertDialogStyle = 2131886407;
    public static final int SunTheme = 2131886505;
    public static final int VPTheme = 2131886848;
    public static final int ZFile_BaseTheme = 2131887221;
    public static final int ZFile_Common_Dialog = 2131887222;
    public static final int ZFile_Dialog_Anim = 2131887223;
    public static final int ZFile_Img_Dialog = 2131887224;
    public static final int ZFile_Item_Layout = 2131887225;
    public static final int ZFile_Item_Line = 2131887226;
    public static final int ZFile_Item_Txt = 2131887227;
    public static final int ZFile_OverflowMenuStyle = 2131887228;
    public static final int ZFile_ToolbarPopupTheme = 2131887230;
    public static final int ZFile_ToolbarTheme = 2131887231;
    public static final int ZFile_ToolbarTitleTextStyle = 2131887232;
    /**
     * This entry is listed last but numbered 2131887229, between ZFile_OverflowMenuStyle
     * (2131887228) and ZFile_ToolbarPopupTheme (2131887230), so the listing order here does not
     * match the numeric order.
     */
    public static final int ZFile_Select_Folder_Dialog = 2131887229;
}
