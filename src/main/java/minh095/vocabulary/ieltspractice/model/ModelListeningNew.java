/*
 * Serves listening exercises from the ListeningNew table: item lists, category names, single items
 * and the next item by id. getListeningQuizzes loads one item through getListeningHasId, parses
 * its JSON question text and its brace-wrapped answer text, and pairs the two by index into
 * ListenQuiz objects.
 */
package minh095.vocabulary.ieltspractice.model;

import com.activeandroid.query.Select;

import java.util.ArrayList;
import java.util.List;

import minh095.vocabulary.ieltspractice.model.pojo.ListenQuiz;
import minh095.vocabulary.ieltspractice.model.pojo.ListeningNew;

import org.json.JSONException;
import org.json.JSONObject;

public class ModelListeningNew {
  public static List<ListeningNew> getAll() {
    // Leaves out rows whose CONTENT column equals 0.
    return new Select().from(ListeningNew.class).where("CONTENT != 0").execute();
  }

  public static String[] getCategories() {
    // One row per TYPE, ordered by the Id of each group's row; the array has exactly one name per
    // group.
    List<ListeningNew> items = new Select().distinct().from(ListeningNew.class).groupBy("TYPE").orderBy("Id ASC").execute();
    String[] categories = new String[items.size()];
    for (int position = 0; position < items.size(); position++) {
      categories[position] = items.get(position).getType();
    }
    return categories;
  }

  public static List<ListeningNew> getItemsByCategory(String category) {
    return new Select().from(ListeningNew.class).where("TYPE = ?", category).execute();
  }

  public static ListeningNew getListeningHasId(String id) {
    return new Select().from(ListeningNew.class).where("id = ?", id)
            .executeSingle();
  }

  // Builds the quizzes from the JSON questions and the "key:value" answer list of a listening item
  public static List<ListenQuiz> getListeningQuizzes(String id) {
    // The id must exist: getListeningHasId gives null otherwise, and getQuestion would then throw.
    ListeningNew listening = getListeningHasId(id);
    String questions = listening.getQuestion();
    String answers = listening.getAnswer();
    List<ListenQuiz> listenQuizzes = new ArrayList<>();

    // If either text is missing, the result is an empty list, not null.
    if (questions != null && answers != null) {
      try {
        JSONObject questionsElements = new JSONObject(questions);
        // Strips every brace and splits on commas, so "{0:2,1:3}" becomes ["0:2","1:3"].
        final String[] ansPairs = answers.replace("{", "").replace("}", "").split(",");
        final String[] ansValues = new String[ansPairs.length];
        for (int i = 0; i < ansPairs.length; i++) {
          // pair[1] is the option key for question i, so "0:2" stores "2". An entry without a
          // colon leaves its slot null.
          String[] pair = ansPairs[i].split(":");
          if (pair.length > 1) {
            ansValues[i] = pair[1];
          }
        }
        // Questions are read under the keys data0, data1 and so on, up to the object's key count.
        // A gap in the numbering makes the missing key throw, and later keys are never reached.
        int count = questionsElements.length();
        for (int i = 0; i < count; i++) {
          try {
            JSONObject dataElements = questionsElements.getJSONObject("data" + i);

            String question = dataElements.getString("quiz");
            JSONObject answersElements = dataElements.getJSONObject("ans");
            int totalAnswer = answersElements.length();

            ListenQuiz quiz = new ListenQuiz();
            // Quiz ids are 1-based, so the question under data0 gets id 1.
            quiz.setId(i + 1);
            quiz.setTestNumber(id);
            quiz.setTotalAnswer(totalAnswer);
            // The answer slot at the same index names the option key holding the correct text:
            // with ansValues[0] = "2", the answer is the value under "2". A null slot or an index
            // past the answer list throws, and the question is skipped by the catch below.
            quiz.setAnswer(answersElements.getString(ansValues[i]));
            quiz.setQuestion(question);
            //first two options are always present
            quiz.setOption1(answersElements.getString("1"));
            quiz.setOption2(answersElements.getString("2"));
            //optional third and fourth options
            if (totalAnswer > 2) {
              // totalAnswer counts the keys in ans, so options 3 and 4 are read only when there
              // are at least three or four keys, and they must be named "3" and "4".
              quiz.setOption3(answersElements.getString("3"));
            }
            if (totalAnswer > 3) {
              quiz.setOption4(answersElements.getString("4"));
            }
            listenQuizzes.add(quiz);
          } catch (Exception ignored) {
          }
        }
      } catch (JSONException e) {
        // A malformed questions string or answer text lands here and ends the parse. Quizzes added
        // before the failure are kept, and the list is still returned.
        e.printStackTrace();
      }
    }
    return listenQuizzes;
  }

  public static ListeningNew getNext(String id) {
    // Returns the item with the next higher id, or null when the given id is the last.
    return new Select().from(ListeningNew.class).where("id > ?", id).orderBy("id").limit(1)
            .executeSingle();
  }
}
