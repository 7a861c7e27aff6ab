/*
 * Turns an Android layout resource ID plus an inflated root view into the data-binding object for
 * one of 53 layouts, and lists six library mappers for layouts outside that set. getDataBinder
 * maps the R.layout ID through INTERNAL_LAYOUT_ID_LOOKUP to a local number from 1 to 53. It then
 * switches on that number, checks the root view's tag string and constructs the matching binding
 * class. getLayoutId goes the other way, from tag string to R.layout ID, through
 * InnerLayoutIdLookup, and convertBrIdToString maps a variable number to its name through
 * InnerBrLookup. Each table is filled once by a static initializer and only read afterwards.
 */
package com.nornelia.wytgold.gx;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nornelia.wytgold.gx.databinding.ActivityLoginOneBindingImpl;
import com.nornelia.wytgold.gx.databinding.ActivityLoginTwoBindingImpl;
import com.nornelia.wytgold.gx.databinding.ActivityMarketChatMvvmVBindingImpl;
import com.nornelia.wytgold.gx.databinding.ActivityMarketWarningBindingImpl;
import com.nornelia.wytgold.gx.databinding.ActivityMoreSettingBindingImpl;
import com.nornelia.wytgold.gx.databinding.ActivityNotificationListBindingImpl;
import com.nornelia.wytgold.gx.databinding.ActivityNotificationTypeListBindingImpl;
import com.nornelia.wytgold.gx.databinding.ActivityPerfectInfoBindingImpl;
import com.nornelia.wytgold.gx.databinding.ActivityPushSettingBindingImpl;
import com.nornelia.wytgold.gx.databinding.ActivitySafeManageBindingImpl;
import com.nornelia.wytgold.gx.databinding.ActivitySimulationTabBindingImpl;
import com.nornelia.wytgold.gx.databinding.ActivitySplashBindingImpl;
import com.nornelia.wytgold.gx.databinding.ActivityTestMvvmBindingImpl;
import com.nornelia.wytgold.gx.databinding.ActivityUserInfoBindingImpl;
import com.nornelia.wytgold.gx.databinding.FragmentAssetBindingImpl;
import com.nornelia.wytgold.gx.databinding.FragmentAuthenticationBindingImpl;
import com.nornelia.wytgold.gx.databinding.FragmentFingerprintSettingBindingImpl;
import com.nornelia.wytgold.gx.databinding.FragmentMarketListBindingImpl;
import com.nornelia.wytgold.gx.databinding.FragmentMarketWarningBindingImpl;
import com.nornelia.wytgold.gx.databinding.FragmentServiceAgreementBindingImpl;
import com.nornelia.wytgold.gx.databinding.FragmentSimulationAssetBindingImpl;
import com.nornelia.wytgold.gx.databinding.FragmentTabDealBindingImpl;
import com.nornelia.wytgold.gx.databinding.FragmentTabHomeBindingImpl;
import com.nornelia.wytgold.gx.databinding.FragmentTabMineBindingImpl;
import com.nornelia.wytgold.gx.databinding.HomeChelueBindingImpl;
import com.nornelia.wytgold.gx.databinding.HomeChelueVBindingImpl;
import com.nornelia.wytgold.gx.databinding.HomeGaoshouBindingImpl;
import com.nornelia.wytgold.gx.databinding.HomeIconActionBindingImpl;
import com.nornelia.wytgold.gx.databinding.HomeItemGaoshouBindingImpl;
import com.nornelia.wytgold.gx.databinding.HomeNotifyBindingImpl;
import com.nornelia.wytgold.gx.databinding.HomeNullBindingImpl;
import com.nornelia.wytgold.gx.databinding.HomeOpenAccountHintBindingImpl;
import com.nornelia.wytgold.gx.databinding.HomePaddingBindingImpl;
import com.nornelia.wytgold.gx.databinding.HomeSmallPaddingBindingImpl;
import com.nornelia.wytgold.gx.databinding.HomeTopBannerBindingImpl;
import com.nornelia.wytgold.gx.databinding.HomeTopBannerRecycleviewBindingImpl;
import com.nornelia.wytgold.gx.databinding.HomeWentiBindingImpl;
import com.nornelia.wytgold.gx.databinding.ItemHomeInfoBindingImpl;
import com.nornelia.wytgold.gx.databinding.ItemHomeIssueBindingImpl;
import com.nornelia.wytgold.gx.databinding.ItemHomeStrategyBindingImpl;
import com.nornelia.wytgold.gx.databinding.ItemMarketBindingImpl;
import com.nornelia.wytgold.gx.databinding.ItemMvvmTestBindingImpl;
import com.nornelia.wytgold.gx.databinding.ItemNoticeBindingImpl;
import com.nornelia.wytgold.gx.databinding.ItemNotifyTypeBindingImpl;
import com.nornelia.wytgold.gx.databinding.ItemPushSettingBindingImpl;
import com.nornelia.wytgold.gx.databinding.ItemPushTimeIntervalBindingImpl;
import com.nornelia.wytgold.gx.databinding.ItemServiceAgreeBindingImpl;
import com.nornelia.wytgold.gx.databinding.ItemTabMineBindingImpl;
import com.nornelia.wytgold.gx.databinding.ItemWarningDescBindingImpl;
import com.nornelia.wytgold.gx.databinding.LayoutDialogAdvertBindingImpl;
import com.nornelia.wytgold.gx.databinding.LayoutDialogPrivateBindingImpl;
import com.nornelia.wytgold.gx.databinding.LayoutHomeToolbarBindingImpl;
import com.nornelia.wytgold.gx.databinding.LayoutToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, because every method reads the static tables or builds new objects, so
 * all instances behave the same. Adding a layout takes four matching edits that nothing here
 * cross-checks: a LAYOUT_ constant, a put into INTERNAL_LAYOUT_ID_LOOKUP, a case in the
 * single-view getDataBinder and a tag entry in InnerLayoutIdLookup. Without the put or the case,
 * getDataBinder returns null for that layout. Without the tag entry, getLayoutId returns 0 for its
 * tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key that was never
   * put. The check in getDataBinder relies on 0 meaning "not one of these layouts", so no constant
   * may take the value 0. Duplicate values would not compile, since they are used as case labels.
   */
  private static final int LAYOUT_ACTIVITYLOGINONE = 1;

  private static final int LAYOUT_ACTIVITYLOGINTWO = 2;

  private static final int LAYOUT_ACTIVITYMARKETCHATMVVMV = 3;

  private static final int LAYOUT_ACTIVITYMARKETWARNING = 4;

  private static final int LAYOUT_ACTIVITYMORESETTING = 5;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONLIST = 6;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONTYPELIST = 7;

  private static final int LAYOUT_ACTIVITYPERFECTINFO = 8;

  private static final int LAYOUT_ACTIVITYPUSHSETTING = 9;

  private static final int LAYOUT_ACTIVITYSAFEMANAGE = 10;

  private static final int LAYOUT_ACTIVITYSIMULATIONTAB = 11;

  private static final int LAYOUT_ACTIVITYSPLASH = 12;

  private static final int LAYOUT_ACTIVITYTESTMVVM = 13;

  private static final int LAYOUT_ACTIVITYUSERINFO = 14;

  /**
   * Numbers 15 to 24 are the fragment_ layouts. Like the whole list, they follow the alphabetical
   * order of the layout names; that order only keeps the list readable and the code does not
   * depend on it.
   */
  private static final int LAYOUT_FRAGMENTASSET = 15;

  private static final int LAYOUT_FRAGMENTAUTHENTICATION = 16;

  private static final int LAYOUT_FRAGMENTFINGERPRINTSETTING = 17;

  private static final int LAYOUT_FRAGMENTMARKETLIST = 18;

  private static final int LAYOUT_FRAGMENTMARKETWARNING = 19;

  private static final int LAYOUT_FRAGMENTSERVICEAGREEMENT = 20;

  private static final int LAYOUT_FRAGMENTSIMULATIONASSET = 21;

  private static final int LAYOUT_FRAGMENTTABDEAL = 22;

  private static final int LAYOUT_FRAGMENTTABHOME = 23;

  private static final int LAYOUT_FRAGMENTTABMINE = 24;

  /**
   * Numbers 25 to 37 are the home_ layouts, 38 to 49 the item_ layouts and 50 to 53 the layout_
   * layouts; only uniqueness and being above zero matter to the code.
   */
  private static final int LAYOUT_HOMECHELUE = 25;

  private static final int LAYOUT_HOMECHELUEV = 26;

  private static final int LAYOUT_HOMEGAOSHOU = 27;

  private static final int LAYOUT_HOMEICONACTION = 28;

  private static final int LAYOUT_HOMEITEMGAOSHOU = 29;

  private static final int LAYOUT_HOMENOTIFY = 30;

  private static final int LAYOUT_HOMENULL = 31;

  private static final int LAYOUT_HOMEOPENACCOUNTHINT = 32;

  private static final int LAYOUT_HOMEPADDING = 33;

  private static final int LAYOUT_HOMESMALLPADDING = 34;

  private static final int LAYOUT_HOMETOPBANNER = 35;

  private static final int LAYOUT_HOMETOPBANNERRECYCLEVIEW = 36;

  private static final int LAYOUT_HOMEWENTI = 37;

  private static final int LAYOUT_ITEMHOMEINFO = 38;

  private static final int LAYOUT_ITEMHOMEISSUE = 39;

  private static final int LAYOUT_ITEMHOMESTRATEGY = 40;

  private static final int LAYOUT_ITEMMARKET = 41;

  private static final int LAYOUT_ITEMMVVMTEST = 42;

  private static final int LAYOUT_ITEMNOTICE = 43;

  private static final int LAYOUT_ITEMNOTIFYTYPE = 44;

  private static final int LAYOUT_ITEMPUSHSETTING = 45;

  private static final int LAYOUT_ITEMPUSHTIMEINTERVAL = 46;

  private static final int LAYOUT_ITEMSERVICEAGREE = 47;

  private static final int LAYOUT_ITEMTABMINE = 48;

  private static final int LAYOUT_ITEMWARNINGDESC = 49;

  private static final int LAYOUT_LAYOUTDIALOGADVERT = 50;

  private static final int LAYOUT_LAYOUTDIALOGPRIVATE = 51;

  private static final int LAYOUT_LAYOUTHOMETOOLBAR = 52;

  /**
   * 53 is the highest local number and also the count of layouts, which is why both lookup tables
   * below are created with capacity 53.
   */
  private static final int LAYOUT_LAYOUTTOOLBAR = 53;

  /**
   * Keyed by R.layout resource ID and valued by local number. SparseIntArray keeps int keys
   * unboxed. The capacity of 53 matches the number of puts, so the array does not have to grow
   * while the static block runs.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(53);

  static {
    // Runs once when the class is initialised, before any method can read the table. The JVM
    // serialises class initialisation, so reads from several threads later see the full table
    // without locking. R.layout IDs differ per layout, so no put overwrites an earlier one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_one, LAYOUT_ACTIVITYLOGINONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_two, LAYOUT_ACTIVITYLOGINTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_market_chat_mvvm_v, LAYOUT_ACTIVITYMARKETCHATMVVMV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_market_warning, LAYOUT_ACTIVITYMARKETWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more_setting, LAYOUT_ACTIVITYMORESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification_list, LAYOUT_ACTIVITYNOTIFICATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification_type_list, LAYOUT_ACTIVITYNOTIFICATIONTYPELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_perfect_info, LAYOUT_ACTIVITYPERFECTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_push_setting, LAYOUT_ACTIVITYPUSHSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_safe_manage, LAYOUT_ACTIVITYSAFEMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_simulation_tab, LAYOUT_ACTIVITYSIMULATIONTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_mvvm, LAYOUT_ACTIVITYTESTMVVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_asset, LAYOUT_FRAGMENTASSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_authentication, LAYOUT_FRAGMENTAUTHENTICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fingerprint_setting, LAYOUT_FRAGMENTFINGERPRINTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_market_list, LAYOUT_FRAGMENTMARKETLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_market_warning, LAYOUT_FRAGMENTMARKETWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_service_agreement, LAYOUT_FRAGMENTSERVICEAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_simulation_asset, LAYOUT_FRAGMENTSIMULATIONASSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_deal, LAYOUT_FRAGMENTTABDEAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_home, LAYOUT_FRAGMENTTABHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_mine, LAYOUT_FRAGMENTTABMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_chelue, LAYOUT_HOMECHELUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_chelue_v, LAYOUT_HOMECHELUEV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_gaoshou, LAYOUT_HOMEGAOSHOU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_icon_action, LAYOUT_HOMEICONACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_gaoshou, LAYOUT_HOMEITEMGAOSHOU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_notify, LAYOUT_HOMENOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_null, LAYOUT_HOMENULL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_open_account_hint, LAYOUT_HOMEOPENACCOUNTHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_padding, LAYOUT_HOMEPADDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_small_padding, LAYOUT_HOMESMALLPADDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_top_banner, LAYOUT_HOMETOPBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_top_banner_recycleview, LAYOUT_HOMETOPBANNERRECYCLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_wenti, LAYOUT_HOMEWENTI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_info, LAYOUT_ITEMHOMEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_issue, LAYOUT_ITEMHOMEISSUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_strategy, LAYOUT_ITEMHOMESTRATEGY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_market, LAYOUT_ITEMMARKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mvvm_test, LAYOUT_ITEMMVVMTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notice, LAYOUT_ITEMNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notify_type, LAYOUT_ITEMNOTIFYTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_push_setting, LAYOUT_ITEMPUSHSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_push_time_interval, LAYOUT_ITEMPUSHTIMEINTERVAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_service_agree, LAYOUT_ITEMSERVICEAGREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tab_mine, LAYOUT_ITEMTABMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_warning_desc, LAYOUT_ITEMWARNINGDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dialog_advert, LAYOUT_LAYOUTDIALOGADVERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dialog_private, LAYOUT_LAYOUTDIALOGPRIVATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_toolbar, LAYOUT_LAYOUTHOMETOOLBAR);
    // Last of 53 entries, one per LAYOUT_ constant, so every value stored in this table has a case
    // in the switch of getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar, LAYOUT_LAYOUTTOOLBAR);
  }

  /**
   * Single-root path. For example, layoutId R.layout.home_notify gives local number 30 and case
   * LAYOUT_HOMENOTIFY, and a root tag of "layout/home_notify_0" yields a new
   * HomeNotifyBindingImpl. The same view tagged "layout/home_null_0" throws
   * IllegalArgumentException instead. A layoutId this class does not know gives 0, and the method
   * returns null without touching the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An ID that was never put comes back as 0 from SparseIntArray.get, which the next check
    // treats as "not handled here".
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A local number above zero means this class owns layoutId. Every stored value lies from 1 to
    // 53, so only unknown IDs fail this test.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views of other layouts
      // never need a tag for this method. A null tag throws RuntimeException, so a caller never
      // receives null for a layout this class knows.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every value the lookup can return is one of the 53 constants, and each has a case that
      // either returns or throws. Control therefore never falls out of this switch, and the final
      // return null is reached only for unknown layouts.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLOGINONE: {
          // The literal calls equals on the tag, so a tag that is not a String fails the test and
          // throws below, with no ClassCastException. The same string is a key in
          // InnerLayoutIdLookup, so a change to one side has to be made on the other as well.
          if ("layout/activity_login_one_0".equals(tag)) {
            return new ActivityLoginOneBindingImpl(component, view);
          }
          // A tag that does not match means the view does not carry this layout's tag. The
          // received value goes into the message so the mismatch can be seen directly.
          throw new IllegalArgumentException("The tag for activity_login_one is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINTWO: {
          if ("layout/activity_login_two_0".equals(tag)) {
            return new ActivityLoginTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_two is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMARKETCHATMVVMV: {
          if ("layout/activity_market_chat_mvvm_v_0".equals(tag)) {
            return new ActivityMarketChatMvvmVBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_market_chat_mvvm_v is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMARKETWARNING: {
          if ("layout/activity_market_warning_0".equals(tag)) {
            return new ActivityMarketWarningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_market_warning is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMORESETTING: {
          if ("layout/activity_more_setting_0".equals(tag)) {
            return new ActivityMoreSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_more_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATIONLIST: {
          if ("layout/activity_notification_list_0".equals(tag)) {
            return new ActivityNotificationListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATIONTYPELIST: {
          if ("layout/activity_notification_type_list_0".equals(tag)) {
            return new ActivityNotificationTypeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification_type_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERFECTINFO: {
          if ("layout/activity_perfect_info_0".equals(tag)) {
            return new ActivityPerfectInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_perfect_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUSHSETTING: {
          if ("layout/activity_push_setting_0".equals(tag)) {
            return new ActivityPushSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_push_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSAFEMANAGE: {
          if ("layout/activity_safe_manage_0".equals(tag)) {
            return new ActivitySafeManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_safe_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIMULATIONTAB: {
          if ("layout/activity_simulation_tab_0".equals(tag)) {
            return new ActivitySimulationTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_simulation_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTESTMVVM: {
          if ("layout/activity_test_mvvm_0".equals(tag)) {
            return new ActivityTestMvvmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test_mvvm is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERINFO: {
          if ("layout/activity_user_info_0".equals(tag)) {
            return new ActivityUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTASSET: {
          if ("layout/fragment_asset_0".equals(tag)) {
            return new FragmentAssetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_asset is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTHENTICATION: {
          if ("layout/fragment_authentication_0".equals(tag)) {
            return new FragmentAuthenticationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_authentication is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFINGERPRINTSETTING: {
          if ("layout/fragment_fingerprint_setting_0".equals(tag)) {
            return new FragmentFingerprintSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fingerprint_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMARKETLIST: {
          if ("layout/fragment_market_list_0".equals(tag)) {
            return new FragmentMarketListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_market_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMARKETWARNING: {
          if ("layout/fragment_market_warning_0".equals(tag)) {
            return new FragmentMarketWarningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_market_warning is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERVICEAGREEMENT: {
          if ("layout/fragment_service_agreement_0".equals(tag)) {
            return new FragmentServiceAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_service_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIMULATIONASSET: {
          if ("layout/fragment_simulation_asset_0".equals(tag)) {
            return new FragmentSimulationAssetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_simulation_asset is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABDEAL: {
          if ("layout/fragment_tab_deal_0".equals(tag)) {
            return new FragmentTabDealBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_deal is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABHOME: {
          if ("layout/fragment_tab_home_0".equals(tag)) {
            return new FragmentTabHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABMINE: {
          if ("layout/fragment_tab_mine_0".equals(tag)) {
            return new FragmentTabMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECHELUE: {
          if ("layout/home_chelue_0".equals(tag)) {
            return new HomeChelueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_chelue is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECHELUEV: {
          if ("layout/home_chelue_v_0".equals(tag)) {
            return new HomeChelueVBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_chelue_v is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEGAOSHOU: {
          if ("layout/home_gaoshou_0".equals(tag)) {
            return new HomeGaoshouBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_gaoshou is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEICONACTION: {
          if ("layout/home_icon_action_0".equals(tag)) {
            return new HomeIconActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_icon_action is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMGAOSHOU: {
          if ("layout/home_item_gaoshou_0".equals(tag)) {
            return new HomeItemGaoshouBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_gaoshou is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMENOTIFY: {
          if ("layout/home_notify_0".equals(tag)) {
            return new HomeNotifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_notify is invalid. Received: " + tag);
        }
        // Cases differ only in the local number, the expected tag string and the binding class;
        // each keeps the same return-or-throw shape.
        case  LAYOUT_HOMENULL: {
          if ("layout/home_null_0".equals(tag)) {
            return new HomeNullBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_null is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEOPENACCOUNTHINT: {
          if ("layout/home_open_account_hint_0".equals(tag)) {
            return new HomeOpenAccountHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_open_account_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPADDING: {
          if ("layout/home_padding_0".equals(tag)) {
            return new HomePaddingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_padding is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMESMALLPADDING: {
          if ("layout/home_small_padding_0".equals(tag)) {
            return new HomeSmallPaddingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_small_padding is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMETOPBANNER: {
          if ("layout/home_top_banner_0".equals(tag)) {
            return new HomeTopBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_top_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMETOPBANNERRECYCLEVIEW: {
          if ("layout/home_top_banner_recycleview_0".equals(tag)) {
            return new HomeTopBannerRecycleviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_top_banner_recycleview is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEWENTI: {
          if ("layout/home_wenti_0".equals(tag)) {
            return new HomeWentiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_wenti is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEINFO: {
          if ("layout/item_home_info_0".equals(tag)) {
            return new ItemHomeInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEISSUE: {
          if ("layout/item_home_issue_0".equals(tag)) {
            return new ItemHomeIssueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_issue is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMESTRATEGY: {
          if ("layout/item_home_strategy_0".equals(tag)) {
            return new ItemHomeStrategyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_strategy is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMARKET: {
          if ("layout/item_market_0".equals(tag)) {
            return new ItemMarketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_market is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMVVMTEST: {
          if ("layout/item_mvvm_test_0".equals(tag)) {
            return new ItemMvvmTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mvvm_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOTICE: {
          if ("layout/item_notice_0".equals(tag)) {
            return new ItemNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOTIFYTYPE: {
          if ("layout/item_notify_type_0".equals(tag)) {
            return new ItemNotifyTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notify_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPUSHSETTING: {
          if ("layout/item_push_setting_0".equals(tag)) {
            return new ItemPushSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_push_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPUSHTIMEINTERVAL: {
          if ("layout/item_push_time_interval_0".equals(tag)) {
            return new ItemPushTimeIntervalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_push_time_interval is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSERVICEAGREE: {
          if ("layout/item_service_agree_0".equals(tag)) {
            return new ItemServiceAgreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_service_agree is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTABMINE: {
          if ("layout/item_tab_mine_0".equals(tag)) {
            return new ItemTabMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tab_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWARNINGDESC: {
          if ("layout/item_warning_desc_0".equals(tag)) {
            return new ItemWarningDescBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_warning_desc is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDIALOGADVERT: {
          if ("layout/layout_dialog_advert_0".equals(tag)) {
            return new LayoutDialogAdvertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dialog_advert is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDIALOGPRIVATE: {
          if ("layout/layout_dialog_private_0".equals(tag)) {
            return new LayoutDialogPrivateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dialog_private is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMETOOLBAR: {
          if ("layout/layout_home_toolbar_0".equals(tag)) {
            return new LayoutHomeToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_toolbar is invalid. Received: " + tag);
        }
        // Last case. A layout put into INTERNAL_LAYOUT_ID_LOOKUP without a case here would leave
        // the switch and return null rather than throw.
        case  LAYOUT_LAYOUTTOOLBAR: {
          if ("layout/layout_toolbar_0".equals(tag)) {
            return new LayoutToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when localizedLayoutId is not above zero, that is, when layoutId is not one of
    // this class's layouts. The null result tells the caller this mapper has no binding for it.
    return null;
  }

  /**
   * Variant for several root views, where only views[0]'s tag is consulted. Its switch holds no
   * cases, so every input that does not throw returns null: a null or empty array, an unknown
   * layout, or a known layout whose first view has a tag. Only a known layout whose first view has
   * a null tag ends in an exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below cannot go out of bounds. An empty array returns null
    // even for a known layoutId.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is read; tags on the other roots are never examined here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view overload, a known layout whose root has no tag throws instead of
        // returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * For example, "layout/item_market_0" returns R.layout.item_market, while
   * "layout/item_market_1", "" or null return 0. That is the same value SparseIntArray uses for
   * "absent", so 0 acts as "not found" throughout this class.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns 0 without any lookup, so a null tag never causes InnerLayoutIdLookup to be loaded.
    if (tag == null) {
      return 0;
    }
    // The map stores boxed Integer values, and testing for null before unboxing keeps an unknown
    // tag from causing a NullPointerException. The first call that reaches this line also triggers
    // the static initializer of InnerLayoutIdLookup.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * For example, 1 gives "item", 3 gives "viewModel" and 4 gives "viewmodel", a separate name that
   * differs only in case. Any number outside 0 to 4 gives null, because SparseArray.get returns
   * null for missing keys. Unlike getLayoutId, no default value is substituted.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new ArrayList of six new mapper objects on every call, so a caller may keep or change
   * the result without affecting later calls. The capacity of 6 matches the six adds, and the list
   * order is the order in which they are added below.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new me.goldze.mvvmhabit.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: Java initialises a nested class on first use of its static field. This table is
   * therefore built the first time convertBrIdToString runs, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 5 matches the five names stored under numbers 0 to 4.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Number 0 names "_all", and the numbers after it follow the code-point order of the names.
      // "viewModel" comes before "viewmodel" because uppercase M sorts before lowercase m.
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "toolbarViewModel");
      sKeys.put(3, "viewModel");
      sKeys.put(4, "viewmodel");
    }
  }

  /**
   * Same lazy holder arrangement as InnerBrLookup, built on the first getLayoutId call that passes
   * a non-null tag. Its keys are exactly the tag strings getDataBinder accepts. For each of these
   * layouts, getLayoutId(tag) therefore returns the layoutId under which getDataBinder accepts a
   * view carrying that tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With the default load factor of 0.75, capacity 53 is rounded up to 64 buckets with a resize
     * threshold of 48. The 53 puts therefore cause one resize to 128 buckets during
     * initialisation.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(53);

    static {
      // Each key is "layout/" plus the layout name plus "_0" and matches the literal in the
      // corresponding switch case. The value is the same R.layout ID that serves as a key in
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity_login_one_0", R.layout.activity_login_one);
      sKeys.put("layout/activity_login_two_0", R.layout.activity_login_two);
      sKeys.put("layout/activity_market_chat_mvvm_v_0", R.layout.activity_market_chat_mvvm_v);
      sKeys.put("layout/activity_market_warning_0", R.layout.activity_market_warning);
      sKeys.put("layout/activity_more_setting_0", R.layout.activity_more_setting);
      sKeys.put("layout/activity_notification_list_0", R.layout.activity_notification_list);
      sKeys.put("layout/activity_notification_type_list_0", R.layout.activity_notification_type_list);
      sKeys.put("layout/activity_perfect_info_0", R.layout.activity_perfect_info);
      sKeys.put("layout/activity_push_setting_0", R.layout.activity_push_setting);
      sKeys.put("layout/activity_safe_manage_0", R.layout.activity_safe_manage);
      sKeys.put("layout/activity_simulation_tab_0", R.layout.activity_simulation_tab);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_test_mvvm_0", R.layout.activity_test_mvvm);
      sKeys.put("layout/activity_user_info_0", R.layout.activity_user_info);
      sKeys.put("layout/fragment_asset_0", R.layout.fragment_asset);
      sKeys.put("layout/fragment_authentication_0", R.layout.fragment_authentication);
      sKeys.put("layout/fragment_fingerprint_setting_0", R.layout.fragment_fingerprint_setting);
      sKeys.put("layout/fragment_market_list_0", R.layout.fragment_market_list);
      sKeys.put("layout/fragment_market_warning_0", R.layout.fragment_market_warning);
      sKeys.put("layout/fragment_service_agreement_0", R.layout.fragment_service_agreement);
      sKeys.put("layout/fragment_simulation_asset_0", R.layout.fragment_simulation_asset);
      sKeys.put("layout/fragment_tab_deal_0", R.layout.fragment_tab_deal);
      sKeys.put("layout/fragment_tab_home_0", R.layout.fragment_tab_home);
      sKeys.put("layout/fragment_tab_mine_0", R.layout.fragment_tab_mine);
      sKeys.put("layout/home_chelue_0", R.layout.home_chelue);
      sKeys.put("layout/home_chelue_v_0", R.layout.home_chelue_v);
      sKeys.put("layout/home_gaoshou_0", R.layout.home_gaoshou);
      sKeys.put("layout/home_icon_action_0", R.layout.home_icon_action);
      sKeys.put("layout/home_item_gaoshou_0", R.layout.home_item_gaoshou);
      sKeys.put("layout/home_notify_0", R.layout.home_notify);
      sKeys.put("layout/home_null_0", R.layout.home_null);
      sKeys.put("layout/home_open_account_hint_0", R.layout.home_open_account_hint);
      sKeys.put("layout/home_padding_0", R.layout.home_padding);
      sKeys.put("layout/home_small_padding_0", R.layout.home_small_padding);
      sKeys.put("layout/home_top_banner_0", R.layout.home_top_banner);
      sKeys.put("layout/home_top_banner_recycleview_0", R.layout.home_top_banner_recycleview);
      sKeys.put("layout/home_wenti_0", R.layout.home_wenti);
      sKeys.put("layout/item_home_info_0", R.layout.item_home_info);
      sKeys.put("layout/item_home_issue_0", R.layout.item_home_issue);
      sKeys.put("layout/item_home_strategy_0", R.layout.item_home_strategy);
      sKeys.put("layout/item_market_0", R.layout.item_market);
      sKeys.put("layout/item_mvvm_test_0", R.layout.item_mvvm_test);
      sKeys.put("layout/item_notice_0", R.layout.item_notice);
      sKeys.put("layout/item_notify_type_0", R.layout.item_notify_type);
      sKeys.put("layout/item_push_setting_0", R.layout.item_push_setting);
      sKeys.put("layout/item_push_time_interval_0", R.layout.item_push_time_interval);
      sKeys.put("layout/item_service_agree_0", R.layout.item_service_agree);
      sKeys.put("layout/item_tab_mine_0", R.layout.item_tab_mine);
      sKeys.put("layout/item_warning_desc_0", R.layout.item_warning_desc);
      sKeys.put("layout/layout_dialog_advert_0", R.layout.layout_dialog_advert);
      sKeys.put("layout/layout_dialog_private_0", R.layout.layout_dialog_private);
      sKeys.put("layout/layout_home_toolbar_0", R.layout.layout_home_toolbar);
      // Last of 53 entries, one for each layout in INTERNAL_LAYOUT_ID_LOOKUP, so the two tables
      // cover the same set of layouts.
      sKeys.put("layout/layout_toolbar_0", R.layout.layout_toolbar);
    }
  }
}
