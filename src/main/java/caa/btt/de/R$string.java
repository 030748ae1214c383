/*
 * Holds the integer IDs that the app's code passes to Android resource lookups to fetch localized
 * strings. The class has no methods and no state beyond these constants, so code reads each field
 * directly and the platform resolves the ID to text.
 */
package caa.btt.de;

/**
 * Each field is a static final int set to a constant, so Java inlines its value into any class
 * that reads it, and such classes must be recompiled if a value here changes.
 */
public final class R$string {
	public final static int abc_action_bar_home_description = 0x7f120002;
	public final static int abc_action_bar_up_description = 0x7f120003;
	public final static int abc_action_menu_overflow_description = 0x7f120004;
	public final static int abc_action_mode_done = 0x7f120005;
	public final static int abc_activity_chooser_view_see_all = 0x7f120006;
	public final static int abc_activitychooserview_choose_application = 0x7f120007;
	public final static int abc_capital_off = 0x7f120008;
	public final static int abc_capital_on = 0x7f120009;
	public final static int abc_menu_alt_shortcut_label = 0x7f12000a;
	public final static int abc_menu_ctrl_shortcut_label = 0x7f12000b;
	public final static int abc_menu_delete_shortcut_label = 0x7f12000c;
	public final static int abc_menu_enter_shortcut_label = 0x7f12000d;
	public final static int abc_menu_function_shortcut_label = 0x7f12000e;
	public final static int abc_menu_meta_shortcut_label = 0x7f12000f;
	public final static int abc_menu_shift_shortcut_label = 0x7f120010;
	public final static int abc_menu_space_shortcut_label = 0x7f120011;
	public final static int abc_menu_sym_shortcut_label = 0x7f120012;
	public final static int abc_prepend_shortcut_label = 0x7f120013;
	public final static int abc_search_hint = 0x7f120014;
	public final static int abc_searchview_description_clear = 0x7f120015;
	public final static int abc_searchview_description_query = 0x7f120016;
	public final static int abc_searchview_description_search = 0x7f120017;
	public final static int abc_searchview_description_submit = 0x7f120018;
	public final static int abc_searchview_description_voice = 0x7f120019;
	public final static int abc_shareactionprovider_share_with = 0x7f12001a;
	public final static int abc_shareactionprovider_share_with_application = 0x7f12001b;
	public final static int abc_toolbar_collapse_description = 0x7f12001c;
	/**
	 * The IDs are not contiguous: 0x7f12001c is followed by 0x7f120031, skipping 21 values, so
	 * code must not walk a range of IDs expecting every one to be defined here.
	 */
	public final static int alive_account_type = 0x7f120031;
	public final static int app_name = 0x7f120036;
	public final static int search_menu_title = 0x7f1201bb;
	public final static int status_bar_notification_info_overflow = 0x7f1201dd;
}
