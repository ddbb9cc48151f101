/*
 * Holds named int identifiers for layouts as static final fields. Some are inline constants and
 * the rest are blank finals that the static initializer assigns when the class is first
 * initialized. Values start at 2131492864 and ascend in declaration order through 2131492982.
 */
package app.resource;

/**
 * Being final, the class cannot be subclassed, and none of its fields change after initialization.
 */
public final class LayoutIds {
 	/**
 	 * The first and lowest value, 2131492864, comes from the static block rather than from the
 	 * declaration. Callers therefore read it from this class at run time instead of copying it
 	 * into their own code.
 	 */
 	public final static int abc_action_bar_title_item;
 	public final static int abc_action_bar_up_container = 2131492865;
 	public final static int abc_action_menu_item_layout;
 	public final static int abc_action_menu_layout;
 	public final static int abc_action_mode_bar = 2131492868;
 	public final static int abc_action_mode_close_item_material;
 	public final static int abc_activity_chooser_view = 2131492870;
 	public final static int abc_activity_chooser_view_list_item = 2131492871;
 	public final static int abc_alert_dialog_button_bar_material = 2131492872;
 	public final static int abc_alert_dialog_material = 2131492873;
 	public final static int abc_alert_dialog_title_material = 2131492874;
 	public final static int abc_cascading_menu_item_layout;
 	public final static int abc_dialog_title_material;
 	public final static int abc_expanded_menu_layout;
 	public final static int abc_list_menu_item_checkbox;
 	public final static int abc_list_menu_item_icon;
 	public final static int abc_list_menu_item_layout;
 	public final static int abc_list_menu_item_radio;
 	public final static int abc_popup_menu_header_item_layout;
 	public final static int abc_popup_menu_item_layout;
 	public final static int abc_screen_content_include = 2131492884;
 	public final static int abc_screen_simple;
 	public final static int abc_screen_simple_overlay_action_mode;
 	public final static int abc_screen_toolbar;
 	public final static int abc_search_dropdown_item_icons_2line;
 	public final static int abc_search_view;
 	public final static int abc_select_dialog_material = 2131492890;
 	public final static int abc_tooltip;
 	/**
 	 * custom_dialog jumps from 2131492891 to 2131492909, a gap of 18. Only the abc_ run before it
 	 * is contiguous.
 	 */
 	public final static int custom_dialog = 2131492909;
 	public final static int notification_action = 2131492957;
 	public final static int notification_action_tombstone = 2131492958;
 	public final static int notification_template_custom_big = 2131492959;
 	public final static int notification_template_icon_group = 2131492960;
 	public final static int notification_template_part_chronometer = 2131492961;
 	public final static int notification_template_part_time = 2131492962;
 	public final static int select_dialog_item_material = 2131492979;
 	public final static int select_dialog_multichoice_material = 2131492980;
 	public final static int select_dialog_singlechoice_material = 2131492981;
 	/**
 	 * Holds the highest value, 2131492982, one past select_dialog_singlechoice_material's
 	 * 2131492981, and is assigned in the static block.
 	 */
 	public final static int support_simple_spinner_dropdown_item;

 	static {
 		// Assigns the twenty blank finals once, at class initialization. A missing or repeated
 		// assignment for any of them is a compile error.
 		abc_action_bar_title_item = 2131492864;
 		abc_action_menu_item_layout = 2131492866;
 		abc_action_menu_layout = 2131492867;
 		abc_action_mode_close_item_material = 2131492869;
 		abc_cascading_menu_item_layout = 2131492875;
 		abc_dialog_title_material = 2131492876;
 		abc_expanded_menu_layout = 2131492877;
 		abc_list_menu_item_checkbox = 2131492878;
 		abc_list_menu_item_icon = 2131492879;
 		abc_list_menu_item_layout = 2131492880;
 		abc_list_menu_item_radio = 2131492881;
 		abc_popup_menu_header_item_layout = 2131492882;
 		abc_popup_menu_item_layout = 2131492883;
 		abc_screen_simple = 2131492885;
 		abc_screen_simple_overlay_action_mode = 2131492886;
 		abc_screen_toolbar = 2131492887;
 		abc_search_dropdown_item_icons_2line = 2131492888;
 		abc_search_view = 2131492889;
 		abc_tooltip = 2131492891;
 		support_simple_spinner_dropdown_item = 2131492982;
 	}
}
