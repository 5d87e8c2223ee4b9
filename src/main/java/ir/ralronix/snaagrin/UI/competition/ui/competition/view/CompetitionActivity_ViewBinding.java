/*
 * Connects the fields of CompetitionActivity to the widgets of its layout and later releases them.
 * The constructor looks up each field by resource id under a root view and assigns it. unbind sets
 * the same fields back to null, after which the activity must not touch them. Both steps run on
 * the UI thread. The binding keeps its own reference to the activity, so unbind can tell whether
 * it has already run.
 */
package ir.ralronix.snaagrin.UI.competition.ui.competition.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.ralronix.snaagrin.R;

public class CompetitionActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; it also serves as the flag that makes a
   * second unbind fail.
   */
  private CompetitionActivity target;

  @UiThread
  public CompetitionActivity_ViewBinding(CompetitionActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompetitionActivity_ViewBinding(CompetitionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.layoutBottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'layoutBottomSheet'", LinearLayout.class);
    target.btnSponsor = Utils.findRequiredViewAsType(source, R.id.btnSponsor, "field 'btnSponsor'", Button.class);
    target.recyclerViewHearts = Utils.findRequiredViewAsType(source, R.id.recyclerViewHearts, "field 'recyclerViewHearts'", RecyclerView.class);
    target.imgSponsorTelegramChannel = Utils.findRequiredViewAsType(source, R.id.imgSponsorTelegramChannel, "field 'imgSponsorTelegramChannel'", ImageView.class);
    target.imgSponsorInstagramPage = Utils.findRequiredViewAsType(source, R.id.imgSponsorInstagramPage, "field 'imgSponsorInstagramPage'", ImageView.class);
    target.btnSponsorWebsite = Utils.findRequiredViewAsType(source, R.id.btnSponsorWebsite, "field 'btnSponsorWebsite'", Button.class);
    target.imgSponsor = Utils.findRequiredViewAsType(source, R.id.imgSponsor, "field 'imgSponsor'", ImageView.class);
    target.tvUserCompetitionPoint = Utils.findRequiredViewAsType(source, R.id.tvUserCompetitionPoint, "field 'tvUserCompetitionPoint'", TextView.class);
    target.imgQuestionPicture = Utils.findRequiredViewAsType(source, R.id.imgQuestionPicture, "field 'imgQuestionPicture'", ImageView.class);
    target.cardViewQuestionPicture = Utils.findRequiredViewAsType(source, R.id.cardViewQuestionPicture, "field 'cardViewQuestionPicture'", CardView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.tvQuestionPosition = Utils.findRequiredViewAsType(source, R.id.tvQuestionPosition, "field 'tvQuestionPosition'", TextView.class);
    target.txtTest = Utils.findRequiredViewAsType(source, R.id.txtTest, "field 'txtTest'", TextView.class);
    target.recyclerviewOptions = Utils.findRequiredViewAsType(source, R.id.recyclerviewOptions, "field 'recyclerviewOptions'", RecyclerView.class);
    target.tvCorrectAnswers = Utils.findRequiredViewAsType(source, R.id.tvCorrectAnswers, "field 'tvCorrectAnswers'", TextView.class);
    target.tvWrongAnswers = Utils.findRequiredViewAsType(source, R.id.tvWrongAnswers, "field 'tvWrongAnswers'", TextView.class);
    target.tvNextQuestion = Utils.findRequiredViewAsType(source, R.id.tvNextQuestion, "field 'tvNextQuestion'", TextView.class);
    target.tvUserPoints = Utils.findRequiredViewAsType(source, R.id.tvUserPoints, "field 'tvUserPoints'", TextView.class);
    target.tvQuestionPoints = Utils.findRequiredViewAsType(source, R.id.tvQuestionPoints, "field 'tvQuestionPoints'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    target.linearNext = Utils.findRequiredViewAsType(source, R.id.linearNext, "field 'linearNext'", LinearLayout.class);
    target.linearPrevious = Utils.findRequiredViewAsType(source, R.id.linearPrevious, "field 'linearPrevious'", LinearLayout.class);
    target.btnRemoveAnswer = Utils.findRequiredViewAsType(source, R.id.btnRemoveAnswer, "field 'btnRemoveAnswer'", Button.class);
    target.btnEndCompetition = Utils.findRequiredViewAsType(source, R.id.btnEndCompetition, "field 'btnEndCompetition'", Button.class);
    target.cardViewQuestion = Utils.findRequiredViewAsType(source, R.id.cardViewQuestion, "field 'cardViewQuestion'", CardView.class);
    target.linearll = Utils.findRequiredViewAsType(source, R.id.linearll, "field 'linearll'", LinearLayout.class);
    target.linearColor = Utils.findRequiredViewAsType(source, R.id.linearColor, "field 'linearColor'", LinearLayout.class);
    target.linearLayout5 = Utils.findRequiredViewAsType(source, R.id.linearLayout5, "field 'linearLayout5'", LinearLayout.class);
    target.coordinatorNextQuestion = Utils.findRequiredViewAsType(source, R.id.coordinatorNextQuestion, "field 'coordinatorNextQuestion'", CoordinatorLayout.class);
    target.btnPreviousQuestion = Utils.findRequiredViewAsType(source, R.id.btnPreviousQuestion, "field 'btnPreviousQuestion'", Button.class);
    target.btnNextQuestion = Utils.findRequiredViewAsType(source, R.id.btnNextQuestion, "field 'btnNextQuestion'", Button.class);
    target.tvHeartCount = Utils.findRequiredViewAsType(source, R.id.tvHeartCount, "field 'tvHeartCount'", TextView.class);
    target.tvQuestionCoins = Utils.findRequiredViewAsType(source, R.id.tvQuestionCoins, "field 'tvQuestionCoins'", TextView.class);
    target.linearLayoutCoins = Utils.findRequiredViewAsType(source, R.id.linearLayoutCoins, "field 'linearLayoutCoins'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompetitionActivity target = this.target;
    // A second call throws instead of silently doing nothing, because the first call already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the activity; the local copy is
    // used for the nulling below.
    this.target = null;

    // Each field assigned in the constructor is nulled here. A field added there must also be
    // added here, or the activity keeps that view after unbind.
    target.layoutBottomSheet = null;
    target.btnSponsor = null;
    target.recyclerViewHearts = null;
    target.imgSponsorTelegramChannel = null;
    target.imgSponsorInstagramPage = null;
    target.btnSponsorWebsite = null;
    target.imgSponsor = null;
    target.tvUserCompetitionPoint = null;
    target.imgQuestionPicture = null;
    target.cardViewQuestionPicture = null;
    target.nestedScrollView = null;
    target.tvQuestionPosition = null;
    target.txtTest = null;
    target.recyclerviewOptions = null;
    target.tvCorrectAnswers = null;
    target.tvWrongAnswers = null;
    target.tvNextQuestion = null;
    target.tvUserPoints = null;
    target.tvQuestionPoints = null;
    target.tvQuestion = null;
    target.linearNext = null;
    target.linearPrevious = null;
    target.btnRemoveAnswer = null;
    target.btnEndCompetition = null;
    target.cardViewQuestion = null;
    target.linearll = null;
    target.linearColor = null;
    target.linearLayout5 = null;
    target.coordinatorNextQuestion = null;
    target.btnPreviousQuestion = null;
    target.btnNextQuestion = null;
    target.tvHeartCount = null;
    target.tvQuestionCoins = null;
    target.linearLayoutCoins = null;
  }
}
