package com.blogspot.solveno.repetidordevoz;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This asynchronous task consults a website on separate thread and compares the latest version number to the one we have installed.
 * If newer version is detected, then a dialog pops up asking the user whether to download it.
 */
class UpdateCheckTask extends AsyncTask<String, Void, String> {
    /// is task cancelled by user
    Boolean cancelled;
    /// dialog to be shown when checking for updates
    ProgressDialog progressDialog;
    /// reference to the UpdateChecker object starting this task
    final UpdateChecker checker;

    /** update checker constructor default cancellation state is not cancelled */
    UpdateCheckTask(UpdateChecker checker) {
        // Starts as not cancelled; only the progress dialog's cancel sets it.
        super();
        this.checker = checker;
        cancelled = false;
    }


    /** Pre execution shows an indefinite progress dialog box */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Show a progress dialog and set it to listen for cancel events
        if (!checker.silent) {
            progressDialog = ProgressDialog.show(
                    checker.context,
                    "",
                    checker.context.getResources().getString(R.string.check_update_searching));
            progressDialog.setCancelable(true);
            // Cancelling only hides the result; the background check keeps running.
            progressDialog.setOnCancelListener(new UpdateCancelListener(UpdateCheckTask.this));
        }
    }

    /** Main version checking code; reads the version on the store page and the installed version */
    protected String checkVersion(String... params) {
        try {
            // Any failure here, including no match, throws and leaves both versions as they were.
            String htmlText = checker.fetchPage(AppSettings.storeUrl + checker.packageName);
            // softwareVersion">1.0</d
            String strPattern = "softwareVersion\">[^<]*</d";

            // The pattern is compiled per call; it runs once per check.
            Pattern pattern = Pattern.compile(strPattern);
            Matcher matcher = pattern.matcher(htmlText);
            // If nothing matches, group(0) throws and is caught below.
            matcher.find();

            // For softwareVersion">1.0</d this takes the text between the first > and the first <,
            // giving 1.0.
            checker.latestVersion = matcher.group(0).substring(matcher.group(0).indexOf(">") + 1, matcher.group(0).indexOf("<"));
            checker.latestVersion = checker.latestVersion.trim();

            // Runs only if the page match succeeded.
            PackageInfo packageInfo = checker.context.getPackageManager().getPackageInfo(checker.context.getPackageName(), 0);
            checker.installedVersion = packageInfo.versionName;
            checker.installedVersion = checker.installedVersion.trim();

        } catch (Exception e) {
        }

        // The result is passed through the checker fields, not the return value.
        return null;
    }

    /** Post execution shows the result of the check */
    protected void showResult(String result) {
        // Dismisses the dialog first so it never stays over the result dialog.
        super.onPostExecute(result);
        if (!checker.silent) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        // Check if user cancelled or not
        if (!cancelled) {
            // User did not cancel, so show final result of check operation

            // This is triggered if the installed version is lower than the latest version
            if (compareVersions(checker.installedVersion, checker.latestVersion) < 0) {

                // Needs a context that can show dialogs.
                AlertDialog.Builder dialog = new AlertDialog.Builder(checker.context);
                dialog.setTitle(checker.context.getResources().getString(R.string.check_update_available));
                dialog.setMessage(
                        checker.context.getResources().getString(R.string.check_update_you_are_using)
                                + " "
                                + checker.installedVersion
                                + "\n"
                                + checker.context.getResources().getString(R.string.check_update_new_version_available1)
                                + " "
                                + checker.latestVersion
                                + " "
                                + checker.context.getResources().getString(R.string.check_update_new_version_available2)
                                + "\n"
                                + checker.context.getResources().getString(R.string.check_update_ask_download)
                );
                dialog.setPositiveButton(checker.context.getResources().getString(R.string.dialog_yes),
                        new UpdateAcceptClickListener(this));
                dialog.setNegativeButton(checker.context.getResources().getString(R.string.dialog_no),
                        new UpdateDeclineClickListener(this));
                dialog.show();
            } else {
                // New version is not available
                if (!checker.silent) {
                    // A failed check leaves the latest version empty.
                    Toast.makeText(checker.context, checker.context.getResources().getString(checker.latestVersion.length() == 0 ? R.string.check_update_failed : R.string.check_update_you_are_updated), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /** compares two versions part by part as numbers, so 1.10 is higher than 1.9 */
    private static int compareVersions(String installed, String latest) {
        String[] installedParts = installed.split("\\.");
        String[] latestParts = latest.split("\\.");
        for (int i = 0; i < Math.max(installedParts.length, latestParts.length); i++) {
            int installedPart = i < installedParts.length ? NumericUtils.parseIntOrZero(installedParts[i]) : 0;
            int latestPart = i < latestParts.length ? NumericUtils.parseIntOrZero(latestParts[i]) : 0;
            if (installedPart != latestPart) {
                return installedPart < latestPart ? -1 : 1;
            }
        }
        return 0;
    }

    /** Processes everything in background */
    @Override
    protected String doInBackground(String... params) {
        // Runs on a background thread, so no UI is touched here.
        return checkVersion(params);
    }

    /** fired when processing is complete */
    @Override
    protected void onPostExecute(String result) {
        // Runs on the UI thread.
        showResult(result);
    }
}
