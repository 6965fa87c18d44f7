/*
 * Drives DBHandler in Robolectric's Android runtime; JUnit 4 builds a new instance for each test
 * method, so each test starts from its own context and handler. The first test checks what a fresh
 * database holds and that plan and week saves read back. The second takes every meal kind through
 * read, change, save, re-read and its seven-day reader. The third hand-builds a version-1 file and
 * lets the handler's next call upgrade it. Days are passed as strings and week arrays index from
 * zero, so day "3" is index 2.
 */
package com.pelsavio.MealReplacer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The data layer as the app uses it: seeding, each meal kind's day and week readers, and the
 * upgrade from version 1.
 */
@RunWith(RobolectricTestRunner.class)
public class DBHandlerTest {
    /**
     * The application context; the upgrade test writes its hand-built version-1 file into this
     * context's database directory.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * DBHandler is used as an SQLiteOpenHelper (onCreate, getReadableDatabase), which opens its
     * file only on first use. The upgrade test depends on that: it writes the old file after this
     * field is set.
     */
    private final DBHandler db = new DBHandler(context);

    @Test
    public void freshInstallSeedsPlanSessionAndWeeks() {
        // The handler seeds a fresh database before any save: plan "Standard", session "1", and 12
        // burn and 6 transition weeks for Nursing.
        assertEquals("Standard", db.getCurrentPlan());
        assertEquals("1", db.getCurrentSession());
        Weeks weeks = db.getWeeks("Nursing");
        assertEquals(12, weeks.getWeeksBurn());
        assertEquals(6, weeks.getWeeksTransition());
        // The Weeks object is only changed in memory until saveWeeks. Re-reading afterwards shows
        // that 14 was written to the database, not just held by the object.
        weeks.setWeeksBurn(14);
        db.saveWeeks("Nursing", weeks);
        assertEquals(14, db.getWeeks("Nursing").getWeeksBurn());
        db.saveCurrentPlan("4MR2");
        assertEquals("4MR2", db.getCurrentPlan());
    }

