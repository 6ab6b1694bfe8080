/*
 * Connects a MineFragment to the views under a given root. Twelve views are looked up, cast and
 * stored in the fragment's fields, and sixteen clickable views all forward taps to the fragment's
 * onViewClicked. The ids for these listeners match the fragment's click annotation one for one.
 * Views that are clicked but not stored on the fragment, such as the message row and the settings
 * entries, are still kept here so their listeners can be removed. unbind reverses the constructor
 * by nulling the fragment's fields and detaching every listener, and it may run only once per
 * binding.
 */
package com.ixvera.mysteriousbird.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.base.widget.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * One reference per clickable view. unbind needs these because some of the views have no field
   * on the fragment, and the rest lose theirs before the listeners are detached.
   */
  private View viewIvHeader;

  private View viewTvUserName;

  private View viewTvOpenNow;

  private View viewCvEditInformation;

  private View viewCvCertificationDetails;

  private View viewLlRelease;

  private View viewLlFollow;

  private View viewLlMember;

  private View viewRlMessage;

  private View viewLlFans;

  private View viewTvMineRoom;

  private View viewTvMineRelease;

  private View viewTvMineCollect;

  private View viewTvMineConnect;

  private View viewTvMineFeedBack;

  private View viewTvMineSetting;

  /**
   * Only the root-view constructor exists. The fragment's inflated layout is passed as source, and
   * every id below must exist inside it.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of a different class throws here, with the field name in the message,
    // so a layout edit that drops or retypes a view fails as soon as the page is bound.
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    // A view that is both stored and clickable is looked up once, cast for the field, and given
    // its listener on that same instance.
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onViewClicked'");
    target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    viewIvHeader = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a quick double tap does not open the target screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onViewClicked'");
    target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    viewTvUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These counters and labels are display-only. The fragment writes to them from its request
    // callbacks, and they get no listener.
    target.tvRelease = Utils.findRequiredViewAsType(source, R.id.tv_release, "field 'tvRelease'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.tvPraised = Utils.findRequiredViewAsType(source, R.id.tv_praised, "field 'tvPraised'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.tvMemberState = Utils.findRequiredViewAsType(source, R.id.tv_member_state, "field 'tvMemberState'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_open_now, "field 'tvOpenNow' and method 'onViewClicked'");
    target.tvOpenNow = Utils.castView(view, R.id.tv_open_now, "field 'tvOpenNow'", TextView.class);
    viewTvOpenNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_member, "field 'llMember' and method 'onViewClicked'");
    target.llMember = Utils.castView(view, R.id.ll_member, "field 'llMember'", LinearLayout.class);
    viewLlMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view and the ones after it are click-only: no field is assigned, and the lookup message
    // names only the method. Their ids still have to be listed in the fragment's switch, or the
    // tap does nothing.
    view = Utils.findRequiredView(source, R.id.rl_message, "method 'onViewClicked'");
    viewRlMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_edit_information, "method 'onViewClicked'");
    viewCvEditInformation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_certification_details, "method 'onViewClicked'");
    viewCvCertificationDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_release, "method 'onViewClicked'");
    viewLlRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_follow, "method 'onViewClicked'");
    viewLlFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fans, "method 'onViewClicked'");
    viewLlFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_room, "method 'onViewClicked'");
    viewTvMineRoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_release, "method 'onViewClicked'");
    viewTvMineRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_collect, "method 'onViewClicked'");
    viewTvMineCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_connect, "method 'onViewClicked'");
    viewTvMineConnect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_feed_back, "method 'onViewClicked'");
    viewTvMineFeedBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_setting, "method 'onViewClicked'");
    viewTvMineSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second call finds target already null and throws, so the owner must call unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled first, so the fragment no longer holds its old views after unbinding.
    target.tvMessage = null;
    target.ivHeader = null;
    target.tvUserName = null;
    target.tvRelease = null;
    target.tvFollow = null;
    target.tvPraised = null;
    target.tvFans = null;
    target.tvDescribe = null;
    target.tvMemberState = null;
    target.tvTime = null;
    target.tvOpenNow = null;
    target.llMember = null;

    // Each listener is detached before its reference is dropped, so released views stop calling
    // back into the fragment. All sixteen clickable views are cleared here, matching the sixteen
    // set in the constructor.
    viewIvHeader.setOnClickListener(null);
    viewIvHeader = null;
    viewTvUserName.setOnClickListener(null);
    viewTvUserName = null;
    viewTvOpenNow.setOnClickListener(null);
    viewTvOpenNow = null;
    viewLlMember.setOnClickListener(null);
    viewLlMember = null;
    viewRlMessage.setOnClickListener(null);
    viewRlMessage = null;
    viewCvEditInformation.setOnClickListener(null);
    viewCvEditInformation = null;
    viewCvCertificationDetails.setOnClickListener(null);
    viewCvCertificationDetails = null;
    viewLlRelease.setOnClickListener(null);
    viewLlRelease = null;
    viewLlFollow.setOnClickListener(null);
    viewLlFollow = null;
    viewLlFans.setOnClickListener(null);
    viewLlFans = null;
    viewTvMineRoom.setOnClickListener(null);
    viewTvMineRoom = null;
    viewTvMineRelease.setOnClickListener(null);
    viewTvMineRelease = null;
    viewTvMineCollect.setOnClickListener(null);
    viewTvMineCollect = null;
    viewTvMineConnect.setOnClickListener(null);
    viewTvMineConnect = null;
    viewTvMineFeedBack.setOnClickListener(null);
    viewTvMineFeedBack = null;
    viewTvMineSetting.setOnClickListener(null);
    viewTvMineSetting = null;
  }
}
