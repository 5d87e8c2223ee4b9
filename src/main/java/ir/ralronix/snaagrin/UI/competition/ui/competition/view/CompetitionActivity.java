/*
 * Runs one question of a competition per activity instance. The serialized competition response
 * comes in the intent, and the static QUESTION_NUMBER picks which question to show. Moving forward
 * or back changes that static index, finishes this instance and starts it again with the same
 * intent. The static fields therefore carry the position, the current competition id and the
 * once-per-competition sponsor popup flag across restarts. Picking an option asks the presenter to
 * store the answer, and its success or error callback updates counters, hearts and the next and
 * previous buttons through the OnStoreUserAnswer handler. The last question ends in a dialog that
 * opens the competition details screen in lottery mode.
 */
package ir.ralronix.snaagrin.UI.competition.ui.competition.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.competition.adapters.CompetitionQuestionsAdapter;
import ir.ralronix.snaagrin.UI.competition.adapters.HeartAdapter;
import ir.ralronix.snaagrin.UI.competition.adapters.QuestionsAdapter;
import ir.ralronix.snaagrin.UI.competition.ui.competition.model.StoreAnswerResponse;
import ir.ralronix.snaagrin.UI.competition.ui.competition.presenter.CompetitionActivityPresenter;
import ir.ralronix.snaagrin.UI.competition.ui.competition_detail.view.SingleCompetitionDetailsActivity;
import ir.ralronix.snaagrin.UI.competition.ui.home.model.SingleCompetitionResponse;
import ir.ralronix.snaagrin.UI.employment_ads.ui.employment.EmploymentActivity;
import ir.ralronix.snaagrin.UI.mobile_job.ui.main.MainActivity;
import ir.ralronix.snaagrin.UI.shop.ui.shop_profile_user.view.ShopProfileUserActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.job_profile.view.ProfileJobActivity;
import ir.ralronix.snaagrin.dialogs.DialogMessageConfirm;
import ir.ralronix.snaagrin.handler.VolleyErrorHandler;
import ir.ralronix.snaagrin.helper.GuidHelper;

import java.util.ArrayList;

/**
 * Serves as the listener for both adapter types, as the presenter's view and as the click handler
 * for every button in the screen, so most behaviour enters through these callbacks and onClick.
 */
