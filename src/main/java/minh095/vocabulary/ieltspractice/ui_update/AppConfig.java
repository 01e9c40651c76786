/*
 * Holds URL string constants; URL_SERVER_DATA_APPEN is an alias that carries the same value as
 * URL_LIST_ADS.
 */
package minh095.vocabulary.ieltspractice.ui_update;

public class AppConfig {

    public static final String URL_FORMULAE_LOGICAL = "=";
    public static final String URL_FORMULAE_APTITUDE = "=";
    public static final String URL_FORMULAE_VERBAL = "=";

    public static final String URL_LIST_ADS = "=";


    public static final String URL_SERVER_DATA_APPEN = URL_LIST_ADS;

}
