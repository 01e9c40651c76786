/*
 * In-memory category entry with a root name, a name, a word total and a section flag, which can
 * build image addresses for itself and its root.
 */
package minh095.vocabulary.ieltspractice.model.pojo;

public class VocaCategory {
    public String rootName;
    public String name;
    public int total;
    public boolean section = false;

    public VocaCategory(String rootName, String name, int total, boolean section) {
        this.rootName = rootName;
        this.name = name;
        this.total = total;
        this.section = section;
    }

    /**
     * Turns the name into a file name by lowercasing it and replacing spaces with underscores, so
     * "Food Drink" gives food_drink.jpg. A null name throws NullPointerException.
     */
    public String getImageUrl() {
        return "https://vocab-data.example/data_appen//vocabulary/cat_image/JPG_128/" + name.toLowerCase().replace(" ", "_").trim() + ".jpg";
    }

    /**
     * Same mapping applied to rootName; a null rootName throws NullPointerException.
     */
    public String getRootImageUrl() {
        return "https://vocab-data.example/data_appen//vocabulary/cat_image/JPG_128/" + rootName.toLowerCase().replace(" ", "_").trim() + ".jpg";
    }
}
