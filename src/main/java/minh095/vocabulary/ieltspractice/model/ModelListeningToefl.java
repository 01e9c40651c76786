package minh095.vocabulary.ieltspractice.model;

import com.activeandroid.query.Select;

import java.util.ArrayList;
import java.util.List;

import minh095.vocabulary.ieltspractice.model.pojo.ListenQuiz;
import minh095.vocabulary.ieltspractice.model.pojo.ListeningNew;
import minh095.vocabulary.ieltspractice.model.pojo.ListeningToefl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Read-only queries over ListeningToefl rows, handed out through the ListeningNew type.
 */
public class ModelListeningToefl {

    public static List<ListeningNew> getAll(){
        // Keeps only rows whose CONTENT column is not 0.
        return new Select().from(ListeningToefl.class).where("CONTENT != 0").execute();
    }

    public static String[] getCategories(){
        // Grouping by TYPE returns one row per type, so each category name appears only once.
        List<ListeningToefl> data = new Select().distinct().from(ListeningToefl.class).groupBy("TYPE").execute();
        String[] types = new String[data.size()];

        for (int i = 0 ; i < data.size() ; i++){
            types[i] = data.get(i).getType();
        }

        return types;
    }

    public static List<ListeningNew> getItemsByCategory(String category){
        return new Select().from(ListeningToefl.class).where("TYPE = ?", category).execute();
    }

    /**
     * Returns the row with the smallest id greater than the given one, or null when no later row
     * exists.
     */
    public static ListeningNew getNext(String id) {
        return new Select()
                .from(ListeningToefl.class)
                .where("id > ?", id)
                .orderBy("id")
                .limit(1)
                .executeSingle();
    }

    public static ListeningNew getListeningHasId(String id){
        return new Select().from(ListeningToefl.class).where("id = ?", id).executeSingle();
    }

    /**
     * Builds one ListenQuiz per "dataN" entry of the question JSON that has an answer pair. A
     * JSONException stops parsing and returns the quizzes built so far. A row without question or
     * answer text gives an empty list.
     */
    public static List<ListenQuiz> getListeningQuizzes(String testNumber){
        List<ListenQuiz> quizzes = new ArrayList<>();

        ListeningNew listeningNew = getListeningHasId(testNumber);
        String data = listeningNew.getQuestion();
        String correctAnswer = listeningNew.getAnswer();
        if (data == null || correctAnswer == null) return quizzes;

        try {
            JSONObject questionsJson = new JSONObject(data);
            // Example: "{0:2,1:4}" splits into "0:2" and "1:4", giving option keys "2" and "4".
            String[] answerPairs = correctAnswer.replace("{","").replace("}","").split(",");

            // keep the value part of each "key:value" pair as the correct option key
            String[] answerKeys = new String[answerPairs.length];
            for (int k = 0 ; k < answerPairs.length ;k++){
                String[] pair = answerPairs[k].split(":");
                // A pair without a colon leaves its slot null.
                if (pair.length > 1) {
                    answerKeys[k] = pair[1];
                }
            }

            int total = questionsJson.length();
            // Entries are read as data0, data1 and so on up to the key count, so the keys must run
            // consecutively from 0. Entries past the last answer pair are left out.
            for (int i = 0 ; i < total && i < answerKeys.length ; i++){
                JSONObject questionJson = questionsJson.getJSONObject("data" + i);
                String question = questionJson.getString("quiz");
                JSONObject options = questionJson.getJSONObject("ans");

                int totalAnswer = options.length();
                ListenQuiz listenQuiz = new ListenQuiz();
                listenQuiz.setId(i + 1);
                listenQuiz.setTestNumber(testNumber);
                listenQuiz.setTotalAnswer(totalAnswer);
                // The i-th answer pair picks the correct option text for question i. Quiz ids are
                // 1-based.
                listenQuiz.setAnswer(options.getString(answerKeys[i]));
                listenQuiz.setQuestion(question);
                listenQuiz.setOption1(options.getString("1"));
                listenQuiz.setOption2(options.getString("2"));

                // Options 3 and 4 are read only when the answer object has that many keys. Options
                // 1 and 2 must always exist.
                if (totalAnswer > 2){
                    listenQuiz.setOption3(options.getString("3"));
                }
                if (totalAnswer > 3){
                    listenQuiz.setOption4(options.getString("4"));
                }

                quizzes.add(listenQuiz);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }

        return quizzes;
    }
}
