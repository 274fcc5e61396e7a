/*
 * Maps data-binding layouts to binding objects and back, so a bound view can be wrapped in the
 * matching binding class. getDataBinder takes a layout resource ID and an inflated root view,
 * checks that the root's tag names that same layout, and builds the binding for it. getLayoutId
 * goes the other way, from a root tag string to the layout resource ID, and convertBrIdToString
 * turns a small integer variable ID into a variable name using a fixed table. The class keeps no
 * state of its own. Each layout appears once in the first switch and once in the second, and the
 * two entries must pair up so that a round trip from tag to ID to binding succeeds.
 */
package android.databinding;

import android.view.View;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.databinding.ActivityFundAccountModifyBinding;
import com.cyroza.fund.android.databinding.ActivityMarketProsperityDegreeBinding;
import com.cyroza.fund.android.databinding.FundActivityFundAccountBinding;
import com.cyroza.fund.android.databinding.FundActivityFundAccountDetailBinding;
import com.cyroza.fund.android.databinding.FundFragmentFundChannelHomePageBinding;
import com.cyroza.fund.android.databinding.FundFragmentFundChannelHomePageNewBinding;
import com.cyroza.fund.android.databinding.FundNewHomePageShortCutBinding;
import com.cyroza.fund.android.databinding.FundNewHomePageTitleBinding;
import com.cyroza.fund.android.databinding.FundShijikongzhirenBinding;
import com.cyroza.fund.android.databinding.FundShijishouyirenBinding;
import com.galvevo.core.databinding.CoreUiDialogCommonBinding;
import com.galvevo.core.databinding.EmptyPageBinding;
import com.galvevo.core.databinding.ErrorPageBinding;
import com.galvevo.core.databinding.FooterLoadMoreBinding;
import com.galvevo.core.databinding.NoNetworkPageBinding;
import com.galvevo.core.databinding.PagerViewBinding;
import com.galvevo.core.databinding.RecyclerViewBinding;
import com.galvevo.core.databinding.RecyclerViewWithoutHeaderBinding;
import com.galvevo.core.databinding.SslErrorPageBinding;
import com.galvevo.core.databinding.WebNoNetworkPageBinding;
import com.galvevo.core.databinding.WebViewBinding;
import com.galvevo.core.databinding.WebViewWithoutHeaderBinding;
import com.galvevo.mvvm.databinding.DefaultBindingParamPlaceholderBinding;
import com.galvevo.passport.databinding.ActivityChangePhoneNumBinding;
import com.galvevo.passport.databinding.ActivityChangePhoneNumCheckBankCardBinding;
import com.galvevo.passport.databinding.ActivityChangePhoneNumCheckBinding;
import com.galvevo.passport.databinding.ActivityChangePhoneNumCheckOldPhoneBinding;
import com.galvevo.passport.databinding.ActivityChangePhoneNumCheckPasswordBinding;
import com.galvevo.passport.databinding.ActivityChangePhoneNumNewPhoneBinding;
import com.galvevo.passport.databinding.ActivityChangePswBinding;
import com.galvevo.passport.databinding.ActivityForgetPasswordSaUserBinding;
import com.galvevo.passport.databinding.ActivitySetNewPasswordBinding;
import com.galvevo.passport.databinding.FragmentCheckVerificationCodeBinding;
import com.galvevo.passport.databinding.FragmentForgetPasswordBinding;
import com.galvevo.passport.databinding.FragmentNewPasswordBinding;
import com.galvevo.passport.databinding.ItemBankCardBinding;
import com.galvevo.passport.databinding.PassportActivityLoginBinding;
import com.galvevo.passport.databinding.PassportActivityRegisterBinding;
import com.galvevo.passport.databinding.PassportActivityRegisterSetPasswordBinding;
import com.galvevo.sharelibrary.databinding.ActivityNewQrcodeInviteBinding;
import com.galvevo.sharelibrary.databinding.ActivityQrcodeInviteBinding;
import com.galvevo.weblibrary.databinding.WebActivityWebviewBinding;
import com.galvevo.weblibrary.databinding.WebFragmentWebviewBinding;

