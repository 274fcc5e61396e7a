package butterknife.runtime;

public final class R {
    
    public static final class id {
        
        public static final int action_container = 2131230752;
        public static final int action_divider = 2131230754;
        public static final int action_image = 2131230755;
        public static final int action_text = 2131230761;
        public static final int actions = 2131230762;
        public static final int async = 2131230788;
        public static final int blocking = 2131230799;
        public static final int chronometer = 2131230914;
        public static final int forever = 2131231082;
        public static final int icon = 2131231138;
        public static final int icon_group = 2131231139;
        public static final int info = 2131231190;
        public static final int italic = 2131231196;
        public static final int line1 = 2131231336;
        public static final int line3 = 2131231337;
        public static final int normal = 2131231545;
        public static final int notification_background = 2131231546;
        public static final int notification_main_column = 2131231547;
        public static final int notification_main_column_container = 2131231548;
        public static final int right_icon = 2131231642;
        public static final int right_side = 2131231655;
        public static final int tag_transition_group = 2131231795;
        public static final int text = 2131231805;
        public static final int text2 = 2131231806;
        public static final int time = 2131231835;
        public static final int title = 2131231836;
    }
    
    public static final class drawable {
        
        public static final int notification_action_background = 2131165555;
        public static final int notification_bg = 2131165556;
        public static final int notification_bg_low = 2131165557;
        public static final int notification_bg_low_normal = 2131165558;
        public static final int notification_bg_low_pressed = 2131165559;
        public static final int notification_bg_normal = 2131165560;
        public static final int notification_bg_normal_pressed = 2131165561;
        public static final int notification_icon_background = 2131165562;
        public static final int notification_template_icon_bg = 2131165563;
        public static final int notification_template_icon_low_bg = 2131165564;
        public static final int notification_tile_bg = 2131165565;
        public static final int notify_panel_notification_icon_bg = 2131165566;
    }
    
    public static final class layout {
        
        public static final int notification_action = 2131362282;
        public static final int notification_action_tombstone = 2131362283;
        public static final int notification_template_custom_big = 2131362290;
        public static final int notification_template_icon_group = 2131362291;
        public static final int notification_template_part_chronometer = 2131362295;
        public static final int notification_template_part_time = 2131362296;
    }
    
    public static final class attr {
        
        public static final int alpha = 2130903084;
        public static final int font = 2130903213;
        public static final int fontProviderAuthority = 2130903215;
        public static final int fontProviderCerts = 2130903216;
        public static final int fontProviderFetchStrategy = 2130903217;
        public static final int fontProviderFetchTimeout = 2130903218;
        public static final int fontProviderPackage = 2130903219;
        public static final int fontProviderQuery = 2130903220;
        public static final int fontStyle = 2130903221;
        public static final int fontWeight = 2130903222;
    }
    
    public static final class dimen {
        
        public static final int compat_button_inset_horizontal_material = 2131099725;
        public static final int compat_button_inset_vertical_material = 2131099726;
        public static final int compat_button_padding_horizontal_material = 2131099727;
        public static final int compat_button_padding_vertical_material = 2131099728;
        public static final int compat_control_corner_material = 2131099729;
        public static final int notification_action_icon_size = 2131099788;
        public static final int notification_action_text_size = 2131099789;
        public static final int notification_big_circle_margin = 2131099790;
        public static final int notification_content_margin_start = 2131099791;
        public static final int notification_large_icon_height = 2131099792;
        public static final int notification_large_icon_width = 2131099793;
        public static final int notification_main_column_padding_top = 2131099794;
        public static final int notification_media_narrow_margin = 2131099795;
        public static final int notification_right_icon_size = 2131099796;
        public static final int notification_right_side_padding_top = 2131099797;
        public static final int notification_small_icon_background_padding = 2131099798;
        public static final int notification_small_icon_size_as_large = 2131099799;
        public static final int notification_subtext_size = 2131099800;
        public static final int notification_top_pad = 2131099801;
        public static final int notification_top_pad_large_text = 2131099802;
    }
    
    public static final class string {
        
        public static final int status_bar_notification_info_overflow = 2131558999;
    }
    
    public static final class color {
        
        public static final int notification_action_color_filter = 2131034322;
        public static final int notification_icon_bg_color = 2131034323;
        public static final int ripple_material_light = 2131034382;
        public static final int secondary_text_default_material_light = 2131034384;
    }
    
    public static final class style {
        
        public static final int TextAppearance_Compat_Notification = 2131624198;
        public static final int TextAppearance_Compat_Notification_Info = 2131624199;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131624201;
        public static final int TextAppearance_Compat_Notification_Time = 2131624204;
        public static final int TextAppearance_Compat_Notification_Title = 2131624206;
        public static final int Widget_Compat_NotificationActionContainer = 2131624327;
        public static final int Widget_Compat_NotificationActionText = 2131624328;
    }
    
    public static final class styleable {
        
        public static final int ColorStateListItem_android_color = 0;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_alpha = 2;
        public static final int[] ColorStateListItem = {
            16843173, 16843551, 2130903084
        };
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int[] FontFamilyFont = {
            16844082, 16844083, 16844095, 2130903213, 2130903221, 2130903222
        };
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamily = {
            2130903215, 2130903216, 2130903217, 2130903218, 2130903219, 2130903220
        };
    }
    
    public static final class integer {
        
        public static final int status_bar_notification_info_maxnum = 2131296267;
    }
}
