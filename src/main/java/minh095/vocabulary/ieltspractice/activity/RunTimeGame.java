/*
 * Runs a vocabulary quiz in which a water layer sinks down the screen while a fish swims back and
 * forth. onCreate loads words for the lesson named in the intent extras, builds two-choice
 * questions and starts the fish loop and an intro animation, whose end shows the start button.
 * Tapping start sinks the water via setAnimationWaterRun and shows the first question through
 * updateUI. A right answer pushes the water back up with back() and advances the score; a wrong
 * answer, or the water reaching the bottom first, resets the round through backDefault. The
 * methods share timeToRun, aniRun, isPlay, questionCurrent and currentScore, and the best score
 * persists in SharedPreferences.
 */
package minh095.vocabulary.ieltspractice.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.model.ModelGMat;
import minh095.vocabulary.ieltspractice.model.ModelGre;
import minh095.vocabulary.ieltspractice.model.ModelIdoms;
import minh095.vocabulary.ieltspractice.model.ModelIeltsVoca;
import minh095.vocabulary.ieltspractice.model.ModelPhrasalVerb;
import minh095.vocabulary.ieltspractice.model.ModelProverb;
import minh095.vocabulary.ieltspractice.model.ModelSat;
import minh095.vocabulary.ieltspractice.model.ModelSlang;
import minh095.vocabulary.ieltspractice.model.ModelVocaDbNew;
import minh095.vocabulary.ieltspractice.model.ModelVocaNewVoice;
import minh095.vocabulary.ieltspractice.model.ModelVocaQuestion;
import minh095.vocabulary.ieltspractice.model.ModelVocaVocabulary;
import minh095.vocabulary.ieltspractice.model.pojo.VocaQuestion;
import minh095.vocabulary.ieltspractice.model.pojo.VocaVocabularyBase;
import minh095.vocabulary.ieltspractice.ui_update.BaseActivity;
import minh095.vocabulary.ieltspractice.util.AppODealUtil;
import minh095.vocabulary.ieltspractice.util.CheckPurchase;
import minh095.vocabulary.ieltspractice.util.Fish_TranslateAnimation;
import minh095.vocabulary.ieltspractice.util.GetSound;

