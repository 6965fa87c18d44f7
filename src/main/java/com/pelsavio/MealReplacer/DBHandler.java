/*
 * Stores the app's local data in one SQLite file: it builds and upgrades the tables, and offers
 * get and save pairs for daily meal checklists in eight table layouts, water intake, progress
 * photos, body measurements, plan week counts, and the current plan and session. Rows are found by
 * matching text keys such as plan, session, phase, week and day, and when several rows match, the
 * one with the greatest date text is the one read or updated. Each single-day getter inserts a
 * keyed row with default or empty values when none exists. Each save method only updates an
 * existing row, so a save takes effect only after the matching getter has run for the same keys.
 * Every get and save method opens the database, reads columns by fixed position, and closes its
 * cursor and the database before returning, so the CREATE TABLE column order in onCreate is a
 * contract that all readers depend on.
 */
package com.pelsavio.MealReplacer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DBHandler extends SQLiteOpenHelper {

    /**
     * Handed to SQLiteOpenHelper, which compares it with the version stored in the file. A missing
     * file gets onCreate only, a file at a lower version gets onUpgrade with its old number, and a
     * file already at this number opens with no callback. Any later schema change needs both a
     * higher number here and a branch in onUpgrade keyed on the old number, like the version 2
     * branch.
     */
    private static final int DATABASE_VERSION = 2;
    /**
     * File name inside the app's database directory; SQLiteOpenHelper creates the file on the
     * first getWritableDatabase call, not when the constructor runs.
     */
    private static final String DATABASE_NAME = "AppDatabase.db";

    /**
     * Each meal table name below has its own column set, built in onCreate. The checkbox columns
     * are declared INTEGER, and every reader turns them into booleans with a greater-than-zero
     * test, so any positive stored value reads as checked.
     */
    private static final String TABLE_MEAL421 = "Meal421";
        // Meal 4.2.1 Column names.
        private static final String KEY_CONDIMENTCHECKBOX_1 = "condimentCheckbox1";
        private static final String KEY_CONDIMENTCHECKBOX_2 = "condimentCheckbox2";
        private static final String KEY_CONDIMENTCHECKBOX_3 = "condimentCheckbox3";
        /**
         * Day is stored as TEXT, yet the week readers parse it with Integer.valueOf and use day
         * minus one as an array index. Every row those readers can match must therefore hold a day
         * from "1" to "7"; any other text throws NumberFormatException, and a number outside that
         * range throws ArrayIndexOutOfBoundsException.
         */
        private static final String KEY_DAY = "day";
        private static final String KEY_FATSCHECKBOX_1 = "fatsCheckbox1";
        private static final String KEY_FATSCHECKBOX_2 = "fatsCheckbox2";
        private static final String KEY_HEALTHYSNACKCHECKBOX_1 = "healthySnackCheckbox1";
        private static final String KEY_MEALREPLACEMENTCHECKBOX_1 = "mealReplacementCheckbox1";
        private static final String KEY_MEALREPLACEMENTCHECKBOX_2 = "mealReplacementCheckbox2";
        private static final String KEY_MEALREPLACEMENTCHECKBOX_3 = "mealReplacementCheckbox3";
        private static final String KEY_MEALREPLACEMENTCHECKBOX_4 = "mealReplacementCheckbox4";
        private static final String KEY_MEALREPLACEMENTCHECKBOX_5 = "mealReplacementCheckbox5";
        private static final String KEY_MEALREPLACEMENTCHECKBOX_6 = "mealReplacementCheckbox6";
        private static final String KEY_MOVEMENTCHECKBOX = "movementCheckbox";
    
        /**
         * Phase joins plan, session, week and day as the text key that every meal and water lookup
         * matches by equality, so two values that differ only in spelling, case or padding select
         * different rows.
         */
        private static final String KEY_PHASE = "phase";
        private static final String KEY_PROTEINCHECKBOX_1 = "proteinCheckbox1";
        private static final String KEY_PROTEINCHECKBOX_2 = "proteinCheckbox2";
        /**
         * Session values are compared as text, so "1" and "01" select different rows in every
         * table keyed by session.
         */
        private static final String KEY_SESSION = "session";
        private static final String KEY_VEGGIESCHECKBOX_1 = "veggiesCheckbox1";
        private static final String KEY_VEGGIESCHECKBOX_2 = "veggiesCheckbox2";
        private static final String KEY_VEGGIESCHECKBOX_3 = "veggiesCheckbox3";
        private static final String KEY_VEGGIESCHECKBOX_4 = "veggiesCheckbox4";
        private static final String KEY_VEGGIESCHECKBOX_5 = "veggiesCheckbox5";
        private static final String KEY_VEGGIESCHECKBOX_6 = "veggiesCheckbox6";

        // Meal 5.2.2 Column Names.
        private static final String TABLE_MEAL522 = "Meal522";
        /**
         * These two columns exist only in Meal522. They give that table two more columns before
         * phase than Meal421 has, which is why each Meal522 index from phase onward is two higher
         * than the matching Meal421 index (phase 17 against 15, weight 30 against 28).
         */
        private static final String KEY_HEALTHYSNACKCHECKBOX_2 = "healthySnackCheckbox2";
        private static final String KEY_MEALREPLACEMENTCHECKBOX_7 = "mealReplacementCheckbox7";

        // Nursing Mother Column Names.
        private static final String TABLE_MEALNURSINGMOTHER = "MealNursingMother";
        /**
         * The first dairy column appears in MealNursingMother, MealTransition3 and
         * MealTransition4; the second appears only in MealNursingMother. The transition readers
         * copy the first one into a field named dairyCheckbox.
         */
        private static final String KEY_DAIRYCHECKBOX_1 = "dairyCheckbox1";
        private static final String KEY_DAIRYCHECKBOX_2 = "dairyCheckbox2";
        /**
         * MealNursingMother uses fruit columns 1 to 6. MealTransition2, 3 and 4 use only the first
         * two, and their readers and savers map them to fields spelled fruitsCheckbox1 and
         * fruitsCheckbox2.
         */
        private static final String KEY_FRUITCHECKBOX_1 = "fruitCheckbox1";
        private static final String KEY_FRUITCHECKBOX_2 = "fruitCheckbox2";
        private static final String KEY_FRUITCHECKBOX_3 = "fruitCheckbox3";
        private static final String KEY_FRUITCHECKBOX_4 = "fruitCheckbox4";
        private static final String KEY_FRUITCHECKBOX_5 = "fruitCheckbox5";
        private static final String KEY_FRUITCHECKBOX_6 = "fruitCheckbox6";
        /**
         * The grain columns exist only in MealNursingMother, where they sit at indexes 15 and 16,
         * just before the meal replacement flags.
         */
        private static final String KEY_GRAINCHECKBOX_1 = "grainCheckbox1";
        private static final String KEY_GRAINCHECKBOX_2 = "grainCheckbox2";
        /**
         * Present in MealNursingMother, MealStandard and all four transition tables, but not in
         * Meal421 or Meal522.
         */
        private static final String KEY_OPTIONALSNACKCHECKBOX = "optionalSnackCheckbox";

        // Meal Standard Column Names.
        private static final String TABLE_MEALSTANDARD = "MealStandard";
        /**
         * The only free-text meal column. It is declared TEXT and exists only in MealStandard,
         * where it sits at index 17 between _plan and the three lean protein flags.
         */
        private static final String KEY_PROTEINANDVEGGIEMEALDESCRIPTION = "proteinAndVeggieMealDescription";
        /**
         * The three graded protein flags are used by MealStandard and MealTransition1 to 3.
         * Meal421, Meal522, MealNursingMother and MealTransition4 use the two numbered protein
         * columns instead.
         */
        private static final String KEY_PROTEINLEANCHECKBOX = "proteinLeanCheckbox";
        private static final String KEY_PROTEINLEANERCHECKBOX = "proteinLeanerCheckbox";
        private static final String KEY_PROTEINLEANESTCHECKBOX = "proteinLeanestCheckbox";

        // Meal Transition 2.
        private static final String TABLE_MEALTRANSITION2 = "MealTransition2";

        // Meal Transition 1.
        private static final String TABLE_MEALTRANSITION1 = "MealTransition1";

        // Meal Transition 3.
        private static final String TABLE_MEALTRANSITION3 = "MealTransition3";

        // Meal Transition 4.
        private static final String TABLE_MEALTRANSITION4 = "MealTransition4";
        /**
         * Used only by MealTransition4, where it sits at index 23 between session and the first
         * veggies column.
         */
        private static final String KEY_STARCHCHECKBOX = "starchCheckbox";

        // Common
        private static final String KEY_ID = "id";
        /**
         * Every table has this column, filled by getDateTime on each insert and each save. Lookups
         * that need one row sort on it descending and take the first. A save writes a fresh value,
         * so the saved row becomes the newest for its keys again.
         */
        private static final String KEY_DATE = "date";
        /**
         * Keys rows by plan in the meal, measurement, photo, water, weight and Weeks tables. The
         * _Plan table holds its plan name in currentPlan instead.
         */
        private static final String KEY_PLAN = "_plan";
        /**
         * Stored and matched as text, like day, so the week readers select rows by exact equality
         * with the week string they are given.
         */
        private static final String KEY_WEEK = "week";

    // *****************************************************************************************

        private static final String TABLE_MEASUREMENT = "Measurement";
        // Measurement Columns Names
        private static final String KEY_CHEST = "chest";
        /**
         * Every measurement column is declared TEXT and read back with getString, so values come
         * back as stored, with no numeric check and no unit attached.
         */
        private static final String KEY_HIPS = "hips";
        private static final String KEY_LEFT_BICEP = "leftBicep";
        private static final String KEY_LEFT_CALF = "leftCalf";
        private static final String KEY_LEFT_THIGH = "leftThigh";
        private static final String KEY_NECK = "neck";
        private static final String KEY_RIGHT_BICEP = "rightBicep";
        private static final String KEY_RIGHT_CALF = "rightCalf";
        private static final String KEY_RIGHT_THIGH = "rightThigh";
        /**
         * Keys measurement and photo rows together with plan and session. Photos add angle as a
         * fourth key.
         */
        private static final String KEY_SECTION = "section";
        private static final String KEY_WAIST = "waist";

    // *****************************************************************************************

        private static final String TABLE_PHOTO = "Photo";
        // Photo Columns Names
        private static final String KEY_ANGLE = "angle";
        /**
         * Declared BLOB and read with getBlob. Rows created by getPhotoForAngle start with a
         * zero-length array rather than NULL.
         */
        private static final String KEY_IMAGE = "image";

    // *****************************************************************************************

        private static final String TABLE_PLAN = "_Plan";
        // _Plan column name
        private static final String KEY_CURRENT_PLAN = "currentPlan";
        private static final String KEY_PLAN_BURN_WEEKS = "planBurnWeeks";
        private static final String KEY_PLAN_TRANSITION_WEEKS = "planTransitionWeeks";

    // *****************************************************************************************

        private static final String TABLE_SESSION = "Session";
        // Session Columns Names
        private static final String KEY_CURRENT_SESSION = "currentSession";
        private static final String KEY_IMPORT_PREVIOUS_SESSION = "importPreviousSession";

    // *****************************************************************************************

        private static final String TABLE_WATER = "Water";
        // Water Columns Names
        private static final String KEY_WATERCONSUMED = "waterConsumed";

    // *****************************************************************************************

        private static final String TABLE_WEIGHT = "Weight";
        // Weight Column Names
        private static final String KEY_WEIGHT = "weight";

    // *****************************************************************************************

        private static final String TABLE_WEEKS = "Weeks";
        // Week Columns name.
        private static final String KEY_WEEKS_BURN = "weeksBurn";
        /**
         * Both week counts are declared INTEGER in the Weeks table. When a plan has no row,
         * getWeeks seeds 12 burn weeks and 6 transition weeks.
         */
        private static final String KEY_WEEKS_TRANSITION = "weeksTransition";

    // *****************************************************************************************

    // Add the "weight" column to the meal tables
    private static final String DATABASE_ALTER_Table_MEAL421_1 = "ALTER TABLE " + TABLE_MEAL421 + " ADD COLUMN "
            + KEY_WEIGHT + " REAL";
    /**
     * One ALTER statement per meal table, run only from onUpgrade for files older than version 2.
     * ADD COLUMN appends weight after every existing column, the same last place onCreate gives
     * it, so the readers' fixed weight index finds it as long as the earlier columns follow
     * onCreate's order.
     */
    private static final String DATABASE_ALTER_Table_MEAL522_1 = "ALTER TABLE " + TABLE_MEAL522 + " ADD COLUMN "
            + KEY_WEIGHT + " REAL";

    /**
     * Rows that already exist get NULL in the new weight column until a save writes a value for
     * them.
     */
    private static final String DATABASE_ALTER_Table_MEALSTANDARD_1 = "ALTER TABLE " + TABLE_MEALSTANDARD + " ADD COLUMN "
            + KEY_WEIGHT + " REAL";

    private static final String DATABASE_ALTER_Table_MEALNURSINGMOTHER_1 = "ALTER TABLE " + TABLE_MEALNURSINGMOTHER + " ADD COLUMN "
            + KEY_WEIGHT + " REAL";

    /**
     * The transition tables get the same REAL weight column, so their readers can use getDouble at
     * index 28, 30 or 31 whether the file was created fresh or upgraded.
     */
    private static final String DATABASE_ALTER_Table_MEALTRANSITION1_1 = "ALTER TABLE " + TABLE_MEALTRANSITION1 + " ADD COLUMN "
            + KEY_WEIGHT + " REAL";
    private static final String DATABASE_ALTER_Table_MEALTRANSITION2_1 = "ALTER TABLE " + TABLE_MEALTRANSITION2 + " ADD COLUMN "
            + KEY_WEIGHT + " REAL";
    private static final String DATABASE_ALTER_Table_MEALTRANSITION3_1 = "ALTER TABLE " + TABLE_MEALTRANSITION3 + " ADD COLUMN "
            + KEY_WEIGHT + " REAL";
    private static final String DATABASE_ALTER_Table_MEALTRANSITION4_1 = "ALTER TABLE " + TABLE_MEALTRANSITION4 + " ADD COLUMN "
            + KEY_WEIGHT + " REAL";

    // Table "Weeks" create
    private static final String DATABASE_ADD_TABLE_WEEKS_1 = "CREATE TABLE "
            + TABLE_WEEKS + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + KEY_PLAN + " TEXT,"
                + KEY_WEEKS_BURN + " INTEGER,"
                + KEY_WEEKS_TRANSITION + " INTEGER,"
                + KEY_DATE + " TEXT"
            + ")";

    /**
     * Only records the name and version. With a null CursorFactory the default cursor type is
     * used, and nothing is opened until the first getWritableDatabase call, which is when onCreate
     * or onUpgrade runs.
     */
    public DBHandler (Context context){
        super(context,DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * SQLiteOpenHelper runs this once for a new file, inside a transaction, so a failing statement
     * leaves no partial schema. Each meal table already ends with weight, and the Weeks table is
     * created at the end, so a fresh file already matches what the version 2 upgrade branch
     * produces.
     */
    @Override
    public void onCreate(SQLiteDatabase db){
        // create tables
        // Meal 4.2.1 table
        String DATABASE_CREATE_TABLE_MEAL421_1 = "CREATE TABLE "
            + TABLE_MEAL421 + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + KEY_CONDIMENTCHECKBOX_1 + " INTEGER,"
                + KEY_CONDIMENTCHECKBOX_2 + " INTEGER,"
                + KEY_CONDIMENTCHECKBOX_3 + " INTEGER,"
                + KEY_DAY + " TEXT,"
                + KEY_FATSCHECKBOX_1 + " INTEGER,"
                + KEY_FATSCHECKBOX_2 + " INTEGER,"
                + KEY_HEALTHYSNACKCHECKBOX_1 + " INTEGER,"
                + KEY_MEALREPLACEMENTCHECKBOX_1 + " INTEGER,"
                + KEY_MEALREPLACEMENTCHECKBOX_2 + " INTEGER,"
                + KEY_MEALREPLACEMENTCHECKBOX_3 + " INTEGER,"
                + KEY_MEALREPLACEMENTCHECKBOX_4 + " INTEGER,"
                + KEY_MEALREPLACEMENTCHECKBOX_5 + " INTEGER,"
                + KEY_MEALREPLACEMENTCHECKBOX_6 + " INTEGER,"
                + KEY_MOVEMENTCHECKBOX + " INTEGER,"
                + KEY_PHASE + " TEXT,"
                + KEY_PLAN + " TEXT,"
                + KEY_PROTEINCHECKBOX_1 + " INTEGER,"
                + KEY_PROTEINCHECKBOX_2 + " INTEGER,"
                + KEY_SESSION + " TEXT,"
                + KEY_VEGGIESCHECKBOX_1 + " INTEGER,"
                + KEY_VEGGIESCHECKBOX_2 + " INTEGER,"
                + KEY_VEGGIESCHECKBOX_3 + " INTEGER,"
                + KEY_VEGGIESCHECKBOX_4 + " INTEGER,"
                + KEY_VEGGIESCHECKBOX_5 + " INTEGER,"
                + KEY_VEGGIESCHECKBOX_6 + " INTEGER,"
                + KEY_WEEK + " TEXT,"
                + KEY_DATE + " TEXT,"
                + KEY_WEIGHT + " REAL"
            + ")";
        // This column order fixes the indexes used by getMeal4MR2 and its week reader: day 4,
        // healthy snack 7, meal replacement flags 8 to 13, phase 15, _plan 16, session 19, veggies
        // 20 to 25, week 26, date 27 and weight 28.
        db.execSQL(DATABASE_CREATE_TABLE_MEAL421_1);

        // Meal 5.2.2
        String DATABASE_CREATE_TABLE_MEAL522_1 = "CREATE TABLE "
            + TABLE_MEAL522 + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + KEY_CONDIMENTCHECKBOX_1 + " INTEGER,"
                + KEY_CONDIMENTCHECKBOX_2 + " INTEGER,"
                + KEY_CONDIMENTCHECKBOX_3 + " INTEGER,"
                + KEY_DAY + " TEXT,"
                + KEY_FATSCHECKBOX_1 + " INTEGER,"
                + KEY_FATSCHECKBOX_2 + " INTEGER,"
                + KEY_HEALTHYSNACKCHECKBOX_1 + " INTEGER,"
                + KEY_HEALTHYSNACKCHECKBOX_2 + " INTEGER,"
                + KEY_MEALREPLACEMENTCHECKBOX_1 + " INTEGER,"
                + KEY_MEALREPLACEMENTCHECKBOX_2 + " INTEGER,"
                + KEY_MEALREPLACEMENTCHECKBOX_3 + " INTEGER,"
                + KEY_MEALREPLACEMENTCHECKBOX_4 + " INTEGER,"
                + KEY_MEALREPLACEMENTCHECKBOX_5 + " INTEGER,"
                + KEY_MEALREPLACEMENTCHECKBOX_6 + " INTEGER,"
                + KEY_MEALREPLACEMENTCHECKBOX_7 + " INTEGER,"
                + KEY_MOVEMENTCHECKBOX + " INTEGER,"
                + KEY_PHASE + " TEXT,"
                + KEY_PLAN + " TEXT,"
                + KEY_PROTEINCHECKBOX_1 + " INTEGER,"
                + KEY_PROTEINCHECKBOX_2 + " INTEGER,"
                + KEY_SESSION + " TEXT,"
                + KEY_VEGGIESCHECKBOX_1 + " INTEGER,"
                + KEY_VEGGIESCHECKBOX_2 + " INTEGER,"
                + KEY_VEGGIESCHECKBOX_3 + " INTEGER,"
                + KEY_VEGGIESCHECKBOX_4 + " INTEGER,"
                + KEY_VEGGIESCHECKBOX_5 + " INTEGER,"
                + KEY_VEGGIESCHECKBOX_6 + " INTEGER,"
                + KEY_WEEK + " TEXT,"
                + KEY_DATE + " TEXT,"
                + KEY_WEIGHT + " REAL"
            + ")";
        // Meal522 order behind getMeal5MR2: day 4, healthy snacks 7 and 8, meal replacement flags
        // 9 to 15, movement 16, phase 17, _plan 18, session 21, veggies 22 to 27, week 28 and
        // weight 30.
        db.execSQL(DATABASE_CREATE_TABLE_MEAL522_1);

        // Nursing Mother
        String DATABASE_CREATE_TABLE_MEALNURSINGMOTHER_1 = "CREATE TABLE "
            + TABLE_MEALNURSINGMOTHER + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + KEY_CONDIMENTCHECKBOX_1 + " INTEGER,"
                + KEY_CONDIMENTCHECKBOX_2 + " INTEGER,"
                + KEY_CONDIMENTCHECKBOX_3 + " INTEGER,"
                + KEY_DAIRYCHECKBOX_1 + " INTEGER,"
                + KEY_DAIRYCHECKBOX_2 + " INTEGER,"
                + KEY_DAY + " TEXT,"
                + KEY_FATSCHECKBOX_1 + " INTEGER,"
                + KEY_FATSCHECKBOX_2 + " INTEGER,"
                + KEY_FRUITCHECKBOX_1 + " INTEGER,"
                + KEY_FRUITCHECKBOX_2 + " INTEGER,"
                + KEY_FRUITCHECKBOX_3 + " INTEGER,"
                + KEY_FRUITCHECKBOX_4 + " INTEGER,"
                + KEY_FRUITCHECKBOX_5 + " INTEGER,"
                + KEY_FRUITCHECKBOX_6 + " INTEGER,"
                + KEY_GRAINCHECKBOX_1 + " INTEGER,"
                + KEY_GRAINCHECKBOX_2 + " INTEGER,"
                + KEY_MEALREPLACEMENTCHECKBOX_1 + " INTEGER,"
                + KEY_MEALREPLACEMENTCHECKBOX_2 + " INTEGER,"
                + KEY_MEALREPLACEMENTCHECKBOX_3 + " INTEGER,"
                + KEY_MOVEMENTCHECKBOX + " INTEGER,"
                + KEY_OPTIONALSNACKCHECKBOX + " INTEGER,"
                + KEY_PHASE + " TEXT,"
                + KEY_PLAN + " TEXT,"
                + KEY_PROTEINCHECKBOX_1 + " INTEGER,"
                + KEY_PROTEINCHECKBOX_2 + " INTEGER,"
                + KEY_SESSION + " TEXT,"
                + KEY_VEGGIESCHECKBOX_1 + " INTEGER,"
                + KEY_VEGGIESCHECKBOX_2 + " INTEGER,"
                + KEY_VEGGIESCHECKBOX_3 + " INTEGER,"
                + KEY_VEGGIESCHECKBOX_4 + " INTEGER,"
                + KEY_VEGGIESCHECKBOX_5 + " INTEGER,"
                + KEY_VEGGIESCHECKBOX_6 + " INTEGER,"
                + KEY_WEEK + " TEXT,"
                + KEY_DATE + " TEXT,"
                + KEY_WEIGHT + " REAL"
            + ")";
        // The two dairy columns come before day, which moves day to index 6 here. Phase is at 22,
        // _plan 23, protein 24 and 25, session 26, veggies 27 to 32, week 33 and weight 35;
        // getMealNursing and its week reader use exactly these positions.
        db.execSQL(DATABASE_CREATE_TABLE_MEALNURSINGMOTHER_1);

        // Meal Standard
        String DATABASE_CREATE_TABLE_MEALSTANDARD_1 = "CREATE TABLE "
            + TABLE_MEALSTANDARD + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + KEY_CONDIMENTCHECKBOX_1 + " INTEGER,"
                + KEY_CONDIMENTCHECKBOX_2 + " INTEGER,"
                + KEY_CONDIMENTCHECKBOX_3 + " INTEGER,"
                + KEY_DAY + " TEXT,"
                + KEY_FATSCHECKBOX_1 + " INTEGER,"
                + KEY_FATSCHECKBOX_2 + " INTEGER,"
                + KEY_MEALREPLACEMENTCHECKBOX_1 + " INTEGER,"
                + KEY_MEALREPLACEMENTCHECKBOX_2 + " INTEGER,"
                + KEY_MEALREPLACEMENTCHECKBOX_3 + " INTEGER,"
                + KEY_MEALREPLACEMENTCHECKBOX_4 + " INTEGER,"
                + KEY_MEALREPLACEMENTCHECKBOX_5 + " INTEGER,"
                + KEY_MEALREPLACEMENTCHECKBOX_6 + " INTEGER,"
                + KEY_MOVEMENTCHECKBOX + " INTEGER,"
                + KEY_OPTIONALSNACKCHECKBOX + " INTEGER,"
                + KEY_PHASE + " TEXT,"
                + KEY_PLAN + " TEXT,"
                + KEY_PROTEINANDVEGGIEMEALDESCRIPTION + " TEXT,"
                + KEY_PROTEINLEANCHECKBOX + " INTEGER,"
                + KEY_PROTEINLEANERCHECKBOX + " INTEGER,"
                + KEY_PROTEINLEANESTCHECKBOX + " INTEGER,"
                + KEY_SESSION + " TEXT,"
                + KEY_VEGGIESCHECKBOX_1 + " INTEGER,"
                + KEY_VEGGIESCHECKBOX_2 + " INTEGER,"
                + KEY_VEGGIESCHECKBOX_3 + " INTEGER,"
                + KEY_WEEK + " TEXT,"
                + KEY_DATE + " TEXT,"
                + KEY_WEIGHT + " REAL"
            +")";
        // MealStandard has only three veggies columns and no numbered protein columns, which keeps
        // its weight at index 27 even though it carries the extra description text column.
        db.execSQL(DATABASE_CREATE_TABLE_MEALSTANDARD_1);

        // Meal Transition 1
        String DATABASE_CREATE_TABLE_MEALTRANSTION1_1 = "CREATE TABLE "
            + TABLE_MEALTRANSITION1 + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + KEY_CONDIMENTCHECKBOX_1 + " INTEGER,"
                + KEY_CONDIMENTCHECKBOX_2 + " INTEGER,"
                + KEY_CONDIMENTCHECKBOX_3 + " INTEGER,"
                + KEY_DAY + " TEXT,"
                + KEY_FATSCHECKBOX_1 + " INTEGER,"
                + KEY_FATSCHECKBOX_2 + " INTEGER,"
                + KEY_MEALREPLACEMENTCHECKBOX_1 + " INTEGER,"
                + KEY_MEALREPLACEMENTCHECKBOX_2 + " INTEGER,"
                + KEY_MEALREPLACEMENTCHECKBOX_3 + " INTEGER,"
                + KEY_MEALREPLACEMENTCHECKBOX_4 + " INTEGER,"
                + KEY_MEALREPLACEMENTCHECKBOX_5 + " INTEGER,"
                + KEY_MEALREPLACEMENTCHECKBOX_6 + " INTEGER,"
                + KEY_MOVEMENTCHECKBOX + " INTEGER,"
                + KEY_OPTIONALSNACKCHECKBOX + " INTEGER,"
                + KEY_PHASE + " TEXT,"
                + KEY_PLAN + " TEXT,"
                + KEY_PROTEINLEANCHECKBOX + " INTEGER,"
                + KEY_PROTEINLEANERCHECKBOX + " INTEGER,"
                + KEY_PROTEINLEANESTCHECKBOX + " INTEGER,"
                + KEY_SESSION + " TEXT,"
                + KEY_VEGGIESCHECKBOX_1 + " INTEGER,"
                + KEY_VEGGIESCHECKBOX_2 + " INTEGER,"
                + KEY_VEGGIESCHECKBOX_3 + " INTEGER,"
                + KEY_VEGGIESCHECKBOX_4 + " INTEGER,"
                + KEY_VEGGIESCHECKBOX_5 + " INTEGER,"
                + KEY_WEEK + " TEXT,"
                + KEY_DATE + " TEXT,"
                + KEY_WEIGHT + " REAL"
            + ")";
        // MealTransition1 is MealStandard without the description column, so from _plan onward
        // each index is one lower than in MealStandard, except that MealTransition1 adds veggies 4
        // and 5. This gives session 20, veggies 21 to 25, week 26 and weight 28.
        db.execSQL(DATABASE_CREATE_TABLE_MEALTRANSTION1_1);

        // Meal Transition 2
        String DATABASE_CREATE_TABLE_MEALTRANSITION2_1 = "CREATE TABLE "
            + TABLE_MEALTRANSITION2 + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + KEY_CONDIMENTCHECKBOX_1 + " INTEGER,"
                + KEY_CONDIMENTCHECKBOX_2 + " INTEGER,"
                + KEY_CONDIMENTCHECKBOX_3 + " INTEGER,"
                + KEY_DAY + " TEXT,"
                + KEY_FATSCHECKBOX_1 + " INTEGER,"
                + KEY_FATSCHECKBOX_2 + " INTEGER,"
                + KEY_FRUITCHECKBOX_1 + " INTEGER,"
                + KEY_FRUITCHECKBOX_2 + " INTEGER,"
                + KEY_MEALREPLACEMENTCHECKBOX_1 + " INTEGER,"
                + KEY_MEALREPLACEMENTCHECKBOX_2 + " INTEGER,"
                + KEY_MEALREPLACEMENTCHECKBOX_3 + " INTEGER,"
                + KEY_MEALREPLACEMENTCHECKBOX_4 + " INTEGER,"
                + KEY_MEALREPLACEMENTCHECKBOX_5 + " INTEGER,"
                + KEY_MEALREPLACEMENTCHECKBOX_6 + " INTEGER,"
                + KEY_MOVEMENTCHECKBOX + " INTEGER,"
                + KEY_OPTIONALSNACKCHECKBOX + " INTEGER,"
                + KEY_PHASE + " TEXT,"
                + KEY_PLAN + " TEXT,"
                + KEY_PROTEINLEANCHECKBOX + " INTEGER,"
                + KEY_PROTEINLEANERCHECKBOX + " INTEGER,"
                + KEY_PROTEINLEANESTCHECKBOX + " INTEGER,"
                + KEY_SESSION + " TEXT,"
                + KEY_VEGGIESCHECKBOX_1 + " INTEGER,"
                + KEY_VEGGIESCHECKBOX_2 + " INTEGER,"
                + KEY_VEGGIESCHECKBOX_3 + " INTEGER,"
                + KEY_VEGGIESCHECKBOX_4 + " INTEGER,"
                + KEY_VEGGIESCHECKBOX_5 + " INTEGER,"
                + KEY_WEEK + " TEXT,"
                + KEY_DATE + " TEXT,"
                + KEY_WEIGHT + " REAL"
            + ")";
        // The two fruit columns at 7 and 8 push the meal replacement flags to 9 to 14. Phase is at
        // 17, _plan 18, session 22, veggies 23 to 27, week 28 and weight 30, matching
        // getMealTransition2.
        db.execSQL(DATABASE_CREATE_TABLE_MEALTRANSITION2_1);

        // Meal Transition 3
        String DATABASE_CREATE_TABLE_MEALTRANSITION3_1 = "CREATE TABLE "
            + TABLE_MEALTRANSITION3 + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + KEY_CONDIMENTCHECKBOX_1 + " INTEGER,"
                + KEY_CONDIMENTCHECKBOX_2 + " INTEGER,"
                + KEY_CONDIMENTCHECKBOX_3 + " INTEGER,"
                + KEY_DAIRYCHECKBOX_1 + " INTEGER,"
                + KEY_DAY + " TEXT,"
                + KEY_FATSCHECKBOX_1 + " INTEGER,"
                + KEY_FATSCHECKBOX_2 + " INTEGER,"
                + KEY_FRUITCHECKBOX_1 + " INTEGER,"
                + KEY_FRUITCHECKBOX_2 + " INTEGER,"
                + KEY_MEALREPLACEMENTCHECKBOX_1 + " INTEGER,"
                + KEY_MEALREPLACEMENTCHECKBOX_2 + " INTEGER,"
                + KEY_MEALREPLACEMENTCHECKBOX_3 + " INTEGER,"
                + KEY_MEALREPLACEMENTCHECKBOX_4 + " INTEGER,"
                + KEY_MEALREPLACEMENTCHECKBOX_5 + " INTEGER,"
                + KEY_MEALREPLACEMENTCHECKBOX_6 + " INTEGER,"
                + KEY_MOVEMENTCHECKBOX + " INTEGER,"
                + KEY_OPTIONALSNACKCHECKBOX + " INTEGER,"
                + KEY_PHASE + " TEXT,"
                + KEY_PLAN + " TEXT,"
                + KEY_PROTEINLEANCHECKBOX + " INTEGER,"
                + KEY_PROTEINLEANERCHECKBOX + " INTEGER,"
                + KEY_PROTEINLEANESTCHECKBOX + " INTEGER,"
                + KEY_SESSION + " TEXT,"
                + KEY_VEGGIESCHECKBOX_1 + " INTEGER,"
                + KEY_VEGGIESCHECKBOX_2 + " INTEGER,"
                + KEY_VEGGIESCHECKBOX_3 + " INTEGER,"
                + KEY_VEGGIESCHECKBOX_4 + " INTEGER,"
                + KEY_VEGGIESCHECKBOX_5 + " INTEGER,"
                + KEY_WEEK + " TEXT,"
                + KEY_DATE + " TEXT,"
                + KEY_WEIGHT + " REAL"
            + ")";
        // The dairy column at 4 moves day to index 5, which both MealTransition3 readers use.
        // Fruit is at 8 and 9, meal replacement 10 to 15, phase 18, _plan 19, session 23, week 29
        // and weight 31.
        db.execSQL(DATABASE_CREATE_TABLE_MEALTRANSITION3_1);

        // Meal Transition 4
        String DATABASE_CREATE_TABLE_MEALTRANSITION4_1 = "CREATE TABLE "
            + TABLE_MEALTRANSITION4 + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + KEY_CONDIMENTCHECKBOX_1 + " INTEGER,"
                + KEY_CONDIMENTCHECKBOX_2 + " INTEGER,"
                + KEY_CONDIMENTCHECKBOX_3 + " INTEGER,"
                + KEY_DAIRYCHECKBOX_1 + " INTEGER,"
                + KEY_DAY + " TEXT,"
                + KEY_FATSCHECKBOX_1 + " INTEGER,"
                + KEY_FATSCHECKBOX_2 + " INTEGER,"
                + KEY_FRUITCHECKBOX_1 + " INTEGER,"
                + KEY_FRUITCHECKBOX_2 + " INTEGER,"
                + KEY_MEALREPLACEMENTCHECKBOX_1 + " INTEGER,"
                + KEY_MEALREPLACEMENTCHECKBOX_2 + " INTEGER,"
                + KEY_MEALREPLACEMENTCHECKBOX_3 + " INTEGER,"
                + KEY_MEALREPLACEMENTCHECKBOX_4 + " INTEGER,"
                + KEY_MEALREPLACEMENTCHECKBOX_5 + " INTEGER,"
                + KEY_MEALREPLACEMENTCHECKBOX_6 + " INTEGER,"
                + KEY_MOVEMENTCHECKBOX + " INTEGER,"
                + KEY_OPTIONALSNACKCHECKBOX + " INTEGER,"
                + KEY_PHASE + " TEXT,"
                + KEY_PLAN + " TEXT,"
                + KEY_PROTEINCHECKBOX_1 + " INTEGER,"
                + KEY_PROTEINCHECKBOX_2 + " INTEGER,"
                + KEY_SESSION + " TEXT,"
                + KEY_STARCHCHECKBOX + " INTEGER,"
                + KEY_VEGGIESCHECKBOX_1 + " INTEGER,"
                + KEY_VEGGIESCHECKBOX_2 + " INTEGER,"
                + KEY_VEGGIESCHECKBOX_3 + " INTEGER,"
                + KEY_VEGGIESCHECKBOX_4 + " INTEGER,"
                + KEY_VEGGIESCHECKBOX_5 + " INTEGER,"
                + KEY_WEEK + " TEXT,"
                + KEY_DATE + " TEXT,"
                + KEY_WEIGHT + " REAL"
            + ")";
        // Same positions as MealTransition3 up to _plan at 19. Then come two protein flags at 20
        // and 21, session 22 and starch 23. Veggies stay at 24 to 28 and weight at 31, so both
        // tables share day index 5 and weight index 31.
        db.execSQL(DATABASE_CREATE_TABLE_MEALTRANSITION4_1);

        // Measurement table
        String DATABASE_CREATE_TABLE_MEASUREMENT_1 = "CREATE TABLE "
            + TABLE_MEASUREMENT + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + KEY_CHEST + " TEXT,"
                + KEY_HIPS + " TEXT,"
                + KEY_LEFT_BICEP + " TEXT,"
                + KEY_LEFT_CALF + " TEXT,"
                + KEY_LEFT_THIGH + " TEXT,"
                + KEY_NECK + " TEXT,"
                + KEY_PLAN + " TEXT,"
                + KEY_RIGHT_BICEP + " TEXT,"
                + KEY_RIGHT_CALF + " TEXT,"
                + KEY_RIGHT_THIGH + " TEXT,"
                + KEY_SECTION + " TEXT,"
                + KEY_SESSION + " TEXT,"
                + KEY_WAIST + " TEXT,"
                + KEY_DATE + " TEXT"
            + ")";
        // getMeasurements reads chest to neck at 1 to 6, _plan 7, right-side values 8 to 10,
        // section 11, session 12 and waist 13. Date at 14 is used only for sorting.
        db.execSQL(DATABASE_CREATE_TABLE_MEASUREMENT_1);

        // Photo Table
        String DATABASE_CREATE_TABLE_PHOTO_1 = "CREATE TABLE "
            + TABLE_PHOTO + "("
                + KEY_ID +" INTEGER PRIMARY KEY AUTOINCREMENT,"
                + KEY_ANGLE + " TEXT,"
                + KEY_IMAGE + " BLOB,"
                + KEY_PLAN + " TEXT,"
                + KEY_SECTION + " TEXT,"
                + KEY_SESSION + " TEXT,"
                + KEY_DATE + " TEXT"
            + ")";
        // The image sits at index 2, the position getPhotoForAngle passes to getBlob.
        db.execSQL(DATABASE_CREATE_TABLE_PHOTO_1);

        // _Plan Table
        String DATABASE_CREATE_TABLE_PLAN_1 = "CREATE TABLE "
            + TABLE_PLAN + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + KEY_CURRENT_PLAN + " TEXT,"
                + KEY_PLAN_BURN_WEEKS + " TEXT,"
                + KEY_PLAN_TRANSITION_WEEKS + " TEXT,"
                + KEY_DATE + " TEXT"
            + ")";
        // getCurrentPlan reads currentPlan at index 1, and saveCurrentPlan rewrites only
        // currentPlan and date on the newest row.
        db.execSQL(DATABASE_CREATE_TABLE_PLAN_1);

        // Session table
        String DATABASE_CREATE_TABLE_SESSION_1 = "CREATE TABLE "
            + TABLE_SESSION + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + KEY_CURRENT_SESSION + " TEXT,"
                + KEY_IMPORT_PREVIOUS_SESSION + " INTEGER,"
                + KEY_DATE + " TEXT"
            + ")";
        // currentSession is TEXT at index 1, so getCurrentSession returns it as the string that
        // was stored.
        db.execSQL(DATABASE_CREATE_TABLE_SESSION_1);

        // Water table
        String DATABASE_CREATE_TABLE_WATER_1 = "CREATE TABLE "
            + TABLE_WATER + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + KEY_DAY + " TEXT,"
                + KEY_PHASE + " TEXT,"
                + KEY_PLAN + " TEXT,"
                + KEY_SESSION + " TEXT,"
                + KEY_WATERCONSUMED + " TEXT,"
                + KEY_WEEK + " TEXT,"
                + KEY_DATE + " TEXT"
            + ")";
        // In this table day is at index 1 and waterConsumed at 5. Water amounts are TEXT, and the
        // getters default them to the string "0".
        db.execSQL(DATABASE_CREATE_TABLE_WATER_1);

        // Weight table
        String DATABASE_CREATE_TABLE_WEIGHT_1 = "CREATE TABLE "
            + TABLE_WEIGHT + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + KEY_DAY + " TEXT,"
                + KEY_PHASE + " TEXT,"
                + KEY_PLAN + " TEXT,"
                + KEY_SESSION + " TEXT,"
                + KEY_WEIGHT + " TEXT,"
                + KEY_WEEK + " TEXT,"
                + KEY_DATE + " TEXT"
            + ")";
        // Here weight is declared TEXT, unlike the REAL weight column in the meal tables, so this
        // table keeps values in whatever form they are written.
        db.execSQL(DATABASE_CREATE_TABLE_WEIGHT_1);

        // Built from the same constant that onUpgrade runs, so a fresh file and an upgraded file
        // get an identical Weeks table.
        db.execSQL(DATABASE_ADD_TABLE_WEEKS_1);
    }

    /**
     * SQLiteOpenHelper calls this inside a transaction when the stored version is below
     * DATABASE_VERSION. The single branch covers any file older than 2. A file already at 2 never
     * enters it, so the ALTERs never run twice; SQLite rejects ADD COLUMN for a name the table
     * already has.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // For updating the Database
        if (oldVersion < 2) {
            // If any ALTER below throws, the helper's transaction rolls back this CREATE too and
            // the stored version stays unchanged, so the next open retries the whole branch from
            // the start.
            db.execSQL(DATABASE_ADD_TABLE_WEEKS_1);

            // Create missing columns
            db.execSQL(DATABASE_ALTER_Table_MEAL421_1);
            // Each table gets its own statement, because ALTER TABLE in SQLite changes one table
            // at a time.
            db.execSQL(DATABASE_ALTER_Table_MEAL522_1);

            db.execSQL(DATABASE_ALTER_Table_MEALSTANDARD_1);
            db.execSQL(DATABASE_ALTER_Table_MEALNURSINGMOTHER_1);

            // The four transition tables are altered in the same way, which keeps weight as the
            // last column in every meal table.
            db.execSQL(DATABASE_ALTER_Table_MEALTRANSITION1_1);
            db.execSQL(DATABASE_ALTER_Table_MEALTRANSITION2_1);
            db.execSQL(DATABASE_ALTER_Table_MEALTRANSITION3_1);
            db.execSQL(DATABASE_ALTER_Table_MEALTRANSITION4_1);
        }
    }

    /**
     * All CRUD Operations
     */

    // getCurrentSession return the current session ID
    public String getCurrentSession() {
        // Returned when the table is empty. The same value is inserted below, so later calls read
        // "1" back from the table instead of relying on this default.
        String currentSession = "1";
        // A writable handle is needed even for a read, because the empty case inserts a row
        // through the same handle.
        SQLiteDatabase db = this.getWritableDatabase();
        // Selecting every column puts currentSession at index 1. Sorting the date text in
        // descending order brings the latest-written row first.
        String DATABASE_SELECT_TABLE_SESSION_1 = "Select * from " + TABLE_SESSION + " ORDER BY " +
            KEY_DATE + " DESC";

        Cursor cursor = db.rawQuery(DATABASE_SELECT_TABLE_SESSION_1, null);
        // moveToFirst is false only when the Session table has no rows at all.
        if (cursor.moveToFirst()) {
            do {
                // Index 1 is currentSession in the Session layout built by onCreate.
                currentSession = cursor.getString(1);
                // The break ends the loop after the first row, so only the newest session row is
                // ever read; the while condition never runs.
                break;
            } while(cursor.moveToNext());
        } else {
            // Seeds the table with session "1" and the current time. importPreviousSession is left
            // NULL.
            ContentValues values = new ContentValues();
            values.put(KEY_CURRENT_SESSION, "1");
            values.put(KEY_DATE, getDateTime());
            db.insert(TABLE_SESSION, null, values);
        }

        // Both are closed before returning, so each call reopens the database through the helper;
        // the returned String is all the caller keeps.
        cursor.close();
        db.close();
        return currentSession;
    }

    // getCurrentPlan returns the current plan
    public String getCurrentPlan(){
        // Returned when _Plan is empty, and inserted below as the first row, so later calls read
        // "Standard" from the table.
        String currentPlan = "Standard";
        SQLiteDatabase db = this.getWritableDatabase();
        // Same newest-first pattern as getCurrentSession. Here index 1 of a full-row select is
        // currentPlan.
        String DATABASE_SELECT_TABLE_PLAN_1 = "Select * from " + TABLE_PLAN + " ORDER BY " + KEY_DATE + " DESC";

        Cursor cursor = db.rawQuery(DATABASE_SELECT_TABLE_PLAN_1, null);
        if(cursor.moveToFirst()){
            do{
                // Reads only the first, newest row; older plan rows, if any, are never read.
                currentPlan = cursor.getString(1);
                break;
            }while(cursor.moveToNext());
        }else{
            // The seeded row gives saveCurrentPlan something to update. saveCurrentPlan does not
            // insert, so a plan saved before any getCurrentPlan call on an empty table is not
            // stored.
            ContentValues values = new ContentValues();
            values.put(KEY_CURRENT_PLAN, "Standard");
            values.put(KEY_DATE, getDateTime());
            db.insert(TABLE_PLAN, null, values);
        }

        cursor.close();
        db.close();
        return currentPlan;
    }

    // getMealStandard returns a MealStandard object so its ready to use
    public MealStandard getMealStandard(String plan, String session, String phase, String week, String day){
        MealStandard meal = new MealStandard();
        // Writable because the empty case inserts a row. Each call opens the helper's database and
        // closes it before returning.
        SQLiteDatabase db = this.getWritableDatabase();
        String selection = KEY_PLAN + " =? AND " + KEY_SESSION + " =? AND " + KEY_PHASE + " =? AND " + KEY_WEEK + " =? AND " + KEY_DAY + " =?";
        // The five values are bound in the same order as the five placeholders in selection. Bound
        // parameters are matched as plain text, so values containing quotes need no escaping.
        String[] selectionArgs = {plan, session, phase, week, day};

        // Sort results by date
        String sortOrder = KEY_DATE + " DESC";

        Cursor cursor = db.query(
                TABLE_MEALSTANDARD,   // The table to query
                null,         // string[] The array of columns to return (pass null for all)
                selection,    // String for the WHERE clause
                selectionArgs,// string[] The values for the WHERE clause
                null,         // don't group the rows
                null,         // don't filter by row groups
                sortOrder     // The sort order
        );

        // The numeric indexes below depend on the column order of the MealStandard CREATE TABLE in
        // onCreate, because no column list is passed and every column comes back in table order.
        // For this table 0 is id, 4 is day, 15 is phase, 16 is _plan, 21 is session, 25 is week
        // and 27 is weight. Adding a column anywhere but after weight shifts every index that
        // follows it, in this reader and in getMealStandardForTheWeek.
        // With date DESC the first row is the most recently written. If more than one row matches,
        // the older ones are not read.
        if(cursor.moveToFirst()){
            do{
                meal.plan = cursor.getString(16);
                meal.session = cursor.getString(21);
                meal.phase = cursor.getString(15);
                meal.week = cursor.getString(25);
                meal.day = cursor.getString(4);
                // Each checkbox column becomes true only for a stored value above zero, so 0 and
                // negative values read as unchecked.
                meal.condimentCheckbox1 = cursor.getInt(1) > 0;
                meal.condimentCheckbox2 = cursor.getInt(2) > 0;
                meal.condimentCheckbox3 = cursor.getInt(3) > 0;
                meal.fatsCheckbox1 = cursor.getInt(5) > 0;
                meal.fatsCheckbox2 = cursor.getInt(6) > 0;
                meal.mealReplacementCheckbox1 = cursor.getInt(7) > 0;
                meal.mealReplacementCheckbox2 = cursor.getInt(8) > 0;
                meal.mealReplacementCheckbox3 = cursor.getInt(9) > 0;
                meal.mealReplacementCheckbox4 = cursor.getInt(10) > 0;
                meal.mealReplacementCheckbox5 = cursor.getInt(11) > 0;
                meal.mealReplacementCheckbox6 = cursor.getInt(12) > 0;
                meal.movementCheckbox = cursor.getInt(13) > 0;
                meal.optionalSnackCheckbox = cursor.getInt(14) > 0;
                // The only text field read from a meal table apart from the keys; it stays null
                // for a row that has never been saved with a description.
                meal.proteinAndVeggieMealDescription = cursor.getString(17);
                meal.proteinLeanCheckbox = cursor.getInt(18) > 0;
                meal.proteinLeanerCheckbox = cursor.getInt(19) > 0;
                meal.proteinLeanestCheckbox = cursor.getInt(20) > 0;
                meal.veggiesCheckbox1 = cursor.getInt(22) > 0;
                meal.veggiesCheckbox2 = cursor.getInt(23) > 0;
                meal.veggiesCheckbox3 = cursor.getInt(24) > 0;
                // Weight comes from index 27, the last column of MealStandard, whether onCreate or
                // the version 2 ALTER created it.
                meal.weight = cursor.getDouble(27);

                break;
            }while(cursor.moveToNext());
        }else{
            // Inserts only the five keys and a date. Every checkbox, the description and weight
            // stay NULL in the table, while the object returned below gets false, null and 0.0 for
            // them.
            ContentValues values = new ContentValues();
            values.put(KEY_PLAN, plan);
            values.put(KEY_SESSION, session);
            values.put(KEY_PHASE, phase);
            values.put(KEY_WEEK, week);
            values.put(KEY_DAY, day);
            values.put(KEY_DATE, getDateTime());
            // This insert is what lets saveMealStandard find a row for the same keys later,
            // because that method only updates existing rows.
            db.insert(TABLE_MEALSTANDARD,null,values);

            //Set all the database defaults
            meal.plan = plan;
            // The returned object mirrors the requested keys, so the caller gets the same key
            // fields whether the row was found or just created.
            meal.session = session;
            meal.phase = phase;
            meal.week = week;
            meal.day = day;
            meal.condimentCheckbox1 = false;
            meal.condimentCheckbox2 = false;
            meal.condimentCheckbox3 = false;
            meal.fatsCheckbox1 = false;
            meal.fatsCheckbox2 = false;
            meal.mealReplacementCheckbox1 = false;
            meal.mealReplacementCheckbox2 = false;
            meal.mealReplacementCheckbox3 = false;
            meal.mealReplacementCheckbox4 = false;
            meal.mealReplacementCheckbox5 = false;
            meal.mealReplacementCheckbox6 = false;
            meal.movementCheckbox = false;
            meal.optionalSnackCheckbox = false;
            meal.proteinAndVeggieMealDescription = null;
            meal.proteinLeanCheckbox = false;
            meal.proteinLeanerCheckbox = false;
            meal.proteinLeanestCheckbox = false;
            meal.veggiesCheckbox1 = false;
            meal.veggiesCheckbox2 = false;
            meal.veggiesCheckbox3 = false;
            // 0.0 stands for no weight recorded, the same value the week reader uses for days with
            // no row.
            meal.weight = 0.0;
        }

        // The cursor is closed before the database that produced it.
        cursor.close();
        db.close();

        return meal;
    }

    /**
     * Returns one MealStandard per day of the week, index 0 for day "1" through index 6 for day
     * "7". Only the six meal replacement flags and weight are filled; every other field keeps
     * whatever the MealStandard constructor sets. Unlike getMealStandard, no rows are inserted for
     * days that are missing.
     */
    public MealStandard[] getMealStandardForTheWeek(String plan, String session, String phase, String week){
        // The array length 7 fixes the valid day range for the index day minus one used below.
        MealStandard[] meal = new MealStandard[7];

        // Every slot is filled first, so a day with no stored row still returns an object with
        // false flags and weight 0.0 instead of a null entry.
        for(int i = 0; i < 7; i++) {
            meal[i] = new MealStandard();
            meal[i].mealReplacementCheckbox1 = false;
            meal[i].mealReplacementCheckbox2 = false;
            meal[i].mealReplacementCheckbox3 = false;
            meal[i].mealReplacementCheckbox4 = false;
            meal[i].mealReplacementCheckbox5 = false;
            meal[i].mealReplacementCheckbox6 = false;
            meal[i].weight = 0.0;
        }

        SQLiteDatabase db = this.getWritableDatabase();
        // Day is left out of the filter, so one query returns every stored day of the given week.
        String selection = KEY_PLAN + " =? AND " + KEY_SESSION + " =? AND " + KEY_PHASE + " =? AND " + KEY_WEEK + " =?";
        String[] selectionArgs = {plan, session, phase, week};

        // Sort results by date
        String sortOrder = KEY_DATE + " ASC";

        // The rows come back oldest first. When two rows share a day, the later row overwrites the
        // earlier one in the loop, so the newest row for each day wins, which matches what
        // getMealStandard picks.
        Cursor cursor = db.query(
            TABLE_MEALSTANDARD,   // The table to query
            null,         // string[] The array of columns to return (pass null for all)
            selection,    // String for the WHERE clause
            selectionArgs,// string[] The values for the WHERE clause
            null,         // don't group the rows
            null,         // don't filter by row groups
            sortOrder     // The sort order
        );

        // A new cursor starts before the first row, so moveToNext alone walks every row, and an
        // empty result skips the loop.
        while(cursor.moveToNext()){
                // Index 4 is day in the MealStandard layout.
                String day = cursor.getString(4);
                // The text day becomes a zero-based slot: day "3" gives Integer.valueOf 3 minus 1,
                // so index 2. Day text outside "1" to "7" throws here.
                meal[Integer.valueOf(day) - 1].mealReplacementCheckbox1 = cursor.getInt(7) > 0;
                meal[Integer.valueOf(day) - 1].mealReplacementCheckbox2 = cursor.getInt(8) > 0;
                meal[Integer.valueOf(day) - 1].mealReplacementCheckbox3 = cursor.getInt(9) > 0;
                meal[Integer.valueOf(day) - 1].mealReplacementCheckbox4 = cursor.getInt(10) > 0;
                meal[Integer.valueOf(day) - 1].mealReplacementCheckbox5 = cursor.getInt(11) > 0;
                meal[Integer.valueOf(day) - 1].mealReplacementCheckbox6 = cursor.getInt(12) > 0;
                // Weight at index 27, the same column getMealStandard reads.
                meal[Integer.valueOf(day) - 1].weight = cursor.getDouble(27);
        }

        cursor.close();
        db.close();

        return meal;
    }

    /**
     * Same find-or-create pattern as getMealStandard, for the nursing table. Because the two dairy
     * columns come before day, day is read at index 6 and every key column has a different index
     * than in MealStandard.
     */
    public MealNursing getMealNursing(String plan, String session, String phase, String week, String day){
        MealNursing meal = new MealNursing();
        // Writable handle because the missing-row case inserts.
        SQLiteDatabase db = this.getWritableDatabase();
        String selection = KEY_PLAN + " =? AND " + KEY_SESSION + " =? AND " + KEY_PHASE + " =? AND " + KEY_WEEK + " =? AND " + KEY_DAY + " =?";
        String[] selectionArgs = {plan, session, phase, week, day};

        // Sort results by date
        String sortOrder = KEY_DATE + " DESC";

        Cursor cursor = db.query(
            TABLE_MEALNURSINGMOTHER,   // The table to query
            null,         // string[] The array of columns to return (pass null for all)
            selection,    // String for the WHERE clause
            selectionArgs,// string[] The values for the WHERE clause
            null,         // don't group the rows
            null,         // don't filter by row groups
            sortOrder     // The sort order
        );

        if(cursor.moveToFirst()){
            do{
                // Plan at 23, session 26, phase 22 and week 33 follow from the MealNursingMother
                // column order in onCreate.
                meal.plan = cursor.getString(23);
                meal.session = cursor.getString(26);
                meal.phase = cursor.getString(22);
                meal.week = cursor.getString(33);
                meal.day = cursor.getString(6);
                meal.condimentCheckbox1 = cursor.getInt(1) > 0;
                meal.condimentCheckbox2 = cursor.getInt(2) > 0;
                meal.condimentCheckbox3 = cursor.getInt(3) > 0;
                // Both dairy columns and all six fruit columns exist only in this layout among the
                // single-day readers that have both fruit and dairy.
                meal.dairyCheckbox1 = cursor.getInt(4) > 0;
                meal.dairyCheckbox2 = cursor.getInt(5) > 0;
                meal.fatsCheckbox1 = cursor.getInt(7) > 0;
                meal.fatsCheckbox2 = cursor.getInt(8) > 0;
                meal.fruitCheckbox1 = cursor.getInt(9) > 0;
                meal.fruitCheckbox2 = cursor.getInt(10) > 0;
                meal.fruitCheckbox3 = cursor.getInt(11) > 0;
                meal.fruitCheckbox4 = cursor.getInt(12) > 0;
                meal.fruitCheckbox5 = cursor.getInt(13) > 0;
                meal.fruitCheckbox6 = cursor.getInt(14) > 0;
                meal.grainCheckbox1 = cursor.getInt(15) > 0;
                meal.grainCheckbox2 = cursor.getInt(16) > 0;
                meal.mealReplacementCheckbox1 = cursor.getInt(17) > 0;
                meal.mealReplacementCheckbox2 = cursor.getInt(18) > 0;
                meal.mealReplacementCheckbox3 = cursor.getInt(19) > 0;
                meal.movementCheckbox = cursor.getInt(20) > 0;
                meal.optionalSnackCheckbox = cursor.getInt(21) > 0;
                meal.proteinCheckbox1 = cursor.getInt(24) > 0;
                meal.proteinCheckbox2 = cursor.getInt(25) > 0;
                meal.veggiesCheckbox1 = cursor.getInt(27) > 0;
                meal.veggiesCheckbox2 = cursor.getInt(28) > 0;
                meal.veggiesCheckbox3 = cursor.getInt(29) > 0;
                meal.veggiesCheckbox4 = cursor.getInt(30) > 0;
                meal.veggiesCheckbox5 = cursor.getInt(31) > 0;
                meal.veggiesCheckbox6 = cursor.getInt(32) > 0;
                // Weight at index 35, the last column of MealNursingMother.
                meal.weight = cursor.getDouble(35);

                // Only the newest matching row is read; the break leaves the loop after one pass.
                break;
            }while(cursor.moveToNext());
        }else{
            // Inserts only the keys and date, so saveMealNursing can later find and update this
            // row.
            ContentValues values = new ContentValues();
            values.put(KEY_PLAN, plan);
            values.put(KEY_SESSION, session);
            values.put(KEY_PHASE, phase);
            values.put(KEY_WEEK, week);
            values.put(KEY_DAY, day);
            values.put(KEY_DATE, getDateTime());
            db.insert(TABLE_MEALNURSINGMOTHER,null,values);

            //Set all the database defaults
            meal.plan = plan;
            meal.session = session;
            meal.phase = phase;
            meal.week = week;
            meal.day = day;
            meal.condimentCheckbox1 = false;
            meal.condimentCheckbox2 = false;
            meal.condimentCheckbox3 = false;
            meal.dairyCheckbox1 = false;
            meal.dairyCheckbox2 = false;
            meal.fatsCheckbox1 = false;
            meal.fatsCheckbox2 = false;
            meal.fruitCheckbox1 = false;
            meal.fruitCheckbox2 = false;
            meal.fruitCheckbox3 = false;
            meal.fruitCheckbox4 = false;
            meal.fruitCheckbox5 = false;
            meal.fruitCheckbox6 = false;
            meal.grainCheckbox1 = false;
            meal.grainCheckbox2 = false;
            meal.mealReplacementCheckbox1 = false;
            meal.mealReplacementCheckbox2 = false;
            meal.mealReplacementCheckbox3 = false;
            meal.movementCheckbox = false;
            meal.optionalSnackCheckbox = false;
            meal.proteinCheckbox1 = false;
            meal.proteinCheckbox2 = false;
            meal.veggiesCheckbox1 = false;
            meal.veggiesCheckbox2 = false;
            meal.veggiesCheckbox3 = false;
            meal.veggiesCheckbox4 = false;
            meal.veggiesCheckbox5 = false;
            meal.veggiesCheckbox6 = false;
            // Defaults match what the week reader sets for days with no row.
            meal.weight = 0.0;
        }

        // Closing the cursor first, then the database it came from.
        cursor.close();
        db.close();

        return meal;
    }

    /**
     * Returns seven MealNursing objects indexed by day minus one. Compared with the other week
     * readers, it also fills dairy, fruit, grain, protein and veggies flags besides meal
     * replacement and weight. Condiment, fats, movement and optional snack fields stay at
     * constructor values.
     */
    public MealNursing[] getMealNursingForTheWeek(String plan, String session, String phase, String week){
        MealNursing[] meal = new MealNursing[7];

        // Each slot is created and defaulted first, so days without rows still yield objects with
        // false flags and weight 0.0.
        for(int i = 0; i < 7; i++) {
            meal[i] = new MealNursing();
            meal[i].mealReplacementCheckbox1 = false;
            meal[i].mealReplacementCheckbox2 = false;
            meal[i].mealReplacementCheckbox3 = false;
            meal[i].veggiesCheckbox1 = false;
            meal[i].veggiesCheckbox2 = false;
            meal[i].veggiesCheckbox3 = false;
            meal[i].veggiesCheckbox4 = false;
            meal[i].veggiesCheckbox5 = false;
            meal[i].veggiesCheckbox6 = false;
            meal[i].fruitCheckbox1 = false;
            meal[i].fruitCheckbox2 = false;
            meal[i].fruitCheckbox3 = false;
            meal[i].fruitCheckbox4 = false;
            meal[i].fruitCheckbox5 = false;
            meal[i].fruitCheckbox6 = false;
            meal[i].proteinCheckbox1 = false;
            meal[i].proteinCheckbox2 = false;
            meal[i].dairyCheckbox1 = false;
            meal[i].dairyCheckbox2 = false;
            meal[i].grainCheckbox1 = false;
            meal[i].grainCheckbox2 = false;
            meal[i].weight = 0.0;
        }

        SQLiteDatabase db = this.getWritableDatabase();
        // Four keys without day, so every stored day of the week comes back in one query.
        String selection = KEY_PLAN + " =? AND " + KEY_SESSION + " =? AND " + KEY_PHASE + " =? AND " + KEY_WEEK + " =?";
        String[] selectionArgs = {plan, session, phase, week};

        // Sort results by date
        String sortOrder = KEY_DATE + " ASC";

        // Rows come back in ascending date order. A later row for the same day overwrites an
        // earlier one in the loop, so each slot ends with the newest data.
        Cursor cursor = db.query(
            TABLE_MEALNURSINGMOTHER,   // The table to query
            null,         // string[] The array of columns to return (pass null for all)
            selection,    // String for the WHERE clause
            selectionArgs,// string[] The values for the WHERE clause
            null,         // don't group the rows
            null,         // don't filter by row groups
            sortOrder     // The sort order
        );

        while(cursor.moveToNext()){
            // Day is at index 6 in this table because the two dairy columns come before it; day
            // "7" fills slot 6.
            String day = cursor.getString(6);
            meal[Integer.valueOf(day) - 1].dairyCheckbox1 = cursor.getInt(4) > 0;
            meal[Integer.valueOf(day) - 1].dairyCheckbox2 = cursor.getInt(5) > 0;
            // Fruit flags come from indexes 9 to 14.
            meal[Integer.valueOf(day) - 1].fruitCheckbox1 = cursor.getInt(9) > 0;
            meal[Integer.valueOf(day) - 1].fruitCheckbox2 = cursor.getInt(10) > 0;
            meal[Integer.valueOf(day) - 1].fruitCheckbox3 = cursor.getInt(11) > 0;
            meal[Integer.valueOf(day) - 1].fruitCheckbox4 = cursor.getInt(12) > 0;
            meal[Integer.valueOf(day) - 1].fruitCheckbox5 = cursor.getInt(13) > 0;
            meal[Integer.valueOf(day) - 1].fruitCheckbox6 = cursor.getInt(14) > 0;
            meal[Integer.valueOf(day) - 1].grainCheckbox1 = cursor.getInt(15) > 0;
            meal[Integer.valueOf(day) - 1].grainCheckbox2 = cursor.getInt(16) > 0;
            // Meal replacement flags are at 17 to 19 here; this layout has only three of them.
            meal[Integer.valueOf(day) - 1].mealReplacementCheckbox1 = cursor.getInt(17) > 0;
            meal[Integer.valueOf(day) - 1].mealReplacementCheckbox2 = cursor.getInt(18) > 0;
            meal[Integer.valueOf(day) - 1].mealReplacementCheckbox3 = cursor.getInt(19) > 0;
            meal[Integer.valueOf(day) - 1].proteinCheckbox1 = cursor.getInt(24) > 0;
            meal[Integer.valueOf(day) - 1].proteinCheckbox2 = cursor.getInt(25) > 0;
            meal[Integer.valueOf(day) - 1].veggiesCheckbox1 = cursor.getInt(27) > 0;
            meal[Integer.valueOf(day) - 1].veggiesCheckbox2 = cursor.getInt(28) > 0;
            meal[Integer.valueOf(day) - 1].veggiesCheckbox3 = cursor.getInt(29) > 0;
            meal[Integer.valueOf(day) - 1].veggiesCheckbox4 = cursor.getInt(30) > 0;
            meal[Integer.valueOf(day) - 1].veggiesCheckbox5 = cursor.getInt(31) > 0;
            meal[Integer.valueOf(day) - 1].veggiesCheckbox6 = cursor.getInt(32) > 0;
            // Weight is at index 35, the last column.
            meal[Integer.valueOf(day) - 1].weight = cursor.getDouble(35);
        }

        // Cursor and database are both closed before the filled array goes back to the caller.
        cursor.close();
        db.close();

        return meal;
    }

    /**
     * Find-or-create reader for Meal421. It reads the newest row matching the five keys, or
     * inserts a keyed row and returns defaults. It has one healthy snack flag and two numbered
     * protein flags, and no optional snack column.
     */
    public Meal4MR2 getMeal4MR2(String plan, String session, String phase, String week, String day){
        Meal4MR2 meal = new Meal4MR2();
        // Writable because of the possible insert in the else branch.
        SQLiteDatabase db = this.getWritableDatabase();
        String selection = KEY_PLAN + " =? AND " + KEY_SESSION + " =? AND " + KEY_PHASE + " =? AND " + KEY_WEEK + " =? AND " + KEY_DAY + " =?";
        String[] selectionArgs = {plan, session, phase, week, day};

        // Sort results by date
        String sortOrder = KEY_DATE + " DESC";

        // No column list is passed, so every column comes back in the Meal421 order from onCreate,
        // and the indexes below depend on it.
        Cursor cursor = db.query(
                TABLE_MEAL421,   // The table to query
                null,         // string[] The array of columns to return (pass null for all)
                selection,    // String for the WHERE clause
                selectionArgs,// string[] The values for the WHERE clause
                null,         // don't group the rows
                null,         // don't filter by row groups
                sortOrder     // The sort order
        );

        if(cursor.moveToFirst()){
            do{
                // Plan at 16, session at 19 and week at 26. Session comes right after the two
                // protein columns at 17 and 18.
                meal.plan = cursor.getString(16);
                meal.session = cursor.getString(19);
                meal.phase = cursor.getString(15);
                meal.week = cursor.getString(26);
                meal.day = cursor.getString(4);
                meal.condimentCheckbox1 = cursor.getInt(1) > 0;
                meal.condimentCheckbox2 = cursor.getInt(2) > 0;
                meal.condimentCheckbox3 = cursor.getInt(3) > 0;
                meal.fatsCheckbox1 = cursor.getInt(5) > 0;
                meal.fatsCheckbox2 = cursor.getInt(6) > 0;
                // The healthy snack flag at 7 pushes the meal replacement flags to 8 to 13, one
                // higher than in MealStandard.
                meal.healthySnackCheckbox1 = cursor.getInt(7) > 0;
                meal.mealReplacementCheckbox1 = cursor.getInt(8) > 0;
                meal.mealReplacementCheckbox2 = cursor.getInt(9) > 0;
                meal.mealReplacementCheckbox3 = cursor.getInt(10) > 0;
                meal.mealReplacementCheckbox4 = cursor.getInt(11) > 0;
                meal.mealReplacementCheckbox5 = cursor.getInt(12) > 0;
                meal.mealReplacementCheckbox6 = cursor.getInt(13) > 0;
                meal.movementCheckbox = cursor.getInt(14) > 0;
                meal.proteinCheckbox1 = cursor.getInt(17) > 0;
                meal.proteinCheckbox2 = cursor.getInt(18) > 0;
                meal.veggiesCheckbox1 = cursor.getInt(20) > 0;
                meal.veggiesCheckbox2 = cursor.getInt(21) > 0;
                meal.veggiesCheckbox3 = cursor.getInt(22) > 0;
                meal.veggiesCheckbox4 = cursor.getInt(23) > 0;
                meal.veggiesCheckbox5 = cursor.getInt(24) > 0;
                meal.veggiesCheckbox6 = cursor.getInt(25) > 0;
                // Weight at 28, the last Meal421 column.
                meal.weight = cursor.getDouble(28);

                break;
            }while(cursor.moveToNext());
        }else{
            // Inserts just the keys and a date, which gives saveMeal4MR2 a row to update later.
            ContentValues values = new ContentValues();
            values.put(KEY_PLAN, plan);
            values.put(KEY_SESSION, session);
            values.put(KEY_PHASE, phase);
            values.put(KEY_WEEK, week);
            values.put(KEY_DAY, day);
            values.put(KEY_DATE, getDateTime());
            db.insert(TABLE_MEAL421,null,values);

            //Set all the database defaults
            meal.plan = plan;
            meal.session = session;
            meal.phase = phase;
            meal.week = week;
            meal.day = day;
            meal.condimentCheckbox1 = false;
            meal.condimentCheckbox2 = false;
            meal.condimentCheckbox3 = false;
            meal.fatsCheckbox1 = false;
            meal.fatsCheckbox2 = false;
            meal.healthySnackCheckbox1 = false;
            meal.mealReplacementCheckbox1 = false;
            meal.mealReplacementCheckbox2 = false;
            meal.mealReplacementCheckbox3 = false;
            meal.mealReplacementCheckbox4 = false;
            meal.mealReplacementCheckbox5 = false;
            meal.mealReplacementCheckbox6 = false;
            meal.movementCheckbox = false;
            meal.proteinCheckbox1 = false;
            meal.proteinCheckbox2 = false;
            meal.veggiesCheckbox1 = false;
            meal.veggiesCheckbox2 = false;
            meal.veggiesCheckbox3 = false;
            meal.veggiesCheckbox4 = false;
            meal.veggiesCheckbox5 = false;
            meal.veggiesCheckbox6 = false;
            // Same 0.0 default the week reader uses for days with no row.
            meal.weight = 0.0;
        }

        cursor.close();
        db.close();

        return meal;
    }

    /**
     * Seven-day view of Meal421 for one week, holding only meal replacement flags and weight. It
     * uses the same day minus one slot rule as the other week readers and inserts nothing.
     */
    public Meal4MR2[] getMeal4MR2ForTheWeek(String plan, String session, String phase, String week){
        Meal4MR2[] meal = new Meal4MR2[7];

        // Every slot gets an object with false flags and weight 0.0 before any row is read.
        for(int i = 0; i < 7; i++) {
            meal[i] = new Meal4MR2();
            meal[i].mealReplacementCheckbox1 = false;
            meal[i].mealReplacementCheckbox2 = false;
            meal[i].mealReplacementCheckbox3 = false;
            meal[i].mealReplacementCheckbox4 = false;
            meal[i].mealReplacementCheckbox5 = false;
            meal[i].mealReplacementCheckbox6 = false;
            meal[i].weight = 0.0;
        }

        SQLiteDatabase db = this.getWritableDatabase();
        String selection = KEY_PLAN + " =? AND " + KEY_SESSION + " =? AND " + KEY_PHASE + " =? AND " + KEY_WEEK + " =?";
        String[] selectionArgs = {plan, session, phase, week};

        // Sort results by date
        String sortOrder = KEY_DATE + " ASC";

        // Ascending date order lets the newest row for a day overwrite older ones in the loop.
        Cursor cursor = db.query(
                TABLE_MEAL421,   // The table to query
                null,         // string[] The array of columns to return (pass null for all)
                selection,    // String for the WHERE clause
                selectionArgs,// string[] The values for the WHERE clause
                null,         // don't group the rows
                null,         // don't filter by row groups
                sortOrder     // The sort order
        );

        while(cursor.moveToNext()){
            // Day is at index 4 in Meal421, the same position as in MealStandard.
            String day = cursor.getString(4);
            // Meal replacement flags are read from 8 to 13 here, not 7 to 12, because the healthy
            // snack column sits before them.
            meal[Integer.valueOf(day) - 1].mealReplacementCheckbox1 = cursor.getInt(8) > 0;
            meal[Integer.valueOf(day) - 1].mealReplacementCheckbox2 = cursor.getInt(9) > 0;
            meal[Integer.valueOf(day) - 1].mealReplacementCheckbox3 = cursor.getInt(10) > 0;
            meal[Integer.valueOf(day) - 1].mealReplacementCheckbox4 = cursor.getInt(11) > 0;
            meal[Integer.valueOf(day) - 1].mealReplacementCheckbox5 = cursor.getInt(12) > 0;
            meal[Integer.valueOf(day) - 1].mealReplacementCheckbox6 = cursor.getInt(13) > 0;
            // Weight at index 28.
            meal[Integer.valueOf(day) - 1].weight = cursor.getDouble(28);
        }

        cursor.close();
        db.close();

        return meal;
    }

    /**
     * Find-or-create reader for Meal522, which adds a second healthy snack flag and a seventh meal
     * replacement flag to the Meal421 layout, shifting later indexes by two.
     */
    public Meal5MR2 getMeal5MR2(String plan, String session, String phase, String week, String day){
        Meal5MR2 meal = new Meal5MR2();
        // Writable handle, since a missing row is inserted.
        SQLiteDatabase db = this.getWritableDatabase();
        String selection = KEY_PLAN + " =? AND " + KEY_SESSION + " =? AND " + KEY_PHASE + " =? AND " + KEY_WEEK + " =? AND " + KEY_DAY + " =?";
        String[] selectionArgs = {plan, session, phase, week, day};

        // Sort results by date
        String sortOrder = KEY_DATE + " DESC";

        Cursor cursor = db.query(
                TABLE_MEAL522,   // The table to query
                null,         // string[] The array of columns to return (pass null for all)
                selection,    // String for the WHERE clause
                selectionArgs,// string[] The values for the WHERE clause
                null,         // don't group the rows
                null,         // don't filter by row groups
                sortOrder     // The sort order
        );

        if(cursor.moveToFirst()){
            do{
                // Plan at 18, session at 21, phase at 17 and week at 28, each two higher than in
                // Meal421.
                meal.plan = cursor.getString(18);
                meal.session = cursor.getString(21);
                meal.phase = cursor.getString(17);
                meal.week = cursor.getString(28);
                meal.day = cursor.getString(4);
                meal.condimentCheckbox1 = cursor.getInt(1) > 0;
                meal.condimentCheckbox2 = cursor.getInt(2) > 0;
                meal.condimentCheckbox3 = cursor.getInt(3) > 0;
                meal.fatsCheckbox1 = cursor.getInt(5) > 0;
                meal.fatsCheckbox2 = cursor.getInt(6) > 0;
                meal.healthySnackCheckbox1 = cursor.getInt(7) > 0;
                // Second healthy snack flag at index 8; the meal replacement flags then run from 9
                // to 15.
                meal.healthySnackCheckbox2 = cursor.getInt(8) > 0;
                meal.mealReplacementCheckbox1 = cursor.getInt(9) > 0;
                meal.mealReplacementCheckbox2 = cursor.getInt(10) > 0;
                meal.mealReplacementCheckbox3 = cursor.getInt(11) > 0;
                meal.mealReplacementCheckbox4 = cursor.getInt(12) > 0;
                meal.mealReplacementCheckbox5 = cursor.getInt(13) > 0;
                meal.mealReplacementCheckbox6 = cursor.getInt(14) > 0;
                // The seventh meal replacement flag, at index 15, exists only in this table.
                meal.mealReplacementCheckbox7 = cursor.getInt(15) > 0;
                meal.movementCheckbox = cursor.getInt(16) > 0;
                meal.proteinCheckbox1 = cursor.getInt(19) > 0;
                meal.proteinCheckbox2 = cursor.getInt(20) > 0;
                meal.veggiesCheckbox1 = cursor.getInt(22) > 0;
                meal.veggiesCheckbox2 = cursor.getInt(23) > 0;
                meal.veggiesCheckbox3 = cursor.getInt(24) > 0;
                meal.veggiesCheckbox4 = cursor.getInt(25) > 0;
                meal.veggiesCheckbox5 = cursor.getInt(26) > 0;
                meal.veggiesCheckbox6 = cursor.getInt(27) > 0;
                // Weight at 30, the last Meal522 column.
                meal.weight = cursor.getDouble(30);

                break;
            }while(cursor.moveToNext());
        }else{
            // Keys plus date only, so saveMeal5MR2 has a row to update later.
            ContentValues values = new ContentValues();
            values.put(KEY_PLAN, plan);
            values.put(KEY_SESSION, session);
            values.put(KEY_PHASE, phase);
            values.put(KEY_WEEK, week);
            values.put(KEY_DAY, day);
            values.put(KEY_DATE, getDateTime());
            db.insert(TABLE_MEAL522,null,values);

            //Set all the database defaults
            meal.plan = plan;
            meal.session = session;
            meal.phase = phase;
            meal.week = week;
            meal.day = day;
            meal.condimentCheckbox1 = false;
            meal.condimentCheckbox2 = false;
            meal.condimentCheckbox3 = false;
            meal.fatsCheckbox1 = false;
            meal.fatsCheckbox2 = false;
            meal.healthySnackCheckbox1 = false;
            meal.healthySnackCheckbox2 = false;
            meal.mealReplacementCheckbox1 = false;
            meal.mealReplacementCheckbox2 = false;
            meal.mealReplacementCheckbox3 = false;
            meal.mealReplacementCheckbox4 = false;
            meal.mealReplacementCheckbox5 = false;
            meal.mealReplacementCheckbox6 = false;
            meal.mealReplacementCheckbox7 = false;
            meal.movementCheckbox = false;
            meal.proteinCheckbox1 = false;
            meal.proteinCheckbox2 = false;
            meal.veggiesCheckbox1 = false;
            meal.veggiesCheckbox2 = false;
            meal.veggiesCheckbox3 = false;
            meal.veggiesCheckbox4 = false;
            meal.veggiesCheckbox5 = false;
            meal.veggiesCheckbox6 = false;
            meal.weight = 0.0;
        }

        cursor.close();
        db.close();

        return meal;
    }

    /**
     * Seven-day view of Meal522 holding all seven meal replacement flags and weight per day,
     * filled newest-last from ascending rows. Days with no row keep the defaults set in the first
     * loop.
     */
    public Meal5MR2[] getMeal5MR2ForTheWeek(String plan, String session, String phase, String week){
        Meal5MR2[] meal = new Meal5MR2[7];

        // Defaults for every slot, including the seventh flag that only this layout has.
        for(int i = 0; i < 7; i++) {
            meal[i] = new Meal5MR2();
            meal[i].mealReplacementCheckbox1 = false;
            meal[i].mealReplacementCheckbox2 = false;
            meal[i].mealReplacementCheckbox3 = false;
            meal[i].mealReplacementCheckbox4 = false;
            meal[i].mealReplacementCheckbox5 = false;
            meal[i].mealReplacementCheckbox6 = false;
            meal[i].mealReplacementCheckbox7 = false;
            meal[i].weight = 0.0;
        }

        SQLiteDatabase db = this.getWritableDatabase();
        String selection = KEY_PLAN + " =? AND " + KEY_SESSION + " =? AND " + KEY_PHASE + " =? AND " + KEY_WEEK + " =?";
        String[] selectionArgs = {plan, session, phase, week};

        // Sort results by date
        String sortOrder = KEY_DATE + " ASC";

        // Ascending by date, so a later row for the same day overwrites the earlier values.
        Cursor cursor = db.query(
                TABLE_MEAL522,   // The table to query
                null,         // string[] The array of columns to return (pass null for all)
                selection,    // String for the WHERE clause
                selectionArgs,// string[] The values for the WHERE clause
                null,         // don't group the rows
                null,         // don't filter by row groups
                sortOrder     // The sort order
        );

        while(cursor.moveToNext()){
            // Day at index 4; day "1" fills slot 0.
            String day = cursor.getString(4);
            meal[Integer.valueOf(day) - 1].mealReplacementCheckbox1 = cursor.getInt(9) > 0;
            meal[Integer.valueOf(day) - 1].mealReplacementCheckbox2 = cursor.getInt(10) > 0;
            meal[Integer.valueOf(day) - 1].mealReplacementCheckbox3 = cursor.getInt(11) > 0;
            meal[Integer.valueOf(day) - 1].mealReplacementCheckbox4 = cursor.getInt(12) > 0;
            meal[Integer.valueOf(day) - 1].mealReplacementCheckbox5 = cursor.getInt(13) > 0;
            meal[Integer.valueOf(day) - 1].mealReplacementCheckbox6 = cursor.getInt(14) > 0;
            // Seventh flag at 15, weight at 30.
            meal[Integer.valueOf(day) - 1].mealReplacementCheckbox7 = cursor.getInt(15) > 0;
            meal[Integer.valueOf(day) - 1].weight = cursor.getDouble(30);
        }

        cursor.close();
        db.close();

        return meal;
    }

    // Meal Transition 1
    public MealTransition1 getMealTransition1(String plan, String session, String phase, String week, String day){
        // Find-or-create reader for MealTransition1. Its layout is MealStandard's without the
        // description column but with five veggies flags, so session moves to 20 and weight to 28.
        MealTransition1 meal = new MealTransition1();
        // Writable because the else branch inserts.
        SQLiteDatabase db = this.getWritableDatabase();
        String selection = KEY_PLAN + " =? AND " + KEY_SESSION + " =? AND " + KEY_PHASE + " =? AND " + KEY_WEEK + " =? AND " + KEY_DAY + " =?";
        String[] selectionArgs = {plan, session, phase, week, day};

        // Sort results by date
        String sortOrder = KEY_DATE + " DESC";

        Cursor cursor = db.query(
                TABLE_MEALTRANSITION1,   // The table to query
                null,         // string[] The array of columns to return (pass null for all)
                selection,    // String for the WHERE clause
                selectionArgs,// string[] The values for the WHERE clause
                null,         // don't group the rows
                null,         // don't filter by row groups
                sortOrder     // The sort order
        );

        if(cursor.moveToFirst()){
            do{
                // Plan at 16 and phase at 15 as in MealStandard. Session is at 20 because the lean
                // protein flags at 17 to 19 come directly after _plan.
                meal.plan = cursor.getString(16);
                meal.session = cursor.getString(20);
                meal.phase = cursor.getString(15);
                meal.week = cursor.getString(26);
                meal.day = cursor.getString(4);
                meal.condimentCheckbox1 = cursor.getInt(1) > 0;
                meal.condimentCheckbox2 = cursor.getInt(2) > 0;
                meal.condimentCheckbox3 = cursor.getInt(3) > 0;
                meal.fatsCheckbox1 = cursor.getInt(5) > 0;
                meal.fatsCheckbox2 = cursor.getInt(6) > 0;
                meal.mealReplacementCheckbox1 = cursor.getInt(7) > 0;
                meal.mealReplacementCheckbox2 = cursor.getInt(8) > 0;
                meal.mealReplacementCheckbox3 = cursor.getInt(9) > 0;
                meal.mealReplacementCheckbox4 = cursor.getInt(10) > 0;
                meal.mealReplacementCheckbox5 = cursor.getInt(11) > 0;
                meal.mealReplacementCheckbox6 = cursor.getInt(12) > 0;
                meal.movementCheckbox = cursor.getInt(13) > 0;
                meal.optionalSnackCheckbox = cursor.getInt(14) > 0;
                meal.proteinLeanCheckbox = cursor.getInt(17) > 0;
                meal.proteinLeanerCheckbox = cursor.getInt(18) > 0;
                meal.proteinLeanestCheckbox = cursor.getInt(19) > 0;
                // Veggies flags come from 21 to 25.
                meal.veggiesCheckbox1 = cursor.getInt(21) > 0;
                meal.veggiesCheckbox2 = cursor.getInt(22) > 0;
                meal.veggiesCheckbox3 = cursor.getInt(23) > 0;
                meal.veggiesCheckbox4 = cursor.getInt(24) > 0;
                meal.veggiesCheckbox5 = cursor.getInt(25) > 0;
                // Weight at index 28.
                meal.weight = cursor.getDouble(28);

                break;
            }while(cursor.moveToNext());
        }else{
            // Inserting the keyed row here is what saveMealTransition1 later relies on, since it
            // never inserts.
            ContentValues values = new ContentValues();
            values.put(KEY_PLAN, plan);
            values.put(KEY_SESSION, session);
            values.put(KEY_PHASE, phase);
            values.put(KEY_WEEK, week);
            values.put(KEY_DAY, day);
            values.put(KEY_DATE, getDateTime());
            db.insert(TABLE_MEALTRANSITION1,null,values);

            //Set all the database defaults
            meal.plan = plan;
            meal.session = session;
            meal.phase = phase;
            meal.week = week;
            meal.day = day;
            meal.condimentCheckbox1 = false;
            meal.condimentCheckbox2 = false;
            meal.condimentCheckbox3 = false;
            meal.fatsCheckbox1 = false;
            meal.fatsCheckbox2 = false;
            meal.mealReplacementCheckbox1 = false;
            meal.mealReplacementCheckbox2 = false;
            meal.mealReplacementCheckbox3 = false;
            meal.mealReplacementCheckbox4 = false;
            meal.mealReplacementCheckbox5 = false;
            meal.mealReplacementCheckbox6 = false;
            meal.movementCheckbox = false;
            meal.optionalSnackCheckbox = false;
            meal.proteinLeanCheckbox = false;
            meal.proteinLeanerCheckbox = false;
            meal.proteinLeanestCheckbox = false;
            meal.veggiesCheckbox1 = false;
            meal.veggiesCheckbox2 = false;
            meal.veggiesCheckbox3 = false;
            meal.veggiesCheckbox4 = false;
            meal.veggiesCheckbox5 = false;
            meal.weight = 0.0;
        }

        cursor.close();
        db.close();

        return meal;
    }

    /**
     * Week view for MealTransition1 with the six meal replacement flags and weight for each day,
     * indexed by day minus one. It inserts nothing.
     */
    public MealTransition1[] getMealTransition1ForTheWeek(String plan, String session, String phase, String week){
        MealTransition1[] meal = new MealTransition1[7];

        // Seven defaulted objects, so missing days never come back as null entries.
        for(int i = 0; i < 7; i++) {
            meal[i] = new MealTransition1();
            meal[i].mealReplacementCheckbox1 = false;
            meal[i].mealReplacementCheckbox2 = false;
            meal[i].mealReplacementCheckbox3 = false;
            meal[i].mealReplacementCheckbox4 = false;
            meal[i].mealReplacementCheckbox5 = false;
            meal[i].mealReplacementCheckbox6 = false;
            meal[i].weight = 0.0;
        }

        SQLiteDatabase db = this.getWritableDatabase();
        String selection = KEY_PLAN + " =? AND " + KEY_SESSION + " =? AND " + KEY_PHASE + " =? AND " + KEY_WEEK + " =?";
        String[] selectionArgs = {plan, session, phase, week};

        // Sort results by date
        String sortOrder = KEY_DATE + " ASC";

        // Ascending order means the newest row per day is applied last and kept.
        Cursor cursor = db.query(
                TABLE_MEALTRANSITION1,   // The table to query
                null,         // string[] The array of columns to return (pass null for all)
                selection,    // String for the WHERE clause
                selectionArgs,// string[] The values for the WHERE clause
                null,         // don't group the rows
                null,         // don't filter by row groups
                sortOrder     // The sort order
        );

        while(cursor.moveToNext()){
            // Day at index 4 in this layout.
            String day = cursor.getString(4);
            // Meal replacement flags sit at 7 to 12, the same as in MealStandard.
            meal[Integer.valueOf(day) - 1].mealReplacementCheckbox1 = cursor.getInt(7) > 0;
            meal[Integer.valueOf(day) - 1].mealReplacementCheckbox2 = cursor.getInt(8) > 0;
            meal[Integer.valueOf(day) - 1].mealReplacementCheckbox3 = cursor.getInt(9) > 0;
            meal[Integer.valueOf(day) - 1].mealReplacementCheckbox4 = cursor.getInt(10) > 0;
            meal[Integer.valueOf(day) - 1].mealReplacementCheckbox5 = cursor.getInt(11) > 0;
            meal[Integer.valueOf(day) - 1].mealReplacementCheckbox6 = cursor.getInt(12) > 0;
            // Weight at 28.
            meal[Integer.valueOf(day) - 1].weight = cursor.getDouble(28);
        }

        cursor.close();
        db.close();

        return meal;
    }

    // Meal Transition 2
    public MealTransition2 getMealTransition2(String plan, String session, String phase, String week, String day){
        // Find-or-create reader for MealTransition2. The two fruit columns after fats move every
        // later index up by two compared with MealTransition1.
        MealTransition2 meal = new MealTransition2();
        // Writable for the insert branch.
        SQLiteDatabase db = this.getWritableDatabase();
        String selection = KEY_PLAN + " =? AND " + KEY_SESSION + " =? AND " + KEY_PHASE + " =? AND " + KEY_WEEK + " =? AND " + KEY_DAY + " =?";
        String[] selectionArgs = {plan, session, phase, week, day};

        // Sort results by date
        String sortOrder = KEY_DATE + " DESC";

        Cursor cursor = db.query(
                TABLE_MEALTRANSITION2,   // The table to query
                null,         // string[] The array of columns to return (pass null for all)
                selection,    // String for the WHERE clause
                selectionArgs,// string[] The values for the WHERE clause
                null,         // don't group the rows
                null,         // don't filter by row groups
                sortOrder     // The sort order
        );

        if(cursor.moveToFirst()){
            do{
                // Plan at 18, session at 22, phase at 17, week at 28; day stays at 4.
                meal.plan = cursor.getString(18);
                meal.session = cursor.getString(22);
                meal.phase = cursor.getString(17);
                meal.week = cursor.getString(28);
                meal.day = cursor.getString(4);
                meal.condimentCheckbox1 = cursor.getInt(1) > 0;
                meal.condimentCheckbox2 = cursor.getInt(2) > 0;
                meal.condimentCheckbox3 = cursor.getInt(3) > 0;
                meal.fatsCheckbox1 = cursor.getInt(5) > 0;
                meal.fatsCheckbox2 = cursor.getInt(6) > 0;
                // The fruitCheckbox1 and fruitCheckbox2 columns at 7 and 8 fill fields named
                // fruitsCheckbox1 and fruitsCheckbox2.
                meal.fruitsCheckbox1 = cursor.getInt(7) > 0;
                meal.fruitsCheckbox2 = cursor.getInt(8) > 0;
                meal.mealReplacementCheckbox1 = cursor.getInt(9) > 0;
                meal.mealReplacementCheckbox2 = cursor.getInt(10) > 0;
                meal.mealReplacementCheckbox3 = cursor.getInt(11) > 0;
                meal.mealReplacementCheckbox4 = cursor.getInt(12) > 0;
                meal.mealReplacementCheckbox5 = cursor.getInt(13) > 0;
                meal.mealReplacementCheckbox6 = cursor.getInt(14) > 0;
                meal.movementCheckbox = cursor.getInt(15) > 0;
                meal.optionalSnackCheckbox = cursor.getInt(16) > 0;
                meal.proteinLeanCheckbox = cursor.getInt(19) > 0;
                meal.proteinLeanerCheckbox = cursor.getInt(20) > 0;
                meal.proteinLeanestCheckbox = cursor.getInt(21) > 0;
                meal.veggiesCheckbox1 = cursor.getInt(23) > 0;
                meal.veggiesCheckbox2 = cursor.getInt(24) > 0;
                meal.veggiesCheckbox3 = cursor.getInt(25) > 0;
                meal.veggiesCheckbox4 = cursor.getInt(26) > 0;
                meal.veggiesCheckbox5 = cursor.getInt(27) > 0;
                // Weight at index 30.
                meal.weight = cursor.getDouble(30);

                break;
            }while(cursor.moveToNext());
        }else{
            // The row inserted here, holding only keys and date, is the one saveMealTransition2
            // later updates.
            ContentValues values = new ContentValues();
            values.put(KEY_PLAN, plan);
            values.put(KEY_SESSION, session);
            values.put(KEY_PHASE, phase);
            values.put(KEY_WEEK, week);
            values.put(KEY_DAY, day);
            values.put(KEY_DATE, getDateTime());
            db.insert(TABLE_MEALTRANSITION2,null,values);

            //Set all the database defaults
            meal.plan = plan;
            meal.session = session;
            meal.phase = phase;
            meal.week = week;
            meal.day = day;
            meal.condimentCheckbox1 = false;
            meal.condimentCheckbox2 = false;
            meal.condimentCheckbox3 = false;
            meal.fatsCheckbox1 = false;
            meal.fatsCheckbox2 = false;
            meal.fruitsCheckbox1 = false;
            meal.fruitsCheckbox2 = false;
            meal.mealReplacementCheckbox1 = false;
            meal.mealReplacementCheckbox2 = false;
            meal.mealReplacementCheckbox3 = false;
            meal.mealReplacementCheckbox4 = false;
            meal.mealReplacementCheckbox5 = false;
            meal.mealReplacementCheckbox6 = false;
            meal.movementCheckbox = false;
            meal.optionalSnackCheckbox = false;
            meal.proteinLeanCheckbox = false;
            meal.proteinLeanerCheckbox = false;
            meal.proteinLeanestCheckbox = false;
            meal.veggiesCheckbox1 = false;
            meal.veggiesCheckbox2 = false;
            meal.veggiesCheckbox3 = false;
            meal.veggiesCheckbox4 = false;
            meal.veggiesCheckbox5 = false;
            meal.weight = 0.0;
        }

        cursor.close();
        db.close();

        return meal;
    }

    /**
     * Seven-day view of MealTransition2 with meal replacement flags and weight, filled from
     * ascending rows so the newest row per day wins. No rows are inserted.
     */
    public MealTransition2[] getMealTransition2ForTheWeek(String plan, String session, String phase, String week){
        MealTransition2[] meal = new MealTransition2[7];

        // Defaults per slot before reading.
        for(int i = 0; i < 7; i++) {
            meal[i] = new MealTransition2();
            meal[i].mealReplacementCheckbox1 = false;
            meal[i].mealReplacementCheckbox2 = false;
            meal[i].mealReplacementCheckbox3 = false;
            meal[i].mealReplacementCheckbox4 = false;
            meal[i].mealReplacementCheckbox5 = false;
            meal[i].mealReplacementCheckbox6 = false;
            meal[i].weight = 0.0;
        }

        SQLiteDatabase db = this.getWritableDatabase();
        String selection = KEY_PLAN + " =? AND " + KEY_SESSION + " =? AND " + KEY_PHASE + " =? AND " + KEY_WEEK + " =?";
        String[] selectionArgs = {plan, session, phase, week};

        // Sort results by date
        String sortOrder = KEY_DATE + " ASC";

        // Ascending date order, so later rows for the same day override earlier ones.
        Cursor cursor = db.query(
                TABLE_MEALTRANSITION2,   // The table to query
                null,         // string[] The array of columns to return (pass null for all)
                selection,    // String for the WHERE clause
                selectionArgs,// string[] The values for the WHERE clause
                null,         // don't group the rows
                null,         // don't filter by row groups
                sortOrder     // The sort order
        );

        while(cursor.moveToNext()){
            // Day still at index 4 here, because the fruit columns come after it.
            String day = cursor.getString(4);
            // Meal replacement flags at 9 to 14, shifted by the two fruit columns.
            meal[Integer.valueOf(day) - 1].mealReplacementCheckbox1 = cursor.getInt(9) > 0;
            meal[Integer.valueOf(day) - 1].mealReplacementCheckbox2 = cursor.getInt(10) > 0;
            meal[Integer.valueOf(day) - 1].mealReplacementCheckbox3 = cursor.getInt(11) > 0;
            meal[Integer.valueOf(day) - 1].mealReplacementCheckbox4 = cursor.getInt(12) > 0;
            meal[Integer.valueOf(day) - 1].mealReplacementCheckbox5 = cursor.getInt(13) > 0;
            meal[Integer.valueOf(day) - 1].mealReplacementCheckbox6 = cursor.getInt(14) > 0;
            // Weight at 30.
            meal[Integer.valueOf(day) - 1].weight = cursor.getDouble(30);
        }

        cursor.close();
        db.close();

        return meal;
    }

    // Meal Transition 3
    public MealTransition3 getMealTransition3(String plan, String session, String phase, String week, String day){
        // Find-or-create reader for MealTransition3. A dairy column placed before day moves day to
        // index 5 and shifts everything after it by one compared with MealTransition2.
        MealTransition3 meal = new MealTransition3();
        // Writable for the insert branch.
        SQLiteDatabase db = this.getWritableDatabase();
        String selection = KEY_PLAN + " =? AND " + KEY_SESSION + " =? AND " + KEY_PHASE + " =? AND " + KEY_WEEK + " =? AND " + KEY_DAY + " =?";
        String[] selectionArgs = {plan, session, phase, week, day};

        // Sort results by date
        String sortOrder = KEY_DATE + " DESC";

        Cursor cursor = db.query(
                TABLE_MEALTRANSITION3,   // The table to query
                null,         // string[] The array of columns to return (pass null for all)
                selection,    // String for the WHERE clause
                selectionArgs,// string[] The values for the WHERE clause
                null,         // don't group the rows
                null,         // don't filter by row groups
                sortOrder     // The sort order
        );

        if(cursor.moveToFirst()){
            do{
                // Plan at 19, session at 23, phase at 18 and week at 29.
                meal.plan = cursor.getString(19);
                meal.session = cursor.getString(23);
                meal.phase = cursor.getString(18);
                meal.week = cursor.getString(29);
                // Day is at index 5 here, not 4, because the dairy column comes before it.
                meal.day = cursor.getString(5);
                meal.condimentCheckbox1 = cursor.getInt(1) > 0;
                meal.condimentCheckbox2 = cursor.getInt(2) > 0;
                meal.condimentCheckbox3 = cursor.getInt(3) > 0;
                // The dairyCheckbox1 column at index 4 fills the single field dairyCheckbox.
                meal.dairyCheckbox = cursor.getInt(4) > 0;
                meal.fatsCheckbox1 = cursor.getInt(6) > 0;
                meal.fatsCheckbox2 = cursor.getInt(7) > 0;
                meal.fruitsCheckbox1 = cursor.getInt(8) > 0;
                meal.fruitsCheckbox2 = cursor.getInt(9) > 0;
                meal.mealReplacementCheckbox1 = cursor.getInt(10) > 0;
                meal.mealReplacementCheckbox2 = cursor.getInt(11) > 0;
                meal.mealReplacementCheckbox3 = cursor.getInt(12) > 0;
                meal.mealReplacementCheckbox4 = cursor.getInt(13) > 0;
                meal.mealReplacementCheckbox5 = cursor.getInt(14) > 0;
                meal.mealReplacementCheckbox6 = cursor.getInt(15) > 0;
                meal.movementCheckbox = cursor.getInt(16) > 0;
                meal.optionalSnackCheckbox = cursor.getInt(17) > 0;
                meal.proteinLeanCheckbox = cursor.getInt(20) > 0;
                meal.proteinLeanerCheckbox = cursor.getInt(21) > 0;
                meal.proteinLeanestCheckbox = cursor.getInt(22) > 0;
                meal.veggiesCheckbox1 = cursor.getInt(24) > 0;
                meal.veggiesCheckbox2 = cursor.getInt(25) > 0;
                meal.veggiesCheckbox3 = cursor.getInt(26) > 0;
                meal.veggiesCheckbox4 = cursor.getInt(27) > 0;
                meal.veggiesCheckbox5 = cursor.getInt(28) > 0;
                // Weight at 31.
                meal.weight = cursor.getDouble(31);

                break;
            }while(cursor.moveToNext());
        }else{
            // A keys-and-date row is inserted so saveMealTransition3 can update it later.
            ContentValues values = new ContentValues();
            values.put(KEY_PLAN, plan);
            values.put(KEY_SESSION, session);
            values.put(KEY_PHASE, phase);
            values.put(KEY_WEEK, week);
            values.put(KEY_DAY, day);
            values.put(KEY_DATE, getDateTime());
            db.insert(TABLE_MEALTRANSITION3,null,values);

            //Set all the database defaults
            meal.plan = plan;
            meal.session = session;
            meal.phase = phase;
            meal.week = week;
            meal.day = day;
            meal.condimentCheckbox1 = false;
            meal.condimentCheckbox2 = false;
            meal.condimentCheckbox3 = false;
            meal.dairyCheckbox = false;
            meal.fatsCheckbox1 = false;
            meal.fatsCheckbox2 = false;
            meal.fruitsCheckbox1 = false;
            meal.fruitsCheckbox2 = false;
            meal.mealReplacementCheckbox1 = false;
            meal.mealReplacementCheckbox2 = false;
            meal.mealReplacementCheckbox3 = false;
            meal.mealReplacementCheckbox4 = false;
            meal.mealReplacementCheckbox5 = false;
            meal.mealReplacementCheckbox6 = false;
            meal.movementCheckbox = false;
            meal.optionalSnackCheckbox = false;
            meal.proteinLeanCheckbox = false;
            meal.proteinLeanerCheckbox = false;
            meal.proteinLeanestCheckbox = false;
            meal.veggiesCheckbox1 = false;
            meal.veggiesCheckbox2 = false;
            meal.veggiesCheckbox3 = false;
            meal.veggiesCheckbox4 = false;
            meal.veggiesCheckbox5 = false;
            meal.weight = 0.0;
        }

        cursor.close();
        db.close();

        return meal;
    }

    /**
     * Seven-day view of MealTransition3 with meal replacement flags and weight. It reads day from
     * index 5 and uses the same day minus one slot rule.
     */
    public MealTransition3[] getMealTransition3ForTheWeek(String plan, String session, String phase, String week){
        MealTransition3[] meal = new MealTransition3[7];

        // Each slot is defaulted before any row is applied.
        for(int i = 0; i < 7; i++) {
            meal[i] = new MealTransition3();
            meal[i].mealReplacementCheckbox1 = false;
            meal[i].mealReplacementCheckbox2 = false;
            meal[i].mealReplacementCheckbox3 = false;
            meal[i].mealReplacementCheckbox4 = false;
            meal[i].mealReplacementCheckbox5 = false;
            meal[i].mealReplacementCheckbox6 = false;
            meal[i].weight = 0.0;
        }

        SQLiteDatabase db = this.getWritableDatabase();
        String selection = KEY_PLAN + " =? AND " + KEY_SESSION + " =? AND " + KEY_PHASE + " =? AND " + KEY_WEEK + " =?";
        String[] selectionArgs = {plan, session, phase, week};

        // Sort results by date
        String sortOrder = KEY_DATE + " ASC";

        // Ascending date order keeps the newest row for each day.
        Cursor cursor = db.query(
                TABLE_MEALTRANSITION3,   // The table to query
                null,         // string[] The array of columns to return (pass null for all)
                selection,    // String for the WHERE clause
                selectionArgs,// string[] The values for the WHERE clause
                null,         // don't group the rows
                null,         // don't filter by row groups
                sortOrder     // The sort order
        );

        while(cursor.moveToNext()){
            // Day at index 5 for this table; reading index 4 would return the dairy flag instead.
            String day = cursor.getString(5);
            // Meal replacement flags at 10 to 15.
            meal[Integer.valueOf(day) - 1].mealReplacementCheckbox1 = cursor.getInt(10) > 0;
            meal[Integer.valueOf(day) - 1].mealReplacementCheckbox2 = cursor.getInt(11) > 0;
            meal[Integer.valueOf(day) - 1].mealReplacementCheckbox3 = cursor.getInt(12) > 0;
            meal[Integer.valueOf(day) - 1].mealReplacementCheckbox4 = cursor.getInt(13) > 0;
            meal[Integer.valueOf(day) - 1].mealReplacementCheckbox5 = cursor.getInt(14) > 0;
            meal[Integer.valueOf(day) - 1].mealReplacementCheckbox6 = cursor.getInt(15) > 0;
            // Weight at 31.
            meal[Integer.valueOf(day) - 1].weight = cursor.getDouble(31);
        }

        cursor.close();
        db.close();

        return meal;
    }

    // Meal Transition 4
    public MealTransition4 getMealTransition4(String plan, String session, String phase, String week, String day){
        // Find-or-create reader for MealTransition4. It shares MealTransition3's positions up to
        // _plan, then has two numbered protein flags and a starch flag in place of the three lean
        // protein flags.
        MealTransition4 meal = new MealTransition4();
        // Writable for the insert branch.
        SQLiteDatabase db = this.getWritableDatabase();
        String selection = KEY_PLAN + " =? AND " + KEY_SESSION + " =? AND " + KEY_PHASE + " =? AND " + KEY_WEEK + " =? AND " + KEY_DAY + " =?";
        String[] selectionArgs = {plan, session, phase, week, day};

        // Sort results by date
        String sortOrder = KEY_DATE + " DESC";

        Cursor cursor = db.query(
                TABLE_MEALTRANSITION4,   // The table to query
                null,         // string[] The array of columns to return (pass null for all)
                selection,    // String for the WHERE clause
                selectionArgs,// string[] The values for the WHERE clause
                null,         // don't group the rows
                null,         // don't filter by row groups
                sortOrder     // The sort order
        );

        if(cursor.moveToFirst()){
            do{
                // Plan at 19, phase at 18 and week at 29 as in MealTransition3. Session is at 22
                // here, since only two protein columns precede it.
                meal.plan = cursor.getString(19);
                meal.session = cursor.getString(22);
                meal.phase = cursor.getString(18);
                meal.week = cursor.getString(29);
                // Day at index 5, after the dairy column.
                meal.day = cursor.getString(5);
                meal.condimentCheckbox1 = cursor.getInt(1) > 0;
                meal.condimentCheckbox2 = cursor.getInt(2) > 0;
                meal.condimentCheckbox3 = cursor.getInt(3) > 0;
                meal.dairyCheckbox = cursor.getInt(4) > 0;
                meal.fatsCheckbox1 = cursor.getInt(6) > 0;
                meal.fatsCheckbox2 = cursor.getInt(7) > 0;
                meal.fruitsCheckbox1 = cursor.getInt(8) > 0;
                meal.fruitsCheckbox2 = cursor.getInt(9) > 0;
                meal.mealReplacementCheckbox1 = cursor.getInt(10) > 0;
                meal.mealReplacementCheckbox2 = cursor.getInt(11) > 0;
                meal.mealReplacementCheckbox3 = cursor.getInt(12) > 0;
                meal.mealReplacementCheckbox4 = cursor.getInt(13) > 0;
                meal.mealReplacementCheckbox5 = cursor.getInt(14) > 0;
                meal.mealReplacementCheckbox6 = cursor.getInt(15) > 0;
                meal.movementCheckbox = cursor.getInt(16) > 0;
                meal.optionalSnackCheckbox = cursor.getInt(17) > 0;
                meal.proteinCheckbox1 = cursor.getInt(20) > 0;
                meal.proteinCheckbox2 = cursor.getInt(21) > 0;
                // Starch at 23, between session and the veggies flags.
                meal.starchCheckbox = cursor.getInt(23) > 0;
                meal.veggiesCheckbox1 = cursor.getInt(24) > 0;
                meal.veggiesCheckbox2 = cursor.getInt(25) > 0;
                meal.veggiesCheckbox3 = cursor.getInt(26) > 0;
                meal.veggiesCheckbox4 = cursor.getInt(27) > 0;
                meal.veggiesCheckbox5 = cursor.getInt(28) > 0;
                // Weight at 31, the same index as in MealTransition3.
                meal.weight = cursor.getDouble(31);

                break;
            }while(cursor.moveToNext());
        }else{
            // Inserts keys and date so saveMealTransition4 has a row to update later.
            ContentValues values = new ContentValues();
            values.put(KEY_PLAN, plan);
            values.put(KEY_SESSION, session);
            values.put(KEY_PHASE, phase);
            values.put(KEY_WEEK, week);
            values.put(KEY_DAY, day);
            values.put(KEY_DATE, getDateTime());
            db.insert(TABLE_MEALTRANSITION4,null,values);

            //Set all the database defaults
            meal.plan = plan;
            meal.session = session;
            meal.phase = phase;
            meal.week = week;
            meal.day = day;
            meal.condimentCheckbox1 = false;
            meal.condimentCheckbox2 = false;
            meal.condimentCheckbox3 = false;
            meal.dairyCheckbox = false;
            meal.fatsCheckbox1 = false;
            meal.fatsCheckbox2 = false;
            meal.fruitsCheckbox1 = false;
            meal.fruitsCheckbox2 = false;
            meal.mealReplacementCheckbox1 = false;
            meal.mealReplacementCheckbox2 = false;
            meal.mealReplacementCheckbox3 = false;
            meal.mealReplacementCheckbox4 = false;
            meal.mealReplacementCheckbox5 = false;
            meal.mealReplacementCheckbox6 = false;
            meal.movementCheckbox = false;
            meal.optionalSnackCheckbox = false;
            meal.proteinCheckbox1 = false;
            meal.proteinCheckbox2 = false;
            meal.starchCheckbox = false;
            meal.veggiesCheckbox1 = false;
            meal.veggiesCheckbox2 = false;
            meal.veggiesCheckbox3 = false;
            meal.veggiesCheckbox4 = false;
            meal.veggiesCheckbox5 = false;
            meal.weight = 0.0;
        }

        cursor.close();
        db.close();

        return meal;
    }

    /**
     * Seven-day view of MealTransition4 with meal replacement flags and weight; same positions as
     * the MealTransition3 week reader.
     */
    public MealTransition4[] getMealTransition4ForTheWeek(String plan, String session, String phase, String week){
        MealTransition4[] meal = new MealTransition4[7];

        // Every slot is defaulted to false flags and weight 0.0.
        for(int i = 0; i < 7; i++) {
            meal[i] = new MealTransition4();
            meal[i].mealReplacementCheckbox1 = false;
            meal[i].mealReplacementCheckbox2 = false;
            meal[i].mealReplacementCheckbox3 = false;
            meal[i].mealReplacementCheckbox4 = false;
            meal[i].mealReplacementCheckbox5 = false;
            meal[i].mealReplacementCheckbox6 = false;
            meal[i].weight = 0.0;
        }

        SQLiteDatabase db = this.getWritableDatabase();
        String selection = KEY_PLAN + " =? AND " + KEY_SESSION + " =? AND " + KEY_PHASE + " =? AND " + KEY_WEEK + " =?";
        String[] selectionArgs = {plan, session, phase, week};

        // Sort results by date
        String sortOrder = KEY_DATE + " ASC";

        // Ascending by date so the newest row for a day is written into its slot last.
        Cursor cursor = db.query(
                TABLE_MEALTRANSITION4,   // The table to query
                null,         // string[] The array of columns to return (pass null for all)
                selection,    // String for the WHERE clause
                selectionArgs,// string[] The values for the WHERE clause
                null,         // don't group the rows
                null,         // don't filter by row groups
                sortOrder     // The sort order
        );

        while(cursor.moveToNext()){
            // Day at index 5, as in MealTransition3.
            String day = cursor.getString(5);
            meal[Integer.valueOf(day) - 1].mealReplacementCheckbox1 = cursor.getInt(10) > 0;
            meal[Integer.valueOf(day) - 1].mealReplacementCheckbox2 = cursor.getInt(11) > 0;
            meal[Integer.valueOf(day) - 1].mealReplacementCheckbox3 = cursor.getInt(12) > 0;
            meal[Integer.valueOf(day) - 1].mealReplacementCheckbox4 = cursor.getInt(13) > 0;
            meal[Integer.valueOf(day) - 1].mealReplacementCheckbox5 = cursor.getInt(14) > 0;
            meal[Integer.valueOf(day) - 1].mealReplacementCheckbox6 = cursor.getInt(15) > 0;
            // Weight at 31.
            meal[Integer.valueOf(day) - 1].weight = cursor.getDouble(31);
        }

        cursor.close();
        db.close();

        return meal;
    }

    /**
     * Overwrites the newest row that matches all five keys with every field of meal and a fresh
     * date. If no row matches, nothing is written, so getMealStandard must have run for the same
     * keys first, since that is the call that inserts the row.
     */
    public void saveMealStandard(String plan, String session, String phase, String week, String day, MealStandard meal){
        SQLiteDatabase db = this.getWritableDatabase();
        String selection = KEY_PLAN + " =? AND " + KEY_SESSION + " =? AND " + KEY_PHASE + " =? AND " + KEY_WEEK + " =? AND " + KEY_DAY + " =?";
        String[] selectionArgs = {plan, session, phase, week, day};

        // Sort results by date
        String sortOrder = KEY_DATE + " DESC";

        // Same query and sort as getMealStandard, so the row updated here is the same row that
        // getMealStandard reads.
        Cursor cursor = db.query(
            TABLE_MEALSTANDARD,   // The table to query
            null,         // string[] The array of columns to return (pass null for all)
            selection,    // String for the WHERE clause
            selectionArgs,// string[] The values for the WHERE clause
            null,         // don't group the rows
            null,         // don't filter by row groups
            sortOrder     // The sort order
        );

        if(cursor.moveToFirst()){
            // One ContentValues is filled once; the loop below always runs a single pass.
            ContentValues values = new ContentValues();
            do {
                // The key columns are rewritten with the values they were matched on, so they do
                // not change.
                values.put(KEY_PLAN, plan);
                values.put(KEY_SESSION, session);
                values.put(KEY_PHASE, phase);
                values.put(KEY_WEEK, week);
                values.put(KEY_DAY, day);
                // A fresh date keeps this row the newest for its keys, so getMealStandard and
                // later saves keep picking it.
                values.put(KEY_DATE, getDateTime());
                values.put(KEY_CONDIMENTCHECKBOX_1, meal.getCondimentCheckbox1());
                values.put(KEY_CONDIMENTCHECKBOX_2, meal.getCondimentCheckbox2());
                values.put(KEY_CONDIMENTCHECKBOX_3, meal.getCondimentCheckbox3());
                values.put(KEY_FATSCHECKBOX_1, meal.getFatsCheckbox1());
                values.put(KEY_FATSCHECKBOX_2, meal.getFatsCheckbox2());
                values.put(KEY_MEALREPLACEMENTCHECKBOX_1, meal.getMealReplacementCheckbox1());
                values.put(KEY_MEALREPLACEMENTCHECKBOX_2, meal.getMealReplacementCheckbox2());
                values.put(KEY_MEALREPLACEMENTCHECKBOX_3, meal.getMealReplacementCheckbox3());
                values.put(KEY_MEALREPLACEMENTCHECKBOX_4, meal.getMealReplacementCheckbox4());
                values.put(KEY_MEALREPLACEMENTCHECKBOX_5, meal.getMealReplacementCheckbox5());
                values.put(KEY_MEALREPLACEMENTCHECKBOX_6, meal.getMealReplacementCheckbox6());
                values.put(KEY_MOVEMENTCHECKBOX, meal.getMovementCheckbox());
                values.put(KEY_OPTIONALSNACKCHECKBOX, meal.getOptionalSnackCheckbox());
                // The description is written like any other field; a null description clears the
                // stored text.
                values.put(KEY_PROTEINANDVEGGIEMEALDESCRIPTION, meal.getProteinAndVeggieMealDescription());
                values.put(KEY_PROTEINLEANCHECKBOX, meal.getProteinLeanCheckbox());
                values.put(KEY_PROTEINLEANERCHECKBOX, meal.getProteinLeanerCheckbox());
                values.put(KEY_PROTEINLEANESTCHECKBOX, meal.getProteinLeanestCheckbox());
                values.put(KEY_VEGGIESCHECKBOX_1, meal.getVeggiesCheckbox1());
                values.put(KEY_VEGGIESCHECKBOX_2, meal.getVeggiesCheckbox2());
                values.put(KEY_VEGGIESCHECKBOX_3, meal.getVeggiesCheckbox3());
                // Weight goes to the REAL column that the readers load with getDouble.
                values.put(KEY_WEIGHT, meal.getWeight());

                // The break leaves the cursor on the first row, and the update below takes the id
                // from that row.
                break;
            }while(cursor.moveToNext());
            // The update targets a single id, so only the newest matching row changes; any older
            // rows with the same keys keep their old values.
            db.update(
                    TABLE_MEALSTANDARD,
                    values,
                    KEY_ID + " =?",
                    new String[] {Integer.valueOf(cursor.getInt(cursor.getColumnIndex(KEY_ID))).toString()}
            );
        }
        // Closed after the update, because the update reads the id from this cursor.
        cursor.close();
        db.close();
    }

    /**
     * Overwrites the newest MealNursingMother row for the five keys with every field of meal, or
     * does nothing if getMealNursing has not yet created that row.
     */
    public void saveMealNursing(String plan, String session, String phase, String week, String day, MealNursing meal){
        SQLiteDatabase db = this.getWritableDatabase();
        String selection = KEY_PLAN + " =? AND " + KEY_SESSION + " =? AND " + KEY_PHASE + " =? AND " + KEY_WEEK + " =? AND " + KEY_DAY + " =?";
        String[] selectionArgs = {plan, session, phase, week, day};

        // Sort results by date
        String sortOrder = KEY_DATE + " DESC";

        // Same filter and descending sort as getMealNursing, so both methods pick the same row.
        Cursor cursor = db.query(
            TABLE_MEALNURSINGMOTHER,   // The table to query
            null,         // string[] The array of columns to return (pass null for all)
            selection,    // String for the WHERE clause
            selectionArgs,// string[] The values for the WHERE clause
            null,         // don't group the rows
            null,         // don't filter by row groups
            sortOrder     // The sort order
        );

        if(cursor.moveToFirst()){
            // Built once and filled in a single pass of the loop.
            ContentValues values = new ContentValues();
            do {
                values.put(KEY_PLAN, plan);
                values.put(KEY_SESSION, session);
                values.put(KEY_PHASE, phase);
                values.put(KEY_WEEK, week);
                values.put(KEY_DAY, day);
                // The new date makes this row the newest for its keys again.
                values.put(KEY_DATE, getDateTime());
                values.put(KEY_CONDIMENTCHECKBOX_1, meal.getCondimentCheckbox1());
                values.put(KEY_CONDIMENTCHECKBOX_2, meal.getCondimentCheckbox2());
                values.put(KEY_CONDIMENTCHECKBOX_3, meal.getCondimentCheckbox3());
                // Both dairy flags, all six fruit flags and both grain flags are written, the full
                // nursing-only column set.
                values.put(KEY_DAIRYCHECKBOX_1, meal.getDairyCheckbox1());
                values.put(KEY_DAIRYCHECKBOX_2, meal.getDairyCheckbox2());
                values.put(KEY_FATSCHECKBOX_1, meal.getFatsCheckbox1());
                values.put(KEY_FATSCHECKBOX_2, meal.getFatsCheckbox2());
                values.put(KEY_FRUITCHECKBOX_1, meal.getFruitCheckbox1());
                values.put(KEY_FRUITCHECKBOX_2, meal.getFruitCheckbox2());
                values.put(KEY_FRUITCHECKBOX_3, meal.getFruitCheckbox3());
                values.put(KEY_FRUITCHECKBOX_4, meal.getFruitCheckbox4());
                values.put(KEY_FRUITCHECKBOX_5, meal.getFruitCheckbox5());
                values.put(KEY_FRUITCHECKBOX_6, meal.getFruitCheckbox6());
                values.put(KEY_GRAINCHECKBOX_1, meal.getGrainCheckbox1());
                values.put(KEY_GRAINCHECKBOX_2, meal.getGrainCheckbox2());
                values.put(KEY_MEALREPLACEMENTCHECKBOX_1, meal.getMealReplacementCheckbox1());
                values.put(KEY_MEALREPLACEMENTCHECKBOX_2, meal.getMealReplacementCheckbox2());
                values.put(KEY_MEALREPLACEMENTCHECKBOX_3, meal.getMealReplacementCheckbox3());
                values.put(KEY_MOVEMENTCHECKBOX, meal.getMovementCheckbox());
                values.put(KEY_OPTIONALSNACKCHECKBOX, meal.getOptionalSnackCheckbox());
                values.put(KEY_PROTEINCHECKBOX_1, meal.getProteinCheckbox1());
                values.put(KEY_PROTEINCHECKBOX_2, meal.getProteinCheckbox2());
                values.put(KEY_VEGGIESCHECKBOX_1, meal.getVeggiesCheckbox1());
                values.put(KEY_VEGGIESCHECKBOX_2, meal.getVeggiesCheckbox2());
                values.put(KEY_VEGGIESCHECKBOX_3, meal.getVeggiesCheckbox3());
                values.put(KEY_VEGGIESCHECKBOX_4, meal.getVeggiesCheckbox4());
                values.put(KEY_VEGGIESCHECKBOX_5, meal.getVeggiesCheckbox5());
                values.put(KEY_VEGGIESCHECKBOX_6, meal.getVeggiesCheckbox6());
                // Weight is written into the REAL column at the end of the table.
                values.put(KEY_WEIGHT, meal.getWeight());

                break;
            }while(cursor.moveToNext());
            // Updates by the id taken from the cursor's first row; getColumnIndex finds the id
            // column by name, so this line does not depend on column order.
            db.update(
                TABLE_MEALNURSINGMOTHER,
                values,
                KEY_ID + " =?",
                new String[] {Integer.valueOf(cursor.getInt(cursor.getColumnIndex(KEY_ID))).toString()}
            );
        }
        // The cursor is closed only after its id has been read for the update.
        cursor.close();
        db.close();
    }

    /**
     * Overwrites the newest Meal421 row for the five keys with all fields of meal. Nothing happens
     * when getMeal4MR2 has not created that row yet.
     */
    public void saveMeal4MR2(String plan, String session, String phase, String week, String day, Meal4MR2 meal){
        SQLiteDatabase db = this.getWritableDatabase();
        String selection = KEY_PLAN + " =? AND " + KEY_SESSION + " =? AND " + KEY_PHASE + " =? AND " + KEY_WEEK + " =? AND " + KEY_DAY + " =?";
        String[] selectionArgs = {plan, session, phase, week, day};

        // Sort results by date
        String sortOrder = KEY_DATE + " DESC";

        // Same query as getMeal4MR2, so the row updated is the one that getter reads.
        Cursor cursor = db.query(
                TABLE_MEAL421,   // The table to query
                null,         // string[] The array of columns to return (pass null for all)
                selection,    // String for the WHERE clause
                selectionArgs,// string[] The values for the WHERE clause
                null,         // don't group the rows
                null,         // don't filter by row groups
                sortOrder     // The sort order
        );

        if(cursor.moveToFirst()){
            // Filled once; the do-while always exits after its first pass.
            ContentValues values = new ContentValues();
            do {
                values.put(KEY_PLAN, plan);
                values.put(KEY_SESSION, session);
                values.put(KEY_PHASE, phase);
                values.put(KEY_WEEK, week);
                values.put(KEY_DAY, day);
                // A fresh date makes the saved row the newest for its keys.
                values.put(KEY_DATE, getDateTime());
                values.put(KEY_CONDIMENTCHECKBOX_1, meal.getCondimentCheckbox1());
                values.put(KEY_CONDIMENTCHECKBOX_2, meal.getCondimentCheckbox2());
                values.put(KEY_CONDIMENTCHECKBOX_3, meal.getCondimentCheckbox3());
                values.put(KEY_FATSCHECKBOX_1, meal.getFatsCheckbox1());
                values.put(KEY_FATSCHECKBOX_2, meal.getFatsCheckbox2());
                // One healthy snack flag, matching the single healthy snack column of Meal421.
                values.put(KEY_HEALTHYSNACKCHECKBOX_1, meal.getHealthySnackCheckbox1());
                values.put(KEY_MEALREPLACEMENTCHECKBOX_1, meal.getMealReplacementCheckbox1());
                values.put(KEY_MEALREPLACEMENTCHECKBOX_2, meal.getMealReplacementCheckbox2());
                values.put(KEY_MEALREPLACEMENTCHECKBOX_3, meal.getMealReplacementCheckbox3());
                values.put(KEY_MEALREPLACEMENTCHECKBOX_4, meal.getMealReplacementCheckbox4());
                values.put(KEY_MEALREPLACEMENTCHECKBOX_5, meal.getMealReplacementCheckbox5());
                values.put(KEY_MEALREPLACEMENTCHECKBOX_6, meal.getMealReplacementCheckbox6());
                values.put(KEY_MOVEMENTCHECKBOX, meal.getMovementCheckbox());
                values.put(KEY_PROTEINCHECKBOX_1, meal.getProteinCheckbox1());
                values.put(KEY_PROTEINCHECKBOX_2, meal.getProteinCheckbox2());
                values.put(KEY_VEGGIESCHECKBOX_1, meal.getVeggiesCheckbox1());
                values.put(KEY_VEGGIESCHECKBOX_2, meal.getVeggiesCheckbox2());
                values.put(KEY_VEGGIESCHECKBOX_3, meal.getVeggiesCheckbox3());
                values.put(KEY_VEGGIESCHECKBOX_4, meal.getVeggiesCheckbox4());
                values.put(KEY_VEGGIESCHECKBOX_5, meal.getVeggiesCheckbox5());
                values.put(KEY_VEGGIESCHECKBOX_6, meal.getVeggiesCheckbox6());
                // Weight goes to the REAL column at the end of Meal421.
                values.put(KEY_WEIGHT, meal.getWeight());

                break;
            }while(cursor.moveToNext());
            // Only the newest matching row, identified by its id, is changed.
            db.update(
                    TABLE_MEAL421,
                    values,
                    KEY_ID + " =?",
                    new String[] {Integer.valueOf(cursor.getInt(cursor.getColumnIndex(KEY_ID))).toString()}
            );
        }
        // The cursor is closed after the update, which needed its current row id.
        cursor.close();
        db.close();
    }

    /**
     * Overwrites the newest Meal522 row for the five keys with all fields of meal, including the
     * second healthy snack flag and the seventh meal replacement flag. Nothing is written unless
     * getMeal5MR2 has already created that row.
     */
    public void saveMeal5MR2(String plan, String session, String phase, String week, String day, Meal5MR2 meal){
        SQLiteDatabase db = this.getWritableDatabase();
        String selection = KEY_PLAN + " =? AND " + KEY_SESSION + " =? AND " + KEY_PHASE + " =? AND " + KEY_WEEK + " =? AND " + KEY_DAY + " =?";
        String[] selectionArgs = {plan, session, phase, week, day};

        // Sort results by date
        String sortOrder = KEY_DATE + " DESC";

        // Same filter and ordering as getMeal5MR2.
        Cursor cursor = db.query(
                TABLE_MEAL522,   // The table to query
                null,         // string[] The array of columns to return (pass null for all)
                selection,    // String for the WHERE clause
                selectionArgs,// string[] The values for the WHERE clause
                null,         // don't group the rows
                null,         // don't filter by row groups
                sortOrder     // The sort order
        );

        if(cursor.moveToFirst()){
            // A single ContentValues filled in one pass.
            ContentValues values = new ContentValues();
            do {
                values.put(KEY_PLAN, plan);
                values.put(KEY_SESSION, session);
                values.put(KEY_PHASE, phase);
                values.put(KEY_WEEK, week);
                values.put(KEY_DAY, day);
                // The fresh date keeps this row first in descending date order.
                values.put(KEY_DATE, getDateTime());
                values.put(KEY_CONDIMENTCHECKBOX_1, meal.getCondimentCheckbox1());
                values.put(KEY_CONDIMENTCHECKBOX_2, meal.getCondimentCheckbox2());
                values.put(KEY_CONDIMENTCHECKBOX_3, meal.getCondimentCheckbox3());
                values.put(KEY_FATSCHECKBOX_1, meal.getFatsCheckbox1());
                values.put(KEY_FATSCHECKBOX_2, meal.getFatsCheckbox2());
                values.put(KEY_HEALTHYSNACKCHECKBOX_1, meal.getHealthySnackCheckbox1());
                values.put(KEY_HEALTHYSNACKCHECKBOX_2, meal.getHealthySnackCheckbox2());
                values.put(KEY_MEALREPLACEMENTCHECKBOX_1, meal.getMealReplacementCheckbox1());
                values.put(KEY_MEALREPLACEMENTCHECKBOX_2, meal.getMealReplacementCheckbox2());
                values.put(KEY_MEALREPLACEMENTCHECKBOX_3, meal.getMealReplacementCheckbox3());
                values.put(KEY_MEALREPLACEMENTCHECKBOX_4, meal.getMealReplacementCheckbox4());
                values.put(KEY_MEALREPLACEMENTCHECKBOX_5, meal.getMealReplacementCheckbox5());
                values.put(KEY_MEALREPLACEMENTCHECKBOX_6, meal.getMealReplacementCheckbox6());
                // The seventh meal replacement flag exists only in Meal522.
                values.put(KEY_MEALREPLACEMENTCHECKBOX_7, meal.getMealReplacementCheckbox7());
                values.put(KEY_MOVEMENTCHECKBOX, meal.getMovementCheckbox());
                values.put(KEY_PROTEINCHECKBOX_1, meal.getProteinCheckbox1());
                values.put(KEY_PROTEINCHECKBOX_2, meal.getProteinCheckbox2());
                values.put(KEY_VEGGIESCHECKBOX_1, meal.getVeggiesCheckbox1());
                values.put(KEY_VEGGIESCHECKBOX_2, meal.getVeggiesCheckbox2());
                values.put(KEY_VEGGIESCHECKBOX_3, meal.getVeggiesCheckbox3());
                values.put(KEY_VEGGIESCHECKBOX_4, meal.getVeggiesCheckbox4());
                values.put(KEY_VEGGIESCHECKBOX_5, meal.getVeggiesCheckbox5());
                values.put(KEY_VEGGIESCHECKBOX_6, meal.getVeggiesCheckbox6());
                // Weight goes to the REAL column at the end of the table.
                values.put(KEY_WEIGHT, meal.getWeight());

                break;
            }while(cursor.moveToNext());
            // Updates the row whose id sits in the first cursor row.
            db.update(
                    TABLE_MEAL522,
                    values,
                    KEY_ID + " =?",
                    new String[] {Integer.valueOf(cursor.getInt(cursor.getColumnIndex(KEY_ID))).toString()}
            );
        }
        // Cursor and database are closed after the update.
        cursor.close();
        db.close();
    }

    // Meal Transition 1
    public void saveMealTransition1(String plan, String session, String phase, String week, String day, MealTransition1 meal){
        // Overwrites the newest MealTransition1 row for the five keys. No row is inserted, so
        // getMealTransition1 must have run first for these keys.
        SQLiteDatabase db = this.getWritableDatabase();
        String selection = KEY_PLAN + " =? AND " + KEY_SESSION + " =? AND " + KEY_PHASE + " =? AND " + KEY_WEEK + " =? AND " + KEY_DAY + " =?";
        String[] selectionArgs = {plan, session, phase, week, day};

        // Sort results by date
        String sortOrder = KEY_DATE + " DESC";

        // Same query as getMealTransition1.
        Cursor cursor = db.query(
                TABLE_MEALTRANSITION1,   // The table to query
                null,         // string[] The array of columns to return (pass null for all)
                selection,    // String for the WHERE clause
                selectionArgs,// string[] The values for the WHERE clause
                null,         // don't group the rows
                null,         // don't filter by row groups
                sortOrder     // The sort order
        );

        if(cursor.moveToFirst()){
            // Built once and filled once.
            ContentValues values = new ContentValues();
            do {
                values.put(KEY_PLAN, plan);
                values.put(KEY_SESSION, session);
                values.put(KEY_PHASE, phase);
                values.put(KEY_WEEK, week);
                values.put(KEY_DAY, day);
                // The new date puts this row first for later lookups.
                values.put(KEY_DATE, getDateTime());
                values.put(KEY_CONDIMENTCHECKBOX_1, meal.getCondimentCheckbox1());
                values.put(KEY_CONDIMENTCHECKBOX_2, meal.getCondimentCheckbox2());
                values.put(KEY_CONDIMENTCHECKBOX_3, meal.getCondimentCheckbox3());
                values.put(KEY_FATSCHECKBOX_1, meal.getFatsCheckbox1());
                values.put(KEY_FATSCHECKBOX_2, meal.getFatsCheckbox2());
                values.put(KEY_MEALREPLACEMENTCHECKBOX_1, meal.getMealReplacementCheckbox1());
                values.put(KEY_MEALREPLACEMENTCHECKBOX_2, meal.getMealReplacementCheckbox2());
                values.put(KEY_MEALREPLACEMENTCHECKBOX_3, meal.getMealReplacementCheckbox3());
                values.put(KEY_MEALREPLACEMENTCHECKBOX_4, meal.getMealReplacementCheckbox4());
                values.put(KEY_MEALREPLACEMENTCHECKBOX_5, meal.getMealReplacementCheckbox5());
                values.put(KEY_MEALREPLACEMENTCHECKBOX_6, meal.getMealReplacementCheckbox6());
                values.put(KEY_MOVEMENTCHECKBOX, meal.getMovementCheckbox());
                values.put(KEY_OPTIONALSNACKCHECKBOX, meal.getOptionalSnackCheckbox());
                // The three lean protein flags go to the columns that this table shares with
                // MealStandard.
                values.put(KEY_PROTEINLEANCHECKBOX, meal.getProteinLeanCheckbox());
                values.put(KEY_PROTEINLEANERCHECKBOX, meal.getProteinLeanerCheckbox());
                values.put(KEY_PROTEINLEANESTCHECKBOX, meal.getProteinLeanestCheckbox());
                values.put(KEY_VEGGIESCHECKBOX_1, meal.getVeggiesCheckbox1());
                values.put(KEY_VEGGIESCHECKBOX_2, meal.getVeggiesCheckbox2());
                values.put(KEY_VEGGIESCHECKBOX_3, meal.getVeggiesCheckbox3());
                values.put(KEY_VEGGIESCHECKBOX_4, meal.getVeggiesCheckbox4());
                values.put(KEY_VEGGIESCHECKBOX_5, meal.getVeggiesCheckbox5());
                // Weight goes to the REAL column at the end of the table.
                values.put(KEY_WEIGHT, meal.getWeight());

                break;
            }while(cursor.moveToNext());
            // A single-row update by id.
            db.update(
                    TABLE_MEALTRANSITION1,
                    values,
                    KEY_ID + " =?",
                    new String[] {Integer.valueOf(cursor.getInt(cursor.getColumnIndex(KEY_ID))).toString()}
            );
        }
        // Both handles are closed after the update.
        cursor.close();
        db.close();
    }

    // Meal Transition 2
    public void saveMealTransition2(String plan, String session, String phase, String week, String day, MealTransition2 meal){
        // Overwrites the newest MealTransition2 row for the five keys, or writes nothing when
        // getMealTransition2 has not created it.
        SQLiteDatabase db = this.getWritableDatabase();
        String selection = KEY_PLAN + " =? AND " + KEY_SESSION + " =? AND " + KEY_PHASE + " =? AND " + KEY_WEEK + " =? AND " + KEY_DAY + " =?";
        String[] selectionArgs = {plan, session, phase, week, day};

        // Sort results by date
        String sortOrder = KEY_DATE + " DESC";

        // Same filter and sort as the matching getter.
        Cursor cursor = db.query(
                TABLE_MEALTRANSITION2,   // The table to query
                null,         // string[] The array of columns to return (pass null for all)
                selection,    // String for the WHERE clause
                selectionArgs,// string[] The values for the WHERE clause
                null,         // don't group the rows
                null,         // don't filter by row groups
                sortOrder     // The sort order
        );

        if(cursor.moveToFirst()) {
            // Filled in a single pass of the do-while.
            ContentValues values = new ContentValues();
            do {
                values.put(KEY_PLAN, plan);
                values.put(KEY_SESSION, session);
                values.put(KEY_PHASE, phase);
                values.put(KEY_WEEK, week);
                values.put(KEY_DAY, day);
                // A fresh date keeps this row the newest for its keys.
                values.put(KEY_DATE, getDateTime());
                values.put(KEY_CONDIMENTCHECKBOX_1, meal.getCondimentCheckbox1());
                values.put(KEY_CONDIMENTCHECKBOX_2, meal.getCondimentCheckbox2());
                values.put(KEY_CONDIMENTCHECKBOX_3, meal.getCondimentCheckbox3());
                values.put(KEY_FATSCHECKBOX_1, meal.getFatsCheckbox1());
                values.put(KEY_FATSCHECKBOX_2, meal.getFatsCheckbox2());
                // The fruitsCheckbox fields map back to the fruitCheckbox1 and fruitCheckbox2
                // columns.
                values.put(KEY_FRUITCHECKBOX_1, meal.getFruitsCheckbox1());
                values.put(KEY_FRUITCHECKBOX_2, meal.getFruitsCheckbox2());
                values.put(KEY_MEALREPLACEMENTCHECKBOX_1, meal.getMealReplacementCheckbox1());
                values.put(KEY_MEALREPLACEMENTCHECKBOX_2, meal.getMealReplacementCheckbox2());
                values.put(KEY_MEALREPLACEMENTCHECKBOX_3, meal.getMealReplacementCheckbox3());
                values.put(KEY_MEALREPLACEMENTCHECKBOX_4, meal.getMealReplacementCheckbox4());
                values.put(KEY_MEALREPLACEMENTCHECKBOX_5, meal.getMealReplacementCheckbox5());
                values.put(KEY_MEALREPLACEMENTCHECKBOX_6, meal.getMealReplacementCheckbox6());
                values.put(KEY_MOVEMENTCHECKBOX, meal.getMovementCheckbox());
                values.put(KEY_OPTIONALSNACKCHECKBOX, meal.getOptionalSnackCheckbox());
                values.put(KEY_PROTEINLEANCHECKBOX, meal.getProteinLeanCheckbox());
                values.put(KEY_PROTEINLEANERCHECKBOX, meal.getProteinLeanerCheckbox());
                values.put(KEY_PROTEINLEANESTCHECKBOX, meal.getProteinLeanestCheckbox());
                values.put(KEY_VEGGIESCHECKBOX_1, meal.getVeggiesCheckbox1());
                values.put(KEY_VEGGIESCHECKBOX_2, meal.getVeggiesCheckbox2());
                values.put(KEY_VEGGIESCHECKBOX_3, meal.getVeggiesCheckbox3());
                values.put(KEY_VEGGIESCHECKBOX_4, meal.getVeggiesCheckbox4());
                values.put(KEY_VEGGIESCHECKBOX_5, meal.getVeggiesCheckbox5());
                // Weight goes to the REAL column at the end of the table.
                values.put(KEY_WEIGHT, meal.getWeight());

                break;
            }while(cursor.moveToNext());
            // Only the row with this id changes.
            db.update(
                    TABLE_MEALTRANSITION2,
                    values,
                    KEY_ID + " =?",
                    new String[] {Integer.valueOf(cursor.getInt(cursor.getColumnIndex(KEY_ID))).toString()}
            );
        }
        // Closed after the id has been used.
        cursor.close();
        db.close();
    }

    // Meal Transition 3
    public void saveMealTransition3(String plan, String session, String phase, String week, String day, MealTransition3 meal){
        // Overwrites the newest MealTransition3 row for the five keys, but only if
        // getMealTransition3 has already inserted it.
        SQLiteDatabase db = this.getWritableDatabase();
        String selection = KEY_PLAN + " =? AND " + KEY_SESSION + " =? AND " + KEY_PHASE + " =? AND " + KEY_WEEK + " =? AND " + KEY_DAY + " =?";
        String[] selectionArgs = {plan, session, phase, week, day};

        // Sort results by date
        String sortOrder = KEY_DATE + " DESC";

        // Same query as getMealTransition3, so both see the same first row.
        Cursor cursor = db.query(
                TABLE_MEALTRANSITION3,   // The table to query
                null,         // string[] The array of columns to return (pass null for all)
                selection,    // String for the WHERE clause
                selectionArgs,// string[] The values for the WHERE clause
                null,         // don't group the rows
                null,         // don't filter by row groups
                sortOrder     // The sort order
        );

        if(cursor.moveToFirst()) {
            // One ContentValues, filled once.
            ContentValues values = new ContentValues();
            do {
                values.put(KEY_PLAN, plan);
                values.put(KEY_SESSION, session);
                values.put(KEY_PHASE, phase);
                values.put(KEY_WEEK, week);
                values.put(KEY_DAY, day);
                // The new date keeps this row first in descending order.
                values.put(KEY_DATE, getDateTime());
                values.put(KEY_CONDIMENTCHECKBOX_1, meal.getCondimentCheckbox1());
                values.put(KEY_CONDIMENTCHECKBOX_2, meal.getCondimentCheckbox2());
                values.put(KEY_CONDIMENTCHECKBOX_3, meal.getCondimentCheckbox3());
                // The single dairyCheckbox field is stored in the dairyCheckbox1 column, the
                // column getMealTransition3 reads back at index 4.
                values.put(KEY_DAIRYCHECKBOX_1, meal.getDairyCheckbox());
                values.put(KEY_FATSCHECKBOX_1, meal.getFatsCheckbox1());
                values.put(KEY_FATSCHECKBOX_2, meal.getFatsCheckbox2());
                values.put(KEY_FRUITCHECKBOX_1, meal.getFruitsCheckbox1());
                values.put(KEY_FRUITCHECKBOX_2, meal.getFruitsCheckbox2());
                values.put(KEY_MEALREPLACEMENTCHECKBOX_1, meal.getMealReplacementCheckbox1());
                values.put(KEY_MEALREPLACEMENTCHECKBOX_2, meal.getMealReplacementCheckbox2());
                values.put(KEY_MEALREPLACEMENTCHECKBOX_3, meal.getMealReplacementCheckbox3());
                values.put(KEY_MEALREPLACEMENTCHECKBOX_4, meal.getMealReplacementCheckbox4());
                values.put(KEY_MEALREPLACEMENTCHECKBOX_5, meal.getMealReplacementCheckbox5());
                values.put(KEY_MEALREPLACEMENTCHECKBOX_6, meal.getMealReplacementCheckbox6());
                values.put(KEY_MOVEMENTCHECKBOX, meal.getMovementCheckbox());
                values.put(KEY_OPTIONALSNACKCHECKBOX, meal.getOptionalSnackCheckbox());
                values.put(KEY_PROTEINLEANCHECKBOX, meal.getProteinLeanCheckbox());
                values.put(KEY_PROTEINLEANERCHECKBOX, meal.getProteinLeanerCheckbox());
                values.put(KEY_PROTEINLEANESTCHECKBOX, meal.getProteinLeanestCheckbox());
                values.put(KEY_VEGGIESCHECKBOX_1, meal.getVeggiesCheckbox1());
                values.put(KEY_VEGGIESCHECKBOX_2, meal.getVeggiesCheckbox2());
                values.put(KEY_VEGGIESCHECKBOX_3, meal.getVeggiesCheckbox3());
                values.put(KEY_VEGGIESCHECKBOX_4, meal.getVeggiesCheckbox4());
                values.put(KEY_VEGGIESCHECKBOX_5, meal.getVeggiesCheckbox5());
                // Weight goes to the REAL column at the end of the table.
                values.put(KEY_WEIGHT, meal.getWeight());

                break;
            }while(cursor.moveToNext());
            // Updates only the newest matching row by its id.
            db.update(
                    TABLE_MEALTRANSITION3,
                    values,
                    KEY_ID + " =?",
                    new String[] {Integer.valueOf(cursor.getInt(cursor.getColumnIndex(KEY_ID))).toString()}
            );
        }
        // Cursor and database are closed once the update is done.
        cursor.close();
        db.close();
    }

    // Meal Transition 4
    public void saveMealTransition4(String plan, String session, String phase, String week, String day, MealTransition4 meal){
        // Overwrites the newest MealTransition4 row for the five keys, or does nothing when
        // getMealTransition4 has not created it.
        SQLiteDatabase db = this.getWritableDatabase();
        String selection = KEY_PLAN + " =? AND " + KEY_SESSION + " =? AND " + KEY_PHASE + " =? AND " + KEY_WEEK + " =? AND " + KEY_DAY + " =?";
        String[] selectionArgs = {plan, session, phase, week, day};

        // Sort results by date
        String sortOrder = KEY_DATE + " DESC";

        // Same filter and ordering as the getter.
        Cursor cursor = db.query(
                TABLE_MEALTRANSITION4,   // The table to query
                null,         // string[] The array of columns to return (pass null for all)
                selection,    // String for the WHERE clause
                selectionArgs,// string[] The values for the WHERE clause
                null,         // don't group the rows
                null,         // don't filter by row groups
                sortOrder     // The sort order
        );

        if(cursor.moveToFirst()) {
            // Filled in one pass.
            ContentValues values = new ContentValues();
            do {
                values.put(KEY_PLAN, plan);
                values.put(KEY_SESSION, session);
                values.put(KEY_PHASE, phase);
                values.put(KEY_WEEK, week);
                values.put(KEY_DAY, day);
                // A fresh date makes this row the newest again.
                values.put(KEY_DATE, getDateTime());
                values.put(KEY_CONDIMENTCHECKBOX_1, meal.getCondimentCheckbox1());
                values.put(KEY_CONDIMENTCHECKBOX_2, meal.getCondimentCheckbox2());
                values.put(KEY_CONDIMENTCHECKBOX_3, meal.getCondimentCheckbox3());
                values.put(KEY_DAIRYCHECKBOX_1, meal.getDairyCheckbox());
                values.put(KEY_FATSCHECKBOX_1, meal.getFatsCheckbox1());
                values.put(KEY_FATSCHECKBOX_2, meal.getFatsCheckbox2());
                values.put(KEY_FRUITCHECKBOX_1, meal.getFruitsCheckbox1());
                values.put(KEY_FRUITCHECKBOX_2, meal.getFruitsCheckbox2());
                values.put(KEY_MEALREPLACEMENTCHECKBOX_1, meal.getMealReplacementCheckbox1());
                values.put(KEY_MEALREPLACEMENTCHECKBOX_2, meal.getMealReplacementCheckbox2());
                values.put(KEY_MEALREPLACEMENTCHECKBOX_3, meal.getMealReplacementCheckbox3());
                values.put(KEY_MEALREPLACEMENTCHECKBOX_4, meal.getMealReplacementCheckbox4());
                values.put(KEY_MEALREPLACEMENTCHECKBOX_5, meal.getMealReplacementCheckbox5());
                values.put(KEY_MEALREPLACEMENTCHECKBOX_6, meal.getMealReplacementCheckbox6());
                values.put(KEY_MOVEMENTCHECKBOX, meal.getMovementCheckbox());
                values.put(KEY_OPTIONALSNACKCHECKBOX, meal.getOptionalSnackCheckbox());
                values.put(KEY_PROTEINCHECKBOX_1, meal.getProteinCheckbox1());
                values.put(KEY_PROTEINCHECKBOX_2, meal.getProteinCheckbox2());
                // Starch exists only in this table.
                values.put(KEY_STARCHCHECKBOX, meal.getStarchCheckbox());
                values.put(KEY_VEGGIESCHECKBOX_1, meal.getVeggiesCheckbox1());
                values.put(KEY_VEGGIESCHECKBOX_2, meal.getVeggiesCheckbox2());
                values.put(KEY_VEGGIESCHECKBOX_3, meal.getVeggiesCheckbox3());
                values.put(KEY_VEGGIESCHECKBOX_4, meal.getVeggiesCheckbox4());
                values.put(KEY_VEGGIESCHECKBOX_5, meal.getVeggiesCheckbox5());
                // Weight goes to the REAL column at the end of the table.
                values.put(KEY_WEIGHT, meal.getWeight());

                break;
            }while(cursor.moveToNext());
            // Only the row with this id is updated.
            db.update(
                    TABLE_MEALTRANSITION4,
                    values,
                    KEY_ID + " =?",
                    new String[] {Integer.valueOf(cursor.getInt(cursor.getColumnIndex(KEY_ID))).toString()}
            );
        }
        // Closed after the id has been read and used.
        cursor.close();
        db.close();
    }

    /**
     * Returns the water text stored for one day, taken from the newest matching row. When no row
     * exists, it inserts one holding "0" and returns "0", so saveWater always has a row to update
     * afterwards.
     */
    public String getWater(String plan, String session, String phase, String week, String day){
        // Returned when no row exists; the same "0" is stored below.
        String water = "0";
        // Writable because the missing-row case inserts.
        SQLiteDatabase db = this.getWritableDatabase();
        String selection = KEY_PLAN + " =? AND " + KEY_SESSION + " =? AND " + KEY_PHASE + " =? AND " + KEY_WEEK + " =? AND " + KEY_DAY + " =?";
        String[] selectionArgs = {plan, session, phase, week, day};

        // Sort results by date
        String sortOrder = KEY_DATE + " DESC";

        Cursor cursor = db.query(
                TABLE_WATER,   // The table to query
                null,         // string[] The array of columns to return (pass null for all)
                selection,    // String for the WHERE clause
                selectionArgs,// string[] The values for the WHERE clause
                null,         // don't group the rows
                null,         // don't filter by row groups
                sortOrder     // The sort order
        );

        if(cursor.moveToFirst()){
            do{
                // Index 5 is waterConsumed in the Water layout (id, day, phase, _plan, session,
                // waterConsumed, week, date).
                water = cursor.getString(5);
                // Only the newest row is read.
                break;
            }while(cursor.moveToNext());
        }else{
            ContentValues values = new ContentValues();
            values.put(KEY_PLAN, plan);
            values.put(KEY_SESSION, session);
            values.put(KEY_PHASE, phase);
            values.put(KEY_WEEK, week);
            values.put(KEY_DAY, day);
            values.put(KEY_DATE, getDateTime());
            // Unlike the meal getters, this insert also stores the default value, so the new row
            // holds "0" instead of NULL.
            values.put(KEY_WATERCONSUMED, "0");
            db.insert(TABLE_WATER,null,values);
        }

        cursor.close();
        db.close();

        return water;
    }

    /**
     * Returns seven water strings, index 0 for day "1" through 6 for day "7". Every slot starts as
     * "0", so days without a row read as "0". Nothing is inserted.
     */
    public String[] getWaterForWeek(String plan, String session, String phase, String week){
        String[] water = new String[7];
        // Presetting every slot means missing days come back as "0", never null.
        for(int i = 0; i < 7; i++){
            water[i] = "0";
        }

        SQLiteDatabase db = this.getWritableDatabase();
        // Day is left out, so all stored days of the week come back together.
        String selection = KEY_PLAN + " =? AND " + KEY_SESSION + " =? AND " + KEY_PHASE + " =? AND " + KEY_WEEK + " =?";
        String[] selectionArgs = {plan, session, phase, week};

        // Sort results by date
        String sortOrder = KEY_DATE + " ASC";

        // Ascending by date, so the newest row for a day overwrites older ones in the loop.
        Cursor cursor = db.query(
                TABLE_WATER,   // The table to query
                null,         // string[] The array of columns to return (pass null for all)
                selection,    // String for the WHERE clause
                selectionArgs,// string[] The values for the WHERE clause
                null,         // don't group the rows
                null,         // don't filter by row groups
                sortOrder     // The sort order
        );

        while(cursor.moveToNext()){
            // In this table day sits at index 1, right after id, unlike the meal tables.
            String day = cursor.getString(1);
            String waterConsumed = cursor.getString(5);
            // For example, day "5" with waterConsumed "3" sets water[4] to "3"; day text outside
            // "1" to "7" throws.
            water[Integer.valueOf(day) - 1] = waterConsumed;
        }

        cursor.close();
        db.close();

        return water;
    }

    /**
     * Replaces only the water text and date of the newest row for the five keys; the key columns
     * are left as they are. If getWater has not created that row, nothing is written.
     */
    public void saveWater(String plan, String session, String phase, String week, String day, String water){
        SQLiteDatabase db = this.getWritableDatabase();
        String selection = KEY_PLAN + " =? AND " + KEY_SESSION + " =? AND " + KEY_PHASE + " =? AND " + KEY_WEEK + " =? AND " + KEY_DAY + " =?";
        String[] selectionArgs = {plan, session, phase, week, day};

        // Sort results by date
        String sortOrder = KEY_DATE + " DESC";

        // Same filter and descending sort as getWater.
        Cursor cursor = db.query(
                TABLE_WATER,   // The table to query
                null,         // string[] The array of columns to return (pass null for all)
                selection,    // String for the WHERE clause
                selectionArgs,// string[] The values for the WHERE clause
                null,         // don't group the rows
                null,         // don't filter by row groups
                sortOrder     // The sort order
        );

        if(cursor.moveToFirst()){
            // Holds only the two changed columns, so the update leaves the other columns
            // untouched.
            ContentValues values = new ContentValues();
            do{
                values.put(KEY_WATERCONSUMED, water);
                // The new date keeps this row newest for its keys.
                values.put(KEY_DATE, getDateTime());

                break;
            }while(cursor.moveToNext());
            // A single-row update by id.
            db.update(
                TABLE_WATER,
                values,
                KEY_ID + " =?",
                new String[] {Integer.valueOf(cursor.getInt(cursor.getColumnIndex(KEY_ID))).toString()}
            );
        }

        // Closed after the update.
        cursor.close();
        db.close();
    }

    /**
     * Changes currentPlan on the newest _Plan row and refreshes its date. When the table is empty,
     * nothing is written, so getCurrentPlan must have seeded the first row before this has any
     * effect.
     */
    public void saveCurrentPlan(String currentPlan){
        SQLiteDatabase db = this.getWritableDatabase();
        // Same newest-first full-row query as getCurrentPlan, so the row updated is the one that
        // getter reads.
        String selection = "Select * from " + TABLE_PLAN + " ORDER BY " + KEY_DATE + " DESC";
        Cursor cursor = db.rawQuery(selection, null);

        if(cursor.moveToFirst()){
            ContentValues values = new ContentValues();
            do{
                // Only currentPlan and date are written; the other _Plan columns keep their
                // values.
                values.put(KEY_CURRENT_PLAN, currentPlan);
                values.put(KEY_DATE, getDateTime());

                break;
            }while(cursor.moveToNext());
            // The id comes from the first, newest row.
            db.update(
                TABLE_PLAN,
                values,
                KEY_ID + " =?",
                new String[] {Integer.valueOf(cursor.getInt(cursor.getColumnIndex(KEY_ID))).toString()}
            );
        }

        // Cursor and database are closed after the update.
        cursor.close();
        db.close();
    }

    /**
     * Returns the image bytes stored for one plan, session, section and angle, taken from the
     * newest matching row. When none exists, it inserts a row holding a zero-length array and
     * returns that same array, so callers get an empty array, not null, for a missing photo.
     */
    public byte[] getPhotoForAngle(String plan, String session, String section, String angle){
        // A zero-length array is the default result and also the value stored for a new row.
        byte[] photo = new byte[]{};
        SQLiteDatabase db = this.getWritableDatabase();
        String selection = KEY_PLAN + " =? AND " + KEY_SESSION + " =? AND " + KEY_SECTION + " =? AND " + KEY_ANGLE + " =?";
        String[] selectionArgs = {plan, session, section, angle};

        // Sort results by date
        String sortOrder = KEY_DATE + " DESC";

        // Four keys, with angle taking the place that day has in the meal lookups.
        Cursor cursor = db.query(
                TABLE_PHOTO,   // The table to query
                null,         // string[] The array of columns to return (pass null for all)
                selection,    // String for the WHERE clause
                selectionArgs,// string[] The values for the WHERE clause
                null,         // don't group the rows
                null,         // don't filter by row groups
                sortOrder     // The sort order
        );

        if(cursor.moveToFirst()){
            do{
                // Index 2 is the image column in the Photo layout (id, angle, image, ...).
                photo = cursor.getBlob(2);
                break;
            }while(cursor.moveToNext());
        }else {
            ContentValues values = new ContentValues();
            values.put(KEY_PLAN, plan);
            values.put(KEY_SESSION, session);
            values.put(KEY_SECTION, section);
            values.put(KEY_ANGLE, angle);
            values.put(KEY_DATE, getDateTime());
            // A zero-length array is stored, not NULL, so the first getBlob on this row has bytes
            // to return, even though there are none.
            values.put(KEY_IMAGE, photo);
            db.insert(TABLE_PHOTO, null, values);
        }

        cursor.close();
        db.close();

        return photo;
    }

    /**
     * Replaces the image and date on the newest row for the four keys. Nothing is written unless
     * getPhotoForAngle has already created that row.
     */
    public void savePhoto(String plan, String session, String section, String angle, byte[] image){
        SQLiteDatabase db = this.getWritableDatabase();
        String selection = KEY_PLAN + " =? AND " + KEY_SESSION + " =? AND " + KEY_SECTION + " =? AND " + KEY_ANGLE + " =?";
        String[] selectionArgs = {plan, session, section, angle};

        // Sort results by date
        String sortOrder = KEY_DATE + " DESC";

        // Same filter and sort as getPhotoForAngle.
        Cursor cursor = db.query(
                TABLE_PHOTO,   // The table to query
                null,         // string[] The array of columns to return (pass null for all)
                selection,    // String for the WHERE clause
                selectionArgs,// string[] The values for the WHERE clause
                null,         // don't group the rows
                null,         // don't filter by row groups
                sortOrder     // The sort order
        );

        if(cursor.moveToFirst()){
            // Only image and date are written; the key columns keep their values.
            ContentValues values = new ContentValues();
            do{
                values.put(KEY_IMAGE, image);
                // A fresh date keeps this row first for the next read.
                values.put(KEY_DATE, getDateTime());

                break;
            }while(cursor.moveToNext());
            // Updates only the row with the cursor's id.
            db.update(
                TABLE_PHOTO,
                values,
                KEY_ID + " =?",
                new String[]{Integer.valueOf(cursor.getInt(cursor.getColumnIndex(KEY_ID))).toString()}
            );
        }

        // Closed after the update.
        cursor.close();
        db.close();
    }

    /**
     * Returns the newest measurement row for plan, session and section, or inserts a keyed row and
     * returns an object with null measurements. All values stay strings, as stored in the TEXT
     * columns.
     */
    public Measurements getMeasurements(String plan, String session, String section){
        Measurements measurements = new Measurements();
        // Writable because a missing row is inserted.
        SQLiteDatabase db = this.getWritableDatabase();
        String selection = KEY_PLAN + " =? AND " + KEY_SESSION + " =? AND " + KEY_SECTION + " =?";
        String[] selectionArgs = {plan, session, section};

        // Sort results by date
        String sortOrder = KEY_DATE + " DESC";

        Cursor cursor = db.query(
                TABLE_MEASUREMENT,   // The table to query
                null,         // string[] The array of columns to return (pass null for all)
                selection,    // String for the WHERE clause
                selectionArgs,// string[] The values for the WHERE clause
                null,         // don't group the rows
                null,         // don't filter by row groups
                sortOrder     // The sort order
        );

        if(cursor.moveToFirst()){
            do{
                // _plan at 7, session 12 and section 11 follow the Measurement column order in
                // onCreate.
                measurements.plan = cursor.getString(7);
                measurements.session = cursor.getString(12);
                measurements.section = cursor.getString(11);
                // The measurements come from 1 to 6 and 8 to 10, skipping _plan at 7, with waist
                // at 13.
                measurements.chest = cursor.getString(1);
                measurements.hips = cursor.getString(2);
                measurements.left_Bicep = cursor.getString(3);
                measurements.left_Calf = cursor.getString(4);
                measurements.left_Thigh = cursor.getString(5);
                measurements.neck = cursor.getString(6);
                measurements.right_Bicep = cursor.getString(8);
                measurements.right_Calf = cursor.getString(9);
                measurements.right_Thigh = cursor.getString(10);
                measurements.waist = cursor.getString(13);

                // Only the newest matching row is read.
                break;
            }while(cursor.moveToNext());
        }else{
            // Inserts keys and date only, so every measurement column stays NULL until
            // saveMeasurements writes it.
            ContentValues values = new ContentValues();
            values.put(KEY_PLAN, plan);
            values.put(KEY_SESSION, session);
            values.put(KEY_SECTION, section);
            values.put(KEY_DATE, getDateTime());
            db.insert(TABLE_MEASUREMENT,null,values);

            //Set all the database defaults
            measurements.plan = plan;
            measurements.session = session;
            measurements.section = section;
            // null marks a measurement that has never been recorded.
            measurements.chest = null;
            measurements.hips = null;
            measurements.left_Bicep = null;
            measurements.left_Calf = null;
            measurements.left_Thigh = null;
            measurements.neck = null;
            measurements.right_Bicep = null;
            measurements.right_Calf = null;
            measurements.right_Thigh = null;
            measurements.waist = null;
        }

        // Both handles are closed before the object is returned.
        cursor.close();
        db.close();

        return measurements;
    }

    /**
     * Overwrites every measurement on the newest row for plan, session and section and refreshes
     * its date. A missing row is not created, so getMeasurements must run first for these keys.
     */
    public void saveMeasurements(String plan, String session, String section, Measurements measurements){
        SQLiteDatabase db = this.getWritableDatabase();
        String selection = KEY_PLAN + " =? AND " + KEY_SESSION + " =? AND " + KEY_SECTION + " =?";
        String[] selectionArgs = {plan, session, section};

        // Sort results by date
        String sortOrder = KEY_DATE + " DESC";

        // Same filter and sort as getMeasurements.
        Cursor cursor = db.query(
                TABLE_MEASUREMENT,   // The table to query
                null,         // string[] The array of columns to return (pass null for all)
                selection,    // String for the WHERE clause
                selectionArgs,// string[] The values for the WHERE clause
                null,         // don't group the rows
                null,         // don't filter by row groups
                sortOrder     // The sort order
        );

        if(cursor.moveToFirst()){
            // Built once and filled in a single pass.
            ContentValues values = new ContentValues();
            do {
                values.put(KEY_PLAN, plan);
                values.put(KEY_SESSION, session);
                values.put(KEY_SECTION, section);
                // The new date keeps this row first in descending date order.
                values.put(KEY_DATE, getDateTime());
                // All ten measurements are written, so a null value in the object clears the
                // stored one.
                values.put(KEY_CHEST, measurements.getChest());
                values.put(KEY_HIPS, measurements.getHips());
                values.put(KEY_LEFT_BICEP, measurements.getLeft_Bicep());
                values.put(KEY_LEFT_CALF, measurements.getLeft_Calf());
                values.put(KEY_LEFT_THIGH, measurements.getLeft_Thigh());
                values.put(KEY_NECK, measurements.getNeck());
                values.put(KEY_RIGHT_BICEP, measurements.getRight_Bicep());
                values.put(KEY_RIGHT_CALF, measurements.getRight_Calf());
                values.put(KEY_RIGHT_THIGH, measurements.getRight_Thigh());
                values.put(KEY_WAIST, measurements.getWaist());

                break;
            }while(cursor.moveToNext());
            // Only the newest matching row, found by id, changes.
            db.update(
                TABLE_MEASUREMENT,
                values,
                KEY_ID + " =?",
                new String[] {Integer.valueOf(cursor.getInt(cursor.getColumnIndex(KEY_ID))).toString()}
            );
        }

        // Closed after the update.
        cursor.close();
        db.close();
    }

    /**
     * Returns the burn and transition week counts for a plan, taken from the newest Weeks row for
     * that plan. When the plan has no row, it inserts 12 and 6 and returns those, so later calls
     * and saveWeeks find a stored row.
     */
    public Weeks getWeeks(String plan){
        Weeks weeks = new Weeks();

        // Writable because the missing-plan case inserts.
        SQLiteDatabase db = this.getWritableDatabase();
        String selection = KEY_PLAN + " =?";
        String[] selectionArgs = { plan };

        // Sort results by date
        String sortOrder = KEY_DATE + " DESC";

        Cursor cursor = db.query(
                TABLE_WEEKS, // The table to query
                null, // string[] The array of columns to return (pass null for all)
                selection, // String for the WHERE clause
                selectionArgs, // string[] The values for the WHERE clause
                null, // don't group the rows
                null,// don't filter by row groups
                sortOrder // the sort order
        );

        if(cursor.moveToFirst()){
            do {
                // Weeks layout: _plan at 1, weeksBurn at 2, weeksTransition at 3, read as ints
                // from the INTEGER columns.
                weeks.plan = cursor.getString(1);
                weeks.weeksBurn = cursor.getInt(2);
                weeks.weeksTransition = cursor.getInt(3);
                // Only the newest row for the plan is read.
                break;
            }while(cursor.moveToNext());
        } else {
            ContentValues values = new ContentValues();
            values.put(KEY_PLAN, plan);
            // The defaults are stored as well as returned, so the table and the returned object
            // agree: 12 burn weeks and 6 transition weeks.
            values.put(KEY_WEEKS_BURN, 12);
            values.put(KEY_WEEKS_TRANSITION, 6);
            values.put(KEY_DATE, getDateTime());
            db.insert(TABLE_WEEKS, null, values);

            //Set all the database defaults
            weeks.plan = plan;
            weeks.weeksBurn = 12;
            weeks.weeksTransition = 6;
        }

        // Cursor and database are closed before returning.
        cursor.close();
        db.close();

        return weeks;
    }

    /**
     * Writes both week counts and a fresh date to the newest Weeks row for the plan. If getWeeks
     * has never run for this plan, no row exists and nothing is written.
     */
    public void saveWeeks(String plan, Weeks weeks){
        SQLiteDatabase db = this.getWritableDatabase();
        String selection = KEY_PLAN + " =?";
        String[] selectionArgs = { plan };

        // Sort results by date
        String sortOrder = KEY_DATE + " DESC";

        // Same filter and descending sort as getWeeks.
        Cursor cursor = db.query(
            TABLE_WEEKS,
            null,
            selection,
            selectionArgs,
            null,
            null,
            sortOrder
        );

        if(cursor.moveToFirst()){
            // Filled once; the loop exits after one pass.
            ContentValues values = new ContentValues();
            do {
                values.put(KEY_PLAN, plan);
                values.put(KEY_WEEKS_BURN, weeks.weeksBurn);
                values.put(KEY_WEEKS_TRANSITION, weeks.weeksTransition);
                // The fresh date keeps this row first for the next getWeeks call.
                values.put(KEY_DATE, getDateTime());
                break;
            }while(cursor.moveToNext());
            // Only the row with this id is updated.
            db.update(
                    TABLE_WEEKS,
                    values,
                    KEY_ID + " =?",
                    new String[] { Integer.valueOf(cursor.getInt(cursor.getColumnIndex(KEY_ID))).toString() }
            );
        }

        // Closed after the update.
        cursor.close();
        db.close();
    }

    /**
     * Formats the current local time to the second, in the same digits and calendar whatever the
     * device's language. The fields are zero-padded and run from year
     * down to second, so ORDER BY on this text follows time order, which every "newest row" lookup
     * in this class relies on. Two writes within the same second get equal values, and SQLite then
     * leaves their relative order unspecified.
     */
    private String getDateTime() {
        // A new formatter on every call means no SimpleDateFormat, which is not thread-safe, is
        // ever shared between callers.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.US);
        // new Date() is read at call time, so a row's date records when it was last inserted or
        // saved.
        return dateFormat.format(new Date());
    }
}
