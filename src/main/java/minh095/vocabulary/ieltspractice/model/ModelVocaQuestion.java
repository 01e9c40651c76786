/*
 * Builds shuffled lists of quiz questions from vocabulary rows, and counts rows in lesson tables.
 * Each public builder walks its input list by index, and most of them skip words whose Vietnamese
 * text is null or empty. Each kept word is wrapped in a VocaQuestion. For the multiple-choice
 * kinds, the builder asks randomVocabulary for option indices that start with the word's own
 * index, shuffles the options, and finally shuffles the whole list. Options are drawn from the
 * entire input list, so a word can also appear as an option in other words' questions. Every
 * method is static, the class keeps no state, and randomVocabulary creates a new Random on each
 * call.
 */
package minh095.vocabulary.ieltspractice.model;

import android.text.TextUtils;

import com.activeandroid.query.Select;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import minh095.vocabulary.ieltspractice.model.pojo.LessonVocabulary;
import minh095.vocabulary.ieltspractice.model.pojo.VocaQuestion;
import minh095.vocabulary.ieltspractice.model.pojo.VocaVocabularyBase;

public class ModelVocaQuestion {

    /**
     * Option counts passed to randomVocabulary: four for the audio, English and Vietnamese
     * builders, and two for the game builder; each count includes the correct word.
     */
    public static final int FOUR_QUESTION = 4;
    public static final int TWO_QUESTION = 2;