public class RunTimeGame extends BaseActivity implements View.OnClickListener {
    /**
     * aniCa1 and aniCa2 are the two legs of the fish's endless swim; aniBack is rebuilt each time
     * the water rises.
     */
    TranslateAnimation aniCa1, aniBack;
    AnimationSet aniCa2;
    Fish_TranslateAnimation aniRun;
    /**
     * timeCa is the length in ms of each fish leg; timeToRun is the water's sinking time in ms,
     * set to 5000 by getDefaultXy and after a failed round, and shortened by score in updateUI.
     */
    long timeCa = 10000, timeToRun;
    /**
     * Fractions of the parent's width and height computed in getDefaultXy: how far the fish swims
     * left and how deep the water sinks.
     */
    float xDelta, yDelta;
    float density;
    /**
     * checkShowAds considers an interstitial on every ninth counted event.
     */
    public final static int LIFE_GAME = 9;
    @BindView(R.id.imgFish)
    ImageView imgFish;
    @BindView(R.id.imgRipple)
    ImageView imgRipple;
    @BindView(R.id.imgWater)
    ImageView imgWater;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.tvQuestion)
    TextView tvQuestion;
    @BindView(R.id.imgStartGame)
    Button imgStartGame;
    @BindView(R.id.btnOne)
    Button btnOne;
    @BindView(R.id.btnTwo)
    Button btnTwo;
    @BindView(R.id.layoutContainWater)
    RelativeLayout layoutContainWater;

    List<VocaVocabularyBase> listVocabulary;
    ArrayList<VocaQuestion> listQuestion;
    /**
     * -1 means no question shown yet; updateUI pre-increments, so the first question is index 0.
     */
    int questionNumber = -1;
    VocaQuestion questionCurrent;
    /**
     * Set true on a right answer so the end of the interrupted water run is not treated as a
     * failure.
     */
    boolean isPlay = false;
    int countShow = 0;
    /**
     * Derived in updateUI from tvScore's text plus one; backDefault writes "-1" there so the next
     * round starts at 0.
     */
    int currentScore = -1;
    MediaPlayer mediaPlayer;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The best score is kept under the key "high_score" in a private preferences file of the
        // same name.
        sharedPreferences = getSharedPreferences("high_score", MODE_PRIVATE);

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // Stays 0 without extras, or becomes -1 when the key is absent; neither matches a
            // case, so listVocabulary stays empty.
            int voca_type = 0;
            listVocabulary = new ArrayList<>();
            String lesson_name = "";
            if (bundle != null) {
                voca_type = bundle.getInt("VOCA_LESSON_TABLE", -1);
                lesson_name = bundle.getString("lesson_name");
                setTitle(lesson_name + " save fish");
            }
            // The table code picks the word source; code 1 looks up by numeric lesson number, and
            // codes 2 to 11 look up by lesson name.
            switch (voca_type) {
                case 1:
                    int lesson_id = bundle.getInt("lesson_number");
                    listVocabulary.addAll(ModelVocaVocabulary.getVocabularyOfLesson(lesson_id));
                    break;
                case 2:
                    listVocabulary.addAll(ModelVocaDbNew.getVocabularyOfLesson(lesson_name));
                    break;
                case 4:
                    listVocabulary.addAll(ModelIdoms.getVocHasLessonCategory(lesson_name));
                    break;
                case 6:
                    listVocabulary.addAll(ModelPhrasalVerb.getVocHasLessonCategory(lesson_name));
                    break;
                case 11:
                    listVocabulary.addAll(ModelIeltsVoca.getVocHasLessonCategory(lesson_name));
                    break;
                case 7:
                    listVocabulary.addAll(ModelProverb.getVocHasLessonCategory(lesson_name));
                    break;
                case 5:
                    listVocabulary.addAll(ModelSlang.getVocHasLessonCategory(lesson_name));
                    break;
                case 9:
                    listVocabulary.addAll(ModelGre.getVocHasLessonCategory(lesson_name));
                    break;
                case 10:
                    listVocabulary.addAll(ModelSat.getVocHasLessonCategory(lesson_name));
                    break;
                case 8:
                    listVocabulary.addAll(ModelGMat.getVocHasLessonCategory(lesson_name));
                    break;
                case 3:
                    listVocabulary.addAll(ModelVocaNewVoice.getVocabularyOfLesson(lesson_name));
                    break;
            }
            // Repeated outside the bundle check so a title is set even without extras, giving "
            // save fish" from the empty name.
            setTitle(lesson_name + " save fish");
            listQuestion = ModelVocaQuestion.getGameQuestion(listVocabulary);
            // Must run before setAnimationCa and any water run, because both read xDelta and
            // yDelta.
            getDefaultXy();
            setContentView(R.layout.activity_run_time_game);

            ((AnimationDrawable) imgRipple.getBackground()).start();
            ((AnimationDrawable) imgFish.getBackground()).start();

            // AnimationHelloGame shows the start button when this intro ends; the listener is
            // attached right after startAnimation, before the animation's first frame is drawn.
            Animation aniStart = AnimationUtils.loadAnimation(this, R.anim.fish_nenchay);
            imgWater.startAnimation(aniStart);
            aniStart.setAnimationListener(new AnimationHelloGame());

            setAnimationCa();
            btnOne.setOnClickListener(this);
            btnTwo.setOnClickListener(this);

            imgStartGame.setOnClickListener(this);
        }
    }

    /**
     * Converts the screen to dp and turns it into travel fractions; for 360 x 640 dp, xDelta =
     * (100 - 6000/360)/100 ≈ 0.833 and yDelta = (100 - 10000/640)/100 ≈ 0.844.
     */
    public void getDefaultXy() {
        timeToRun = 5000;
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        density = displayMetrics.density;
        float width = displayMetrics.widthPixels / density;
        float height = displayMetrics.heightPixels / density;
        xDelta = 100 - 6000 / width;
        yDelta = 100 - 10000 / height;
        xDelta = xDelta / 100;
        yDelta = yDelta / 100;
    }

    /**
     * Builds the fish ping-pong: aniCa1 moves the fish left by xDelta of the parent's width over
     * timeCa, aniCa2 mirrors it and moves it back, and each end listener starts the other leg.
     */
    public void setAnimationCa() {
        aniCa1 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, -xDelta, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
        aniCa1.setDuration(timeCa);
        aniCa2 = new AnimationSet(false);
        // Scaling x from 1 to -1 about the image centre flips the fish to face the other way.
        Animation aniCaRotate = new ScaleAnimation(1, -1, 1, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        aniCa2.addAnimation(aniCaRotate);
        Animation aniCaRun = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -xDelta, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
        aniCaRun.setDuration(timeCa);
        aniCa2.addAnimation(aniCaRun);

        aniCa1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imgFish.startAnimation(aniCa2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        aniCa2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imgFish.startAnimation(aniCa1);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Starts the loop; it runs for the activity's lifetime, independent of the quiz.
        imgFish.startAnimation(aniCa1);
    }

    /**
     * The water layer moves linearly from 0 to yDelta of the parent height over timeRun ms, and
     * fillAfter keeps it at the bottom. back() restarts this same aniRun after each rise, and
     * updateUI changes its duration.
     */
    public void setAnimationWaterRun(long timeRun) {
        aniRun = new Fish_TranslateAnimation(Animation.RELATIVE_TO_PARENT, (float) 0.0, Animation.RELATIVE_TO_PARENT,
                (float) 0.0, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, yDelta);
        aniRun.setDuration(timeRun);
        aniRun.setInterpolator(new LinearInterpolator());
        aniRun.setFillAfter(true);
        aniRun.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The run ended without a right answer, so the round fails and the speed returns
                // to 5000 ms.
                if (!isPlay) {
                    playSoundFail();
                    timeToRun = 5000;
                    aniRun.setDuration(timeToRun);
                } else {
                    // The end was caused by a right answer cutting the run short, so only the flag
                    // is cleared.
                    isPlay = false;
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        layoutContainWater.startAnimation(aniRun);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Saves currentScore as the new best only when it is strictly greater. The indefinite snackbar
     * shows the correct answer until start is tapped again. The round is then reset and the
     * wrong-answer sound played.
     */
    private void playSoundFail() {
        int high_score = sharedPreferences.getInt("high_score", 0);
        View parentLayout = findViewById(android.R.id.content);
        if (high_score < currentScore) {
            sharedPreferences.edit().putInt("high_score", currentScore).apply();
            snackBarScore = Snackbar.make(parentLayout, "Answer : " + questionCurrent.getCorrectAnswer() + "\nNew Best Score : " + currentScore, Snackbar.LENGTH_INDEFINITE);
        } else {
            snackBarScore = Snackbar.make(parentLayout, "Answer : " + questionCurrent.getCorrectAnswer() + "\nScore : " + currentScore + "\t-\tBest : " + high_score, Snackbar.LENGTH_INDEFINITE);
        }
        // snackbar_text is the Material snackbar's message view; its text is made white.
        TextView mainTextView = (snackBarScore.getView()).findViewById(R.id.snackbar_text);
        mainTextView.setTextColor(Color.WHITE);
        snackBarScore.show();
        backDefault();
        // The wrong-answer player starts once prepared and releases itself when finished.
        MediaPlayer media = GetSound.getMediaWrong(this);
        media.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        media.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
    }

    /**
     * Kept as a field so onClick can dismiss the previous round's result.
     */
    Snackbar snackBarScore;

    /**
     * Advances to the next question and raises the score by one. Scores above 5 pick a sinking
     * time from the tiers; for example, a score of 12 falls in the "> 10" branch and gets 8000 ms.
     * Scores 0 to 5 keep the current timeToRun, which is 5000 after a reset.
     */
    public void updateUI() {
        if (questionNumber < listQuestion.size() - 1) {
            questionCurrent = listQuestion.get(++questionNumber);
            currentScore = Integer.parseInt(tvScore.getText().toString()) + 1;
            tvScore.setText(String.valueOf(currentScore));
            if (currentScore > 25) {
                timeToRun = 5000;
            } else if (currentScore > 20) {
                timeToRun = 6000;
            } else if (currentScore > 15) {
                timeToRun = 7000;
            } else if (currentScore > 10) {
                timeToRun = 8000;
            } else if (currentScore > 5) {
                timeToRun = 9000;
            }
            // The new duration takes effect the next time aniRun is started, which back() does
            // after the water rises.
            aniRun.setDuration(timeToRun);

            // Reads answers 0 and 1, so every question must carry at least two answers.
            btnOne.setText(questionCurrent.getAnswerSet().get(0).getAnswer());
            btnTwo.setText(questionCurrent.getAnswerSet().get(1).getAnswer());
            tvQuestion.setText(questionCurrent.getQuestion());

        } else {
            // Once the list is used up, a fresh question set is built and the method recurses to
            // show index 0.
            questionNumber = -1;
            listQuestion = ModelVocaQuestion.getGameQuestion(listVocabulary);
            updateUI();
        }
    }

    /**
     * While the zoom plays, the click listener is removed so taps mid-animation are ignored; it is
     * restored when the zoom ends.
     */
    private void showButtonStart() {
        imgStartGame.setVisibility(View.VISIBLE);
        Animation animationZoom = AnimationUtils.loadAnimation(this, R.anim.zoom_button);
        animationZoom.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                imgStartGame.setOnClickListener(null);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imgStartGame.setOnClickListener(RunTimeGame.this);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        imgStartGame.setAnimation(animationZoom);
    }

    /**
     * Prefers the word's recorded voice, keeping the player in the field so onPause can stop it.
     * It falls back to the inherited playSound with the correct answer when there is no voice path
     * or no player.
     */
    public void playSoundVocabulary(VocaQuestion vocabulary) {
        if (vocabulary.getVoicePath() != null) {
            MediaPlayer mediaPlayer = GetSound.getSoundVocabulary(this, vocabulary);
            this.mediaPlayer = mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
            } else {
                playSound(vocabulary.getCorrectAnswer());
            }
        } else {
            playSound(vocabulary.getCorrectAnswer());
        }
    }

    @Override
    public void onClick(View view) {
        // Computed before updateUI can change timeToRun. yDelta/timeToRun is the depth gained per
        // ms; with yDelta 0.844, timeToRun 5000 and a getTime() of 2000, the product is about
        // 0.34, which back() animates in 600 ms.
        float dureBackHorizontal = yDelta / timeToRun;
        float timeCurrent = 0;
        if (aniRun != null)
            timeCurrent = aniRun.getTime();

        switch (view.getId()) {
            // Counts toward ads, starts a new sinking run at the current timeToRun, shows the quiz
            // and the first question, and clears the last round's result.
            case R.id.imgStartGame:
                checkShowAds();
                setAnimationWaterRun(timeToRun);
                imgStartGame.setVisibility(View.INVISIBLE);
                tvQuestion.setVisibility(View.VISIBLE);
                btnOne.setVisibility(View.VISIBLE);
                btnTwo.setVisibility(View.VISIBLE);
                tvScore.setVisibility(View.VISIBLE);
                updateUI();
                if (snackBarScore != null && snackBarScore.isShown()) {
                    snackBarScore.dismiss();
                }
                break;
            case R.id.btnOne:
                // The button text must equal the correct answer exactly. isPlay is set before
                // back() cuts the run short, and updateUI runs afterwards, so its new duration
                // applies when back() restarts aniRun.
                if (btnOne.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
                    //right
                    playSoundVocabulary(questionCurrent);
                    isPlay = true;
                    back(dureBackHorizontal * timeCurrent);
                    updateUI();
                } else {
                    // wrong
                    isPlay = false;
                    // Hides the quiz and raises the water, then counts the miss toward the ad
                    // interval.
                    backDefault();
                    checkShowAds();
                }
                break;
            case R.id.btnTwo:
                // Same right and wrong handling as btnOne, for the second answer.
                if (btnTwo.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
                    //right
                    playSoundVocabulary(questionCurrent);
                    isPlay = true;
                    back(dureBackHorizontal * timeCurrent);
                    updateUI();
                } else {
                    // wrong
                    isPlay = false;
                    backDefault();
                    checkShowAds();
                }
                break;
        }
    }

    /**
     * Ends the round: hides the quiz, writes "-1" to the score so the next round starts at 0, and
     * shows the start button. The water rises from its current depth to the top in 800 ms and,
     * unlike back(), aniRun is not restarted. Both callers follow a start, so aniRun is set.
     */
    private void backDefault() {
        tvQuestion.setVisibility(View.INVISIBLE);
        btnOne.setVisibility(View.INVISIBLE);
        btnTwo.setVisibility(View.INVISIBLE);
        tvScore.setVisibility(View.INVISIBLE);
        tvScore.setText("-1");
        showButtonStart();

        float dureBackHorizontal = yDelta / timeToRun;
        float timeCurrent = aniRun.getTime();
        aniBack = new TranslateAnimation(Animation.ABSOLUTE, (float) 0.0, Animation.ABSOLUTE,
                (float) 0.0, Animation.RELATIVE_TO_PARENT, dureBackHorizontal * timeCurrent, Animation.RELATIVE_TO_PARENT, 0.0f);

        aniBack.setDuration(800);

        layoutContainWater.clearAnimation();
        layoutContainWater.startAnimation(aniBack);
    }

    /**
     * countShow is incremented first, so the 9th, 18th and later calls give remainder 0; an
     * interstitial is then shown unless the purchase check says ads are removed.
     */
    private void checkShowAds() {
        countShow++;
        int remain = countShow % LIFE_GAME;
        if (remain == 0) {
            if (!CheckPurchase.checkPurchaseAd(this)) {
                AppODealUtil.showInterstitial(this);
            }
        }
    }

    /**
     * dureBackHorizontal is the starting depth as a fraction of parent height, not a time. The
     * water rises from there to the top, then the descent starts again.
     */
    private void back(float dureBackHorizontal) {
        // Only the vertical offset changes, moving from the given fraction up to 0; x stays at
        // absolute 0.
        aniBack = new TranslateAnimation(Animation.ABSOLUTE, (float) 0.0, Animation.ABSOLUTE,
                (float) 0.0, Animation.RELATIVE_TO_PARENT, dureBackHorizontal, Animation.RELATIVE_TO_PARENT, 0.0f);
        // Each tenth of depth adds 100 ms: under 0.1 takes 300 ms, and 0.9 or more takes 1200 ms.
        if (dureBackHorizontal < 0.1) {
            aniBack.setDuration(300);
        } else if (dureBackHorizontal < 0.2 && dureBackHorizontal >= 0.1) {
            aniBack.setDuration(400);
        } else if (dureBackHorizontal < 0.3 && dureBackHorizontal >= 0.2) {
            aniBack.setDuration(500);
        } else if (dureBackHorizontal < 0.4 && dureBackHorizontal >= 0.3) {
            aniBack.setDuration(600);
        } else if (dureBackHorizontal < 0.5 && dureBackHorizontal >= 0.4) {
            aniBack.setDuration(700);
        } else if (dureBackHorizontal < 0.6 && dureBackHorizontal >= 0.5) {
            aniBack.setDuration(800);
        } else if (dureBackHorizontal < 0.7 && dureBackHorizontal >= 0.6) {
            aniBack.setDuration(900);
        } else if (dureBackHorizontal < 0.8 && dureBackHorizontal >= 0.7) {
            aniBack.setDuration(1000);
        } else if (dureBackHorizontal < 0.9 && dureBackHorizontal >= 0.8) {
            aniBack.setDuration(1100);
        } else {
            aniBack.setDuration(1200);
        }

        // The sinking run is cleared before the rise starts; the listener is set afterwards,
        // before the rise's first frame.
        layoutContainWater.clearAnimation();
        layoutContainWater.startAnimation(aniBack);

        aniBack.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // After the rise, the same aniRun restarts from the top with whatever duration
                // updateUI gave it.
                layoutContainWater.clearAnimation();
                layoutContainWater.startAnimation(aniRun);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The bottom banner is requested on every resume.
        AppODealUtil.showBottomBanner(this);
    }

    @Override
    protected void onPause() {
        // Stops and releases the last vocabulary player only if it is still playing, since a
        // finished one has already released itself. Any exception from the player is ignored.
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                }
            } catch (Exception e) {

            }
        }
        super.onPause();

    }

    /**
     * Listener for the intro water animation; when it ends, the start button appears.
     */
    class AnimationHelloGame implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            showButtonStart();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
}