/**
 * Subclass of the Android data binding library's DataBinderMapper covering the layouts imported
 * above. Those layouts come from several modules, so the binding classes are imported from
 * different packages even though every case below lives in this one class. Adding a layout means
 * adding a case in getDataBinder, a matching tag case in getLayoutId, and the import for its
 * binding class. A change in only one of these places lets one direction of the lookup fail while
 * the other still works.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  
  /**
   * Takes no arguments and sets no fields. Because no method reads or writes instance state, one
   * instance can serve any number of lookups in any order, and no call depends on an earlier one.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Returns the binding for a single root view. The layoutId picks the case, and inside each case
   * the view's tag must be exactly the string "layout/<name>_0" for that same layout. A missing
   * tag throws RuntimeException and a different tag throws IllegalArgumentException. On a match,
   * the binding class is built from bindingComponent and the view. An ID with no case gives null.
   * For example, layoutId R.layout.web_view with a root tagged "layout/web_view_0" yields a
   * WebViewBinding, while the same ID with a root tagged "layout/error_page_0" throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Case labels in an int switch must be distinct compile-time constants. If two layout IDs here
    // ever had the same value, the class would not compile rather than silently picking one. Each
    // case is wrapped in its own block so that it can declare a local named tag without clashing
    // with the others.
    switch(layoutId) {
      // Every case follows the same three steps: read the tag, reject null, reject a mismatch,
      // then construct. Only the layout name in the tag string and the binding class differ from
      // one case to the next.
      case  R.layout.activity_change_phone_num:
        {
          // The tag is read as a plain Object. The layout's root is expected to carry a String tag
          // naming the layout, and nothing else here identifies which layout the view came from.
          final Object tag = view.getTag();
          // A null tag means the root carries no layout tag, for instance a view inflated from a
          // layout without data-binding markup. That case is reported with a general
          // RuntimeException, separately from the wrong-tag case below.
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          // The constant is the receiver of equals, so this line cannot throw NullPointerException
          // even though null was already handled. A tag that is not a String, or that names
          // another layout or a variant other than "_0", fails the comparison. The exception
          // message then includes the tag's toString for diagnosis.
          if(!"layout/activity_change_phone_num_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_change_phone_num is invalid. Received: " + tag);
          }
          // The binding is built from the caller's bindingComponent and the validated root.
          // Nothing is cached, so each call creates a new binding object.
          return new ActivityChangePhoneNumBinding(bindingComponent, view);
        }
      // The check step compares against the full tag string, so this layout, whose name starts
      // with "activity_change_phone_num", does not accept the tag of the plain
      // activity_change_phone_num case above. Prefix overlap between names has no effect.
      case  R.layout.activity_change_phone_num_check:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if(!"layout/activity_change_phone_num_check_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_change_phone_num_check is invalid. Received: " + tag);
          }
          return new ActivityChangePhoneNumCheckBinding(bindingComponent, view);
        }
      // Same pattern for the bank-card check screen. Its tag string and binding class must stay
      // consistent with the "layout/activity_change_phone_num_check_bank_card_0" entry in
      // getLayoutId.
      case  R.layout.activity_change_phone_num_check_bank_card:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if(!"layout/activity_change_phone_num_check_bank_card_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_change_phone_num_check_bank_card is invalid. Received: " + tag);
          }
          return new ActivityChangePhoneNumCheckBankCardBinding(bindingComponent, view);
        }
      case  R.layout.activity_change_phone_num_check_old_phone:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if(!"layout/activity_change_phone_num_check_old_phone_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_change_phone_num_check_old_phone is invalid. Received: " + tag);
          }
          return new ActivityChangePhoneNumCheckOldPhoneBinding(bindingComponent, view);
        }
      // Exception messages repeat the layout name by hand. If a layout is renamed, the tag
      // constant, the message text, the resource reference and the getLayoutId case all need to
      // change together.
      case  R.layout.activity_change_phone_num_check_password:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if(!"layout/activity_change_phone_num_check_password_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_change_phone_num_check_password is invalid. Received: " + tag);
          }
          return new ActivityChangePhoneNumCheckPasswordBinding(bindingComponent, view);
        }
      case  R.layout.activity_change_phone_num_new_phone:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if(!"layout/activity_change_phone_num_new_phone_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_change_phone_num_new_phone is invalid. Received: " + tag);
          }
          return new ActivityChangePhoneNumNewPhoneBinding(bindingComponent, view);
        }
      // Unqualified R resolves to the R imported at the top. Its layout field names must match the
      // layout file names exactly for this case to compile.
      case  R.layout.activity_change_psw:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if(!"layout/activity_change_psw_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_change_psw is invalid. Received: " + tag);
          }
          return new ActivityChangePswBinding(bindingComponent, view);
        }
      case  R.layout.activity_forget_password_sa_user:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if(!"layout/activity_forget_password_sa_user_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_forget_password_sa_user is invalid. Received: " + tag);
          }
          return new ActivityForgetPasswordSaUserBinding(bindingComponent, view);
        }
      // The fund-account cases use binding classes imported from a different package than the
      // passport cases above. The dispatch and the checks are the same.
      case  R.layout.activity_fund_account_modify:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if(!"layout/activity_fund_account_modify_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_fund_account_modify is invalid. Received: " + tag);
          }
          return new ActivityFundAccountModifyBinding(bindingComponent, view);
        }
      case  R.layout.activity_market_prosperity_degree:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if(!"layout/activity_market_prosperity_degree_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_market_prosperity_degree is invalid. Received: " + tag);
          }
          return new ActivityMarketProsperityDegreeBinding(bindingComponent, view);
        }
      // Two invite layouts follow, the new one and the plain one. Each accepts only its own tag,
      // so handing a root of one to the other's ID throws IllegalArgumentException.
      case  R.layout.activity_new_qrcode_invite:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if(!"layout/activity_new_qrcode_invite_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_new_qrcode_invite is invalid. Received: " + tag);
          }
          return new ActivityNewQrcodeInviteBinding(bindingComponent, view);
        }
      case  R.layout.activity_qrcode_invite:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if(!"layout/activity_qrcode_invite_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_qrcode_invite is invalid. Received: " + tag);
          }
          return new ActivityQrcodeInviteBinding(bindingComponent, view);
        }
      case  R.layout.activity_set_new_password:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if(!"layout/activity_set_new_password_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_set_new_password is invalid. Received: " + tag);
          }
          return new ActivitySetNewPasswordBinding(bindingComponent, view);
        }
      // This layout's ID comes from the unqualified R, although its binding class is imported from
      // the same package as the layouts that use the qualified R further down. The getLayoutId
      // case for "layout/core_ui_dialog_common_0" also returns the unqualified R value, which
      // keeps both directions on the same integer.
      case  R.layout.core_ui_dialog_common:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if(!"layout/core_ui_dialog_common_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for core_ui_dialog_common is invalid. Received: " + tag);
          }
          return new CoreUiDialogCommonBinding(bindingComponent, view);
        }
      // Here the ID comes from the fully qualified R of another package, and the binding class
      // from a third package. The tag is still the bare
      // "layout/default_binding_param_placeholder_0", so a tag never shows which package a layout
      // came from.
      case  com.galvevo.core.R.layout.default_binding_param_placeholder:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if(!"layout/default_binding_param_placeholder_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for default_binding_param_placeholder is invalid. Received: " + tag);
          }
          return new DefaultBindingParamPlaceholderBinding(bindingComponent, view);
        }
      // The empty, error and load-more layouts that follow use the unqualified R, like
      // core_ui_dialog_common, even though their binding classes share that layout's package.
      case  R.layout.empty_page:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if(!"layout/empty_page_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for empty_page is invalid. Received: " + tag);
          }
          return new EmptyPageBinding(bindingComponent, view);
        }
      case  R.layout.error_page:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if(!"layout/error_page_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for error_page is invalid. Received: " + tag);
          }
          return new ErrorPageBinding(bindingComponent, view);
        }
      case  R.layout.footer_load_more:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if(!"layout/footer_load_more_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for footer_load_more is invalid. Received: " + tag);
          }
          return new FooterLoadMoreBinding(bindingComponent, view);
        }
      // The fragment cases work the same way as the activity cases. The tag check depends only on
      // the layout name, not on whether the root belongs to an activity or a fragment.
      case  R.layout.fragment_check_verification_code:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if(!"layout/fragment_check_verification_code_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_check_verification_code is invalid. Received: " + tag);
          }
          return new FragmentCheckVerificationCodeBinding(bindingComponent, view);
        }
      case  R.layout.fragment_forget_password:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if(!"layout/fragment_forget_password_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_forget_password is invalid. Received: " + tag);
          }
          return new FragmentForgetPasswordBinding(bindingComponent, view);
        }
      case  R.layout.fragment_new_password:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if(!"layout/fragment_new_password_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_new_password is invalid. Received: " + tag);
          }
          return new FragmentNewPasswordBinding(bindingComponent, view);
        }
      // The detail layout's tag extends this one's name with "_detail". Because the match is
      // exact, each of the two layouts still accepts only its own root.
      case  R.layout.fund_activity_fund_account:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if(!"layout/fund_activity_fund_account_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fund_activity_fund_account is invalid. Received: " + tag);
          }
          return new FundActivityFundAccountBinding(bindingComponent, view);
        }
      case  R.layout.fund_activity_fund_account_detail:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if(!"layout/fund_activity_fund_account_detail_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fund_activity_fund_account_detail is invalid. Received: " + tag);
          }
          return new FundActivityFundAccountDetailBinding(bindingComponent, view);
        }
      // The "_new" home page variant below is a separate layout with its own ID, tag and binding
      // class. Neither case accepts the other's tag.
      case  R.layout.fund_fragment_fund_channel_home_page:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if(!"layout/fund_fragment_fund_channel_home_page_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fund_fragment_fund_channel_home_page is invalid. Received: " + tag);
          }
          return new FundFragmentFundChannelHomePageBinding(bindingComponent, view);
        }
      case  R.layout.fund_fragment_fund_channel_home_page_new:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if(!"layout/fund_fragment_fund_channel_home_page_new_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fund_fragment_fund_channel_home_page_new is invalid. Received: " + tag);
          }
          return new FundFragmentFundChannelHomePageNewBinding(bindingComponent, view);
        }
      case  R.layout.fund_new_home_page_short_cut:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if(!"layout/fund_new_home_page_short_cut_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fund_new_home_page_short_cut is invalid. Received: " + tag);
          }
          return new FundNewHomePageShortCutBinding(bindingComponent, view);
        }
      case  R.layout.fund_new_home_page_title:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if(!"layout/fund_new_home_page_title_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fund_new_home_page_title is invalid. Received: " + tag);
          }
          return new FundNewHomePageTitleBinding(bindingComponent, view);
        }
      // The ID and tag are used exactly as named, with the same check steps as every other case.
      case  R.layout.fund_shijikongzhiren:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if(!"layout/fund_shijikongzhiren_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fund_shijikongzhiren is invalid. Received: " + tag);
          }
          return new FundShijikongzhirenBinding(bindingComponent, view);
        }
      // Paired with the "layout/fund_shijishouyiren_0" case in getLayoutId, which returns this
      // same unqualified R ID.
      case  R.layout.fund_shijishouyiren:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if(!"layout/fund_shijishouyiren_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fund_shijishouyiren is invalid. Received: " + tag);
          }
          return new FundShijishouyirenBinding(bindingComponent, view);
        }
      // A list-item layout goes through the same checks as a full screen. Each inflated item root
      // must carry this exact tag, or the call throws.
      case  R.layout.item_bank_card:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if(!"layout/item_bank_card_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for item_bank_card is invalid. Received: " + tag);
          }
          return new ItemBankCardBinding(bindingComponent, view);
        }
      // Uses the unqualified R. The web_no_network_page case further down uses the qualified R and
      // is a different layout with a different tag.
      case  R.layout.no_network_page:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if(!"layout/no_network_page_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for no_network_page is invalid. Received: " + tag);
          }
          return new NoNetworkPageBinding(bindingComponent, view);
        }
      // One of several cases that reference the fully qualified R instead of the imported one. The
      // matching getLayoutId case uses the same qualified reference, so the integer returned for
      // "layout/pager_view_0" equals this case label.
      case  com.galvevo.core.R.layout.pager_view:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if(!"layout/pager_view_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for pager_view is invalid. Received: " + tag);
          }
          return new PagerViewBinding(bindingComponent, view);
        }
      // The login and two register layouts follow. The register layouts differ only by the
      // "_set_password" suffix, which the exact match tells apart.
      case  R.layout.passport_activity_login:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if(!"layout/passport_activity_login_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for passport_activity_login is invalid. Received: " + tag);
          }
          return new PassportActivityLoginBinding(bindingComponent, view);
        }
      case  R.layout.passport_activity_register:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if(!"layout/passport_activity_register_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for passport_activity_register is invalid. Received: " + tag);
          }
          return new PassportActivityRegisterBinding(bindingComponent, view);
        }
      case  R.layout.passport_activity_register_set_password:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if(!"layout/passport_activity_register_set_password_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for passport_activity_register_set_password is invalid. Received: " + tag);
          }
          return new PassportActivityRegisterSetPasswordBinding(bindingComponent, view);
        }
      // The recycler layouts use the qualified R. The "without_header" variant is a separate case,
      // and each one rejects the other's tag.
      case  com.galvevo.core.R.layout.recycler_view:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if(!"layout/recycler_view_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for recycler_view is invalid. Received: " + tag);
          }
          return new RecyclerViewBinding(bindingComponent, view);
        }
      case  com.galvevo.core.R.layout.recycler_view_without_header:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if(!"layout/recycler_view_without_header_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for recycler_view_without_header is invalid. Received: " + tag);
          }
          return new RecyclerViewWithoutHeaderBinding(bindingComponent, view);
        }
      // Same steps for the SSL error page, with its ID also taken from the qualified R.
      case  com.galvevo.core.R.layout.ssl_error_page:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if(!"layout/ssl_error_page_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ssl_error_page is invalid. Received: " + tag);
          }
          return new SslErrorPageBinding(bindingComponent, view);
        }
      // The two webview layouts, one for an activity root and one for a fragment root, use the
      // imported R and have separate binding classes.
      case  R.layout.web_activity_webview:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if(!"layout/web_activity_webview_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for web_activity_webview is invalid. Received: " + tag);
          }
          return new WebActivityWebviewBinding(bindingComponent, view);
        }
      case  R.layout.web_fragment_webview:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if(!"layout/web_fragment_webview_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for web_fragment_webview is invalid. Received: " + tag);
          }
          return new WebFragmentWebviewBinding(bindingComponent, view);
        }
      // The qualified R again. This is a different layout from no_network_page above, so a root
      // tagged "layout/no_network_page_0" passed with this ID throws IllegalArgumentException.
      case  com.galvevo.core.R.layout.web_no_network_page:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if(!"layout/web_no_network_page_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for web_no_network_page is invalid. Received: " + tag);
          }
          return new WebNoNetworkPageBinding(bindingComponent, view);
        }
      // web_view uses the imported R while web_view_without_header below uses the qualified R.
      // Each getLayoutId entry must use the same R reference as its case here.
      case  R.layout.web_view:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if(!"layout/web_view_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for web_view is invalid. Received: " + tag);
          }
          return new WebViewBinding(bindingComponent, view);
        }
      // The last case. After it the switch ends without a default, so any ID not listed falls
      // through to the null return.
      case  com.galvevo.core.R.layout.web_view_without_header:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if(!"layout/web_view_without_header_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for web_view_without_header is invalid. Received: " + tag);
          }
          return new WebViewWithoutHeaderBinding(bindingComponent, view);
        }
    }
    // Reached only when layoutId matches no case, for example 0 or an ID from a layout without
    // data binding. Callers get null rather than an exception, so they must check for null before
    // using the result.
    return null;
  }

  /**
   * The overload for layouts with several root views. It ignores all of its arguments.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Always null, whatever the layoutId or the contents of views. Only the single-view overload
    // above ever returns a binding.
    return null;
  }

  /**
   * The reverse of getDataBinder: it turns a root tag string into the layout resource ID that the
   * other method switches on. The result is the ID for a known tag and 0 otherwise. For example,
   * "layout/pager_view_0" yields the qualified R pager_view ID, while "layout/pager_view_1" and ""
   * both yield 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is handled first because a switch on a null String throws NullPointerException in Java.
    // This way a missing tag gets the same 0 answer as an unknown one.
    if (tag == null) {
      return 0;
    }
    // The String switch compares tags by equals, so matching is exact and case-sensitive. A tag
    // with extra whitespace or a different suffix does not match and ends at 0.
    switch(tag) {
      // The cases are in no particular order. Matching is by value, so reordering them does not
      // change any result.
      case "layout/fragment_check_verification_code_0":
        return R.layout.fragment_check_verification_code;
      case "layout/activity_change_phone_num_new_phone_0":
        return R.layout.activity_change_phone_num_new_phone;
      // Each returned value must be the same constant used as a case label in getDataBinder. Here
      // that is the qualified R, not the imported one.
      case "layout/pager_view_0":
        return com.galvevo.core.R.layout.pager_view;
      case "layout/activity_fund_account_modify_0":
        return R.layout.activity_fund_account_modify;
      // The unqualified R here matches the core_ui_dialog_common case label in getDataBinder.
      case "layout/core_ui_dialog_common_0":
        return R.layout.core_ui_dialog_common;
      case "layout/fragment_new_password_0":
        return R.layout.fragment_new_password;
      case "layout/activity_set_new_password_0":
        return R.layout.activity_set_new_password;
      case "layout/web_fragment_webview_0":
        return R.layout.web_fragment_webview;
      case "layout/recycler_view_0":
        return com.galvevo.core.R.layout.recycler_view;
      case "layout/passport_activity_register_set_password_0":
        return R.layout.passport_activity_register_set_password;
      case "layout/activity_change_phone_num_check_0":
        return R.layout.activity_change_phone_num_check;
      case "layout/activity_change_psw_0":
        return R.layout.activity_change_psw;
      case "layout/fund_activity_fund_account_detail_0":
        return R.layout.fund_activity_fund_account_detail;
      case "layout/fund_fragment_fund_channel_home_page_0":
        return R.layout.fund_fragment_fund_channel_home_page;
      // Returns the unqualified R ID, the same constant used for this layout in getDataBinder.
      case "layout/fund_shijishouyiren_0":
        return R.layout.fund_shijishouyiren;
      case "layout/web_view_0":
        return R.layout.web_view;
      case "layout/footer_load_more_0":
        return R.layout.footer_load_more;
      case "layout/passport_activity_login_0":
        return R.layout.passport_activity_login;
      case "layout/activity_forget_password_sa_user_0":
        return R.layout.activity_forget_password_sa_user;
      case "layout/no_network_page_0":
        return R.layout.no_network_page;
      case "layout/ssl_error_page_0":
        return com.galvevo.core.R.layout.ssl_error_page;
      case "layout/fund_activity_fund_account_0":
        return R.layout.fund_activity_fund_account;
      case "layout/activity_new_qrcode_invite_0":
        return R.layout.activity_new_qrcode_invite;
      case "layout/empty_page_0":
        return R.layout.empty_page;
      case "layout/activity_market_prosperity_degree_0":
        return R.layout.activity_market_prosperity_degree;
      case "layout/activity_change_phone_num_0":
        return R.layout.activity_change_phone_num;
      case "layout/fund_new_home_page_short_cut_0":
        return R.layout.fund_new_home_page_short_cut;
      case "layout/passport_activity_register_0":
        return R.layout.passport_activity_register;
      // The qualified R matches the web_no_network_page case label above.
      case "layout/web_no_network_page_0":
        return com.galvevo.core.R.layout.web_no_network_page;
      case "layout/fund_fragment_fund_channel_home_page_new_0":
        return R.layout.fund_fragment_fund_channel_home_page_new;
      case "layout/web_view_without_header_0":
        return com.galvevo.core.R.layout.web_view_without_header;
      case "layout/activity_change_phone_num_check_password_0":
        return R.layout.activity_change_phone_num_check_password;
      case "layout/activity_change_phone_num_check_old_phone_0":
        return R.layout.activity_change_phone_num_check_old_phone;
      case "layout/recycler_view_without_header_0":
        return com.galvevo.core.R.layout.recycler_view_without_header;
      case "layout/web_activity_webview_0":
        return R.layout.web_activity_webview;
      case "layout/activity_qrcode_invite_0":
        return R.layout.activity_qrcode_invite;
      // This tag maps to the qualified R ID, the same constant getDataBinder switches on for
      // DefaultBindingParamPlaceholderBinding.
      case "layout/default_binding_param_placeholder_0":
        return com.galvevo.core.R.layout.default_binding_param_placeholder;
      case "layout/fund_shijikongzhiren_0":
        return R.layout.fund_shijikongzhiren;
      case "layout/activity_change_phone_num_check_bank_card_0":
        return R.layout.activity_change_phone_num_check_bank_card;
      case "layout/fund_new_home_page_title_0":
        return R.layout.fund_new_home_page_title;
      case "layout/error_page_0":
        return R.layout.error_page;
      case "layout/item_bank_card_0":
        return R.layout.item_bank_card;
      case "layout/fragment_forget_password_0":
        return R.layout.fragment_forget_password;
      // Unknown tags leave the switch here and reach the shared return 0 below.
      default:
        break;
    }
    // 0 is never a valid Android resource ID, so callers can treat it as not found without
    // confusing it with a real layout.
    return 0;
  }

  /**
   * Translates a small integer variable ID into its name by indexing the fixed table in
   * InnerBrLookup. With the current table, 0 gives "_all", 1 gives "data", 2 gives "viewModel",
   * and every other value gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The bounds check keeps negative IDs and IDs of 3 or more from throwing
    // ArrayIndexOutOfBoundsException. Those fall through to null instead.
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
      return InnerBrLookup.sKeys[localId];
    }
    // Null tells the caller the ID is not in the table, the same as an out-of-range index.
    return null;
  }

  /**
   * A static nested holder, so the table is built when the class is first used rather than when
   * the mapper is created. That happens on the first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    /**
     * The position of each name is its ID. Inserting or reordering entries changes which name
     * every later ID maps to, so any other place that uses these numbers must stay in the same
     * order.
     */
    static String[] sKeys = new String[]{
        "_all"
        ,"data"
        ,"viewModel"
        };
  }
}
