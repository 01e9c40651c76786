/*
 * Builds one quiz question in memory: the prompt, the correct answer, and a voice path and word
 * for audio. AnswerSet options are added to it one by one with addAnswerSet. For spelling tests,
 * getWriteTestAnswerSet turns the correct answer into shuffled single-character tiles.
 */
package minh095.vocabulary.ieltspractice.model.pojo;

import java.util.ArrayList;
import java.util.Collections;

public class VocaQuestion {
    private String question, correctAnswer;
    private String voicePath, voiceWord;
    /**
     * Starts empty and grows only through addAnswerSet; getAnswerSet returns this same list, so
     * changes made by callers show up here.
     */
    private ArrayList<AnswerSet> answerSet = new ArrayList<>();

    public VocaQuestion(String question, String correctAnswer, String voicePath, String voiceWord) {
        this.question = question;
        this.correctAnswer = correctAnswer;
        this.voicePath = voicePath;
        this.voiceWord = voiceWord;
    }

    public void addAnswerSet(AnswerSet answerSet) {
        this.answerSet.add(answerSet);
    }

    public ArrayList<AnswerSet> getAnswerSet() {
        return answerSet;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public String getQuestion() {
        return question;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public String getVoiceWord() {
        return voiceWord;
    }

    /**
     * Makes one String per char of correctAnswer, keeping repeats, then shuffles the list. For
     * "cat" it returns c, a and t in random order. An empty answer gives an empty list, and a null
     * one throws NullPointerException.
     */
    public ArrayList<String> getWriteTestAnswerSet() {
        ArrayList<String> strings = new ArrayList<>();
        for (char c : correctAnswer.toCharArray()) {
            strings.add(String.valueOf(c));
        }
        Collections.shuffle(strings);
        return strings;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }

    public void setVoiceWord(String voiceWord) {
        this.voiceWord = voiceWord;
    }

    /**
     * One answer option with its own voice path and word, so each choice can play its own audio.
     */
    public static class AnswerSet {
        private String answer, voicePath, voiceWord;

        public AnswerSet(String answer, String voicePath, String voiceWord) {
            this.answer = answer;
            this.voicePath = voicePath;
            this.voiceWord = voiceWord;
        }

        public String getAnswer() {
            return answer;
        }

        public String getVoicePath() {
            return voicePath;
        }

        public String getVoiceWord() {
            return voiceWord;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setVoicePath(String voicePath) {
            this.voicePath = voicePath;
        }

        public void setVoiceWord(String voiceWord) {
            this.voiceWord = voiceWord;
        }
    }
}
