/*
 * Runs a scheduled job that checks cached report data on an AsyncTask and reports completion with
 * jobFinished. onStartJob returns true because the work ends asynchronously, and onStopJob cancels
 * the task and asks for a reschedule.
 */
package com.cm.base.infoc.base;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.AsyncTask;
import android.os.Build;

import unnamed.CompletionListener;
import unnamed.InfocLog;

public class MyJobService extends JobService {
	private ReportTask uploadTask;

	@Override
	public boolean onStartJob(JobParameters params) {
		InfocLog.debug("onStartJob");
		this.uploadTask = new ReportTask();
		this.uploadTask.execute(params);
		return true;
	}

	@Override
	public boolean onStopJob(JobParameters params) {
		InfocLog.debug("onStopJob");
		if (this.uploadTask != null) {
			this.uploadTask.cancel(true);
		}
		return true;
	}

	final class ReportTask extends AsyncTask<JobParameters, Void, Void> {
		private ReportTask() {
		}

		private Void runReport(final JobParameters... params) {
			final InfocReporter reporter = InfocReporter.getInstance();
			if (reporter.context == null) {
				InfocLog.error("初始化失败，关闭jobschedule");
				// A null context means the reporter is not set up; the job ends at once and asks
				// to be rescheduled.
				MyJobService.this.jobFinished(params[0], true);
				return null;
			}
			InfocLog.debug("jobschedule事件检查缓存数据");
			reporter.checkCacheReport(new CompletionListener() {
				@Override
				public final void onComplete() {
					InfocLog.debug("jobschedule执行上报完成");
					if (Build.VERSION.SDK_INT >= 24) { // SDK_INT 是手机的版本
						// On API 24 and later the job asks for a reschedule and scheduleJob runs
						// again; earlier versions finish without rescheduling.
						MyJobService.this.jobFinished(params[0], true);
						reporter.scheduleJob();
					} else {
						MyJobService.this.jobFinished(params[0], false);
					}
				}
			});
			return null;
		}

		@Override
		protected final Void doInBackground(JobParameters... objects) {
			return this.runReport(objects);
		}
	}
}
