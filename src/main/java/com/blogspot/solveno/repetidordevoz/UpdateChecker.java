package com.blogspot.solveno.repetidordevoz;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

/**
 * This class checks a web address in background and finds out if there is a newer version available.
 * It also can display appropriate messages.
 * Requires Android permission INTERNET.
 */
public class UpdateChecker {

    /// the context of the app that requested update check
    Context context;
    /**
     * Appended to the store page address to find this app's listing.
     */
    String packageName;
    /**
     * Stays "" when the page or pattern fails, and the check then reports that it failed.
     */
    String latestVersion = "";
    /**
     * Stays "" if reading the package fails.
     */
    String installedVersion = "";

    /**
     * When true, no progress dialog and no up-to-date toast are shown; the update dialog still
     * appears.
     */
    Boolean silent;

    /**
     * Constructor starts the check
     * @param context context used for dialogs and resources
     * @param packageName name of package (to identify our app to website)
     * @param silent true if no progress dialog and no "up to date" message is given
     */
    public UpdateChecker(Context context, String packageName, Boolean silent) {
        this.context = context;
        this.packageName = packageName;
        this.silent = silent;

        // Start the update check process as an asynchronous task
        UpdateCheckTask check = new UpdateCheckTask(this);
        // The check runs at once on a background thread.
        check.execute();
    }

    /**
     * Public method checkForUpdates starts an update check for the package of the given context.
     * You need to have internet access permission in your app in order for this to work.
     * @param context context of the app to check
     * @param silent true if no progress dialog and no "up to date" message is given
     */
    public static void checkForUpdates(Context context, Boolean silent) {
        // The package name comes from the given context, so the check is for the running app.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            new UpdateChecker(context, packageInfo.packageName, silent);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package cannot be found, no check is started.
            e.printStackTrace();
        }
    }
    /**
     * fetchPage downloads the content of a webpage from the specified url string, and returns it as a string
     * @param url address of the page
     * @return content at page specified by the url, without line breaks
     */
    final String fetchPage(String url) {
        // Returns "" on any failure, since the outer catch swallows every exception.
        String content = "";

        try {
            URL updateURL = new URL(url);
            URLConnection conn = updateURL.openConnection();
            // Some servers serve different pages by User-Agent, so this header affects what the
            // version pattern must match.
            conn.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 5.5; Windows NT 5.0; H010818)");
            BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line;
            Boolean error = false;
            while (!error) {
                line = rd.readLine();
                if (line == null) {
                    break;
                }
                try {
                    // Lines are joined without separators, so the text is one long line.
                    content = content
                            + line;
                } catch (Exception ex) {
                    error = true;
                }
            }
            rd.close();
        } catch (Exception e) {
        }
        return content;
    }

}