    /**
     * Concatenates the vocabulary of each lesson number in list order, running one query per
     * lesson; an empty list yields an empty result.
     */
    private static ArrayList<VocaVocabularyBase> getAllVocabulary(ArrayList<Integer> list) {
        ArrayList<VocaVocabularyBase> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            result.addAll(ModelVocaVocabulary
                    .getVocabularyOfLesson(list.get(i)));
        }
        return result;
    }

    /**
     * Makes one four-option question per word with non-empty Vietnamese, built from the English
     * word, the Vietnamese text, the path and the English word again. Each option carries the
     * chosen word's Vietnamese text, path and English word. Words skipped as questions can still
     * be drawn as options.
     */
    public static ArrayList<VocaQuestion> getAudioQuestion(
            List<VocaVocabularyBase> contents) {
        ArrayList<VocaQuestion> questions = new ArrayList<VocaQuestion>();
        for (int i = 0; i < contents.size(); i++) {
            VocaVocabularyBase content = contents.get(i);
            if (content.getVocaVi() != null
                    && !content.getVocaVi().equals("")) {
                VocaQuestion question = new VocaQuestion(content.getVocaEn(),
                        content.getVocaVi(), content.getPath(), content.getVocaEn());
                // Passing i puts this word's own index first, so the correct answer is always
                // among the options before the shuffle.
                ArrayList<Integer> listRandom = ModelVocaQuestion
                        .randomVocabulary(i, contents.size(), FOUR_QUESTION);
                for (int j : listRandom) {
                    VocaVocabularyBase option = contents.get(j);
                    question.addAnswerSet(new VocaQuestion.AnswerSet(option.getVocaVi(),
                            option.getPath(), option.getVocaEn()));
                }
                // Moves the correct option, which randomVocabulary placed first, to a random
                // position.
                Collections.shuffle(question.getAnswerSet());
                questions.add(question);
            }
        }
        // The list is shuffled only after all options are chosen, because randomVocabulary works
        // on positions in the unshuffled input.
        Collections.shuffle(questions);
        return questions;

    }

    /**
     * Builds the same question and option shape as getAudioQuestion, with four options that each
     * carry Vietnamese text.
     */
    public static ArrayList<VocaQuestion> getEnglishQuestion(List<VocaVocabularyBase> list) {
        ArrayList<VocaQuestion> questions = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            VocaVocabularyBase vocabularyBase = list.get(i);
            if ((vocabularyBase.getVocaVi() != null)
                    && (!vocabularyBase.getVocaVi().equals(""))) {
                VocaQuestion question = new VocaQuestion(vocabularyBase.getVocaEn(),
                        vocabularyBase.getVocaVi(), vocabularyBase.getPath(),
                        vocabularyBase.getVocaEn());
                ArrayList<Integer> listRandom = ModelVocaQuestion
                        .randomVocabulary(i, list.size(), FOUR_QUESTION);
                for (int j : listRandom) {
                    VocaVocabularyBase option = list.get(j);
                    question.addAnswerSet(new VocaQuestion.AnswerSet(option.getVocaVi(),
                            option.getPath(), option.getVocaEn()));
                }
                Collections.shuffle(question.getAnswerSet());
                questions.add(question);
            }
        }
        Collections.shuffle(questions);
        return questions;
    }

    /**
     * Two-option questions that put the Vietnamese text first and the English word second; both
     * options carry English text. TextUtils.isEmpty covers the same null and empty cases that the
     * other builders test by hand.
     */
    public static ArrayList<VocaQuestion> getGameQuestion(List<VocaVocabularyBase> list) {
        ArrayList<VocaQuestion> questions = new ArrayList<>();
        VocaQuestion question;
        for (int i = 0; i < list.size(); i++) {
            VocaVocabularyBase vocabularyBase = list.get(i);
            if (!TextUtils.isEmpty(vocabularyBase.getVocaVi())) {
                question = new VocaQuestion(vocabularyBase.getVocaVi(),
                        vocabularyBase.getVocaEn(), vocabularyBase.getPath(),
                        vocabularyBase.getVocaEn());
                ArrayList<Integer> listRandom = ModelVocaQuestion
                        .randomVocabulary(i, list.size(), TWO_QUESTION);
                for (int j : listRandom) {
                    VocaVocabularyBase option = list.get(j);
                    question.addAnswerSet(new VocaQuestion.AnswerSet(option.getVocaEn(),
                            option.getPath(), option.getVocaEn()));
                }
                Collections.shuffle(question.getAnswerSet());
                questions.add(question);
            }
        }
        Collections.shuffle(questions);
        return questions;
    }

    /**
     * Counts the rows of the given table whose column named by whereWhat equals whereValue;
     * whereWhat is written into the SQL text, while whereValue is bound as a parameter.
     */
    public static int getTotalRows(Class<? extends LessonVocabulary> category,
                                         String whereValue, String whereWhat) {
        return new Select()
                .from(category)
                .where(whereWhat + " = ?", whereValue)
                .count();
    }

    /**
     * Four-option questions with the Vietnamese text first, as in getGameQuestion, but with
     * options that carry English text.
     */
    public static ArrayList<VocaQuestion> getVietnameseQuestion(
            List<VocaVocabularyBase> contents) {
        ArrayList<VocaQuestion> questions = new ArrayList<>();
        for (int i = 0; i < contents.size(); i++) {
            VocaVocabularyBase content = contents.get(i);

            if ((content.getVocaVi() != null)
                    && (!content.getVocaVi().equals(""))) {

                VocaQuestion question = new VocaQuestion(content.getVocaVi(),
                        content.getVocaEn(), content.getPath(),
                        content.getVocaEn());
                ArrayList<Integer> listRandom = ModelVocaQuestion
                        .randomVocabulary(i, contents.size(), FOUR_QUESTION);
                for (int j : listRandom) {
                    VocaVocabularyBase option = contents.get(j);
                    question.addAnswerSet(new VocaQuestion.AnswerSet(option.getVocaEn(),
                            option.getPath(), option.getVocaEn()));
                }
                Collections.shuffle(question.getAnswerSet());
                questions.add(question);
            }

        }
        Collections.shuffle(questions);
        return questions;
    }

    /**
     * Questions with no options at all; words with null or empty Vietnamese are skipped.
     */
    public static ArrayList<VocaQuestion> getWordFillQuestion(
            List<VocaVocabularyBase> contents) {
        ArrayList<VocaQuestion> questions = new ArrayList<>();
        for (int i = 0; i < contents.size(); i++) {
            VocaVocabularyBase content = contents.get(i);
            if ((content.getVocaVi() != null)
                    && (!content.getVocaVi().equals(""))) {
                VocaQuestion question = new VocaQuestion(content.getVocaVi(),
                        content.getVocaEn(), content.getPath(),
                        content.getVocaEn());
                questions.add(question);

            }

        }
        Collections.shuffle(questions);
        return questions;
    }

    /**
     * Same as getWordFillQuestion but keeps every word, so a question may carry a null or empty
     * Vietnamese value.
     */
    public static ArrayList<VocaQuestion> getWordFillQuestionNew(List<VocaVocabularyBase> contents) {
        ArrayList<VocaQuestion> questions = new ArrayList<>();
        for (int i = 0; i < contents.size(); i++) {
            VocaVocabularyBase content = contents.get(i);
            VocaQuestion question = new VocaQuestion(content.getVocaVi(),
                    content.getVocaEn(), content.getPath(),
                    content.getVocaEn());
            questions.add(question);
        }
        Collections.shuffle(questions);
        return questions;
    }

    // Picks indices in [0, range), the first one always being the current index
    private static ArrayList<Integer> randomVocabulary(int current, int range,
                                                      int totalQuestion) {
        Random r = new Random();
        ArrayList<Integer> listRandom = new ArrayList<>();
        listRandom.add(current);
        // Duplicates are rejected while unused indices remain, so no index repeats unless range is
        // below totalQuestion. For example, a list of 3 words fills a four-option question with
        // one word twice.
        while (listRandom.size() < totalQuestion) {
            int index = r.nextInt(range);
            // The second test lets duplicates through once every index has been used; without it,
            // a list shorter than totalQuestion would loop forever.
            if (!listRandom.contains(index) || listRandom.size() >= range) {
                listRandom.add(index);
            }
        }
        return listRandom;
    }

}
