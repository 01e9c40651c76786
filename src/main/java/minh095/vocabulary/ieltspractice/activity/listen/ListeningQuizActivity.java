/*
 * Plays one listening lesson's audio in an ExoPlayer and shows its title, HTML content and
 * optional vocabulary, with buttons to step to the neighbouring lesson, a speed spinner, a quiz
 * button and a translate menu action. Intent extras pick both the lesson list and the current
 * lesson from the TOEFL, general or new models. Each time a lesson is shown, initData rebuilds the
 * player through initPlayer and restarts AudioPlayerService. The current lesson, its index and the
 * player are kept in static fields, so getCurrentIndex, getState and isStop can be read without an
 * instance.
 */
package minh095.vocabulary.ieltspractice.activity.listen;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Layout;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.widget.NestedScrollView;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.List;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.adapter.listening.SpeedArrayAdapter;
import minh095.vocabulary.ieltspractice.model.ModelListening;
import minh095.vocabulary.ieltspractice.model.ModelListeningNew;
import minh095.vocabulary.ieltspractice.model.ModelListeningToefl;
import minh095.vocabulary.ieltspractice.model.pojo.ListeningNew;
import minh095.vocabulary.ieltspractice.model.pojo.ListeningToefl;
import minh095.vocabulary.ieltspractice.service.AudioPlayerService;
import minh095.vocabulary.ieltspractice.ui_update.BaseActivity;
import minh095.vocabulary.ieltspractice.ui_update.ViewAnimation;
import minh095.vocabulary.ieltspractice.util.AppODealUtil;
import minh095.vocabulary.ieltspractice.util.Constants;

public class ListeningQuizActivity extends BaseActivity {

    /**
     * Intent extra holding a playback position in milliseconds; a value above zero makes
     * initPlayer seek there and stay paused.
     */
    public static final String CURRENT_PROGRESS = "current_progress";
    public static final String LISTENING_ID = "listening_id";

    /**
     * Position of model within listening, set with indexOf in onCreate and moved by the next and
     * previous buttons.
     */
    private static int currentIndex;
    private ImageButton btnNext;
    private ImageButton btnPrev;
    private FloatingActionButton fab;
    private List<ListeningNew> listening;
    private LinearLayout lyt_quizzes;

    private SimpleExoPlayerView listeningPlayer;
    private WebView listeningWebView;
    private TextView textViewTitle;
    private TextView textViewContent;
    private TextView textViewVoc;
    private LinearLayout vocHolder;

    /**
     * Starts from the intent extra and is reset to 0 only when playback ends, so each rebuilt
     * player seeks to it until then.
     */
    private long currentProgress = 0;
    public static ListeningNew model;
    private boolean mainCat;

    /**
     * Whether the bottom quiz bar is hidden, so the hide or show animation runs only once per
     * change of scroll direction.
     */
    boolean hide = false;

    /**
     * Same instance as listPlayers[0]; initPlayer replaces both together.
     */
    private static SimpleExoPlayer player;
    public static SimpleExoPlayer[] listPlayers;
    public static int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * True only when a player exists and is set to play when ready; false before the first
     * initPlayer.
     */
    public static boolean getState() {
        return listPlayers != null && listPlayers.length > 0 ? listPlayers[0].getPlayWhenReady() : false;
    }

    /**
     * Cleared by initData and set when playback reaches its end.
     */
    public static boolean isStop;

    private void showNativeAds() {
        AppODealUtil.showRandomNativeAdLarge(this, findViewById(R.id.native_ad_container), getString(R.string.facebook_native_ad_all), true);
    }

    private void showVocabularyNativeAds() {
        AppODealUtil.showRandomNativeAdLarge(this, findViewById(R.id.native_ad_container1), getString(R.string.facebook_native_ad_all), false);
    }

