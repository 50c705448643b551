package easy.shopping.list;

public final class R {
    public static final class anim {
        public static final int grow_from_bottom=0x7f040000;
        public static final int grow_from_bottomleft_to_topright=0x7f040001;
        public static final int grow_from_bottomright_to_topleft=0x7f040002;
        public static final int grow_from_top=0x7f040003;
        public static final int grow_from_topleft_to_bottomright=0x7f040004;
        public static final int grow_from_topright_to_bottomleft=0x7f040005;
        public static final int rail=0x7f040006;
        public static final int shrink_from_bottom=0x7f040007;
        public static final int shrink_from_bottomleft_to_topright=0x7f040008;
        public static final int shrink_from_bottomright_to_topleft=0x7f040009;
        public static final int shrink_from_top=0x7f04000a;
        public static final int shrink_from_topleft_to_bottomright=0x7f04000b;
        public static final int shrink_from_topright_to_bottomleft=0x7f04000c;
    }
    public static final class attr {
        public static final int actionbar_background=0x7f010001;
        public static final int ad_background=0x7f010002;
        public static final int app_background=0x7f010000;
        public static final int divider=0x7f010003;
        public static final int ic_action_mic=0x7f010006;
        public static final int ic_action_new=0x7f010004;
        public static final int ic_action_theme=0x7f010005;
    }
    public static final class color {
        public static final int actionbar_background_dark=0x7f050008;
        public static final int actionbar_background_light=0x7f050004;
        public static final int ad_background_dark=0x7f050009;
        public static final int ad_background_light=0x7f050005;
        public static final int app_background_dark=0x7f050007;
        public static final int app_background_light=0x7f050003;
        public static final int divider_dark=0x7f05000a;
        public static final int divider_light=0x7f050006;
        public static final int gray=0x7f050000;
        public static final int holo_blue_dark=0x7f050002;
        public static final int holo_blue_light=0x7f050001;
    }
    public static final class dimen {
        public static final int app_padding=0x7f060000;
        public static final int app_padding_half=0x7f060001;
        public static final int dlg_input_font_size=0x7f060003;
        public static final int no_list_padding_top=0x7f060002;
    }
    public static final class drawable {
        public static final int ic_action_mic_dark=0x7f020000;
        public static final int ic_action_mic_light=0x7f020001;
        public static final int ic_action_new_dark=0x7f020002;
        public static final int ic_action_new_light=0x7f020003;
        public static final int ic_action_theme_dark=0x7f020004;
        public static final int ic_action_theme_light=0x7f020005;
        public static final int ic_clear=0x7f020006;
        public static final int ic_delete=0x7f020007;
        public static final int ic_item_delete=0x7f020008;
        public static final int ic_item_done=0x7f020009;
        public static final int ic_item_indicator=0x7f02000a;
        public static final int ic_launcher=0x7f02000b;
        public static final int ic_new=0x7f02000c;
        public static final int ic_options=0x7f02000d;
        public static final int ic_rename=0x7f02000e;
        public static final int ic_send=0x7f02000f;
        public static final int quickaction_arrow_down=0x7f020010;
        public static final int quickaction_arrow_up=0x7f020011;
        public static final int quickaction_bottom_frame=0x7f020012;
        public static final int quickaction_slider_btn=0x7f020013;
        public static final int quickaction_slider_btn_normal=0x7f020014;
        public static final int quickaction_slider_btn_on=0x7f020015;
        public static final int quickaction_slider_btn_pressed=0x7f020016;
        public static final int quickaction_slider_btn_selected=0x7f020017;
        public static final int quickaction_slider_grip_left=0x7f020018;
        public static final int quickaction_slider_grip_right=0x7f020019;
        public static final int quickaction_top_frame=0x7f02001a;
    }
    public static final class id {
        public static final int action_new_item=0x7f0a0014;
        public static final int action_new_list=0x7f0a0016;
        public static final int action_speech_input=0x7f0a0015;
        public static final int action_theme=0x7f0a0017;
        public static final int adMobWrapper=0x7f0a000b;
        public static final int arrow_down=0x7f0a000a;
        public static final int arrow_up=0x7f0a0006;
        public static final int ctx_clear_list=0x7f0a0012;
        public static final int ctx_delete_list=0x7f0a0010;
        public static final int ctx_rename_list=0x7f0a0011;
        public static final int ctx_send_list=0x7f0a0013;
        public static final int empty=0x7f0a000f;
        public static final int footer=0x7f0a0009;
        public static final int header2=0x7f0a0005;
        public static final int iv_icon=0x7f0a0000;
        public static final int listItemDetails=0x7f0a000d;
        public static final int listViewMyLists=0x7f0a000e;
        public static final int scroll=0x7f0a0007;
        public static final int tracks=0x7f0a0008;
        public static final int tv_title=0x7f0a0001;
        public static final int txtListName=0x7f0a0002;
        public static final int txtListSize=0x7f0a0004;
        public static final int txtNewItemDescription=0x7f0a000c;
        public static final int view=0x7f0a0003;
    }
    public static final class layout {
        public static final int action_item=0x7f030000;
        public static final int list_item=0x7f030001;
        public static final int list_item_detail=0x7f030002;
        public static final int quickaction=0x7f030003;
        public static final int screen_additemstolist=0x7f030004;
        public static final int screen_main=0x7f030005;
        public static final int suggestions_item=0x7f030006;
    }
    public static final class menu {
        public static final int list_ctx_menu=0x7f090000;
        public static final int list_menu=0x7f090001;
        public static final int main_menu=0x7f090002;
    }
    public static final class string {
        public static final int app_cd=0x7f070001;
        public static final int app_name=0x7f070000;
        public static final int ctx_title=0x7f07001b;
        public static final int dlg_clr_list_msg=0x7f070020;
        public static final int dlg_del_list_msg=0x7f07001e;
        public static final int dlg_new_list_hint=0x7f07001d;
        public static final int dlg_new_list_title=0x7f07001c;
        public static final int dlg_rnm_list_hint=0x7f07001f;
        public static final int dlg_send_list_email=0x7f070022;
        public static final int dlg_send_list_sms=0x7f070021;
        public static final int menu_new_item=0x7f070004;
        public static final int menu_new_list=0x7f070002;
        public static final int menu_speech_input=0x7f070005;
        public static final int menu_theme=0x7f070003;
        public static final int qck_action_delete=0x7f070023;
        public static final int qck_action_purchased=0x7f070024;
        public static final int speech_title=0x7f070006;
        public static final int string_back=0x7f07000c;
        public static final int string_cancel=0x7f07000d;
        public static final int string_clear=0x7f070010;
        public static final int string_delete=0x7f07000e;
        public static final int string_email_chooser=0x7f070012;
        public static final int string_empty_list=0x7f070013;
        public static final int string_empty_listview_message=0x7f070015;
        public static final int string_items=0x7f070008;
        public static final int string_need_to_buy=0x7f070014;
        public static final int string_no=0x7f07000b;
        public static final int string_ok=0x7f070009;
        public static final int string_rename=0x7f07000f;
        public static final int string_send=0x7f070011;
        public static final int string_shopping_list=0x7f070007;
        public static final int string_yes=0x7f07000a;
        public static final int toast_list_cleared=0x7f070019;
        public static final int toast_list_created=0x7f070016;
        public static final int toast_list_deleted=0x7f070017;
        public static final int toast_list_renamed=0x7f070018;
        public static final int toast_no_speech_service=0x7f07001a;
    }
    public static final class style {
        public static final int ActionBarDark=0x7f080003;
        public static final int ActionBarLight=0x7f080004;
        public static final int Animations=0x7f080005;
        public static final int Animations_PopDownMenu=0x7f080006;
        public static final int Animations_PopDownMenu_Center=0x7f080009;
        public static final int Animations_PopDownMenu_Left=0x7f080007;
        public static final int Animations_PopDownMenu_Right=0x7f080008;
        public static final int Animations_PopUpMenu=0x7f08000a;
        public static final int Animations_PopUpMenu_Center=0x7f08000d;
        public static final int Animations_PopUpMenu_Left=0x7f08000b;
        public static final int Animations_PopUpMenu_Right=0x7f08000c;
        public static final int DarkTheme=0x7f080002;
        public static final int LightTheme=0x7f080001;
        public static final int StartTheme=0x7f080000;
    }
}