    @Test
    public void eachMealKindSavesADayAndTheWeekReadsItInDayOrder() {
        // Each block follows one pattern. It reads a day, which returns an object even before
        // anything is stored, sets a flag and a weight, and saves under the same five keys. It
        // then re-reads the day, and the week through the reader that drops the fifth key.
        MealStandard standard = db.getMealStandard("Standard", "1", "Burn", "1", "3");
        standard.setMealReplacementCheckbox2(true);
        standard.setProteinAndVeggieMealDescription("fish");
        standard.setWeight(80.5);
        db.saveMealStandard("Standard", "1", "Burn", "1", "3", standard);
        standard = db.getMealStandard("Standard", "1", "Burn", "1", "3");
        assertTrue(standard.getMealReplacementCheckbox2());
        assertEquals("fish", standard.getProteinAndVeggieMealDescription());
        MealStandard[] standardWeek = db.getMealStandardForTheWeek("Standard", "1", "Burn", "1");
        // The week reader returns days in order, so day "3" is index 2. Index 0 was never saved,
        // yet it still comes back as an object with weight 0.0 rather than null.
        assertEquals(80.5, standardWeek[2].getWeight(), 0);
        assertTrue(standardWeek[2].getMealReplacementCheckbox2());
        assertEquals(0.0, standardWeek[0].getWeight(), 0);

        // Nursing, 4MR2 and 5MR2 each use their own plan name and a different weight (81, 82, 83).
        // A reader that took its row from another kind's table would return the wrong number.
        MealNursing nursing = db.getMealNursing("Nursing", "1", "Burn", "1", "3");
        nursing.setMealReplacementCheckbox1(true);
        nursing.setDairyCheckbox2(true);
        nursing.setWeight(81);
        db.saveMealNursing("Nursing", "1", "Burn", "1", "3", nursing);
        assertTrue(db.getMealNursing("Nursing", "1", "Burn", "1", "3").getDairyCheckbox2());
        assertEquals(81, db.getMealNursingForTheWeek("Nursing", "1", "Burn", "1")[2].getWeight(), 0);

        Meal4MR2 meal4 = db.getMeal4MR2("4MR2", "1", "Burn", "1", "3");
        meal4.setMealReplacementCheckbox1(true);
        meal4.setWeight(82);
        db.saveMeal4MR2("4MR2", "1", "Burn", "1", "3", meal4);
        assertTrue(db.getMeal4MR2("4MR2", "1", "Burn", "1", "3").getMealReplacementCheckbox1());
        assertEquals(82, db.getMeal4MR2ForTheWeek("4MR2", "1", "Burn", "1")[2].getWeight(), 0);

        Meal5MR2 meal5 = db.getMeal5MR2("5MR2", "1", "Burn", "1", "3");
        meal5.setMealReplacementCheckbox7(true);
        meal5.setWeight(83);
        db.saveMeal5MR2("5MR2", "1", "Burn", "1", "3", meal5);
        assertTrue(db.getMeal5MR2("5MR2", "1", "Burn", "1", "3").getMealReplacementCheckbox7());
        assertEquals(83, db.getMeal5MR2ForTheWeek("5MR2", "1", "Burn", "1")[2].getWeight(), 0);

        // The four transition kinds share plan "Standard" and phase "Transition" and differ in the
        // fourth key, "1" to "4". Weights 84 to 87 keep their rows apart.
        MealTransition1 transition1 = db.getMealTransition1("Standard", "1", "Transition", "1", "3");
        transition1.setVeggiesCheckbox5(true);
        transition1.setWeight(84);
        db.saveMealTransition1("Standard", "1", "Transition", "1", "3", transition1);
        assertTrue(db.getMealTransition1("Standard", "1", "Transition", "1", "3").getVeggiesCheckbox5());
        assertEquals(84, db.getMealTransition1ForTheWeek("Standard", "1", "Transition", "1")[2].getWeight(), 0);

        MealTransition2 transition2 = db.getMealTransition2("Standard", "1", "Transition", "2", "3");
        transition2.setFruitsCheckbox1(true);
        transition2.setWeight(85);
        db.saveMealTransition2("Standard", "1", "Transition", "2", "3", transition2);
        assertTrue(db.getMealTransition2("Standard", "1", "Transition", "2", "3").getFruitsCheckbox1());
        assertEquals(85, db.getMealTransition2ForTheWeek("Standard", "1", "Transition", "2")[2].getWeight(), 0);

        MealTransition3 transition3 = db.getMealTransition3("Standard", "1", "Transition", "3", "3");
        transition3.setDairyCheckbox(true);
        transition3.setWeight(86);
        db.saveMealTransition3("Standard", "1", "Transition", "3", "3", transition3);
        assertTrue(db.getMealTransition3("Standard", "1", "Transition", "3", "3").getDairyCheckbox());
        assertEquals(86, db.getMealTransition3ForTheWeek("Standard", "1", "Transition", "3")[2].getWeight(), 0);

        MealTransition4 transition4 = db.getMealTransition4("Standard", "1", "Transition", "4", "3");
        transition4.setStarchCheckbox(true);
        transition4.setWeight(87);
        db.saveMealTransition4("Standard", "1", "Transition", "4", "3", transition4);
        assertTrue(db.getMealTransition4("Standard", "1", "Transition", "4", "3").getStarchCheckbox());
        MealTransition4[] transition4Week = db.getMealTransition4ForTheWeek("Standard", "1", "Transition", "4");
        assertEquals(87, transition4Week[2].getWeight(), 0);
        // Index 3 is day "4", never saved, so its flags read back as false.
        assertFalse(transition4Week[3].getMealReplacementCheckbox1());
    }

    @Test
    public void versionOneDatabaseIsUpgraded() {
        // A version-1 file: today's tables without the weight columns and without Weeks.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("AppDatabase.db"), null);
        // onCreate on a raw database writes today's full schema. The loop and DROP TABLE below
        // then cut it back to the version-1 shape.
        db.onCreate(old);
        for (String table : new String[]{"Meal421", "Meal522", "MealStandard", "MealNursingMother",
                "MealTransition1", "MealTransition2", "MealTransition3", "MealTransition4"}) {
            old.execSQL("ALTER TABLE " + table + " DROP COLUMN weight");
        }
        old.execSQL("DROP TABLE Weeks");
        // Stamping version 1 and closing the file leaves it for the handler's first open in this
        // test, which must see 1 and upgrade.
        old.setVersion(1);
        old.close();

        // This first read sets off the upgrade, and the recreated Weeks table must come back
        // seeded with 12 burn weeks.
        assertEquals(12, db.getWeeks("Standard").getWeeksBurn());
        // Day "7" is the last of the week (index 6). Saving a weight works only if the upgrade
        // gave MealTransition3 its weight column back.
        MealTransition3 meal = db.getMealTransition3("Standard", "1", "Transition", "3", "7");
        meal.setWeight(79.5);
        db.saveMealTransition3("Standard", "1", "Transition", "3", "7", meal);
        assertEquals(79.5, db.getMealTransition3ForTheWeek("Standard", "1", "Transition", "3")[6].getWeight(), 0);
        SQLiteDatabase upgraded = db.getReadableDatabase();
        // After the upgrade the file is at version 2, and weight is the last column of
        // MealStandard.
        assertEquals(2, upgraded.getVersion());
        Cursor cursor = upgraded.rawQuery("SELECT * FROM MealStandard", null);
        assertEquals("weight", cursor.getColumnName(cursor.getColumnCount() - 1));
        cursor.close();
    }
}