    /**
     * On ready-and-playing it starts the service. At the end it resets progress, stops the service
     * and rebuilds the player paused; passing whether repeat is off keeps the current repeat mode
     * on the new player.
     */
    Player.DefaultEventListener listener = new Player.DefaultEventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            super.onPlayerStateChanged(playWhenReady, playbackState);
            if (playbackState == Player.STATE_READY && playWhenReady) {

                callService();
            }
            else if (playbackState == Player.STATE_ENDED) {
                isStop = true;
                currentProgress = 0;
                stopPrevService();
                initPlayer(true, player.getRepeatMode() == Player.REPEAT_MODE_OFF);

            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listening_quiz);
        setSupportActionBar(findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // The category extra is read without a null check and is compared with "General" below
        // when main_category is false.
        Intent intent = getIntent();
        String listeningID = intent.getStringExtra(LISTENING_ID);
        currentProgress = intent.getLongExtra(CURRENT_PROGRESS, 0);
        String cat = intent.getStringExtra("category");
        mainCat = intent.getBooleanExtra("main_category",false);

        if (mainCat) {
            listening = ModelListeningToefl.getItemsByCategory(cat);
            model = ModelListeningToefl.getListeningHasId(listeningID);
        } else {
            if(cat.equals("General")){
                listening = ModelListening.getAll();
                model = ModelListening.getListeningHasId(listeningID);
            }else{
                listening = ModelListeningNew.getItemsByCategory(cat);
                model = ModelListeningNew.getListeningHasId(listeningID);
            }

        }

        textViewVoc = findViewById(R.id.textViewVoc);
        textViewTitle = findViewById(R.id.textViewTitle);
        textViewContent = findViewById(R.id.textViewContent);
        vocHolder = findViewById(R.id.vocHolder);
        listeningPlayer = findViewById(R.id.listeningPlayer);
        btnNext = findViewById(R.id.exo_next_topic);
        btnPrev = findViewById(R.id.exo_prev_topic);

        // indexOf relies on equals of the lesson objects, so model must be found in listening for
        // the buttons to step from the right place.
        currentIndex = listening.indexOf(model);
        setTitle(model.getTitle());

        // Stops any service left running before initData starts it again for this lesson.
        stopPrevService();
        initData();
        updateTopicButtons();

        fab = findViewById(R.id.fab);
        // With no question ("0" in the Listening table) there is no quiz to open, so the button is
        // hidden.
        if (model.getQuestion() == null || model.getQuestion().isEmpty() || model.getQuestion().equals("0")) {
            fab.hide();
        }
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The quiz screen receives the lesson id as a string together with the category
                // flag, so it can look the lesson up in the same model.
                if (model != null) {
                    Intent intent = new Intent(ListeningQuizActivity.this, ListenTestViewActivity.class);
                    intent.putExtra("topic_id", String.valueOf(model.getId()));
                    intent.putExtra("main_category", mainCat);
                    startActivity(intent);
                }
            }
        });

        lyt_quizzes = findViewById(R.id.lyt_quizzes);
        NestedScrollView nested_scroll_view = findViewById(R.id.nested_scroll_view);
        nested_scroll_view.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scrolling down, or no vertical movement, hides the bar; scrolling up shows it.
                if (scrollY >= oldScrollY) {
                    if (hide) return;
                    ViewAnimation.hideBottomBar(lyt_quizzes);
                    hide = true;
                } else {
                    if (!hide) return;
                    ViewAnimation.showBottomBar(lyt_quizzes);
                    hide = false;
                }
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves only when a later item exists; for a list of 5 at index 4 nothing changes
                // apart from refreshing the buttons.
                if ((listening.size() - 1) > currentIndex) {
                    // model must be set before initData, which reads it to rebuild the player and
                    // texts.
                    model = listening.get(currentIndex + 1);
                    if (model != null) {
                        stopPrevService();
                        initData();
                        setTitle(model.getTitle());
                        // initData may have sought to currentProgress and paused, so this restarts
                        // the new lesson from the start and plays it.
                        player.seekTo(0);
                        player.setPlayWhenReady(true);
                        // The index is raised only after the switch succeeds, keeping it equal to
                        // the position of model.
                        currentIndex++;
                    }
                }
                updateTopicButtons();
            }
        });

        btnPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the next button, moving one item back when the index is above zero.
                if (currentIndex > 0) {
                    model = listening.get(currentIndex - 1);
                    if (model != null) {
                        initData();
                        stopPrevService();
                        setTitle(model.getTitle());
                        player.seekTo(0);
                        player.setPlayWhenReady(true);
                        currentIndex--;
                    }
                }
                updateTopicButtons();
            }
        });
        showNativeAds();
    }

    /**
     * Greys out and disables prev at index 0 and next at the last index; with a single lesson both
     * are disabled.
     */
    public void updateTopicButtons() {

        if (currentIndex == 0) {
            btnPrev.setEnabled(false);
            btnPrev.setColorFilter(Color.GRAY);
        } else {
            btnPrev.setColorFilter(Color.WHITE);
            btnPrev.setEnabled(true);
        }

        if (currentIndex == listening.size() - 1) {
            btnNext.setEnabled(false);
            btnNext.setColorFilter(Color.GRAY);
        } else {
            btnNext.setEnabled(true);
            btnNext.setColorFilter(Color.WHITE);
        }
    }

    /**
     * Turns HTML into plain text: br and p tags become newlines and any other tag is removed by
     * the non-greedy pattern, so "<p>Hi <b>there</b>" becomes "\nHi there".
     */
    private void showTranslate(String message) {
        message = message.replaceAll("<br>","\n");
        message = message.replaceAll("<p>","\n");
        message = message.replaceAll("\\<.*?\\>", "");

        Intent sendIntent = new Intent();
        sendIntent.setType("text/plain");


        // From API 23 the text goes out as ACTION_PROCESS_TEXT, below that as a plain ACTION_SEND.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sendIntent.setAction(Intent.ACTION_PROCESS_TEXT);
            sendIntent.putExtra(Intent.EXTRA_PROCESS_TEXT, message);
        } else {
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, message);
        }



        // Each activity from a Google Translate package that accepts the intent is started
        // directly; when none is found, nothing happens.
        List<ResolveInfo> activities = getPackageManager()
                .queryIntentActivities(sendIntent, 0);
        for (ResolveInfo ri : activities) {
            if (ri.activityInfo.packageName
                    .contains("com.google.android.apps.translate")) {
                sendIntent.setComponent(new ComponentName(
                        ri.activityInfo.packageName, ri.activityInfo.name));
                startActivity(sendIntent);
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    /**
     * Any exception thrown while starting the service is ignored, so playback setup carries on
     * without it.
     */
    public void callService() {
        try {
            startService(new Intent(this, AudioPlayerService.class));

        } catch (Exception e) {

        }
    }

    public void stopPrevService() {
        stopService(new Intent(this, AudioPlayerService.class));
    }

    /**
     * Progressive source over a DefaultDataSourceFactory, which reads both file URIs for
     * downloaded audio and network URIs, using the app name as the user agent.
     */
    public void prepareSource(SimpleExoPlayer player, Uri uri) {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this,
                Util.getUserAgent(this, getResources().getString(R.string.app_name)),
                bandwidthMeter);
        player.prepare(new ExtractorMediaSource.Factory(dataSourceFactory)
                .createMediaSource(uri));
    }

    /**
     * Track selector that adapts using a fresh bandwidth meter; the player is built with it in
     * initPlayer.
     */
    public TrackSelector createTrackSelector() {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        return new DefaultTrackSelector(videoTrackSelectionFactory);
    }


    /**
     * Rebuilds the player for the current model, adds the listener, starts the service, then fills
     * the vocabulary and content views.
     */
    public void initData() {
        isStop = false;
        initPlayer(false, true);
        player.addListener(listener);
        callService();
        if (model != null) {
            // A vocabulary value of null or "0" means none, so its section is hidden and its ad is
            // not shown.
            if (model.getVoc() == null || model.getVoc().equals("0")) {
                vocHolder.setVisibility(View.GONE);
            } else {
                vocHolder.setVisibility(View.VISIBLE);
                textViewVoc.setText(Html.fromHtml(model.getVoc()));
                showVocabularyNativeAds();
            }

            textViewTitle.setText(model.getTitle());
            String content = model.getContent();
            // Upper-cases only the first character, so "the lecture" becomes "The lecture" before
            // HTML parsing.
            String output = content.substring(0, 1).toUpperCase() + content.substring(1);
            textViewContent.setText(Html.fromHtml(output));
            // setJustificationMode needs API 26.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                textViewContent.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
            }
        }

    }

    /**
     * Current playback rate set by the speed spinner; 1 is normal speed.
     */
    float speed = 1;

    /**
     * isPause forces the new player to stay paused; isRepeatOff picks repeat off or repeat one.
     */
    public void initPlayer(boolean isPause, boolean isRepeatOff) {

        // Releases the previous player before creating a new one, so only one player is held at a
        // time.
        if (listPlayers != null && listPlayers[0] != null) {
            listPlayers[0].stop();
            listPlayers[0].release();
            listPlayers = null;
        }

        player = ExoPlayerFactory.newSimpleInstance(this, createTrackSelector());
        listeningPlayer.setPlayer(player);
        // The repeat button only toggles between off and repeat one.
        listeningPlayer.setRepeatToggleModes(SimpleExoPlayer.REPEAT_MODE_ONE);
        // A timeout of 3,000,000 ms, about 50 minutes, keeps the controls on screen.
        listeningPlayer.setControllerShowTimeoutMs(3000000);
        // TOEFL audio is stored as a path relative to Constants.AUDIO_URL; the other models hold a
        // full URI.
        String audioUrl = model instanceof ListeningToefl ? Constants.AUDIO_URL + model.getAudio() : model.getAudio();
        if (audioUrl != null) {
            // Prefer a downloaded copy of the audio over streaming
            String nameFile = model.getClass().getName() + "_" + model.getId();
            File file = new File(getExternalFilesDir("Audio"), nameFile);

            Uri mp3Uri = file.exists() ? Uri.fromFile(file) : Uri.parse(audioUrl);
            prepareSource(player, mp3Uri);
        }

        if (isRepeatOff) {
            player.setRepeatMode(Player.REPEAT_MODE_OFF);
        } else {
            player.setRepeatMode(Player.REPEAT_MODE_ONE);

        }

        // A saved position resumes paused at that point; otherwise playback starts at once, and
        // isPause below can still override it.
        if (currentProgress > 0) {
            player.seekTo(currentProgress);
            player.setPlayWhenReady(false);
        } else {
            player.setPlayWhenReady(true);
        }

        if (isPause) {
            player.setPlayWhenReady(false);
        }

        AppCompatSpinner spinner = listeningPlayer.findViewById(R.id.spinnerSpeedUp);
        String[] strings = getResources().getStringArray(R.array.speedFactor);

        final SpeedArrayAdapter adapter = new SpeedArrayAdapter(this, R.id.text1, strings);
        spinner.setAdapter(adapter);
        // Position 3 selects normal speed, since (3 + 1) / 4 = 1.0.
        spinner.setSelection(3);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions map to speeds in steps of 0.25x
                speed = (float) (position + 1) / 4;
                player.setPlaybackParameters(new PlaybackParameters(speed, 1));
                adapter.select(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // With nothing selected, speed and pitch fall back to the defaults.
                player.setPlaybackParameters(PlaybackParameters.DEFAULT);
            }

        });

        player.addListener(listener);
        // Publishes the new player through the static array read by getState.
        listPlayers = new SimpleExoPlayer[1];
        listPlayers[0] = player;


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_with_translate, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home item goes back as well; onSupportNavigateUp does the same for the toolbar up
        // button.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        if (id == R.id.action_translate) {
            // Sends the raw HTML content of the current lesson; showTranslate strips the tags
            // first.
            showTranslate(model.getContent());
        }

        return super.onOptionsItemSelected(item);
    }


}
