/*
 * Maps an HTTP status code to a short user message, and falls back to the raw code otherwise; for
 * example, 403 gives "Error Code : 403".
 */
package tormezo.soulit.build.utils;

public class ErrorMessages {

    public static String getErrorMessage(int code) {
        switch (code) {
            case 500:
                return "Server Broken";
            case 404:
                return "Not Found";
            case 401:
                return "Unauthorized";
            case 422:
                return "Data Validation Failed";
            default:
                return "Error Code : " + code;
        }
    }
}
