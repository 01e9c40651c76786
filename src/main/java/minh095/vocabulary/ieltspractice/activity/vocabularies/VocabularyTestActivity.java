/*
 * Runs one vocabulary practice test chosen by two intent extras. "VOCA_LESSON_TABLE" selects which
 * model loads the lesson's words into listVocabulary, and "test_number" selects which test
 * fragment fills the container. Fragments can read the shared word list through getListVocabulary
 * and update the counter heading through setTitleCurrentNumber. restartTesting recreates the
 * activity, so the same extras load the words and the fragment again.
 */
package minh095.vocabulary.ieltspractice.activity.vocabularies;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.wolfsoft.teammeetingschedule.TextView_Lato;

import java.util.ArrayList;
import java.util.List;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.fragment.vocabularies.VocabularyFragmentListenTestOne;
import minh095.vocabulary.ieltspractice.fragment.vocabularies.VocabularyFragmentListenTestTwo;
import minh095.vocabulary.ieltspractice.fragment.vocabularies.VocabularyFragmentWriteTest;
import minh095.vocabulary.ieltspractice.fragment.vocabularies.VocabularyRememberFragment;
import minh095.vocabulary.ieltspractice.model.ModelGMat;
import minh095.vocabulary.ieltspractice.model.ModelGre;
import minh095.vocabulary.ieltspractice.model.ModelIdoms;
import minh095.vocabulary.ieltspractice.model.ModelIeltsVoca;
import minh095.vocabulary.ieltspractice.model.ModelPhrasalVerb;
import minh095.vocabulary.ieltspractice.model.ModelProverb;
import minh095.vocabulary.ieltspractice.model.ModelSat;
import minh095.vocabulary.ieltspractice.model.ModelSlang;
import minh095.vocabulary.ieltspractice.model.pojo.VocaVocabularyBase;

/**
 * Hooks such as countCorrectAndShowResult, restartTesting and resumeTesting override members of
 * VocabularyTestBaseActivity.
 */
public class VocabularyTestActivity extends VocabularyTestBaseActivity {
    /**
     * Both views are assigned by VocabularyTestActivity_ViewBinding and set back to null when it
     * unbinds.
     */
    @BindView(R.id.toolbarPracticeTest)
    Toolbar toolbarPracticeTest;
    @BindView(R.id.tvCountTitle)
    TextView_Lato tvCountTitle;
    /**
     * Word list for the current test; it is filled once in onCreate and shared through
     * getListVocabulary.
     */
    private List<VocaVocabularyBase> listVocabulary = new ArrayList<>();

    private void setUpToolbar() {
        setSupportActionBar(this.toolbarPracticeTest);
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true);
        }
    }

    protected void countCorrectAndShowResult() {
    }

    public List<VocaVocabularyBase> getListVocabulary() {
        return this.listVocabulary;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vocabulary_test);
        setUpToolbar();
        Intent intent = getIntent();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (intent != null) {
            int typeObject = 0;
            int testType = 0;
            Bundle bundle = null;
            String lesson_name = "";
            // Without extras, typeObject stays 0, which matches no case, so the list stays empty.
            // Bundle is therefore only dereferenced in cases 6 and 7 when extras exist.
            if (intent.getExtras() != null) {
                bundle = intent.getExtras();
                typeObject = bundle.getInt("VOCA_LESSON_TABLE");
                lesson_name = bundle.getString("lesson_name");
                testType = bundle.getInt("test_number");
            }
            // Table codes 4 to 11 select a model; SlangVocabularyActivity sends 5, which loads
            // ModelSlang.
            switch (typeObject) {
                case 4:
                    this.listVocabulary.addAll(ModelIdoms.getVocHasLessonCategory(lesson_name));
                    break;
                case 5:
                    this.listVocabulary.addAll(ModelSlang.getVocHasLessonCategory(lesson_name));
                    break;
                case 6:
                    // Phrasal verbs and proverbs are looked up by the "lesson_number" extra, not
                    // by lesson_name.
                    this.listVocabulary.addAll(ModelPhrasalVerb.getVocHasLessonCategory(bundle.getString("lesson_number")));
                    break;
                case 7:
                    this.listVocabulary.addAll(ModelProverb.getVocHasLessonCategory(bundle.getString("lesson_number")));
                    break;
                case 8:
                    this.listVocabulary.addAll(ModelGMat.getVocHasLessonCategory(lesson_name));
                    break;
                case 9:
                    this.listVocabulary.addAll(ModelGre.getVocHasLessonCategory(lesson_name));
                    break;
                case 10:
                    this.listVocabulary.addAll(ModelSat.getVocHasLessonCategory(lesson_name));
                    break;
                case 11:
                    this.listVocabulary.addAll(ModelIeltsVoca.getVocHasLessonCategory(lesson_name));
                    break;
            }

            // Only the two Remember tests receive this bundle; "type_remember" carries 0 or 1 so
            // the shared fragment can tell them apart.
            Bundle bundleRemember = new Bundle();
            bundleRemember.putInt("type_remember", testType);

            switch (testType) {
                case 0:
                    setTitle(lesson_name + " Remember 1");
                    VocabularyRememberFragment vocabularyRememberFragment = new VocabularyRememberFragment();
                    vocabularyRememberFragment.setArguments(bundleRemember);
                    fragmentTransaction.replace(R.id.containerPracticeTest, vocabularyRememberFragment, "test_remember").commit();
                    break;
                case 1:
                    setTitle(lesson_name + " Remember 2");
                    VocabularyRememberFragment vocabularyRememberFragment2 = new VocabularyRememberFragment();
                    vocabularyRememberFragment2.setArguments(bundleRemember);
                    fragmentTransaction.replace(R.id.containerPracticeTest, vocabularyRememberFragment2, "test_remember").commit();
                    break;
                case 2:
                    setTitle(lesson_name + " Listen 1");
                    fragmentTransaction.replace(R.id.containerPracticeTest, new VocabularyFragmentListenTestOne(), "test_listen").commit();
                    break;
                case 3:
                    setTitle(lesson_name + " Listen 2");
                    fragmentTransaction.replace(R.id.containerPracticeTest, new VocabularyFragmentListenTestTwo(), "test_listen").commit();
                    break;
                case 4:
                    setTitle(lesson_name + " Write Test");
                    fragmentTransaction.replace(R.id.containerPracticeTest, new VocabularyFragmentWriteTest(), "test_write").commit();
                    break;
                // A test number outside 0 to 4 adds no fragment, so the container stays empty.
                default:
                    break;
            }
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * recreate() runs onCreate again with the same intent, which reloads the word list and
     * replaces the fragment.
     */
    protected void restartTesting() {
        recreate();
    }

    protected void resumeTesting() {
    }

    /**
     * Uses the bound counter view; after unbind this field is null.
     */
    public void setTitleCurrentNumber(String title) {
        this.tvCountTitle.setText(title);
    }
}
