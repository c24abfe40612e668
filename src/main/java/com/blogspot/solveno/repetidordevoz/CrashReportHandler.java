/*
 * Turns an uncaught exception into an emailed report, then ends the process. The stack trace is
 * captured as text and placed under a header of app name, Android release, device name and version
 * name. The report is sent to AppSettings.contactEmail, then the process exits with status 2.
 */
package com.blogspot.solveno.repetidordevoz;

import android.os.Build;

import java.io.PrintWriter;
import java.io.StringWriter;

// crash report handler
class CrashReportHandler implements Thread.UncaughtExceptionHandler {
	final MainActivity owner;

	CrashReportHandler(MainActivity mainactivity) {
		owner = mainactivity;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		// Prints the trace into a string writer so the whole trace can go into the mail body as
		// text.
		StringWriter stringwriter = new StringWriter();
		PrintWriter printwriter = new PrintWriter(stringwriter);
		throwable.printStackTrace(printwriter);
		String stackTrace = stringwriter.toString();
		printwriter.close();
		String report = owner.getResources().getString(R.string.app_name)+"\n";
		report += "Android "+Build.VERSION.RELEASE+"\n";
		report += AppUtils.getDeviceName()+"\n";
		report += "version "+AppUtils.getVersionName(MainActivity.appContext)+"\n";
		report = report + "\n" + stackTrace ;
		String subject = owner.getResources().getString(R.string.app_name)+" - ERROR REPORT";
		AppUtils.sendEmail(MainActivity.appContext, AppSettings.contactEmail, subject, report);
		System.exit(2);
		
		owner.defaultExceptionHandler.uncaughtException(thread, throwable);
	}
}
