/*
 * Shows one list of tests, picked by the type extra, and keeps it up to date. onCreate reads the
 * type, builds only the adapter for that type, and registers a local broadcast receiver for the
 * one update action that type listens to. When a matching broadcast arrives, the receiver loads
 * the same lists from the models again and swaps them into that adapter. The receiver is
 * unregistered only in onDestroy, so it stays live while a test screen opened from here is in
 * front.
 */
package minh095.vocabulary.ieltspractice.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.adapter.test.LessonAdapter;
import minh095.vocabulary.ieltspractice.adapter.test.LessonIeltsAdapter;
import minh095.vocabulary.ieltspractice.adapter.test.LessonOtherAdapter;
import minh095.vocabulary.ieltspractice.adapter.test.LessonReadAdapter;
import minh095.vocabulary.ieltspractice.model.ModelLesson;
import minh095.vocabulary.ieltspractice.model.ModelLessonIelts;
import minh095.vocabulary.ieltspractice.model.ModelLessonOther;
import minh095.vocabulary.ieltspractice.model.ModelLessonRead;
import minh095.vocabulary.ieltspractice.model.pojo.LessonIelts;
import minh095.vocabulary.ieltspractice.model.pojo.LessonOther;
import minh095.vocabulary.ieltspractice.ui_update.BaseActivity;

/**
 * Lists the tests of one kind, chosen by the int extra EXTRA_TYPE (practice when absent). The rows
 * are reloaded when a test screen broadcasts that it saved a score.
 */
public class LessonActivity extends BaseActivity {
    /**
     * Key of the int extra that picks the list. A missing extra, or any value other than 1, 2 or
     * 3, shows the practice list.
     */
    public static final String EXTRA_TYPE = "EXTRA_TYPE";
    public static final int TYPE_PRACTICE = 0;
    public static final int TYPE_READING = 1;
    public static final int TYPE_IELTS = 2;
    public static final int TYPE_OTHER = 3;

    /**
     * Set once in onCreate. Only the adapter for this type is created; the other three adapter
     * fields stay null.
     */
    private int type;
    private LessonAdapter lessonAdapter;
    private LessonReadAdapter lessonReadAdapter;
    private LessonIeltsAdapter lessonIeltsAdapter;
    private LessonOtherAdapter lessonOtherAdapter;

    /**
     * Reloads the rows of the current type whenever a registered action arrives. Its switch
     * mirrors the one in onCreate, so each case touches only the adapter that exists, and a new
     * type has to be added to both switches.
     */
    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (type) {
                case TYPE_READING:
                    lessonReadAdapter.swap(ModelLessonRead.getAllLesson());
                    break;
                case TYPE_IELTS:
                    lessonIeltsAdapter.swap(getAllIelts());
                    break;
                case TYPE_OTHER:
                    lessonOtherAdapter.swap(getAllOther());
                    break;
                default:
                    // The default case covers practice and any unknown type, matching the default
                    // case in onCreate.
                    lessonAdapter.swap(ModelLesson.getAllLesson());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson);
        // Read before the switch below and before the receiver is registered, because both depend
        // on it.
        type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_PRACTICE);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // IELTS saves send UPDATE_OTHER_ACTION, as Other saves do
        IntentFilter filter = new IntentFilter();
        switch (type) {
            case TYPE_READING:
                setTitle(R.string.tests_title_reading);
                lessonReadAdapter = new LessonReadAdapter(this, ModelLessonRead.getAllLesson());
                recyclerView.setAdapter(lessonReadAdapter);
                // The reading list refreshes only on reading saves.
                filter.addAction(UPDATE_READING_ACTION);
                break;
            case TYPE_IELTS:
                setTitle(R.string.tests_title_ielts);
                lessonIeltsAdapter = new LessonIeltsAdapter(this, getAllIelts());
                recyclerView.setAdapter(lessonIeltsAdapter);
                // IELTS and Other listen for the same action, so a save of an Other test also
                // reloads an open IELTS list, and the other way round.
                filter.addAction(UPDATE_OTHER_ACTION);
                break;
            case TYPE_OTHER:
                setTitle(R.string.tests_title_other);
                lessonOtherAdapter = new LessonOtherAdapter(this, getAllOther());
                recyclerView.setAdapter(lessonOtherAdapter);
                filter.addAction(UPDATE_OTHER_ACTION);
                break;
            default:
                setTitle(R.string.tests_title_practice);
                lessonAdapter = new LessonAdapter(this, ModelLesson.getAllLesson());
                recyclerView.setAdapter(lessonAdapter);
                filter.addAction(UPDATE_LESSON_ACTION);
        }
        // Registered with LocalBroadcastManager, so only broadcasts sent through it inside this
        // app reach the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver, filter);
    }

    /**
     * Part 1 lessons come first, then Part 2. They are collected in a new ArrayList, so addAll
     * does not change the list the model returned.
     */
    private List<LessonIelts> getAllIelts() {
        List<LessonIelts> list = new ArrayList<>(ModelLessonIelts.getAllLesson(ModelLessonIelts.CAT_PART_1));
        list.addAll(ModelLessonIelts.getAllLesson(ModelLessonIelts.CAT_PART_2));
        return list;
    }

    /**
     * Joins three categories in a fixed order: sentence, then incorrect word, then synonyms. The
     * order of rows on screen follows it.
     */
    private List<LessonOther> getAllOther() {
        List<LessonOther> list = new ArrayList<>(ModelLessonOther.getAllLesson(ModelLessonOther.CAT_SENTENCE));
        list.addAll(ModelLessonOther.getAllLesson(ModelLessonOther.CAT_INCORRECT_WORD));
        list.addAll(ModelLessonOther.getAllLesson(ModelLessonOther.CAT_SYNONYMS));
        return list;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up acts as Back, and the item still goes on to the superclass because this method never
        // returns true.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops a late broadcast from swapping data into the adapter of
        // a destroyed screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver);
        super.onDestroy();
    }
}
