/*
 * Assigns the profile fragment's pager, tab bar, three counter text views and avatar image by
 * looking up each id in the inflated root view, and nulls them all again on unbind. Binding must
 * happen on the UI thread before any of those fields is used. After unbind the fragment must not
 * touch them, and a second unbind throws IllegalStateException.
 */
package ir.ralronix.snaagrin.UI.competition.ui.user_profile.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import ir.ralronix.snaagrin.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  @UiThread
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the layout or the view has another type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.tvUserWinsCount = Utils.findRequiredViewAsType(source, R.id.tvUserWinsCount, "field 'tvUserWinsCount'", TextView.class);
    target.tvUserCompetitionsCount = Utils.findRequiredViewAsType(source, R.id.tvUserCompetitionsCount, "field 'tvUserCompetitionsCount'", TextView.class);
    target.tvUserPoints = Utils.findRequiredViewAsType(source, R.id.tvUserPoints, "field 'tvUserPoints'", TextView.class);
    target.imgUserAvatar = Utils.findRequiredViewAsType(source, R.id.imgUserAvatar, "field 'imgUserAvatar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // This check makes unbind single-use: the first call clears target, so a repeat fails here
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.tvUserWinsCount = null;
    target.tvUserCompetitionsCount = null;
    target.tvUserPoints = null;
    target.imgUserAvatar = null;
  }
}
