/*
 * Tests the score store under Robolectric: every inserted score is kept, including duplicates; the
 * best score and a limited query come back highest first; and a database left at an older version
 * with another table still takes new scores.
 */
package com.game.gameobstructrun.database;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 13: the score store.
 */
@RunWith(RobolectricTestRunner.class)
public class DBServiceTest {
	@Test
	public void keepsEveryScoreAndGivesTheBestFirst() {
		DBService db = new DBService(RuntimeEnvironment.getApplication());
		// An empty store reports 0 as its best score.
		assertEquals(0, db.getMaxScore(), 0);
		db.insertScore(5);
		db.insertScore(12.5);
		// The repeated 5 stays as its own row, so the query with limit 10 counts 4.
		db.insertScore(5);
		db.insertScore(8);
		assertEquals(12.5, db.getMaxScore(), 0);
		try (Cursor best = db.getScores(3)) {
			assertEquals(3, best.getCount());
			// With limit 3 the rows are 12.5, 8, 5, so the second 5 falls outside the limit.
			double[] expected = { 12.5, 8, 5 };
			for (double score : expected) {
				best.moveToNext();
				assertEquals(score, best.getDouble(0), 0);
			}
		}
		try (Cursor all = db.getScores(10)) {
			assertEquals(4, all.getCount());
		}
	}

	@Test
	public void anUpdateFromAnEarlierVersionOpensAFreshStore() {
		Context app = RuntimeEnvironment.getApplication();
		// Leaves version 3 on disk, so the service has to open and upgrade it before inserting.
		SQLiteDatabase old = app.openOrCreateDatabase("rabbit_run.db", Context.MODE_PRIVATE, null);
		old.execSQL("Create TABLE my_scorce([score] double not null)");
		old.setVersion(3);
		old.close();
		DBService db = new DBService(app);
		db.insertScore(7);
		assertEquals(7, db.getMaxScore(), 0);
	}
}
