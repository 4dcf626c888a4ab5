/*
 * Resolves Android data binding objects for this app's layouts. Given a layout resource id and an
 * inflated root view, it looks up the layout's internal number in sparseLayoutIds, checks the
 * view's tag against the one tag string expected for that layout, and constructs the matching
 * generated binding class. Numbers 1 to 50 go through the static helper and 51 to 109 through the
 * switch in getDataBinder. Two nested tables serve the reverse lookups: tag string to layout
 * resource id, and integer id to variable name. Unknown layouts yield null or 0, and
 * collectDependencies supplies library mappers for those.
 */
package com.welmelix.sul;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welmelix.sul.databinding.ActMainBindingImpl;
import com.welmelix.sul.databinding.ActVideoPlayerBindingImpl;
import com.welmelix.sul.databinding.DialogAccountSendBindingImpl;
import com.welmelix.sul.databinding.DialogEventWebviewBindingImpl;
import com.welmelix.sul.databinding.DialogImageFitBindingImpl;
import com.welmelix.sul.databinding.DialogLangBindingImpl;
import com.welmelix.sul.databinding.DialogMapBindingImpl;
import com.welmelix.sul.databinding.DialogPBindingImpl;
import com.welmelix.sul.databinding.DialogPayWebBindingImpl;
import com.welmelix.sul.databinding.DialogQrBindingImpl;
import com.welmelix.sul.databinding.DialogRegVehicleBindingImpl;
import com.welmelix.sul.databinding.DialogRiderMapBindingImpl;
import com.welmelix.sul.databinding.DialogThumbBindingImpl;
import com.welmelix.sul.databinding.DialogVehicleInputBindingImpl;
import com.welmelix.sul.databinding.DialogWebviewBindingImpl;
import com.welmelix.sul.databinding.FragAlarmBindingImpl;
import com.welmelix.sul.databinding.FragCommuBindingImpl;
import com.welmelix.sul.databinding.FragHistoryBindingImpl;
import com.welmelix.sul.databinding.FragLoginBindingImpl;
import com.welmelix.sul.databinding.FragMapBindingImpl;
import com.welmelix.sul.databinding.FragMyBindingImpl;
import com.welmelix.sul.databinding.FragNoticeBindingImpl;
import com.welmelix.sul.databinding.FragPermissionBindingImpl;
import com.welmelix.sul.databinding.FragPersistBottomSheetBindingImpl;
import com.welmelix.sul.databinding.FragSettingsBindingImpl;
import com.welmelix.sul.databinding.FragSplashBindingImpl;
import com.welmelix.sul.databinding.FragTheftBindingImpl;
import com.welmelix.sul.databinding.FragWebviewBindingImpl;
import com.welmelix.sul.databinding.HeaderAlarmBindingImpl;
import com.welmelix.sul.databinding.ItemAlarmBindingImpl;
import com.welmelix.sul.databinding.ItemAlarmGoogleadBindingImpl;
import com.welmelix.sul.databinding.ItemAvaBindingImpl;
import com.welmelix.sul.databinding.ItemCommuCameraImgBindingImpl;
import com.welmelix.sul.databinding.ItemCommuNormalBindingImpl;
import com.welmelix.sul.databinding.ItemCommuNormalMyBindingImpl;
import com.welmelix.sul.databinding.ItemCommuNormalMyCommentBindingImpl;
import com.welmelix.sul.databinding.ItemCommuReplyBindingImpl;
import com.welmelix.sul.databinding.ItemDayBindingImpl;
import com.welmelix.sul.databinding.ItemEmptyCommuBindingImpl;
import com.welmelix.sul.databinding.ItemEmptySulBindingImpl;
import com.welmelix.sul.databinding.ItemHistoryBindingImpl;
import com.welmelix.sul.databinding.ItemMapNormalBindingImpl;
import com.welmelix.sul.databinding.ItemMapNormalGoogleadBindingImpl;
import com.welmelix.sul.databinding.ItemMapNormalHeaderBindingImpl;
import com.welmelix.sul.databinding.ItemMapThumb2BindingImpl;
import com.welmelix.sul.databinding.ItemMapThumb3BindingImpl;
import com.welmelix.sul.databinding.ItemMapThumbBindingImpl;
import com.welmelix.sul.databinding.ItemMonthBindingImpl;
import com.welmelix.sul.databinding.ItemNoticeBindingImpl;
import com.welmelix.sul.databinding.ItemPriceBindingImpl;
import com.welmelix.sul.databinding.ItemReportTheftBindingImpl;
import com.welmelix.sul.databinding.ItemTheftBindingImpl;
import com.welmelix.sul.databinding.ItemVehicleMainBindingImpl;
import com.welmelix.sul.databinding.ItemVehicleNumBindingImpl;
import com.welmelix.sul.databinding.ItemVehicleNumFooterBindingImpl;
import com.welmelix.sul.databinding.ItemYearBindingImpl;
import com.welmelix.sul.databinding.LayoutAdAlarmListBindingImpl;
import com.welmelix.sul.databinding.LayoutAdAlarmListGoogleadBindingImpl;
import com.welmelix.sul.databinding.LayoutAdCommuCommentListGoogleadBindingImpl;
import com.welmelix.sul.databinding.LayoutAdCommuListGoogleadBindingImpl;
import com.welmelix.sul.databinding.LayoutAdHistoryListBindingImpl;
import com.welmelix.sul.databinding.LayoutAdHistoryListGoogleadBindingImpl;
import com.welmelix.sul.databinding.LayoutAdMapListBindingImpl;
import com.welmelix.sul.databinding.LayoutAdMapListGoogleadBindingImpl;
import com.welmelix.sul.databinding.LayoutCommuListSheetLineBindingImpl;
import com.welmelix.sul.databinding.LayoutCommuMyListSheetLineBindingImpl;
import com.welmelix.sul.databinding.LayoutCommuReplyBindingImpl;
import com.welmelix.sul.databinding.LayoutCommuThumbBindingImpl;
import com.welmelix.sul.databinding.LayoutImageBannerBindingImpl;
import com.welmelix.sul.databinding.LayoutJoinStep1BindingImpl;
import com.welmelix.sul.databinding.LayoutJoinStep2BindingImpl;
import com.welmelix.sul.databinding.LayoutJoinStep3BindingImpl;
import com.welmelix.sul.databinding.LayoutJoinStep4BindingImpl;
import com.welmelix.sul.databinding.LayoutLogoBindingImpl;
import com.welmelix.sul.databinding.LayoutMapSheetLineBindingImpl;
import com.welmelix.sul.databinding.LayoutMarkerBindingImpl;
import com.welmelix.sul.databinding.LayoutProgressBindingImpl;
import com.welmelix.sul.databinding.LayoutSheetLineBindingImpl;
import com.welmelix.sul.databinding.LayoutSnippetBindingImpl;
import com.welmelix.sul.databinding.LayoutThumbBindingImpl;
import com.welmelix.sul.databinding.ProgressLoadingBindingImpl;
import com.welmelix.sul.databinding.SheetAccountForgotBindingImpl;
import com.welmelix.sul.databinding.SheetAddVehicleBindingImpl;
import com.welmelix.sul.databinding.SheetCommuBoundsListExpandBindingImpl;
import com.welmelix.sul.databinding.SheetCommuClusterListExpandBindingImpl;
import com.welmelix.sul.databinding.SheetCommuCollapseBindingImpl;
import com.welmelix.sul.databinding.SheetCommuCommentCompleteBindingImpl;
import com.welmelix.sul.databinding.SheetCommuCommentDeleteBindingImpl;
import com.welmelix.sul.databinding.SheetCommuDetailBindingImpl;
import com.welmelix.sul.databinding.SheetCommuExpandBindingImpl;
import com.welmelix.sul.databinding.SheetCommuMyExpandBindingImpl;
import com.welmelix.sul.databinding.SheetCommuNicknameBindingImpl;
import com.welmelix.sul.databinding.SheetCommuReportBindingImpl;
import com.welmelix.sul.databinding.SheetCommuReportCompleteBindingImpl;
import com.welmelix.sul.databinding.SheetCommuThreadCompleteBindingImpl;
import com.welmelix.sul.databinding.SheetCommuThreadDeleteBindingImpl;
import com.welmelix.sul.databinding.SheetCommuWriteBindingImpl;
import com.welmelix.sul.databinding.SheetEmailChgBindingImpl;
import com.welmelix.sul.databinding.SheetHistoryBindingImpl;
import com.welmelix.sul.databinding.SheetJoinBindingImpl;
import com.welmelix.sul.databinding.SheetMapCollapseBindingImpl;
import com.welmelix.sul.databinding.SheetMapExpandBindingImpl;
import com.welmelix.sul.databinding.SheetMapListExpandBindingImpl;
import com.welmelix.sul.databinding.SheetMapShopExpandBindingImpl;
import com.welmelix.sul.databinding.SheetNoticeBindingImpl;
import com.welmelix.sul.databinding.SheetPayBindingImpl;
import com.welmelix.sul.databinding.SheetPhoneNumberBindingImpl;
import com.welmelix.sul.databinding.SheetPwChgBindingImpl;
import com.welmelix.sul.databinding.SheetTheftBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every table here is static and filled in a static initializer, so instances hold no state of
 * their own and any two instances behave the same. Each getDataBinder call builds a new binding
 * object and keeps no reference to it. Adding a layout means updating four places in step: a
 * LAYOUT_ constant, a put in sparseLayoutIds with the same number, a case in the switch that owns
 * that number's range, and a tag entry in InnerLayoutIdLookup. Missing any one of them makes the
 * layout return null, throw, or resolve to 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Internal layout numbers run densely from 1 to 109 in alphabetical order of layout name. They
     * are used only as case labels. The static block below writes the same numbers as bare
     * literals rather than naming these constants, so renumbering a constant without changing its
     * literal would send a layout to the wrong case or to none. No layout uses 0, because
     * SparseIntArray.get returns 0 for a missing key and getDataBinder treats 0 as not owned by
     * this mapper.
     */
    private static final int LAYOUT_ACTMAIN = 1;
    private static final int LAYOUT_ACTVIDEOPLAYER = 2;
    /**
     * Number 3 is shared. sparseLayoutIds maps both dialog_account_send and
     * dialog_account_sendemail to it, so views from either resource reach this one case in
     * internalGetViewDataBinding0.
     */
    private static final int LAYOUT_DIALOGACCOUNTSEND = 3;
    private static final int LAYOUT_DIALOGEVENTWEBVIEW = 4;
    private static final int LAYOUT_DIALOGIMAGEFIT = 5;
    private static final int LAYOUT_DIALOGLANG = 6;
    private static final int LAYOUT_DIALOGMAP = 7;
    private static final int LAYOUT_DIALOGP = 8;
    private static final int LAYOUT_DIALOGPAYWEB = 9;
    private static final int LAYOUT_DIALOGQR = 10;
    private static final int LAYOUT_DIALOGREGVEHICLE = 11;
    private static final int LAYOUT_DIALOGRIDERMAP = 12;
    private static final int LAYOUT_DIALOGTHUMB = 13;
    private static final int LAYOUT_DIALOGVEHICLEINPUT = 14;
    private static final int LAYOUT_DIALOGWEBVIEW = 15;
    /**
     * Numbers 16 to 28 are the frag_ layouts. Like every number up to 50, they are dispatched
     * through the helper rather than the switch in getDataBinder.
     */
    private static final int LAYOUT_FRAGALARM = 16;
    private static final int LAYOUT_FRAGCOMMU = 17;
    private static final int LAYOUT_FRAGHISTORY = 18;
    private static final int LAYOUT_FRAGLOGIN = 19;
    private static final int LAYOUT_FRAGMAP = 20;
    private static final int LAYOUT_FRAGMY = 21;
    private static final int LAYOUT_FRAGNOTICE = 22;
    private static final int LAYOUT_FRAGPERMISSION = 23;
    private static final int LAYOUT_FRAGPERSISTBOTTOMSHEET = 24;
    private static final int LAYOUT_FRAGSETTINGS = 25;
    private static final int LAYOUT_FRAGSPLASH = 26;
    private static final int LAYOUT_FRAGTHEFT = 27;
    private static final int LAYOUT_FRAGWEBVIEW = 28;
    private static final int LAYOUT_HEADERALARM = 29;
    private static final int LAYOUT_ITEMALARM = 30;
    private static final int LAYOUT_ITEMALARMGOOGLEAD = 31;
    private static final int LAYOUT_ITEMAVA = 32;
    private static final int LAYOUT_ITEMCOMMUCAMERAIMG = 33;
    private static final int LAYOUT_ITEMCOMMUNORMAL = 34;
    private static final int LAYOUT_ITEMCOMMUNORMALMY = 35;
    private static final int LAYOUT_ITEMCOMMUNORMALMYCOMMENT = 36;
    private static final int LAYOUT_ITEMCOMMUREPLY = 37;
    private static final int LAYOUT_ITEMDAY = 38;
    private static final int LAYOUT_ITEMEMPTYCOMMU = 39;
    private static final int LAYOUT_ITEMEMPTYSUL = 40;
    private static final int LAYOUT_ITEMHISTORY = 41;
    private static final int LAYOUT_ITEMMAPNORMAL = 42;
    private static final int LAYOUT_ITEMMAPNORMALGOOGLEAD = 43;
    private static final int LAYOUT_ITEMMAPNORMALHEADER = 44;
    private static final int LAYOUT_ITEMMAPTHUMB = 45;
    private static final int LAYOUT_ITEMMAPTHUMB2 = 46;
    private static final int LAYOUT_ITEMMAPTHUMB3 = 47;
    private static final int LAYOUT_ITEMMONTH = 48;
    private static final int LAYOUT_ITEMNOTICE = 49;
    /**
     * 50 is the highest number the helper handles. In integer division (50 - 1) / 50 is 0, so
     * item_price goes to internalGetViewDataBinding0 and not to the switch in getDataBinder.
     */
    private static final int LAYOUT_ITEMPRICE = 50;
    /**
     * 51 is the first number handled directly in getDataBinder, because (51 - 1) / 50 is 1. If a
     * new layout shifts the alphabetical numbering across the 50/51 boundary, its case must move
     * between the two switches as well. Otherwise the number reaches a switch with no case for it
     * and the call returns null instead of a binding.
     */
    private static final int LAYOUT_ITEMREPORTTHEFT = 51;
    private static final int LAYOUT_ITEMTHEFT = 52;
    private static final int LAYOUT_ITEMVEHICLEMAIN = 53;
    private static final int LAYOUT_ITEMVEHICLENUM = 54;
    private static final int LAYOUT_ITEMVEHICLENUMFOOTER = 55;
    private static final int LAYOUT_ITEMYEAR = 56;
    /**
     * Numbers 57 to 64 are the layout_ad_ layouts. Their binding classes are built with the
     * component before the view, which is the reverse of most other cases.
     */
    private static final int LAYOUT_LAYOUTADALARMLIST = 57;
    private static final int LAYOUT_LAYOUTADALARMLISTGOOGLEAD = 58;
    private static final int LAYOUT_LAYOUTADCOMMUCOMMENTLISTGOOGLEAD = 59;
    private static final int LAYOUT_LAYOUTADCOMMULISTGOOGLEAD = 60;
    private static final int LAYOUT_LAYOUTADHISTORYLIST = 61;
    private static final int LAYOUT_LAYOUTADHISTORYLISTGOOGLEAD = 62;
    private static final int LAYOUT_LAYOUTADMAPLIST = 63;
    private static final int LAYOUT_LAYOUTADMAPLISTGOOGLEAD = 64;
    private static final int LAYOUT_LAYOUTCOMMULISTSHEETLINE = 65;
    private static final int LAYOUT_LAYOUTCOMMUMYLISTSHEETLINE = 66;
    private static final int LAYOUT_LAYOUTCOMMUREPLY = 67;
    private static final int LAYOUT_LAYOUTCOMMUTHUMB = 68;
    private static final int LAYOUT_LAYOUTIMAGEBANNER = 69;
    private static final int LAYOUT_LAYOUTJOINSTEP1 = 70;
    private static final int LAYOUT_LAYOUTJOINSTEP2 = 71;
    private static final int LAYOUT_LAYOUTJOINSTEP3 = 72;
    private static final int LAYOUT_LAYOUTJOINSTEP4 = 73;
    private static final int LAYOUT_LAYOUTLOGO = 74;
    private static final int LAYOUT_LAYOUTMAPSHEETLINE = 75;
    private static final int LAYOUT_LAYOUTMARKER = 76;
    private static final int LAYOUT_LAYOUTPROGRESS = 77;
    private static final int LAYOUT_LAYOUTSHEETLINE = 78;
    private static final int LAYOUT_LAYOUTSNIPPET = 79;
    private static final int LAYOUT_LAYOUTTHUMB = 80;
    private static final int LAYOUT_PROGRESSLOADING = 81;
    /**
     * Numbers 82 to 109 are the sheet_ layouts. All of them fall in the getDataBinder switch,
     * because (82 - 1) / 50 is already 1.
     */
    private static final int LAYOUT_SHEETACCOUNTFORGOT = 82;
    private static final int LAYOUT_SHEETADDVEHICLE = 83;
    private static final int LAYOUT_SHEETCOMMUBOUNDSLISTEXPAND = 84;
    private static final int LAYOUT_SHEETCOMMUCLUSTERLISTEXPAND = 85;
    private static final int LAYOUT_SHEETCOMMUCOLLAPSE = 86;
    private static final int LAYOUT_SHEETCOMMUCOMMENTCOMPLETE = 87;
    private static final int LAYOUT_SHEETCOMMUCOMMENTDELETE = 88;
    private static final int LAYOUT_SHEETCOMMUDETAIL = 89;
    private static final int LAYOUT_SHEETCOMMUEXPAND = 90;
    private static final int LAYOUT_SHEETCOMMUMYEXPAND = 91;
    private static final int LAYOUT_SHEETCOMMUNICKNAME = 92;
    private static final int LAYOUT_SHEETCOMMUREPORT = 93;
    private static final int LAYOUT_SHEETCOMMUREPORTCOMPLETE = 94;
    private static final int LAYOUT_SHEETCOMMUTHREADCOMPLETE = 95;
    private static final int LAYOUT_SHEETCOMMUTHREADDELETE = 96;
    private static final int LAYOUT_SHEETCOMMUWRITE = 97;
    private static final int LAYOUT_SHEETEMAILCHG = 98;
    private static final int LAYOUT_SHEETHISTORY = 99;
    private static final int LAYOUT_SHEETJOIN = 100;
    private static final int LAYOUT_SHEETMAPCOLLAPSE = 101;
    private static final int LAYOUT_SHEETMAPEXPAND = 102;
    private static final int LAYOUT_SHEETMAPLISTEXPAND = 103;
    private static final int LAYOUT_SHEETMAPSHOPEXPAND = 104;
    private static final int LAYOUT_SHEETNOTICE = 105;
    private static final int LAYOUT_SHEETPAY = 106;
    private static final int LAYOUT_SHEETPHONENUMBER = 107;
    private static final int LAYOUT_SHEETPWCHG = 108;
    /**
     * 109 is both the last number and the count of distinct internal numbers. sparseLayoutIds
     * holds 110 keys because two resources share number 3.
     */
    private static final int LAYOUT_SHEETTHEFT = 109;

    /**
     * Maps an R.layout resource id to the internal number above. Both getDataBinder variants read
     * it first, and any id missing from it makes them return null without inspecting the view. The
     * field is a final reference to a mutable SparseIntArray. Within this class its contents are
     * written only in the static block and only read afterwards.
     */
    public static final SparseIntArray sparseLayoutIds;

    static {
        // The constructor argument is only an initial capacity. SparseIntArray grows on demand, so
        // all 110 puts below, one more than 109, are stored.
        sparseLayoutIds = new SparseIntArray(109);
        // Keys are resource ids produced by the build, and their numeric values do not matter
        // here. Only the right-hand numbers drive dispatch, and each must equal the LAYOUT_
        // constant for the same layout.
        sparseLayoutIds.put(R.layout.act_main, 1);
        sparseLayoutIds.put(R.layout.act_video_player, 2);
        sparseLayoutIds.put(R.layout.dialog_account_send, 3);
        // A second resource mapped to 3. It has no entry in InnerLayoutIdLookup, so getLayoutId
        // never returns this resource id. A view inflated from it is handled by the shared case,
        // which accepts only the tag layout/dialog_account_send_0.
        sparseLayoutIds.put(R.layout.dialog_account_sendemail, 3);
        sparseLayoutIds.put(R.layout.dialog_event_webview, 4);
        sparseLayoutIds.put(R.layout.dialog_image_fit, 5);
        sparseLayoutIds.put(R.layout.dialog_lang, 6);
        sparseLayoutIds.put(R.layout.dialog_map, 7);
        sparseLayoutIds.put(R.layout.dialog_p, 8);
        sparseLayoutIds.put(R.layout.dialog_pay_web, 9);
        sparseLayoutIds.put(R.layout.dialog_qr, 10);
        sparseLayoutIds.put(R.layout.dialog_reg_vehicle, 11);
        sparseLayoutIds.put(R.layout.dialog_rider_map, 12);
        sparseLayoutIds.put(R.layout.dialog_thumb, 13);
        sparseLayoutIds.put(R.layout.dialog_vehicle_input, 14);
        sparseLayoutIds.put(R.layout.dialog_webview, 15);
        sparseLayoutIds.put(R.layout.frag_alarm, 16);
        sparseLayoutIds.put(R.layout.frag_commu, 17);
        sparseLayoutIds.put(R.layout.frag_history, 18);
        sparseLayoutIds.put(R.layout.frag_login, 19);
        sparseLayoutIds.put(R.layout.frag_map, 20);
        sparseLayoutIds.put(R.layout.frag_my, 21);
        sparseLayoutIds.put(R.layout.frag_notice, 22);
        sparseLayoutIds.put(R.layout.frag_permission, 23);
        sparseLayoutIds.put(R.layout.frag_persist_bottom_sheet, 24);
        sparseLayoutIds.put(R.layout.frag_settings, 25);
        sparseLayoutIds.put(R.layout.frag_splash, 26);
        sparseLayoutIds.put(R.layout.frag_theft, 27);
        sparseLayoutIds.put(R.layout.frag_webview, 28);
        sparseLayoutIds.put(R.layout.header_alarm, 29);
        sparseLayoutIds.put(R.layout.item_alarm, 30);
        sparseLayoutIds.put(R.layout.item_alarm_googlead, 31);
        sparseLayoutIds.put(R.layout.item_ava, 32);
        sparseLayoutIds.put(R.layout.item_commu_camera_img, 33);
        sparseLayoutIds.put(R.layout.item_commu_normal, 34);
        sparseLayoutIds.put(R.layout.item_commu_normal_my, 35);
        sparseLayoutIds.put(R.layout.item_commu_normal_my_comment, 36);
        sparseLayoutIds.put(R.layout.item_commu_reply, 37);
        sparseLayoutIds.put(R.layout.item_day, 38);
        sparseLayoutIds.put(R.layout.item_empty_commu, 39);
        sparseLayoutIds.put(R.layout.item_empty_sul, 40);
        sparseLayoutIds.put(R.layout.item_history, 41);
        sparseLayoutIds.put(R.layout.item_map_normal, 42);
        sparseLayoutIds.put(R.layout.item_map_normal_googlead, 43);
        sparseLayoutIds.put(R.layout.item_map_normal_header, 44);
        sparseLayoutIds.put(R.layout.item_map_thumb, 45);
        // The constant for item_map_thumb_2 drops the underscore before the digit
        // (LAYOUT_ITEMMAPTHUMB2). The tag checked for it, layout/item_map_thumb_2_0, keeps the
        // resource name intact before the trailing _0.
        sparseLayoutIds.put(R.layout.item_map_thumb_2, 46);
        sparseLayoutIds.put(R.layout.item_map_thumb_3, 47);
        sparseLayoutIds.put(R.layout.item_month, 48);
        sparseLayoutIds.put(R.layout.item_notice, 49);
        sparseLayoutIds.put(R.layout.item_price, 50);
        sparseLayoutIds.put(R.layout.item_report_theft, 51);
        sparseLayoutIds.put(R.layout.item_theft, 52);
        sparseLayoutIds.put(R.layout.item_vehicle_main, 53);
        sparseLayoutIds.put(R.layout.item_vehicle_num, 54);
        sparseLayoutIds.put(R.layout.item_vehicle_num_footer, 55);
        sparseLayoutIds.put(R.layout.item_year, 56);
        sparseLayoutIds.put(R.layout.layout_ad_alarm_list, 57);
        sparseLayoutIds.put(R.layout.layout_ad_alarm_list_googlead, 58);
        sparseLayoutIds.put(R.layout.layout_ad_commu_comment_list_googlead, 59);
        sparseLayoutIds.put(R.layout.layout_ad_commu_list_googlead, 60);
        sparseLayoutIds.put(R.layout.layout_ad_history_list, 61);
        sparseLayoutIds.put(R.layout.layout_ad_history_list_googlead, 62);
        sparseLayoutIds.put(R.layout.layout_ad_map_list, 63);
        sparseLayoutIds.put(R.layout.layout_ad_map_list_googlead, 64);
        sparseLayoutIds.put(R.layout.layout_commu_list_sheet_line, 65);
        sparseLayoutIds.put(R.layout.layout_commu_my_list_sheet_line, 66);
        sparseLayoutIds.put(R.layout.layout_commu_reply, 67);
        sparseLayoutIds.put(R.layout.layout_commu_thumb, 68);
        sparseLayoutIds.put(R.layout.layout_image_banner, 69);
        sparseLayoutIds.put(R.layout.layout_join_step1, 70);
        sparseLayoutIds.put(R.layout.layout_join_step2, 71);
        sparseLayoutIds.put(R.layout.layout_join_step3, 72);
        sparseLayoutIds.put(R.layout.layout_join_step4, 73);
        sparseLayoutIds.put(R.layout.layout_logo, 74);
        sparseLayoutIds.put(R.layout.layout_map_sheet_line, 75);
        sparseLayoutIds.put(R.layout.layout_marker, 76);
        sparseLayoutIds.put(R.layout.layout_progress, 77);
        sparseLayoutIds.put(R.layout.layout_sheet_line, 78);
        sparseLayoutIds.put(R.layout.layout_snippet, 79);
        sparseLayoutIds.put(R.layout.layout_thumb, 80);
        sparseLayoutIds.put(R.layout.progress_loading, 81);
        sparseLayoutIds.put(R.layout.sheet_account_forgot, 82);
        sparseLayoutIds.put(R.layout.sheet_add_vehicle, 83);
        sparseLayoutIds.put(R.layout.sheet_commu_bounds_list_expand, 84);
        sparseLayoutIds.put(R.layout.sheet_commu_cluster_list_expand, 85);
        sparseLayoutIds.put(R.layout.sheet_commu_collapse, 86);
        sparseLayoutIds.put(R.layout.sheet_commu_comment_complete, 87);
        sparseLayoutIds.put(R.layout.sheet_commu_comment_delete, 88);
        sparseLayoutIds.put(R.layout.sheet_commu_detail, 89);
        sparseLayoutIds.put(R.layout.sheet_commu_expand, 90);
        sparseLayoutIds.put(R.layout.sheet_commu_my_expand, 91);
        sparseLayoutIds.put(R.layout.sheet_commu_nickname, 92);
        sparseLayoutIds.put(R.layout.sheet_commu_report, 93);
        sparseLayoutIds.put(R.layout.sheet_commu_report_complete, 94);
        sparseLayoutIds.put(R.layout.sheet_commu_thread_complete, 95);
        sparseLayoutIds.put(R.layout.sheet_commu_thread_delete, 96);
        sparseLayoutIds.put(R.layout.sheet_commu_write, 97);
        sparseLayoutIds.put(R.layout.sheet_email_chg, 98);
        sparseLayoutIds.put(R.layout.sheet_history, 99);
        sparseLayoutIds.put(R.layout.sheet_join, 100);
        sparseLayoutIds.put(R.layout.sheet_map_collapse, 101);
        sparseLayoutIds.put(R.layout.sheet_map_expand, 102);
        sparseLayoutIds.put(R.layout.sheet_map_list_expand, 103);
        sparseLayoutIds.put(R.layout.sheet_map_shop_expand, 104);
        sparseLayoutIds.put(R.layout.sheet_notice, 105);
        sparseLayoutIds.put(R.layout.sheet_pay, 106);
        sparseLayoutIds.put(R.layout.sheet_phone_number, 107);
        sparseLayoutIds.put(R.layout.sheet_pw_chg, 108);
        // After this last put, sparseLayoutIds has 110 entries whose values cover exactly 1 to
        // 109.
        sparseLayoutIds.put(R.layout.sheet_theft, 109);
    }

    /**
     * Entry point for a single root view. It returns null for an unknown layout id, throws
     * RuntimeException for an untagged view, throws IllegalArgumentException for a tag other than
     * the expected one, and otherwise returns a new binding. Trace: R.layout.sheet_theft with tag
     * "layout/sheet_theft_0" gives 109, then (109 - 1) / 50 = 2, so the switch below runs case 109
     * and builds SheetTheftBindingImpl. The same layout with tag "layout/sheet_pay_0" throws
     * instead. The component is passed to the constructor unchanged.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a key it does not hold. For any layout id not put in
        // the static block, the result is 0 and control drops straight to the final return null.
        int localizedLayoutId = sparseLayoutIds.get(layoutId);
        // Only a positive number means this mapper owns the layout. The tag is read and checked
        // only after this test, so an unknown layout with an untagged view still returns null
        // rather than throwing.
        if(localizedLayoutId > 0) {
            // The root view's tag confirms the view came from the expected layout. It is read once
            // here and passed to the helper, so both switches compare the same object.
            final Object tag = view.getTag();
            if(tag == null) {
                // An untagged root view is a hard error here, not a null return, because the
                // layout id has already shown this mapper owns it. Callers therefore cannot detect
                // this case by checking for null.
                throw new RuntimeException("view must have a tag");
            }

            // The first 50 layouts are handled by a separate method
            if ((localizedLayoutId - 1) / 50 == 0) {
                // Worked numbers: item_notice is 49 and (49 - 1) / 50 = 0, so the helper builds
                // it. sheet_pay is 106 and (106 - 1) / 50 = 2, so the condition fails and the
                // switch below handles it. The helper's result is returned as is, including null
                // from its default branch, although numbers 1 to 50 always match one of its cases.
                return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
            }

            // Covers numbers 51 to 109 with one case each and no default. Every case either
            // returns or throws, so none falls through. A number with no case here would leave the
            // switch and reach the final return null.
            switch(localizedLayoutId) {
                // Every case has the same shape: compare the tag with one literal, construct the
                // binding on a match, throw otherwise. The literal must stay identical to the key
                // for the same layout in InnerLayoutIdLookup, because getLayoutId resolves that
                // exact string back to the resource id.
                case  LAYOUT_ITEMREPORTTHEFT: {
                    // equals is called on the literal, not on the tag, so a tag of any type can be
                    // compared. A non-String tag simply fails the test and reaches the throw, with
                    // no ClassCastException. A null tag never gets this far because it is rejected
                    // above.
                    if ("layout/item_report_theft_0".equals(tag)) {
                        return new ItemReportTheftBindingImpl(view, component);
                    }
                    // String concatenation calls toString on the received tag, so the mismatching
                    // value appears in the exception message.
                    throw new IllegalArgumentException("The tag for item_report_theft is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMTHEFT: {
                    if ("layout/item_theft_0".equals(tag)) {
                        return new ItemTheftBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_theft is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMVEHICLEMAIN: {
                    if ("layout/item_vehicle_main_0".equals(tag)) {
                        return new ItemVehicleMainBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_vehicle_main is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMVEHICLENUM: {
                    if ("layout/item_vehicle_num_0".equals(tag)) {
                        return new ItemVehicleNumBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_vehicle_num is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMVEHICLENUMFOOTER: {
                    if ("layout/item_vehicle_num_footer_0".equals(tag)) {
                        return new ItemVehicleNumFooterBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_vehicle_num_footer is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMYEAR: {
                    if ("layout/item_year_0".equals(tag)) {
                        return new ItemYearBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_year is invalid. Received: " + tag);
                }
                // From here through number 64 the ad list bindings take the component first and
                // the view second. The order must match each generated class's constructor, and
                // because the two parameter types differ, swapping them would not compile.
                case  LAYOUT_LAYOUTADALARMLIST: {
                    if ("layout/layout_ad_alarm_list_0".equals(tag)) {
                        return new LayoutAdAlarmListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_ad_alarm_list is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTADALARMLISTGOOGLEAD: {
                    if ("layout/layout_ad_alarm_list_googlead_0".equals(tag)) {
                        return new LayoutAdAlarmListGoogleadBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_ad_alarm_list_googlead is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTADCOMMUCOMMENTLISTGOOGLEAD: {
                    if ("layout/layout_ad_commu_comment_list_googlead_0".equals(tag)) {
                        return new LayoutAdCommuCommentListGoogleadBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_ad_commu_comment_list_googlead is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTADCOMMULISTGOOGLEAD: {
                    if ("layout/layout_ad_commu_list_googlead_0".equals(tag)) {
                        return new LayoutAdCommuListGoogleadBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_ad_commu_list_googlead is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTADHISTORYLIST: {
                    if ("layout/layout_ad_history_list_0".equals(tag)) {
                        return new LayoutAdHistoryListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_ad_history_list is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTADHISTORYLISTGOOGLEAD: {
                    if ("layout/layout_ad_history_list_googlead_0".equals(tag)) {
                        return new LayoutAdHistoryListGoogleadBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_ad_history_list_googlead is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTADMAPLIST: {
                    if ("layout/layout_ad_map_list_0".equals(tag)) {
                        return new LayoutAdMapListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_ad_map_list is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTADMAPLISTGOOGLEAD: {
                    if ("layout/layout_ad_map_list_googlead_0".equals(tag)) {
                        return new LayoutAdMapListGoogleadBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_ad_map_list_googlead is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTCOMMULISTSHEETLINE: {
                    if ("layout/layout_commu_list_sheet_line_0".equals(tag)) {
                        // Argument order goes back to view first and component second for the rest
                        // of this switch.
                        return new LayoutCommuListSheetLineBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for layout_commu_list_sheet_line is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTCOMMUMYLISTSHEETLINE: {
                    if ("layout/layout_commu_my_list_sheet_line_0".equals(tag)) {
                        return new LayoutCommuMyListSheetLineBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for layout_commu_my_list_sheet_line is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTCOMMUREPLY: {
                    if ("layout/layout_commu_reply_0".equals(tag)) {
                        return new LayoutCommuReplyBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for layout_commu_reply is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTCOMMUTHUMB: {
                    if ("layout/layout_commu_thumb_0".equals(tag)) {
                        return new LayoutCommuThumbBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for layout_commu_thumb is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTIMAGEBANNER: {
                    if ("layout/layout_image_banner_0".equals(tag)) {
                        return new LayoutImageBannerBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for layout_image_banner is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTJOINSTEP1: {
                    if ("layout/layout_join_step1_0".equals(tag)) {
                        return new LayoutJoinStep1BindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for layout_join_step1 is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTJOINSTEP2: {
                    if ("layout/layout_join_step2_0".equals(tag)) {
                        return new LayoutJoinStep2BindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for layout_join_step2 is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTJOINSTEP3: {
                    if ("layout/layout_join_step3_0".equals(tag)) {
                        return new LayoutJoinStep3BindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for layout_join_step3 is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTJOINSTEP4: {
                    if ("layout/layout_join_step4_0".equals(tag)) {
                        return new LayoutJoinStep4BindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for layout_join_step4 is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTLOGO: {
                    if ("layout/layout_logo_0".equals(tag)) {
                        return new LayoutLogoBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for layout_logo is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTMAPSHEETLINE: {
                    if ("layout/layout_map_sheet_line_0".equals(tag)) {
                        return new LayoutMapSheetLineBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for layout_map_sheet_line is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTMARKER: {
                    if ("layout/layout_marker_0".equals(tag)) {
                        return new LayoutMarkerBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for layout_marker is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTPROGRESS: {
                    if ("layout/layout_progress_0".equals(tag)) {
                        return new LayoutProgressBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for layout_progress is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTSHEETLINE: {
                    if ("layout/layout_sheet_line_0".equals(tag)) {
                        return new LayoutSheetLineBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for layout_sheet_line is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTSNIPPET: {
                    if ("layout/layout_snippet_0".equals(tag)) {
                        return new LayoutSnippetBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for layout_snippet is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTTHUMB: {
                    if ("layout/layout_thumb_0".equals(tag)) {
                        return new LayoutThumbBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for layout_thumb is invalid. Received: " + tag);
                }
                case  LAYOUT_PROGRESSLOADING: {
                    if ("layout/progress_loading_0".equals(tag)) {
                        return new ProgressLoadingBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for progress_loading is invalid. Received: " + tag);
                }
                case  LAYOUT_SHEETACCOUNTFORGOT: {
                    if ("layout/sheet_account_forgot_0".equals(tag)) {
                        return new SheetAccountForgotBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for sheet_account_forgot is invalid. Received: " + tag);
                }
                case  LAYOUT_SHEETADDVEHICLE: {
                    if ("layout/sheet_add_vehicle_0".equals(tag)) {
                        return new SheetAddVehicleBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for sheet_add_vehicle is invalid. Received: " + tag);
                }
                // Numbers 84 to 97 are the sheet_commu_ layouts. Each has its own class and tag,
                // and none shares a number with another layout.
                case  LAYOUT_SHEETCOMMUBOUNDSLISTEXPAND: {
                    if ("layout/sheet_commu_bounds_list_expand_0".equals(tag)) {
                        return new SheetCommuBoundsListExpandBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for sheet_commu_bounds_list_expand is invalid. Received: " + tag);
                }
                case  LAYOUT_SHEETCOMMUCLUSTERLISTEXPAND: {
                    if ("layout/sheet_commu_cluster_list_expand_0".equals(tag)) {
                        return new SheetCommuClusterListExpandBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for sheet_commu_cluster_list_expand is invalid. Received: " + tag);
                }
                case  LAYOUT_SHEETCOMMUCOLLAPSE: {
                    if ("layout/sheet_commu_collapse_0".equals(tag)) {
                        return new SheetCommuCollapseBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for sheet_commu_collapse is invalid. Received: " + tag);
                }
                case  LAYOUT_SHEETCOMMUCOMMENTCOMPLETE: {
                    if ("layout/sheet_commu_comment_complete_0".equals(tag)) {
                        return new SheetCommuCommentCompleteBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for sheet_commu_comment_complete is invalid. Received: " + tag);
                }
                case  LAYOUT_SHEETCOMMUCOMMENTDELETE: {
                    if ("layout/sheet_commu_comment_delete_0".equals(tag)) {
                        return new SheetCommuCommentDeleteBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for sheet_commu_comment_delete is invalid. Received: " + tag);
                }
                case  LAYOUT_SHEETCOMMUDETAIL: {
                    if ("layout/sheet_commu_detail_0".equals(tag)) {
                        return new SheetCommuDetailBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for sheet_commu_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_SHEETCOMMUEXPAND: {
                    if ("layout/sheet_commu_expand_0".equals(tag)) {
                        return new SheetCommuExpandBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for sheet_commu_expand is invalid. Received: " + tag);
                }
                case  LAYOUT_SHEETCOMMUMYEXPAND: {
                    if ("layout/sheet_commu_my_expand_0".equals(tag)) {
                        return new SheetCommuMyExpandBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for sheet_commu_my_expand is invalid. Received: " + tag);
                }
                case  LAYOUT_SHEETCOMMUNICKNAME: {
                    if ("layout/sheet_commu_nickname_0".equals(tag)) {
                        return new SheetCommuNicknameBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for sheet_commu_nickname is invalid. Received: " + tag);
                }
                case  LAYOUT_SHEETCOMMUREPORT: {
                    if ("layout/sheet_commu_report_0".equals(tag)) {
                        return new SheetCommuReportBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for sheet_commu_report is invalid. Received: " + tag);
                }
                case  LAYOUT_SHEETCOMMUREPORTCOMPLETE: {
                    if ("layout/sheet_commu_report_complete_0".equals(tag)) {
                        return new SheetCommuReportCompleteBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for sheet_commu_report_complete is invalid. Received: " + tag);
                }
                case  LAYOUT_SHEETCOMMUTHREADCOMPLETE: {
                    if ("layout/sheet_commu_thread_complete_0".equals(tag)) {
                        return new SheetCommuThreadCompleteBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for sheet_commu_thread_complete is invalid. Received: " + tag);
                }
                case  LAYOUT_SHEETCOMMUTHREADDELETE: {
                    if ("layout/sheet_commu_thread_delete_0".equals(tag)) {
                        return new SheetCommuThreadDeleteBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for sheet_commu_thread_delete is invalid. Received: " + tag);
                }
                case  LAYOUT_SHEETCOMMUWRITE: {
                    if ("layout/sheet_commu_write_0".equals(tag)) {
                        return new SheetCommuWriteBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for sheet_commu_write is invalid. Received: " + tag);
                }
                case  LAYOUT_SHEETEMAILCHG: {
                    if ("layout/sheet_email_chg_0".equals(tag)) {
                        return new SheetEmailChgBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for sheet_email_chg is invalid. Received: " + tag);
                }
                case  LAYOUT_SHEETHISTORY: {
                    if ("layout/sheet_history_0".equals(tag)) {
                        return new SheetHistoryBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for sheet_history is invalid. Received: " + tag);
                }
                case  LAYOUT_SHEETJOIN: {
                    if ("layout/sheet_join_0".equals(tag)) {
                        return new SheetJoinBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for sheet_join is invalid. Received: " + tag);
                }
                case  LAYOUT_SHEETMAPCOLLAPSE: {
                    if ("layout/sheet_map_collapse_0".equals(tag)) {
                        return new SheetMapCollapseBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for sheet_map_collapse is invalid. Received: " + tag);
                }
                case  LAYOUT_SHEETMAPEXPAND: {
                    if ("layout/sheet_map_expand_0".equals(tag)) {
                        return new SheetMapExpandBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for sheet_map_expand is invalid. Received: " + tag);
                }
                case  LAYOUT_SHEETMAPLISTEXPAND: {
                    if ("layout/sheet_map_list_expand_0".equals(tag)) {
                        return new SheetMapListExpandBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for sheet_map_list_expand is invalid. Received: " + tag);
                }
                case  LAYOUT_SHEETMAPSHOPEXPAND: {
                    if ("layout/sheet_map_shop_expand_0".equals(tag)) {
                        return new SheetMapShopExpandBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for sheet_map_shop_expand is invalid. Received: " + tag);
                }
                case  LAYOUT_SHEETNOTICE: {
                    if ("layout/sheet_notice_0".equals(tag)) {
                        return new SheetNoticeBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for sheet_notice is invalid. Received: " + tag);
                }
                case  LAYOUT_SHEETPAY: {
                    if ("layout/sheet_pay_0".equals(tag)) {
                        return new SheetPayBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for sheet_pay is invalid. Received: " + tag);
                }
                case  LAYOUT_SHEETPHONENUMBER: {
                    if ("layout/sheet_phone_number_0".equals(tag)) {
                        return new SheetPhoneNumberBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for sheet_phone_number is invalid. Received: " + tag);
                }
                case  LAYOUT_SHEETPWCHG: {
                    if ("layout/sheet_pw_chg_0".equals(tag)) {
                        return new SheetPwChgBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for sheet_pw_chg is invalid. Received: " + tag);
                }
                // This is the last case, number 109. A layout added after it alphabetically would
                // need constant 110 and a case in this switch, since (110 - 1) / 50 = 2 also
                // routes here.
                case  LAYOUT_SHEETTHEFT: {
                    if ("layout/sheet_theft_0".equals(tag)) {
                        return new SheetTheftBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for sheet_theft is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the layout id is absent from sparseLayoutIds. Every mapped number has
        // a case in exactly one of the two switches, and each of those cases returns or throws.
        return null;
    }

    /**
     * Handles internal numbers 1 to 50 with the same pattern of checking the tag, then
     * constructing. It is public and static and does not test the tag for null itself. A direct
     * caller passing null would fail every equals test and get an IllegalArgumentException ending
     * in "Received: null", not the RuntimeException that getDataBinder raises. Numbers outside 1
     * to 50 reach the default branch.
     */
    public static ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int internalId, Object tag) {
        // internalId is the internal number taken from sparseLayoutIds, not an R.layout resource
        // id. getDataBinder performs that translation before calling here.
        switch(internalId) {
            // act_main is number 1, the lowest, and (1 - 1) / 50 is 0, so getDataBinder routes it
            // here.
            case  LAYOUT_ACTMAIN: {
                if ("layout/act_main_0".equals(tag)) {
                    return new ActMainBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for act_main is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTVIDEOPLAYER: {
                if ("layout/act_video_player_0".equals(tag)) {
                    return new ActVideoPlayerBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for act_video_player is invalid. Received: " + tag);
            }
            // Views inflated from dialog_account_sendemail also arrive in this case, because both
            // resources map to 3. Only the tag layout/dialog_account_send_0 produces a
            // DialogAccountSendBindingImpl. Any other tag reaching this case hits the throw below.
            case  LAYOUT_DIALOGACCOUNTSEND: {
                if ("layout/dialog_account_send_0".equals(tag)) {
                    return new DialogAccountSendBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for dialog_account_send is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGEVENTWEBVIEW: {
                if ("layout/dialog_event_webview_0".equals(tag)) {
                    return new DialogEventWebviewBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for dialog_event_webview is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGIMAGEFIT: {
                if ("layout/dialog_image_fit_0".equals(tag)) {
                    return new DialogImageFitBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for dialog_image_fit is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGLANG: {
                if ("layout/dialog_lang_0".equals(tag)) {
                    return new DialogLangBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for dialog_lang is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGMAP: {
                if ("layout/dialog_map_0".equals(tag)) {
                    return new DialogMapBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for dialog_map is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGP: {
                if ("layout/dialog_p_0".equals(tag)) {
                    return new DialogPBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for dialog_p is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGPAYWEB: {
                if ("layout/dialog_pay_web_0".equals(tag)) {
                    return new DialogPayWebBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for dialog_pay_web is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGQR: {
                if ("layout/dialog_qr_0".equals(tag)) {
                    return new DialogQrBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for dialog_qr is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGREGVEHICLE: {
                if ("layout/dialog_reg_vehicle_0".equals(tag)) {
                    return new DialogRegVehicleBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for dialog_reg_vehicle is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGRIDERMAP: {
                if ("layout/dialog_rider_map_0".equals(tag)) {
                    return new DialogRiderMapBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for dialog_rider_map is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGTHUMB: {
                if ("layout/dialog_thumb_0".equals(tag)) {
                    return new DialogThumbBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for dialog_thumb is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGVEHICLEINPUT: {
                if ("layout/dialog_vehicle_input_0".equals(tag)) {
                    return new DialogVehicleInputBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for dialog_vehicle_input is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGWEBVIEW: {
                if ("layout/dialog_webview_0".equals(tag)) {
                    return new DialogWebviewBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for dialog_webview is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGALARM: {
                if ("layout/frag_alarm_0".equals(tag)) {
                    return new FragAlarmBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for frag_alarm is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGCOMMU: {
                if ("layout/frag_commu_0".equals(tag)) {
                    return new FragCommuBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for frag_commu is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGHISTORY: {
                if ("layout/frag_history_0".equals(tag)) {
                    return new FragHistoryBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for frag_history is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGLOGIN: {
                if ("layout/frag_login_0".equals(tag)) {
                    return new FragLoginBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for frag_login is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMAP: {
                if ("layout/frag_map_0".equals(tag)) {
                    return new FragMapBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for frag_map is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMY: {
                if ("layout/frag_my_0".equals(tag)) {
                    return new FragMyBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for frag_my is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGNOTICE: {
                if ("layout/frag_notice_0".equals(tag)) {
                    return new FragNoticeBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for frag_notice is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGPERMISSION: {
                if ("layout/frag_permission_0".equals(tag)) {
                    return new FragPermissionBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for frag_permission is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGPERSISTBOTTOMSHEET: {
                if ("layout/frag_persist_bottom_sheet_0".equals(tag)) {
                    // This is the only case in the helper that passes the component before the
                    // view, matching that generated class's constructor.
                    return new FragPersistBottomSheetBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for frag_persist_bottom_sheet is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGSETTINGS: {
                if ("layout/frag_settings_0".equals(tag)) {
                    return new FragSettingsBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for frag_settings is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGSPLASH: {
                if ("layout/frag_splash_0".equals(tag)) {
                    return new FragSplashBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for frag_splash is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGTHEFT: {
                if ("layout/frag_theft_0".equals(tag)) {
                    return new FragTheftBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for frag_theft is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGWEBVIEW: {
                if ("layout/frag_webview_0".equals(tag)) {
                    return new FragWebviewBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for frag_webview is invalid. Received: " + tag);
            }
            case  LAYOUT_HEADERALARM: {
                if ("layout/header_alarm_0".equals(tag)) {
                    return new HeaderAlarmBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for header_alarm is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMALARM: {
                if ("layout/item_alarm_0".equals(tag)) {
                    return new ItemAlarmBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for item_alarm is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMALARMGOOGLEAD: {
                if ("layout/item_alarm_googlead_0".equals(tag)) {
                    return new ItemAlarmGoogleadBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for item_alarm_googlead is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMAVA: {
                if ("layout/item_ava_0".equals(tag)) {
                    return new ItemAvaBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for item_ava is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMCOMMUCAMERAIMG: {
                if ("layout/item_commu_camera_img_0".equals(tag)) {
                    return new ItemCommuCameraImgBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for item_commu_camera_img is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMCOMMUNORMAL: {
                if ("layout/item_commu_normal_0".equals(tag)) {
                    return new ItemCommuNormalBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for item_commu_normal is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMCOMMUNORMALMY: {
                if ("layout/item_commu_normal_my_0".equals(tag)) {
                    return new ItemCommuNormalMyBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for item_commu_normal_my is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMCOMMUNORMALMYCOMMENT: {
                if ("layout/item_commu_normal_my_comment_0".equals(tag)) {
                    return new ItemCommuNormalMyCommentBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for item_commu_normal_my_comment is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMCOMMUREPLY: {
                if ("layout/item_commu_reply_0".equals(tag)) {
                    return new ItemCommuReplyBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for item_commu_reply is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMDAY: {
                if ("layout/item_day_0".equals(tag)) {
                    return new ItemDayBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for item_day is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMEMPTYCOMMU: {
                if ("layout/item_empty_commu_0".equals(tag)) {
                    return new ItemEmptyCommuBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for item_empty_commu is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMEMPTYSUL: {
                if ("layout/item_empty_sul_0".equals(tag)) {
                    return new ItemEmptySulBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for item_empty_sul is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMHISTORY: {
                if ("layout/item_history_0".equals(tag)) {
                    return new ItemHistoryBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for item_history is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMMAPNORMAL: {
                if ("layout/item_map_normal_0".equals(tag)) {
                    return new ItemMapNormalBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for item_map_normal is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMMAPNORMALGOOGLEAD: {
                if ("layout/item_map_normal_googlead_0".equals(tag)) {
                    return new ItemMapNormalGoogleadBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for item_map_normal_googlead is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMMAPNORMALHEADER: {
                if ("layout/item_map_normal_header_0".equals(tag)) {
                    return new ItemMapNormalHeaderBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for item_map_normal_header is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMMAPTHUMB: {
                if ("layout/item_map_thumb_0".equals(tag)) {
                    return new ItemMapThumbBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for item_map_thumb is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMMAPTHUMB2: {
                if ("layout/item_map_thumb_2_0".equals(tag)) {
                    return new ItemMapThumb2BindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for item_map_thumb_2 is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMMAPTHUMB3: {
                if ("layout/item_map_thumb_3_0".equals(tag)) {
                    return new ItemMapThumb3BindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for item_map_thumb_3 is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMMONTH: {
                if ("layout/item_month_0".equals(tag)) {
                    return new ItemMonthBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for item_month is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMNOTICE: {
                if ("layout/item_notice_0".equals(tag)) {
                    return new ItemNoticeBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for item_notice is invalid. Received: " + tag);
            }
            // item_price, number 50, is the last case here. This switch has 50 cases and the one
            // in getDataBinder has 59, so each of the 109 numbers has exactly one case.
            case  LAYOUT_ITEMPRICE: {
                if ("layout/item_price_0".equals(tag)) {
                    return new ItemPriceBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for item_price is invalid. Received: " + tag);
            }
            // Reached only for numbers outside 1 to 50. getDataBinder never passes such a number,
            // so this null can come only from a direct call.
            default:
                return null;
        }
    }

    /**
     * Variant for a layout given as an array of root views. It checks the layout id and the first
     * view's tag the same way as the single-view method. It constructs no binding and returns null
     * on every path that does not throw, including for layouts this mapper owns.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read, so the index access below
        // cannot go out of bounds.
        if (views == null || views.length == 0) {
            return null;
        }
        // Same ownership test as the single-view method. An unknown id skips the tag check, so no
        // exception is raised for layouts this mapper does not hold.
        if(sparseLayoutIds.get(layoutId) > 0) {
            // Only the element at index 0 is examined. A null element there makes getTag throw
            // NullPointerException. The other elements are never read.
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every path through this method that does not throw ends here.
        return null;
    }

    /**
     * Reverse lookup from a root view tag string to its R.layout resource id, using
     * InnerLayoutIdLookup. A null or unknown tag gives 0, the same not-found value that
     * sparseLayoutIds produces.
     */
    @Override
    public final int getLayoutId(String tag) {
        // HashMap.get would also return null for a null key. Returning early here means a null tag
        // never touches InnerLayoutIdLookup and so never triggers its static initializer.
        if (tag == null) {
            return 0;
        }
        // The first access to InnerLayoutIdLookup runs its static block. The 109-entry map is
        // therefore built on the first non-null tag lookup, not when this mapper class loads.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The explicit null test prevents a NullPointerException when the Integer is unboxed for a
        // missing tag. For example, "layout/item_day_0" yields R.layout.item_day, while
        // "layout/item_day_1" is not a key and yields 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Maps an integer id to a variable name from InnerBrLookup. SparseArray.get returns null for a
     * missing key, so ids outside 0 to 103 give null rather than an exception. For example, 49
     * yields "item" and 104 yields null.
     */
    @Override
    public final String convertBrIdToString(int localId) {
        // As with getLayoutId, the first call here triggers InnerBrLookup's static initializer.
        // The value is returned without a null check.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Returns mappers from the data binding base adapters library and three other libraries.
     * Bindings for layouts defined in those modules can then be resolved by their own mappers,
     * while this mapper's methods return null or 0 for such layouts.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity of 4 matches the four adds. A new list and new mapper objects are created
        // on every call, so a caller can keep or change the returned list without affecting later
        // calls.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.dino.library.dinorecyclerview.DataBinderMapperImpl());
        result.add(new com.skydoves.bindables.DataBinderMapperImpl());
        result.add(new gun0912.tedimagepicker.DataBinderMapperImpl());
        return result;
    }

    /**
     * Table of integer ids to variable names. Ids are consecutive and the names are in
     * alphabetical order. Within this class only convertBrIdToString reads it.
     */
    public static class InnerBrLookup {
        /**
         * The initial capacity of 104 equals the number of entries, ids 0 through 103.
         */
        public static final SparseArray<String> sKeys = new SparseArray<String>(104);

        static {
            // Id 0 maps to "_all", and the named variables start at 1. The order of the entries
            // that follow must not be changed independently of the ids they are given.
            sKeys.put(0, "_all");
            sKeys.put(1, "act");
            sKeys.put(2, "activity");
            sKeys.put(3, "adPlatform");
            sKeys.put(4, "adView");
            sKeys.put(5, "adapterPosition");
            sKeys.put(6, "album");
            sKeys.put(7, "background");
            sKeys.put(8, "buttonBackground");
            sKeys.put(9, "buttonDrawableOnly");
            sKeys.put(10, "buttonGravity");
            sKeys.put(11, "buttonText");
            sKeys.put(12, "buttonTextColor");
            sKeys.put(13, "clickListener");
            sKeys.put(14, "commentCnt");
            sKeys.put(15, "commuBoundsListContents");
            sKeys.put(16, "commuBoundsListIds");
            sKeys.put(17, "commuClusterListContents");
            sKeys.put(18, "commuComment");
            sKeys.put(19, "commuCommentId");
            sKeys.put(20, "commuCommentVisible");
            sKeys.put(21, "commuMyListComments");
            sKeys.put(22, "commuMyListContents");
            sKeys.put(23, "commuType");
            sKeys.put(24, "contentsCount");
            sKeys.put(25, "curDay");
            sKeys.put(26, "curMonth");
            sKeys.put(27, "curYear");
            sKeys.put(28, "day");
            sKeys.put(29, "deviceType");
            sKeys.put(30, "dialog");
            sKeys.put(31, "diffCallback");
            sKeys.put(32, "duration");
            sKeys.put(33, "emptyNotice");
            sKeys.put(34, "emptyPush");
            sKeys.put(35, "emptyText");
            sKeys.put(36, "emptyTheft");
            sKeys.put(37, "emptyUseList");
            sKeys.put(38, "eventHolder");
            sKeys.put(39, "expand");
            sKeys.put(40, "file1img");
            sKeys.put(41, "frag");
            sKeys.put(42, "imageCountFormat");
            sKeys.put(43, "isAlbumOpened");
            sKeys.put(44, "isBrand");
            sKeys.put(45, "isMod");
            sKeys.put(46, "isOpened");
            sKeys.put(47, "isSelected");
            sKeys.put(48, "isVisible");
            sKeys.put(49, "item");
            sKeys.put(50, "items");
            sKeys.put(51, "joinNumber");
            sKeys.put(52, "licenseFile");
            sKeys.put(53, "loading");
            sKeys.put(54, "map");
            sKeys.put(55, "media");
            sKeys.put(56, "mediaCountText");
            sKeys.put(57, "month");
            sKeys.put(58, "myEmail");
            sKeys.put(59, "myPhoneNumber");
            sKeys.put(60, "notice");
            sKeys.put(61, "oneday");
            sKeys.put(62, "photo1img");
            sKeys.put(63, "photo2img");
            sKeys.put(64, "photoImg");
            sKeys.put(65, "photos");
            sKeys.put(66, "prefRepo");
            sKeys.put(67, "pushs");
            sKeys.put(68, "refreshHistory");
            sKeys.put(69, "refreshPush");
            sKeys.put(70, "search");
            sKeys.put(71, "sec");
            sKeys.put(72, "selectType");
            sKeys.put(73, "selectedAlbum");
            sKeys.put(74, "selectedNumber");
            sKeys.put(75, "sheet");
            sKeys.put(76, "showButton");
            sKeys.put(77, "showDuration");
            sKeys.put(78, "showZoom");
            sKeys.put(79, "sns");
            sKeys.put(80, "submitted");
            sKeys.put(81, "termsPrivacy");
            sKeys.put(82, "termsService");
            sKeys.put(83, "text");
            sKeys.put(84, "textColor");
            sKeys.put(85, "theft");
            sKeys.put(86, "uri");
            sKeys.put(87, "url");
            sKeys.put(88, "useHistoryResult");
            sKeys.put(89, "userId");
            sKeys.put(90, "usesUcId");
            sKeys.put(91, "vehicle");
            sKeys.put(92, "vehicleModelCodeNameList");
            sKeys.put(93, "viewModel");
            sKeys.put(94, "vm");
            sKeys.put(95, "vmAlarm");
            sKeys.put(96, "vmHistory");
            sKeys.put(97, "vmLogin");
            sKeys.put(98, "vmMain");
            sKeys.put(99, "vmMap");
            sKeys.put(100, "vmSettings");
            sKeys.put(101, "vmSplash");
            sKeys.put(102, "vmWebView");
            // The highest id is 103. convertBrIdToString returns null for any id above it.
            sKeys.put(103, "year");
        }
    }

    /**
     * Maps a tag string to an R.layout resource id, the reverse of the tag tests in the two
     * switches. Each key is the same literal that a case compares against, so a renamed layout
     * must be changed in both places or getLayoutId and getDataBinder will disagree.
     */
    public static class InnerLayoutIdLookup {
        /**
         * 109 keys, one per internal number. The constructor argument is only an initial capacity.
         * With the default load factor the map may resize while these entries are added, which
         * affects speed but not contents.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(109);

        static {
            // Keys have the form layout/ followed by the resource name and _0, the same format as
            // the tags tested in getDataBinder and internalGetViewDataBinding0.
            sKeys.put("layout/act_main_0", R.layout.act_main);
            sKeys.put("layout/act_video_player_0", R.layout.act_video_player);
            // Internal number 3 appears here only through dialog_account_send. The sendemail
            // resource that shares that number has no key, so its resource id is never returned by
            // getLayoutId.
            sKeys.put("layout/dialog_account_send_0", R.layout.dialog_account_send);
            sKeys.put("layout/dialog_event_webview_0", R.layout.dialog_event_webview);
            sKeys.put("layout/dialog_image_fit_0", R.layout.dialog_image_fit);
            sKeys.put("layout/dialog_lang_0", R.layout.dialog_lang);
            sKeys.put("layout/dialog_map_0", R.layout.dialog_map);
            sKeys.put("layout/dialog_p_0", R.layout.dialog_p);
            sKeys.put("layout/dialog_pay_web_0", R.layout.dialog_pay_web);
            sKeys.put("layout/dialog_qr_0", R.layout.dialog_qr);
            sKeys.put("layout/dialog_reg_vehicle_0", R.layout.dialog_reg_vehicle);
            sKeys.put("layout/dialog_rider_map_0", R.layout.dialog_rider_map);
            sKeys.put("layout/dialog_thumb_0", R.layout.dialog_thumb);
            sKeys.put("layout/dialog_vehicle_input_0", R.layout.dialog_vehicle_input);
            sKeys.put("layout/dialog_webview_0", R.layout.dialog_webview);
            sKeys.put("layout/frag_alarm_0", R.layout.frag_alarm);
            sKeys.put("layout/frag_commu_0", R.layout.frag_commu);
            sKeys.put("layout/frag_history_0", R.layout.frag_history);
            sKeys.put("layout/frag_login_0", R.layout.frag_login);
            sKeys.put("layout/frag_map_0", R.layout.frag_map);
            sKeys.put("layout/frag_my_0", R.layout.frag_my);
            sKeys.put("layout/frag_notice_0", R.layout.frag_notice);
            sKeys.put("layout/frag_permission_0", R.layout.frag_permission);
            sKeys.put("layout/frag_persist_bottom_sheet_0", R.layout.frag_persist_bottom_sheet);
            sKeys.put("layout/frag_settings_0", R.layout.frag_settings);
            sKeys.put("layout/frag_splash_0", R.layout.frag_splash);
            sKeys.put("layout/frag_theft_0", R.layout.frag_theft);
            sKeys.put("layout/frag_webview_0", R.layout.frag_webview);
            sKeys.put("layout/header_alarm_0", R.layout.header_alarm);
            sKeys.put("layout/item_alarm_0", R.layout.item_alarm);
            sKeys.put("layout/item_alarm_googlead_0", R.layout.item_alarm_googlead);
            sKeys.put("layout/item_ava_0", R.layout.item_ava);
            sKeys.put("layout/item_commu_camera_img_0", R.layout.item_commu_camera_img);
            sKeys.put("layout/item_commu_normal_0", R.layout.item_commu_normal);
            sKeys.put("layout/item_commu_normal_my_0", R.layout.item_commu_normal_my);
            sKeys.put("layout/item_commu_normal_my_comment_0", R.layout.item_commu_normal_my_comment);
            sKeys.put("layout/item_commu_reply_0", R.layout.item_commu_reply);
            sKeys.put("layout/item_day_0", R.layout.item_day);
            sKeys.put("layout/item_empty_commu_0", R.layout.item_empty_commu);
            sKeys.put("layout/item_empty_sul_0", R.layout.item_empty_sul);
            sKeys.put("layout/item_history_0", R.layout.item_history);
            sKeys.put("layout/item_map_normal_0", R.layout.item_map_normal);
            sKeys.put("layout/item_map_normal_googlead_0", R.layout.item_map_normal_googlead);
            sKeys.put("layout/item_map_normal_header_0", R.layout.item_map_normal_header);
            sKeys.put("layout/item_map_thumb_0", R.layout.item_map_thumb);
            sKeys.put("layout/item_map_thumb_2_0", R.layout.item_map_thumb_2);
            sKeys.put("layout/item_map_thumb_3_0", R.layout.item_map_thumb_3);
            sKeys.put("layout/item_month_0", R.layout.item_month);
            sKeys.put("layout/item_notice_0", R.layout.item_notice);
            sKeys.put("layout/item_price_0", R.layout.item_price);
            sKeys.put("layout/item_report_theft_0", R.layout.item_report_theft);
            sKeys.put("layout/item_theft_0", R.layout.item_theft);
            sKeys.put("layout/item_vehicle_main_0", R.layout.item_vehicle_main);
            sKeys.put("layout/item_vehicle_num_0", R.layout.item_vehicle_num);
            sKeys.put("layout/item_vehicle_num_footer_0", R.layout.item_vehicle_num_footer);
            sKeys.put("layout/item_year_0", R.layout.item_year);
            sKeys.put("layout/layout_ad_alarm_list_0", R.layout.layout_ad_alarm_list);
            sKeys.put("layout/layout_ad_alarm_list_googlead_0", R.layout.layout_ad_alarm_list_googlead);
            sKeys.put("layout/layout_ad_commu_comment_list_googlead_0", R.layout.layout_ad_commu_comment_list_googlead);
            sKeys.put("layout/layout_ad_commu_list_googlead_0", R.layout.layout_ad_commu_list_googlead);
            sKeys.put("layout/layout_ad_history_list_0", R.layout.layout_ad_history_list);
            sKeys.put("layout/layout_ad_history_list_googlead_0", R.layout.layout_ad_history_list_googlead);
            sKeys.put("layout/layout_ad_map_list_0", R.layout.layout_ad_map_list);
            sKeys.put("layout/layout_ad_map_list_googlead_0", R.layout.layout_ad_map_list_googlead);
            sKeys.put("layout/layout_commu_list_sheet_line_0", R.layout.layout_commu_list_sheet_line);
            sKeys.put("layout/layout_commu_my_list_sheet_line_0", R.layout.layout_commu_my_list_sheet_line);
            sKeys.put("layout/layout_commu_reply_0", R.layout.layout_commu_reply);
            sKeys.put("layout/layout_commu_thumb_0", R.layout.layout_commu_thumb);
            sKeys.put("layout/layout_image_banner_0", R.layout.layout_image_banner);
            sKeys.put("layout/layout_join_step1_0", R.layout.layout_join_step1);
            sKeys.put("layout/layout_join_step2_0", R.layout.layout_join_step2);
            sKeys.put("layout/layout_join_step3_0", R.layout.layout_join_step3);
            sKeys.put("layout/layout_join_step4_0", R.layout.layout_join_step4);
            sKeys.put("layout/layout_logo_0", R.layout.layout_logo);
            sKeys.put("layout/layout_map_sheet_line_0", R.layout.layout_map_sheet_line);
            sKeys.put("layout/layout_marker_0", R.layout.layout_marker);
            sKeys.put("layout/layout_progress_0", R.layout.layout_progress);
            sKeys.put("layout/layout_sheet_line_0", R.layout.layout_sheet_line);
            sKeys.put("layout/layout_snippet_0", R.layout.layout_snippet);
            sKeys.put("layout/layout_thumb_0", R.layout.layout_thumb);
            sKeys.put("layout/progress_loading_0", R.layout.progress_loading);
            sKeys.put("layout/sheet_account_forgot_0", R.layout.sheet_account_forgot);
            sKeys.put("layout/sheet_add_vehicle_0", R.layout.sheet_add_vehicle);
            sKeys.put("layout/sheet_commu_bounds_list_expand_0", R.layout.sheet_commu_bounds_list_expand);
            sKeys.put("layout/sheet_commu_cluster_list_expand_0", R.layout.sheet_commu_cluster_list_expand);
            sKeys.put("layout/sheet_commu_collapse_0", R.layout.sheet_commu_collapse);
            sKeys.put("layout/sheet_commu_comment_complete_0", R.layout.sheet_commu_comment_complete);
            sKeys.put("layout/sheet_commu_comment_delete_0", R.layout.sheet_commu_comment_delete);
            sKeys.put("layout/sheet_commu_detail_0", R.layout.sheet_commu_detail);
            sKeys.put("layout/sheet_commu_expand_0", R.layout.sheet_commu_expand);
            sKeys.put("layout/sheet_commu_my_expand_0", R.layout.sheet_commu_my_expand);
            sKeys.put("layout/sheet_commu_nickname_0", R.layout.sheet_commu_nickname);
            sKeys.put("layout/sheet_commu_report_0", R.layout.sheet_commu_report);
            sKeys.put("layout/sheet_commu_report_complete_0", R.layout.sheet_commu_report_complete);
            sKeys.put("layout/sheet_commu_thread_complete_0", R.layout.sheet_commu_thread_complete);
            sKeys.put("layout/sheet_commu_thread_delete_0", R.layout.sheet_commu_thread_delete);
            sKeys.put("layout/sheet_commu_write_0", R.layout.sheet_commu_write);
            sKeys.put("layout/sheet_email_chg_0", R.layout.sheet_email_chg);
            sKeys.put("layout/sheet_history_0", R.layout.sheet_history);
            sKeys.put("layout/sheet_join_0", R.layout.sheet_join);
            sKeys.put("layout/sheet_map_collapse_0", R.layout.sheet_map_collapse);
            sKeys.put("layout/sheet_map_expand_0", R.layout.sheet_map_expand);
            sKeys.put("layout/sheet_map_list_expand_0", R.layout.sheet_map_list_expand);
            sKeys.put("layout/sheet_map_shop_expand_0", R.layout.sheet_map_shop_expand);
            sKeys.put("layout/sheet_notice_0", R.layout.sheet_notice);
            sKeys.put("layout/sheet_pay_0", R.layout.sheet_pay);
            sKeys.put("layout/sheet_phone_number_0", R.layout.sheet_phone_number);
            sKeys.put("layout/sheet_pw_chg_0", R.layout.sheet_pw_chg);
            // Last entry. The order of the keys follows the LAYOUT_ constants and sparseLayoutIds,
            // so the three tables can be compared line by line when a layout is added or renamed.
            sKeys.put("layout/sheet_theft_0", R.layout.sheet_theft);
        }
    }
}
