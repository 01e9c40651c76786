/*
 * Shared base for the vocabulary tables: it declares the common columns, which include the English
 * and Vietnamese text, parts, example, category, usage, path, pronunciation and image. Subclasses
 * add a table name and any columns of their own. The English and Vietnamese getters pass the
 * stored text through NativeUtils.getContent. The image getter turns the stored name into an
 * address, or null when there is none.
 */
package minh095.vocabulary.ieltspractice.model.pojo;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;

import java.io.Serializable;

import jni.NativeUtils;

public abstract class VocaVocabularyBase extends Model implements Serializable {
    public static final String VOCA_EN = "VocaEn";
    public static final String VOCA_VI = "VocaVi";
    public static final String VOCA_PARTS = "VocaParts";
    /**
     * Some subclasses declare their own VOCA_EXAMPLE and example field, which hide these; here the
     * column is VocaExample, while one subclass uses Example.
     */
    public static final String VOCA_EXAMPLE = "VocaExample";
    public static final String VOCA_CATEGORY = "VocaCategory";
    public static final String VOCA_USAGE = "VocaUsage";
    public static final String VOCA_PATH = "VocaPath";
    public static final String VOCA_PRONUNCIATION = "Pronunciation";

    @Column(name = VOCA_PARTS)
    protected String parts;
    @Column(name = VOCA_EN)
    protected String vocaEn;
    @Column(name = VOCA_VI)
    protected String vocaVi;
    @Column(name = VOCA_EXAMPLE)
    protected String example;
    @Column(name = VOCA_CATEGORY)
    protected String category;
    @Column(name = VOCA_USAGE)
    protected String usage;
    @Column(name = VOCA_PATH)
    protected String path;
    /**
     * Private, unlike the columns above, so subclasses reach it only through the getter and
     * setter.
     */
    @Column(name = VOCA_PRONUNCIATION)
    private String pronunciation;
    @Column(name = "Image")
    private String image;

    public String getCategory() {
        return category;
    }

    public String getExample() {
        return example;
    }

    public String getImage() {
        return image;
    }

    /**
     * Treats both null and an empty name as having no image and returns null, so callers must
     * handle null. Otherwise it appends the name and .jpg to the image folder address, so a name
     * apple ends in image/apple.jpg.
     */
    public String getImageUrl() {
        if (image == null || image.equals("")) return null;
        return "https://vocab-data.example/data_appen//vocabulary/image/" + image + ".jpg";
    }

    public String getParts() {
        return parts;
    }

    public String getPath() {
        return path;
    }

    public String getPronunciation() {
        return pronunciation;
    }

    public String getUsage() {
        return usage;
    }

    /**
     * Returns the stored text after NativeUtils.getContent; setVocaEn stores its argument as
     * given, so a value read here may differ from the one written. LessonVocabulary overrides this
     * to skip the call.
     */
    public String getVocaEn() {
        return NativeUtils.getContent(vocaEn);
    }

    /**
     * Same pass through NativeUtils.getContent as the English getter; setVocaVi stores its
     * argument unchanged.
     */
    public String getVocaVi() {
        return NativeUtils.getContent(vocaVi);
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setExample(String example) {
        this.example = example;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setParts(String parts) {
        this.parts = parts;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPronunciation(String pronunciation) {
        this.pronunciation = pronunciation;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public void setVocaEn(String vocaEn) {
        this.vocaEn = vocaEn;
    }

    public void setVocaVi(String vocaVi) {
        this.vocaVi = vocaVi;
    }
}
