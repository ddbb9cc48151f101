/*
 * Names int identifiers for strings as static final fields. Most are fixed in their declarations,
 * and twelve are assigned by the static initializer. Values ascend with declaration order from
 * 2131820544 to 2131820726.
 */
package app.resource;

public final class StringIds {
 	public final static int abc_action_bar_home_description = 2131820544;
	public final static int abc_action_bar_up_description;
	public final static int abc_action_menu_overflow_description = 2131820546;
	public final static int abc_action_mode_done = 2131820547;
	public final static int abc_activity_chooser_view_see_all = 2131820548;
	public final static int abc_activitychooserview_choose_application = 2131820549;
	public final static int abc_capital_off = 2131820550;
	public final static int abc_capital_on = 2131820551;
	/**
	 * The ten shortcut-label fields through abc_prepend_shortcut_label take the consecutive values
	 * 2131820552 to 2131820561, all set in the static block.
	 */
	public final static int abc_menu_alt_shortcut_label;
	public final static int abc_menu_ctrl_shortcut_label;
	public final static int abc_menu_delete_shortcut_label;
	public final static int abc_menu_enter_shortcut_label;
	public final static int abc_menu_function_shortcut_label;
	public final static int abc_menu_meta_shortcut_label;
	public final static int abc_menu_shift_shortcut_label;
	public final static int abc_menu_space_shortcut_label;
	public final static int abc_menu_sym_shortcut_label;
	public final static int abc_prepend_shortcut_label;
	public final static int abc_search_hint = 2131820562;
	public final static int abc_searchview_description_clear = 2131820563;
	public final static int abc_searchview_description_query = 2131820564;

	/**
	 * Blank final that the static block sets to 2131820565. That fills the slot between the query
	 * entry at 2131820564 and the submit entry at 2131820566.
	 */
	public final static int abc_searchview_description_search;

	public final static int abc_searchview_description_submit = 2131820566;
	public final static int abc_searchview_description_voice = 2131820567;
	public final static int abc_shareactionprovider_share_with = 2131820568;
	public final static int abc_shareactionprovider_share_with_application = 2131820569;
	public final static int abc_toolbar_collapse_description = 2131820570;
	/**
	 * search_menu_title at 2131820720 breaks the run that ends at 2131820570, a gap of 150.
	 */
	public final static int search_menu_title = 2131820720;
	public final static int status_bar_notification_info_overflow = 2131820726;

	static {
		// Each assignment runs once, during class initialization. These fields are not constant
		// expressions, so callers read their values from this class only after the block
		// completes.
		abc_action_bar_up_description = 2131820545;
		abc_menu_alt_shortcut_label = 2131820552;
		abc_menu_ctrl_shortcut_label = 2131820553;
		abc_menu_delete_shortcut_label = 2131820554;
		abc_menu_enter_shortcut_label = 2131820555;
		abc_menu_function_shortcut_label = 2131820556;
		abc_menu_meta_shortcut_label = 2131820557;
		abc_menu_shift_shortcut_label = 2131820558;
		abc_menu_space_shortcut_label = 2131820559;
		abc_menu_sym_shortcut_label = 2131820560;
		abc_prepend_shortcut_label = 2131820561;
		abc_searchview_description_search = 2131820565;
	}
}