public class CompetitionActivity extends BaseActivity implements CompetitionQuestionsAdapter.OnQuestionOptionSelected, CompetitionQuestionsAdapter.OnTrueAnswerSelected, QuestionsAdapter.OnQuestionOptionSelected, QuestionsAdapter.OnTrueAnswerSelected, QuestionsAdapter.OnCompetitionListener, CompetitionActivityPresenter.View, View.OnClickListener {
    /**
     * Zero-based index of the shown question. It is static so it survives the finish-and-restart
     * used for navigation, and onCreate resets it to 0 when a different competition id arrives.
     */
    public static int QUESTION_NUMBER = 0;
    /**
     * Id of the competition opened last. onCreate compares it with the incoming id to tell a new
     * competition from a restart for another question of the same one.
     */
    public static int COMPETITION_NUMBER;
    /**
     * Question count of the current competition, set on each onCreate. With QUESTION_NUMBER it
     * decides the last-question case, where the count equals the index plus one.
     */
    public static int NUMBER_OF_COMPETITION_QUESTIONS;
    /**
     * Lets the sponsor sheet animation run only on the first open of a competition. It is cleared
     * once the animation starts and set again when the competition id changes.
     */
    public static boolean SHOW_SPONSOR_POPUP = true;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.btnPreviousQuestion)
    Button btnPreviousQuestion;
    @BindView(R.id.btnNextQuestion)
    Button btnNextQuestion;
    @BindView(R.id.btnEndCompetition)
    Button btnEndCompetition;
    @BindView(R.id.recyclerviewOptions)
    RecyclerView recyclerviewOptions;
    @BindView(R.id.tvQuestion)
    TextView tvQuestion;
    @BindView(R.id.cardViewQuestion)
    CardView cardViewQuestion;
    @BindView(R.id.tvQuestionPosition)
    TextView tvQuestionPosition;
    @BindView(R.id.tvQuestionPoints)
    TextView tvQuestionPoints;
    @BindView(R.id.linearNext)
    LinearLayout linearNext;
    @BindView(R.id.linearPrevious)
    LinearLayout linearPrevious;
    @BindView(R.id.imgSponsor)
    ImageView imgSponsor;
    @BindView(R.id.btnSponsor)
    Button btnSponsor;
    @BindView(R.id.tvCorrectAnswers)
    TextView tvCorrectAnswers;
    @BindView(R.id.tvWrongAnswers)
    TextView tvWrongAnswers;
    @BindView(R.id.tvUserPoints)
    TextView tvUserPoints;
    @BindView(R.id.tvHeartCount)
    TextView tvHeartCount;
    @BindView(R.id.cardViewQuestionPicture)
    CardView cardViewQuestionPicture;
    @BindView(R.id.imgQuestionPicture)
    ImageView imgQuestionPicture;
    @BindView(R.id.btnSponsorWebsite)
    Button btnSponsorWebsite;
    @BindView(R.id.imgSponsorTelegramChannel)
    ImageView imgSponsorTelegramChannel;
    @BindView(R.id.imgSponsorInstagramPage)
    ImageView imgSponsorInstagramPage;
    @BindView(R.id.tvNextQuestion)
    TextView tvNextQuestion;
    @BindView(R.id.bottom_sheet)
    LinearLayout layoutBottomSheet;
    @BindView(R.id.linearColor)
    LinearLayout linearColor;
    @BindView(R.id.linearll)
    LinearLayout linearll;
    @BindView(R.id.linearLayout5)
    LinearLayout linearLayout5;
    @BindView(R.id.btnRemoveAnswer)
    Button btnRemoveAnswer;
    @BindView(R.id.tvUserCompetitionPoint)
    TextView tvUserCompetitionPoint;
    @BindView(R.id.txtTest)
    TextView txtTest;
    /**
     * Behavior of the sponsor sheet, created in onCreate from layoutBottomSheet and toggled by
     * btnSponsor.
     */
    BottomSheetBehavior bottomSheetBehavior;
    @BindView(R.id.coordinatorNextQuestion)
    CoordinatorLayout coordinatorNextQuestion;
    @BindView(R.id.linearLayoutCoins)
    LinearLayout linearLayoutCoins;
    @BindView(R.id.recyclerViewHearts)
    RecyclerView recyclerViewHearts;
    @BindView(R.id.tvQuestionCoins)
    TextView tvQuestionCoins;
    private CompetitionActivityPresenter competitionActivityPresenter;
    QuestionsAdapter optionsAdapter;
    /**
     * Competition taken from the intent's response; questions, lives and sponsor data all come
     * from it.
     */
    private SingleCompetitionResponse.Competition competition;
    /**
     * The question at QUESTION_NUMBER, which is marked as stored when the answer save succeeds.
     */
    private SingleCompetitionResponse.Competition.Questions question;
    /**
     * Reacts to the store result. It is assigned in onCreate and called from OnStoreAnswerResponse
     * and OnStoreAnswerError.
     */
    private OnStoreUserAnswer onStoreUserAnswer;
    /**
     * Full response from the intent. Its wrong-answer count is overwritten after each stored
     * answer and drives the heart state and the choice of end dialog.
     */
    private SingleCompetitionResponse singleCompetitionResponse;
    HeartAdapter heartAdapter;
    private String TAG = CompetitionActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competition);
        ButterKnife.bind(this);

        // On KitKat and lower both colour layouts are hidden, so the success and danger
        // backgrounds set on linearll after an answer are not seen there.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            linearll.setVisibility(View.GONE);
            linearColor.setVisibility(View.GONE);
        }

        competitionActivityPresenter = new CompetitionActivityPresenter(this, this);
        // Next stays disabled until the answer to this question is stored, or found already
        // stored, through the callbacks that enable it again.
        setGoToNextQuestion(false);

        // The response is read from the intent on every restart, so each question is built from
        // whatever the intent's extra holds at that point.
        singleCompetitionResponse = (SingleCompetitionResponse) getIntent().getSerializableExtra("response");
        competition = singleCompetitionResponse.getCompetition();
        // A different id means a new competition, so the quiz starts at the first question and the
        // sponsor animation is allowed again. Restarts within the same competition keep the index.
        if (competition.getId() != COMPETITION_NUMBER) {
            QUESTION_NUMBER = 0;
            SHOW_SPONSOR_POPUP=true;
        }
        // The previous button is hidden only on the first question. On later ones it is enabled
        // here, but setBtnPreviousQuestionDisable dims it while an answer is pending.
        if (QUESTION_NUMBER == 0) {
            btnPreviousQuestion.setEnabled(false);
            btnPreviousQuestion.setVisibility(View.GONE);
        } else btnPreviousQuestion.setEnabled(true);
        COMPETITION_NUMBER = competition.getId();
        NUMBER_OF_COMPETITION_QUESTIONS = competition.getQuestions().size();
        // QUESTION_NUMBER must be below the question count here, or get throws
        // IndexOutOfBoundsException; an empty question list fails at index 0.
        tvQuestion.setText(competition.getQuestions().get(QUESTION_NUMBER).getQuestion());
        question = competition.getQuestions().get(QUESTION_NUMBER);
        // Must follow the assignment of question, because the options are built from that field.
        initRecyclerViewOptions();

        // SHOW END BUTTON
        if (NUMBER_OF_COMPETITION_QUESTIONS == QUESTION_NUMBER + 1) {
            // On the last question, for example index 4 of 5, the next link is relabeled and the
            // separate next button is hidden. The end button appears only after the answer is
            // stored.
            tvNextQuestion.setText("پایان مسابقه");
            btnNextQuestion.setVisibility(View.INVISIBLE);
        }


        // Every clickable view shares onClick, which switches on the view id.
        linearNext.setOnClickListener(this);
        btnNextQuestion.setOnClickListener(this);
        linearPrevious.setOnClickListener(this);
        btnPreviousQuestion.setOnClickListener(this);
        btnSponsorWebsite.setOnClickListener(this);
        imgSponsorInstagramPage.setOnClickListener(this);
        imgSponsorTelegramChannel.setOnClickListener(this);
        btnRemoveAnswer.setOnClickListener(this);
        btnSponsor.setOnClickListener(this);
        btnEndCompetition.setOnClickListener(this);


        /**
         Sponsor BottomSheet
         */
        bottomSheetBehavior = BottomSheetBehavior.from(layoutBottomSheet);
        // Not hideable, so the sheet never goes below collapsed and btnSponsor can always reopen
        // it.
        bottomSheetBehavior.setHideable(false);

       // The sheet is collapsed, expanded one second later and collapsed again after 2.5 more
       // seconds.
       if ( SHOW_SPONSOR_POPUP) { new Thread(new Runnable() {
            @Override
            public void run() {

                // The waits run on this thread; the sheet is changed on the main thread.
                try {
                    runOnUiThread(() -> bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED));
                    Thread.sleep(1000);
                    runOnUiThread(() -> bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED));
                    Thread.sleep(2500);
                    runOnUiThread(() -> bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
            // Cleared at once so later question restarts in this competition skip the animation.
            SHOW_SPONSOR_POPUP=false;
        }
        
        
        //******************* Init TextViews and RecyclerView Hearts
        initTextViews();
        initRecyclerViewHearts();


        // On success, next and previous are enabled again and the current question is marked as
        // stored. On failure a toast is shown and only previous is re-enabled, so next stays off.
        onStoreUserAnswer = new OnStoreUserAnswer() {
            @Override
            public void onStoreUserAnswerFail() {
                Toast.makeText(CompetitionActivity.this, "پاسخ شما ثبت نشد،مجددا تلاش فرمایید", Toast.LENGTH_SHORT).show();
                setBtnPreviousQuestionEnable();
            }

            @Override
            public void onStoreUserAnswerSuccess(SingleCompetitionResponse.Competition.Questions question) {
                coordinatorNextQuestion.setAlpha(1);
                btnNextQuestion.setAlpha(1);
                btnNextQuestion.setEnabled(true);
                linearNext.setClickable(true);
                btnNextQuestion.setEnabled(true);
                linearNext.setEnabled(true);
                question.setUserAnswerStoreInServerDb(true);
                setBtnPreviousQuestionEnable();
                // SHOW END BUTTON
                if (NUMBER_OF_COMPETITION_QUESTIONS == QUESTION_NUMBER + 1) {
                    // On the last question the end button appears once the answer is stored.
                    btnEndCompetition.setVisibility(View.VISIBLE);
                }
            }
        };

        // For BottomSheet
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The sheet is sized from the screen width. Its height is 60 percent of the width, so a
        // width of 1080 px gives 648 px, and its width matches the screen.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) layoutBottomSheet.getLayoutParams();
        layoutParams.height = (width * 6) / 10;
        layoutParams.width = width;

        layoutBottomSheet.setLayoutParams(layoutParams);


        // For Guide Heart and Coin
        showGuidForCoinsAndHearts();


    }

    /**
     * Fills the heart count and pulse speed, the position, coin and point labels, the question
     * picture and the sponsor sheet, then reloads the option list. Several parameters shadow
     * fields of the same name, and where a parameter exists its passed value is used.
     */
    private void initData(TextView tvQuestionPoints, TextView tvQuestion, QuestionsAdapter optionsAdapter, int QUESTION_NUMBER, TextView tvCorrectAnswers, TextView tvWrongAnswers, TextView tvHeartCount) {
        // Remaining hearts are lives minus wrong answers. With 5 lives: 0 wrong leaves 5, which is
        // stable; 2 wrong leaves 3, a warning; 4 wrong leaves 1, danger; 6 wrong gives -1, so the
        // count is blanked and no pulse is set.
        if (competition.getUser_lives() - singleCompetitionResponse.getWrong_answers() >= 0) {
            if (competition.getUser_lives() - singleCompetitionResponse.getWrong_answers() <= 3 && (competition.getUser_lives() - singleCompetitionResponse.getWrong_answers()) > 1) {
                competitionActivityPresenter.view.OnHeartStateIsWarning();
            } else if ((competition.getUser_lives() - singleCompetitionResponse.getWrong_answers()) <= 1) {
                competitionActivityPresenter.view.OnHeartStateIsDanger();
            } else {
                competitionActivityPresenter.view.OnHeartStateIsStable();
            }
            tvHeartCount.setText("" + (competition.getUser_lives() - singleCompetitionResponse.getWrong_answers()));
        } else {
            tvHeartCount.setText("");
        }
        // The position is shown one-based, so index 0 of 10 questions reads as 1 and 10. txtTest
        // gets the same text.
        tvQuestionPosition.setText("سوال " + (QUESTION_NUMBER + 1) + " " + "از" + " " + competition.getQuestions().size());
        txtTest.setText("سوال " + (QUESTION_NUMBER + 1) + " " + "از" + " " + competition.getQuestions().size());
        tvQuestionCoins.setText(competition.getQuestions().get(QUESTION_NUMBER).getPoints() + " " + "سکه ای");
        // The points also show with an x prefix, so 20 points reads as x20.
        tvQuestionPoints.setText("x" + competition.getQuestions().get(QUESTION_NUMBER).getPoints());

        // Picture paths are joined to a fixed host before loading. When a question has no picture,
        // the picture card is removed.
        if (competition.getQuestions().get(QUESTION_NUMBER).getPicture() != null) {
            Glide.with(this).load("https://app.example" + competition.getQuestions().get(QUESTION_NUMBER).getPicture()).into(imgQuestionPicture);
        } else cardViewQuestionPicture.setVisibility(View.GONE);
        // With no sponsor the sheet is hidden. The sponsor reads below then throw into the catch,
        // which also skips the question text and option reload at the end of the try; the options
        // added before this call stay in the adapter.
        if (competition.getSponsor() == null) {
            layoutBottomSheet.setVisibility(View.GONE);
        }
        try {

            Glide.with(this).load("https://app.example" + competition.getSponsor().getPicture()).into(imgSponsor);
            btnSponsor.setText(competition.getSponsor().getName());
            // Each sponsor link control is made visible only when its value is present.
            if (competition.getSponsor().getInstagram() != null) {
                imgSponsorInstagramPage.setVisibility(View.VISIBLE);
            }
            if (competition.getSponsor().getTelegram() != null) {
                imgSponsorTelegramChannel.setVisibility(View.VISIBLE);
            }
            if (competition.getSponsor().getLink() != null) {
                btnSponsorWebsite.setVisibility(View.VISIBLE);
            }
            // A location link is labeled as a profile; any other type gets the website label.
            if (competition.getSponsor().getLink_type().equals("location")) {
                btnSponsorWebsite.setText("مشاهده ی پروفایل در شارینو");
            } else btnSponsorWebsite.setText("مشاهده ی وبسایت");
            if (competition.getSponsor() != null) {
            }
            tvQuestion.setText(competition.getQuestions().get(QUESTION_NUMBER).getQuestion());
            // Clearing before adding replaces the list filled in initRecyclerViewOptions, so the
            // options are not doubled.
            optionsAdapter.clearAll();
            optionsAdapter.addItems(competition.getQuestions().get(QUESTION_NUMBER).getOptions(), competition.getQuestions().get(QUESTION_NUMBER));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initRecyclerViewHearts() {
        // The heart row is built from total lives and wrong answers; updateHearts refreshes it
        // after each stored answer.
        recyclerViewHearts.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        heartAdapter = new HeartAdapter(this, competition.getUser_lives(), singleCompetitionResponse.getWrong_answers());
        recyclerViewHearts.setAdapter(heartAdapter);
    }

    private void initRecyclerViewOptions() {
        // The adapter starts with an empty list and is filled with the current question's options.
        // initData then fills the screen before the adapter is attached and this activity
        // registers for option, true-answer and competition events.
        optionsAdapter = new QuestionsAdapter(this, new ArrayList<>());
        optionsAdapter.addItems(question.getOptions(), question);
        initData(tvQuestionPoints, tvQuestion, optionsAdapter, QUESTION_NUMBER, tvCorrectAnswers, tvWrongAnswers, tvHeartCount);
        recyclerviewOptions.setLayoutManager(new LinearLayoutManager(this));
        recyclerviewOptions.setAdapter(optionsAdapter);
        optionsAdapter.setOnQuestionOptionSelected(CompetitionActivity.this);
        optionsAdapter.setOnTrueAnswerSelected(CompetitionActivity.this);
        optionsAdapter.setOnCompetitionListener(CompetitionActivity.this);
    }

    private void initTextViews() {
        // Shows the counters as they came in the intent response; OnStoreAnswerResponse overwrites
        // them with the server's values.
        tvCorrectAnswers.setText("" + singleCompetitionResponse.getCorrect_answers());
        tvWrongAnswers.setText("" + singleCompetitionResponse.getWrong_answers());
        tvUserPoints.setText("" + singleCompetitionResponse.getUser_points());
        tvUserCompetitionPoint.setText("" + singleCompetitionResponse.getUser_points_in_competition());
    }


    @Override
    public void onSelect(int position, SingleCompetitionResponse.Competition.Questions.Options option) {
        // Sends the chosen option id and its question id to the presenter. The outcome returns
        // through OnStoreAnswerResponse or OnStoreAnswerError.
        competitionActivityPresenter.requestStoreAnswer(option.getId(), option.getQuestion_id(), competition);
    }

    @Override
    public void onTrueOptionWasSelected() {
        // Success colour for a right option; onWrongAnswerWasSelected sets the danger colour on
        // the same layout.
        linearll.setBackgroundColor(getResources().getColor(R.color.colorSuccess));
    }

    @Override
    public void onWrongAnswerWasSelected() {
        linearll.setBackgroundColor(getResources().getColor(R.color.colorDanger));
    }

    @Override
    public void OnStoreAnswerResponse(StoreAnswerResponse storeAnswerResponse) {
        // Copies the server's counters into the response, so later heart checks and end dialogs
        // use them. It then shows the counters, updates heart state and the heart row, and runs
        // the success handler for the current question.
        singleCompetitionResponse.setWrong_answers(storeAnswerResponse.getWrong_answers());
        singleCompetitionResponse.setCorrect_answers(storeAnswerResponse.getCorrect_answers());
        singleCompetitionResponse.setUser_points(storeAnswerResponse.getUser_points());
        singleCompetitionResponse.setUser_points_in_competition(Integer.valueOf(storeAnswerResponse.getUser_points_in_competition()));

        tvCorrectAnswers.setText("" + storeAnswerResponse.getCorrect_answers().toString());
        tvWrongAnswers.setText("" + storeAnswerResponse.getWrong_answers().toString());
        tvUserPoints.setText("" + storeAnswerResponse.getUser_points());
        tvUserCompetitionPoint.setText("" + storeAnswerResponse.getUser_points_in_competition());

        // Uses the same remaining-heart thresholds as initData, applied to the new wrong-answer
        // count.
        if (competition.getUser_lives() - singleCompetitionResponse.getWrong_answers() >= 0) {
            if (competition.getUser_lives() - singleCompetitionResponse.getWrong_answers() <= 3 && (competition.getUser_lives() - singleCompetitionResponse.getWrong_answers()) > 1) {
                competitionActivityPresenter.view.OnHeartStateIsWarning();
            } else if ((competition.getUser_lives() - singleCompetitionResponse.getWrong_answers()) <= 1) {
                competitionActivityPresenter.view.OnHeartStateIsDanger();
            } else {
                competitionActivityPresenter.view.OnHeartStateIsStable();
            }
            tvHeartCount.setText("" + (competition.getUser_lives() - singleCompetitionResponse.getWrong_answers()));
        } else {
            tvHeartCount.setText("");
        }
        // The row is redrawn from total lives and the server's wrong count.
        heartAdapter.updateHearts(competition.getUser_lives(), storeAnswerResponse.getWrong_answers());
        onStoreUserAnswer.onStoreUserAnswerSuccess(question);
    }


    @Override
    public void OnHeartStateIsStable() {
        // Each heart state starts the pulse again with its own half-cycle: 1000 ms when stable,
        // 500 ms on warning and 200 ms on danger.
        tvHeartCount.clearAnimation();
        setPumpingAnimation(tvHeartCount, 1000);
    }

    @Override
    public void OnHeartStateIsWarning() {
        tvHeartCount.clearAnimation();
        setPumpingAnimation(tvHeartCount, 500);

    }

    @Override
    public void OnHeartStateIsDanger() {
        tvHeartCount.clearAnimation();
        setPumpingAnimation(tvHeartCount, 200);
    }

    @Override
    public void OnStoreAnswerError(VolleyError error) {
        // Logs the error and lets VolleyErrorHandler react to its status code. It then runs the
        // failure handler, so previous is usable again while next stays off.
        Log.e(TAG, "onErrorResponse: " + error.getMessage());
        error.printStackTrace();
        new VolleyErrorHandler(CompetitionActivity.this).handleErrorStatusCode(error);
        onStoreUserAnswer.onStoreUserAnswerFail();
    }


    @Override
    public void onClick(View v) {
        // Routes clicks by view id. Moving between questions changes the static QUESTION_NUMBER,
        // finishes this instance and starts it again with the same intent.
        switch (v.getId()) {
            case R.id.linearPrevious: {
                // Restores the normal next label first, then returns on the first question because
                // there is none before it.
                tvNextQuestion.setText("سوال بعدی");
                if (QUESTION_NUMBER == 0) {

                    return;

                }
                linearLayout5.setVisibility(View.VISIBLE);
                QUESTION_NUMBER = QUESTION_NUMBER - 1;
                finish();
                startActivity(getIntent());
                break;

            }
            case R.id.btnPreviousQuestion: {
                // Same move as linearPrevious, without the label and layout changes.
                if (QUESTION_NUMBER == 0) {
                    return;
                }
                QUESTION_NUMBER = QUESTION_NUMBER - 1;
                finish();
                startActivity(getIntent());
                break;
            }
            case R.id.btnNextQuestion: {

                // On the last question, next ends the competition instead of moving on. With at
                // least one heart left, a success dialog offers only the confirm button. Otherwise
                // an info dialog offers only the cancel button, and both buttons open the details
                // screen in lottery mode.
                if (NUMBER_OF_COMPETITION_QUESTIONS == QUESTION_NUMBER + 1) {

                    if (competition.getUser_lives() - singleCompetitionResponse.getWrong_answers() > 0) {
                        new DialogMessageConfirm(this, DialogMessageConfirm.DialogType.DIALOG_MESSAGE_SUCCESS)
                                .setTitle("تبریک")
                                .setConfirmText("رفتن به بخش قرعه کشی")
                                .setDescription("کاربر گرامی شما با موفقیت به قرعه کشی این مسابقه راه پیدا کردید،جهت اطلاع از وضعیت خود،به بخش قرعه کشی مراجعه فرمایید")
                                .setCancelVisibility(View.GONE)
                                .setOnConfirmClick(view -> {
                                    // Opens the details of this competition with the lottery flag
                                    // set and closes the quiz.
                                    Intent intent = new Intent(CompetitionActivity.this, SingleCompetitionDetailsActivity.class);
                                    intent.putExtra("competition_id", competition.getId());
                                    intent.putExtra("lottery", true);
                                    startActivity(intent);
                                    finish();

                                }).show();
                    } else {

                        new DialogMessageConfirm(this, DialogMessageConfirm.DialogType.DIALOG_MESSAGE_INFO)
                                .setTitle("اتمام مسابقه")
                                .setDescription("کاربر گرامی مسابقه به پایان رسید و با توجه به اینکه تمام جان های خود را از دست دادید،به قرعه کشی راه پیدا نکردید؛ با تشکر از همراهی شما")
                                .setCancelText("رفتن به بخش قرعه کشی")
                                .setConfirmVisibility(View.GONE)
                                .setOnCancelClick(view -> {
                                    Intent intent = new Intent(CompetitionActivity.this, SingleCompetitionDetailsActivity.class);
                                    intent.putExtra("competition_id", competition.getId());
                                    intent.putExtra("lottery", true);
                                    startActivity(intent);
                                    finish();
                                }).show();
                    }
                    return;
                }
                // Not the last question, so the index moves forward and the activity restarts on
                // it.
                QUESTION_NUMBER = QUESTION_NUMBER + 1;

                finish();
                startActivity(getIntent());
                break;
            }

            case R.id.linearNext: {
                // The cancel button only finishes this activity. Without a heart left, the next
                // button's end path tells the user so.
                if (NUMBER_OF_COMPETITION_QUESTIONS == QUESTION_NUMBER + 1) {
                    // With 0 or fewer hearts left, for example 3 lives and 3 wrong answers, this
                    // branch hands over to the next button's branch.
                    if (competition.getUser_lives() - singleCompetitionResponse.getWrong_answers() <= 0) {
                        onClick(btnNextQuestion);
                        return;
                    }

                    // Unlike the next button's dialog, this one also has a close button that only
                    // finishes the activity.
                    new DialogMessageConfirm(this, DialogMessageConfirm.DialogType.DIALOG_MESSAGE_SUCCESS)
                            .setTitle("تبریک")
                            .setConfirmText("رفتن به بخش قرعه کشی")
                            .setDescription("کاربر گرامی شما با موفقیت به قرعه کشی این مسابقه راه پیدا کردید،جهت اطلاع از وضعیت خود،به بخش قرعه کشی مراجعه فرمایید")
                            .setCancelText("بستن")
                            .setOnConfirmClick(view -> {
                                Intent intent = new Intent(CompetitionActivity.this, SingleCompetitionDetailsActivity.class);
                                intent.putExtra("competition_id", competition.getId());
                                intent.putExtra("lottery", true);
                                startActivity(intent);
                                finish();
                            })
                            .setOnCancelClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            })
                            .show();
                    return;
                }
                QUESTION_NUMBER = QUESTION_NUMBER + 1;

                finish();
                startActivity(getIntent());
                break;
            }

            case R.id.btnEndCompetition: {
                // Shows the same two dialogs as the last-question next branch, chosen by whether
                // lives minus wrong answers is above zero.
                if (competition.getUser_lives() - singleCompetitionResponse.getWrong_answers() > 0) {
                    new DialogMessageConfirm(this, DialogMessageConfirm.DialogType.DIALOG_MESSAGE_SUCCESS)
                            .setTitle("تبریک")
                            .setConfirmText("رفتن به بخش قرعه کشی")
                            .setDescription("کاربر گرامی شما با موفقیت به قرعه کشی این مسابقه راه پیدا کردید،جهت اطلاع از وضعیت خود،به بخش قرعه کشی مراجعه فرمایید")
                            .setCancelVisibility(View.GONE)
                            .setOnConfirmClick(view -> {
                                Intent intent = new Intent(CompetitionActivity.this, SingleCompetitionDetailsActivity.class);
                                intent.putExtra("competition_id", competition.getId());
                                intent.putExtra("lottery", true);
                                startActivity(intent);
                                finish();

                            }).show();
                } else {

                    new DialogMessageConfirm(this, DialogMessageConfirm.DialogType.DIALOG_MESSAGE_INFO)
                            .setTitle("اتمام مسابقه")
                            .setDescription("کاربر گرامی مسابقه به پایان رسید و با توجه به اینکه تمام جان های خود را از دست دادید،به قرعه کشی راه پیدا نکردید؛ با تشکر از همراهی شما")
                            .setCancelText("رفتن به بخش قرعه کشی")
                            .setConfirmVisibility(View.GONE)
                            .setOnCancelClick(view -> {
                                Intent intent = new Intent(CompetitionActivity.this, SingleCompetitionDetailsActivity.class);
                                intent.putExtra("competition_id", competition.getId());
                                intent.putExtra("lottery", true);
                                startActivity(intent);
                                finish();
                            }).show();
                }

                break;
            }

            case R.id.btnSponsor: {
                // Toggles between collapsed and expanded; from any other state the sheet
                // collapses.
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                break;
            }

            case R.id.imgSponsorInstagramPage: {
                goToInstagram(competition.getSponsor().getInstagram());

                break;
            }
            case R.id.imgSponsorTelegramChannel: {
                goToTelegram(competition.getSponsor().getTelegram());
                break;
            }
            case R.id.btnSponsorWebsite: {

                Intent intent;
                // Routes by sponsor link type. Location and mobile_job open a job profile with the
                // link as a string id, and shop passes the link as the shop id. The three section
                // types open their main screens, website opens the link in a browser, and any
                // other type does nothing.
                switch (competition.getSponsor().getLink_type()) {
                    case "location":
                        intent = new Intent(CompetitionActivity.this, ProfileJobActivity.class);
                        intent.putExtra("idJobs", competition.getSponsor().getLink() + "");
                        startActivity(intent);
                        break;
                    case "mobile_job":
                        intent = new Intent(CompetitionActivity.this, ProfileJobActivity.class);
                        intent.putExtra("idJobs", competition.getSponsor().getLink() + "");
                        startActivity(intent);
                        break;
                    case "shop":
                        intent = new Intent(CompetitionActivity.this, ShopProfileUserActivity.class);
                        intent.putExtra("shop_id", competition.getSponsor().getLink());
                        startActivity(intent);
                        break;
                    case "employment_ads_section":
                        intent = new Intent(CompetitionActivity.this, EmploymentActivity.class);
                        startActivity(intent);
                        break;
                    case "mobile_jobs_section":
                        intent = new Intent(CompetitionActivity.this, MainActivity.class);
                        startActivity(intent);
                        break;
                    case "shops_section":
                        intent = new Intent(CompetitionActivity.this, ir.ralronix.snaagrin.UI.shop.ui.main.view.MainActivity.class);
                        startActivity(intent);
                        break;
                    case "website":
                        intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setData(Uri.parse(competition.getSponsor().getLink()));
                        startActivity(intent);
                        break;
                }
                break;
            }
        }


    }


    /**
     * The parameter carries the Telegram handle. Without an app for the tg scheme
     * the call is only logged.
     */
    private void goToTelegram(String telegramHandle) {

        // The handle goes in as the domain value of a tg resolve URI.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tg://resolve?domain=" + telegramHandle));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Log.e(TAG, "The user does not have a telegram on Phone ERROR: " + e.getMessage());
        }
    }

    private void goToInstagram(String userName) {
        // Tries the Instagram app first by limiting the intent to its package. If the app is
        // missing, the catch opens the same user's web profile instead.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/_u/" + userName));
        intent.setPackage("com.instagram.android");

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "onClick: user not installed instagram ");
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://instagram.com/" + userName)));
        }
    }

    /**
     * Scales the view up to 1.2 on both axes and back again, repeating forever, with each half of
     * the pulse lasting the given duration. A value of 500 gives one grow-and-shrink per second.
     */
    private void setPumpingAnimation(View view, int duration) {
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 1.2f);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 1.2f);
        ObjectAnimator scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(view, scaleXHolder, scaleYHolder);
        scaleAnimator.setDuration(duration);
        scaleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        scaleAnimator.start();
    }

    /**
     * Receives the store result for the current question; onCreate builds the only implementation
     * used here.
     */
    public interface OnStoreUserAnswer {
        void onStoreUserAnswerFail();
        void onStoreUserAnswerSuccess(SingleCompetitionResponse.Competition.Questions question);
    }

    @Override
    public void onOptionClick() {
        setBtnPreviousQuestionDisable();
    }



    private void setBtnPreviousQuestionDisable() {
        // Half alpha shows the button as off, on top of blocking its clicks.
        btnPreviousQuestion.setAlpha((float) 0.5);
        btnPreviousQuestion.setClickable(false);
        btnPreviousQuestion.setEnabled(false);
    }

    private void setBtnPreviousQuestionEnable() {
        btnPreviousQuestion.setAlpha(1);
        btnPreviousQuestion.setClickable(true);
        btnPreviousQuestion.setEnabled(true);
    }

    @Override
    public void onTrueSelect() {

    }

    @Override
    public void onUserAnswerStoreInTheServerDb(SingleCompetitionResponse.Competition.Questions question, Boolean userAnswerStoreInServerDb) {

    }

    @Override
    public void onQuestionAlreadyAnswered() {

    }

    /**
     * Only enables or disables the two controls; the alpha changes happen in the store callbacks.
     */
    private void setGoToNextQuestion(boolean enabled) {
        linearNext.setEnabled(enabled);
        btnNextQuestion.setEnabled(enabled);
    }

    @Override
    public void onUserAnswerAlreadyStoredInTheServerDb() {
        coordinatorNextQuestion.setAlpha(1);
        btnNextQuestion.setAlpha(1);
        linearNext.setClickable(true);
        btnNextQuestion.setEnabled(true);
        linearNext.setEnabled(true);
        setBtnPreviousQuestionEnable();
        // SHOW END BUTTON
        if (NUMBER_OF_COMPETITION_QUESTIONS == QUESTION_NUMBER + 1) {
            btnEndCompetition.setVisibility(View.VISIBLE);
        }

    }

    private void showGuidForCoinsAndHearts() {
        // The preference flag is set only when the hearts guide is dismissed, so leaving after the
        // coins guide shows both guides again next time.
        if (!getPreferencesHelper().hasUserSeenCompetitionGuide()) {
            // Show the coins guide, then the hearts guide, only once
            new GuidHelper(this, "سکه های شما", "ردیف بالا تعداد سکه هایی که از این مسابقه دریافت کرده اید را نشان میدهد و ردیف پایین تعداد سکه های شما از تمام مسابقات سنه آگرین"
                    , linearLayoutCoins, new TapTargetView.Listener() {
                @Override
                public void onTargetDismissed(TapTargetView view, boolean userInitiated) {
                    new GuidHelper(CompetitionActivity.this, "تعداد جان",
                            "در هر مسابقه تعدادی جان مشخص برای شما در نظر گرفته شده است،شما فقط در صورتی به قرعه کشی راه پیدا خواهید کرد که حداقل یک جان پررنگ داشته باشید",
                            recyclerViewHearts, new TapTargetView.Listener() {
                        @Override
                        public void onTargetDismissed(TapTargetView view, boolean userInitiated) {
                            getPreferencesHelper().setHasUserSeenCompetitionGuide(true);
                        }
                    });
                }
            });
        }
    }
}
