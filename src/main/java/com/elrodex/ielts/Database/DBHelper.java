/*
 * Stores a practice test's sections, questions and answer options, plus a cached video playlist,
 * in a local SQLite database, and maps rows to and from model objects. Every public data method
 * follows the same cycle. openDataBase puts the writable handle into the shared database field, a
 * transaction begins, the work runs and the transaction is marked successful. The finally block
 * then ends the transaction and closes the helper, so no handle stays open between calls. Errors
 * are caught and printed, so readers return empty lists or blank objects and writers roll back
 * without telling the caller. Section rows are linked to question and option rows through
 * SectionID.
 */
package com.elrodex.ielts.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elrodex.ielts.Model.VideoDetail;
import com.elrodex.ielts.Utility.AppUtil;

import java.util.ArrayList;

/**
 * Extends SQLiteOpenHelper, so the platform calls onCreate the first time the file is opened and
 * onUpgrade when DATABASE_VERSION is higher than the version recorded in the file.
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String TAG = DBHelper.class.getSimpleName();

    /*Database configuration*/
    private static final String DATABASE_NAME = "Aussizz";
    /**
     * Raising this number makes the next getWritableDatabase call run onUpgrade, which drops and
     * recreates all four tables, so stored tests and playlists are lost.
     */
    private static final int DATABASE_VERSION = 3;

    private Context context = null;
    /**
     * Handle shared by every method and by the transaction wrappers. openDataBase reassigns it on
     * each call and close closes it, so it is only usable between those two steps of one method.
     */
    private SQLiteDatabase database;

    private static final String ALTER_ADD_REQ_INDEX = "ALTER TABLE OQST ADD reqIndex TEXT DEFAULT '0'";
    private static final String ALTER_ADD_IS_AVAILABLE = "ALTER TABLE OQST ADD isAvailable TEXT DEFAULT 'false'";

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * IF EXISTS stops each drop from failing when a table is absent, so onUpgrade can run this
     * before onCreate whatever tables the file holds.
     */
    private void dropTablesIfExist(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS OQST");
        db.execSQL("DROP TABLE IF EXISTS OPTN");
        db.execSQL("DROP TABLE IF EXISTS OSEC");
        db.execSQL("DROP TABLE IF EXISTS PLAYLIST");
    }

    /**
     * Returns true when at least one OSEC row matches both the section and the test, with testID
     * compared against CategoryID. Example: after insertSection stored SectionID 4 with CategoryID
     * 2, the call ("4", "2") finds one row and returns true, while ("4", "3") returns false. Any
     * exception leaves the result false.
     */
    public boolean IsTestInResume(String sectionID, String testID) {
        boolean isResume = false;
        Cursor cursor = null;
        try {
            openDataBase();
            beginTransaction();
            // The ? placeholders bind both ids as values, so their text is matched literally and
            // never read as SQL.
            cursor = database.rawQuery("SELECT * FROM OSEC WHERE SectionID = ? AND CategoryID = ?", new String[]{sectionID, testID});
            if (cursor.getCount() > 0) {
                isResume = true;
            }
            setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // Ends the transaction before close releases the handle, the order every method here
            // keeps. releaseMemory then asks SQLite to free cached memory it does not need.
            endTransaction();
            close();
            SQLiteDatabase.releaseMemory();
        }
        return isResume;
    }

    /**
     * Thin wrapper over the shared handle. openDataBase must have set the field earlier in the
     * same call, otherwise the handle is null or already closed.
     */
    public void beginTransaction() {
        database.beginTransaction();
    }

    /**
     * Closes the handle in the database field, then lets the base class close its own. It is
     * synchronized like the base method, so two threads cannot run the closing steps at once.
     */
    @Override
    public synchronized void close() {
        if (database != null) {
            database.close();
            SQLiteDatabase.releaseMemory();
        }
        super.close();
    }

    /**
     * Empties PLAYLIST. That table has no key, so insertPlaylist adds a new row on every call, and
     * clearing the table first is how the cached list gets replaced. Failures are also passed to
     * AppUtil's setException.
     */
    public void deletePreviousPlaylist() {
        try {
            openDataBase();
            beginTransaction();
            database.delete("PLAYLIST", null, null);
            setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        } finally {
            endTransaction();
            close();
        }
    }

    /**
     * Deletes the previous test
     */
    public void deletePreviousTest() {
        // All three deletes share one transaction. Either every question, option and section row
        // is removed, or, if one delete throws, the rollback keeps all of them.
        try {
            openDataBase();
            beginTransaction();
            database.delete("OQST", null, null);
            database.delete("OPTN", null, null);
            database.delete("OSEC", null, null);
            setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            endTransaction();
            close();
        }
    }

    /**
     * delete test by section
     */
    public void deleteTestBySection(String sectionID) {
        // Removes the rows of one SectionID from the question, option and section tables together,
        // and leaves rows of other sections untouched. The three deletes commit or roll back as
        // one unit.
        try {
            openDataBase();
            beginTransaction();
            database.execSQL("DELETE FROM OQST WHERE SectionID = ?", new Object[]{sectionID});
            database.execSQL("DELETE FROM OPTN WHERE SectionID = ?", new Object[]{sectionID});
            database.execSQL("DELETE FROM OSEC WHERE SectionID = ?", new Object[]{sectionID});
            setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            endTransaction();
            close();
        }
    }

    /**
     * Commits when setTransactionSuccessful ran after beginTransaction; otherwise it rolls back
     * every change made in between.
     */
    public void endTransaction() {
        database.endTransaction();
    }

    /**
     * @return all stored playlists
     */
    public ArrayList<VideoDetail> getAllPlaylist() {
        ArrayList<VideoDetail> videoDetails = new ArrayList<>();
        Cursor cursor = null;
        try {
            openDataBase();
            beginTransaction();
            String sql = "SELECT * FROM PLAYLIST";
            cursor = database.rawQuery(sql, null);
            // moveToFirst returns false for an empty result, which skips the do-while; otherwise
            // the loop runs once per row.
            if (cursor.moveToFirst()) {
                do {
                    VideoDetail videoDetail = new VideoDetail();
                    videoDetail.setChannelID(cursor.getString(cursor.getColumnIndex("CHANNELID")));
                    videoDetail.setPlaylistID(cursor.getString(cursor.getColumnIndex("PLAYLISTID")));
                    videoDetail.setVideoImage(cursor.getString(cursor.getColumnIndex("IMAGE")));
                    videoDetail.setTitle(cursor.getString(cursor.getColumnIndex("TITLE")));
                    videoDetail.setDescription(cursor.getString(cursor.getColumnIndex("DESCRIPTION")));
                    videoDetails.add(videoDetail);
                } while (cursor.moveToNext());
            }
            setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            endTransaction();
            close();
            SQLiteDatabase.releaseMemory();
        }
        return videoDetails;
    }

    /**
     * Used to get option list according to question
     *
     * @param QuesID
     */
    public ArrayList<DBOptionAnswer> getOptionList(String QuesID) {
        ArrayList<DBOptionAnswer> optionList = new ArrayList<>();
        Cursor cursor = null;
        try {
            openDataBase();
            beginTransaction();
            String sql = "SELECT * FROM OPTN WHERE QuesOptionQID = ?";
            cursor = database.rawQuery(sql, new String[]{QuesID});
            if (cursor.moveToFirst()) {
                do {
                    DBOptionAnswer dbOptionAnswer = new DBOptionAnswer();
                    dbOptionAnswer.setOqstID(cursor.getInt(cursor.getColumnIndex("OqstID")));
                    dbOptionAnswer.setSectionID(cursor.getInt(cursor.getColumnIndex("SectionID")));
                    dbOptionAnswer.setQuesOptionID(cursor.getInt(cursor.getColumnIndex("QuesOptionID")));
                    dbOptionAnswer.setQuesOptionText(cursor.getString(cursor.getColumnIndex("QuesOptionText")));
                    dbOptionAnswer.setQuesOptionStatus(cursor.getString(cursor.getColumnIndex("QuesOptionStatus")));
                    dbOptionAnswer.setQuesOptionFile(cursor.getString(cursor.getColumnIndex("QuesOptionFile")));
                    dbOptionAnswer.setQuesOptionIsRight(cursor.getString(cursor.getColumnIndex("QuesOptionIsRight")));
                    dbOptionAnswer.setQuesOptionOrder(cursor.getString(cursor.getColumnIndex("QuesOptionOrder")));
                    dbOptionAnswer.setQuesOptionQID(cursor.getInt(cursor.getColumnIndex("QuesOptionQID")));
                    optionList.add(dbOptionAnswer);
                } while (cursor.moveToNext());
            }
            setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            endTransaction();
            close();
            SQLiteDatabase.releaseMemory();
        }
        return optionList;
    }

    /**
     * Same mapping as getAllPlaylist, but capped by limit, which is bound as the LIMIT parameter.
     * Passing "5" gives at most five rows, or fewer if the table holds fewer.
     */
    public ArrayList<VideoDetail> getPlaylist(String limit) {
        ArrayList<VideoDetail> videoDetails = new ArrayList<>();
        Cursor cursor = null;
        try {
            openDataBase();
            beginTransaction();
            String sql = "SELECT * FROM PLAYLIST LIMIT ?";
            cursor = database.rawQuery(sql, new String[]{limit});
            if (cursor.moveToFirst()) {
                do {
                    VideoDetail videoDetail = new VideoDetail();
                    videoDetail.setChannelID(cursor.getString(cursor.getColumnIndex("CHANNELID")));
                    videoDetail.setPlaylistID(cursor.getString(cursor.getColumnIndex("PLAYLISTID")));
                    videoDetail.setVideoImage(cursor.getString(cursor.getColumnIndex("IMAGE")));
                    videoDetail.setTitle(cursor.getString(cursor.getColumnIndex("TITLE")));
                    videoDetail.setDescription(cursor.getString(cursor.getColumnIndex("DESCRIPTION")));
                    videoDetails.add(videoDetail);
                } while (cursor.moveToNext());
            }
            setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            endTransaction();
            close();
            SQLiteDatabase.releaseMemory();
        }
        return videoDetails;
    }

    /**
     * Returns the DATE of the first row the query yields, or an empty string when the table is
     * empty or the read fails. There is no ORDER BY, so with several rows the value comes from
     * whichever row SQLite returns first. insertPlaylist fills DATE from getApiDate on every row.
     */
    public String getPlaylistLastCallDate() {
        Cursor cursor = null;
        String playlistDate = "";
        try {
            openDataBase();
            beginTransaction();
            String sql = "SELECT * FROM PLAYLIST";
            cursor = database.rawQuery(sql, null);
            if (cursor.moveToFirst()) {
                playlistDate = cursor.getString(cursor.getColumnIndex("DATE"));
            }
            setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            endTransaction();
            close();
            SQLiteDatabase.releaseMemory();
        }
        return playlistDate;
    }

    /**
     * Used to get Question list according to section
     *
     * @param sectionID
     */
    public ArrayList<DBQuestion> getQuestionList(String sectionID) {
        ArrayList<DBQuestion> questionList = new ArrayList<>();
        Cursor cursor = null;
        try {
            openDataBase();
            beginTransaction();
            String sql = "SELECT * FROM OQST WHERE SectionID = ?";
            cursor = database.rawQuery(sql, new String[]{sectionID});
            if (cursor.moveToFirst()) {
                do {
                    DBQuestion dbQuestion = new DBQuestion();
                    dbQuestion.setOqstID(cursor.getString(cursor.getColumnIndex("OqstID")));
                    dbQuestion.setOsecID(cursor.getString(cursor.getColumnIndex("OsecID")));
                    dbQuestion.setSectionID(cursor.getString(cursor.getColumnIndex("SectionID")));
                    dbQuestion.setQuesID(cursor.getString(cursor.getColumnIndex("QuesID")));
                    dbQuestion.setQuesCaption(cursor.getString(cursor.getColumnIndex("QuesCaption")));
                    dbQuestion.setQuesTitle(cursor.getString(cursor.getColumnIndex("QuesTitle")));
                    dbQuestion.setQuesSummary(cursor.getString(cursor.getColumnIndex("QuesSummary")));
                    dbQuestion.setQuesFile(cursor.getString(cursor.getColumnIndex("QuesFile")));
                    dbQuestion.setQuesType(cursor.getString(cursor.getColumnIndex("QuesType")));
                    dbQuestion.setQuesTime(cursor.getString(cursor.getColumnIndex("QuesTime")));
                    dbQuestion.setQuesRecordingTime(cursor.getString(cursor.getColumnIndex("QuesRecordingTime")));
                    dbQuestion.setQuesWaitTime(cursor.getString(cursor.getColumnIndex("QuesWaitTime")));
                    dbQuestion.setTestSetID(cursor.getString(cursor.getColumnIndex("TestSetID")));
                    dbQuestion.setQuesExplanation(cursor.getString(cursor.getColumnIndex("QuesExplanation")));
                    dbQuestion.setQuesTranscript(cursor.getString(cursor.getColumnIndex("QuesTranscript")));
                    dbQuestion.setQuesImage(cursor.getString(cursor.getColumnIndex("QuesImage")));
                    dbQuestion.setPTEOptionAnswerID(cursor.getInt(cursor.getColumnIndex("PTEOptionAnswerID")));
                    dbQuestion.setIsQuestComplete(cursor.getString(cursor.getColumnIndex("IsQuestComplete")));
                    dbQuestion.setAnswerFile(cursor.getString(cursor.getColumnIndex("AnswerFile")));
                    dbQuestion.setPteOptionTag(cursor.getString(cursor.getColumnIndex("pteOptionTag")));
                    dbQuestion.setIsAvailable(cursor.getString(cursor.getColumnIndex("isAvailable")));
                    dbQuestion.setReqIndex(cursor.getString(cursor.getColumnIndex("reqIndex")));
                    questionList.add(dbQuestion);
                } while (cursor.moveToNext());
            }
            setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            endTransaction();
            close();
            SQLiteDatabase.releaseMemory();
        }
        return questionList;
    }

    /**
     * Looks up the section row for a section and a test, again comparing the test with CategoryID.
     * Because of LIMIT 1 the do-while runs at most once. The method never returns null: when
     * nothing matches or the query fails, it returns the freshly constructed DBSection with none
     * of its setters called.
     */
    public DBSection getSection(String sectionID, String testID) {
        DBSection dbSection = new DBSection();
        Cursor cursor = null;
        try {
            openDataBase();
            beginTransaction();
            cursor = database.rawQuery("SELECT * FROM OSEC WHERE SectionID = ? AND CategoryID = ? LIMIT 1", new String[]{sectionID, testID});
            if (cursor.moveToFirst()) {
                do {
                    dbSection.setOsecID(cursor.getString(cursor.getColumnIndex("OsecID")));
                    dbSection.setTestID(cursor.getString(cursor.getColumnIndex("TestID")));
                    dbSection.setCategoryID(cursor.getString(cursor.getColumnIndex("CategoryID")));
                    dbSection.setCategoryName(cursor.getString(cursor.getColumnIndex("CategoryName")));
                    dbSection.setSectionID(cursor.getString(cursor.getColumnIndex("SectionID")));
                    dbSection.setSectionName(cursor.getString(cursor.getColumnIndex("SectionName")));
                    dbSection.setTotalTime(cursor.getString(cursor.getColumnIndex("TotalTime")));
                    dbSection.setRemainTime(cursor.getString(cursor.getColumnIndex("RemainTime")));
                    dbSection.setTotalQuest(cursor.getString(cursor.getColumnIndex("TotalQuest")));
                    dbSection.setCurrentQuest(cursor.getString(cursor.getColumnIndex("CurrentQuest")));
                    dbSection.setQuestCaption(cursor.getString(cursor.getColumnIndex("QuestCaption")));
                    dbSection.setIsTestInResume(cursor.getString(cursor.getColumnIndex("IsTestInResume")));
                    dbSection.setIsQuestPause(cursor.getString(cursor.getColumnIndex("IsQuestPause")));
                } while (cursor.moveToNext());
            }
            setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            endTransaction();
            close();
            SQLiteDatabase.releaseMemory();
        }
        return dbSection;
    }

    /**
     * Used to insert option
     */
    public void insertOptionAnswer(ArrayList<DBOptionAnswer> optionAnswerArrayList) {
        try {
            openDataBase();
            beginTransaction();
            for (int i = 0; i < optionAnswerArrayList.size(); i++) {
                DBOptionAnswer dbOptionAnswer = optionAnswerArrayList.get(i);
                ContentValues initialValues = new ContentValues();
                initialValues.put("OqstID", dbOptionAnswer.getOqstID());
                initialValues.put("SectionID", dbOptionAnswer.getSectionID());
                initialValues.put("QuesOptionID", dbOptionAnswer.getQuesOptionID());
                initialValues.put("QuesOptionText", dbOptionAnswer.getQuesOptionText());
                initialValues.put("QuesOptionStatus", dbOptionAnswer.getQuesOptionStatus());
                initialValues.put("QuesOptionFile", dbOptionAnswer.getQuesOptionFile());
                initialValues.put("QuesOptionIsRight", dbOptionAnswer.getQuesOptionIsRight());
                initialValues.put("QuesOptionOrder", dbOptionAnswer.getQuesOptionOrder());
                initialValues.put("QuesOptionQID", dbOptionAnswer.getQuesOptionQID());
                database.insertWithOnConflict("OPTN", null, initialValues, SQLiteDatabase.CONFLICT_REPLACE);
            }
            setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            endTransaction();
            close();
        }
    }

    /**
     * Stores one playlist entry, and each call opens and closes the database, so adding many
     * entries costs one round trip each. DATE is written on every row from getApiDate, which
     * getPlaylistLastCallDate later reads.
     */
    public void insertPlaylist(DBPlaylist dbPlaylist) {
        try {
            openDataBase();
            beginTransaction();
            ContentValues initialValues = new ContentValues();
            initialValues.put("CHANNELID", dbPlaylist.getChannel_ID());
            initialValues.put("PLAYLISTID", dbPlaylist.getPlaylist_ID());
            initialValues.put("TITLE", dbPlaylist.getTitle());
            initialValues.put("DESCRIPTION", dbPlaylist.getDescription());
            initialValues.put("IMAGE", dbPlaylist.getImageURL());
            initialValues.put("DATE", dbPlaylist.getApiDate());
            // PLAYLIST has no primary key or unique column, so CONFLICT_REPLACE never finds a row
            // to replace and each call appends one.
            database.insertWithOnConflict("PLAYLIST", null, initialValues, SQLiteDatabase.CONFLICT_REPLACE);
            setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        } finally {
            endTransaction();
            close();
        }
    }

    /**
     * Used to insert question
     */
    public void insertQuestion(ArrayList<DBQuestion> questionArrayList) {
        try {
            openDataBase();
            beginTransaction();
            for (int i = 0; i < questionArrayList.size(); i++) {
                DBQuestion dbQuestion = questionArrayList.get(i);
                ContentValues initialValues = new ContentValues();
                initialValues.put("OsecID", dbQuestion.getOsecID());
                initialValues.put("QuesID", dbQuestion.getQuesID());
                initialValues.put("SectionID", dbQuestion.getSectionID());
                initialValues.put("QuesCaption", dbQuestion.getQuesCaption());
                initialValues.put("QuesTitle", dbQuestion.getQuesTitle());
                initialValues.put("QuesSummary", dbQuestion.getQuesSummary());
                initialValues.put("QuesFile", dbQuestion.getQuesFile());
                initialValues.put("QuesType", dbQuestion.getQuesType());
                initialValues.put("QuesTime", dbQuestion.getQuesTime());
                initialValues.put("QuesRecordingTime", dbQuestion.getQuesRecordingTime());
                initialValues.put("QuesWaitTime", dbQuestion.getQuesWaitTime());
                initialValues.put("TestSetID", dbQuestion.getTestSetID());
                initialValues.put("QuesExplanation", dbQuestion.getQuesExplanation());
                initialValues.put("QuesTranscript", dbQuestion.getQuesTranscript());
                initialValues.put("QuesImage", dbQuestion.getQuesImage());
                initialValues.put("PTEOptionAnswerID", dbQuestion.getPTEOptionAnswerID());
                initialValues.put("IsQuestComplete", dbQuestion.getIsQuestComplete());
                initialValues.put("AnswerFile", dbQuestion.getAnswerFile());
                initialValues.put("pteOptionTag", dbQuestion.getPteOptionTag());
                initialValues.put("isAvailable", dbQuestion.getIsAvailable());
                initialValues.put("reqIndex", dbQuestion.getReqIndex());
                database.insertWithOnConflict("OQST", null, initialValues, SQLiteDatabase.CONFLICT_REPLACE);
            }
            setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            endTransaction();
            close();
        }
    }

    /**
     * Used to insert section
     * @param dbSection
     */
    public void insertSection(DBSection dbSection) {
        try {
            openDataBase();
            beginTransaction();
            ContentValues initialValues = new ContentValues();
            initialValues.put("TestID", dbSection.getTestID());
            initialValues.put("CategoryID", dbSection.getCategoryID());
            initialValues.put("CategoryName", dbSection.getCategoryName());
            initialValues.put("SectionID", dbSection.getSectionID());
            initialValues.put("SectionName", dbSection.getSectionName());
            initialValues.put("TotalTime", dbSection.getTotalTime());
            initialValues.put("RemainTime", dbSection.getRemainTime());
            initialValues.put("TotalQuest", dbSection.getTotalQuest());
            initialValues.put("CurrentQuest", dbSection.getCurrentQuest());
            initialValues.put("QuestCaption", dbSection.getQuestCaption());
            initialValues.put("IsTestInResume", dbSection.getIsTestInResume());
            initialValues.put("IsQuestPause", dbSection.getIsQuestPause());
            database.insertWithOnConflict("OSEC", null, initialValues, SQLiteDatabase.CONFLICT_REPLACE);
            setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            endTransaction();
            close();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column types here are SQLite affinities. Values arrive from the model getters through
        // ContentValues, and several INTEGER columns are read back with getString, which returns
        // the text form of the stored value.
        db.execSQL("CREATE TABLE OSEC(OsecID INTEGER PRIMARY KEY AUTOINCREMENT,TestID INTEGER,CategoryID INTEGER,CategoryName TEXT,SectionID INTEGER,SectionName TEXT,TotalTime INTEGER,RemainTime INTEGER,TotalQuest INTEGER,CurrentQuest INTEGER,QuestCaption TEXT,IsTestInResume TEXT,IsQuestPause TEXT)");
        // OPTN and OQST refer back to OSEC by SectionID. SQLite checks foreign keys only when they
        // are enabled on the connection, and this helper does not enable them.
        db.execSQL("CREATE TABLE OPTN(OptnID INTEGER PRIMARY KEY AUTOINCREMENT,OqstID INTEGER,SectionID INTEGER,QuesOptionID INTEGER,QuesOptionText TEXT,QuesOptionStatus TEXT,QuesOptionFile TEXT,QuesOptionIsRight TEXT,QuesOptionOrder TEXT,QuesOptionQID TEXT, FOREIGN KEY (SectionID) REFERENCES OSEC(SectionID))");
        // isAvailable and reqIndex take the defaults 'false' and '0' only when a row is inserted
        // without them. insertQuestion always puts both columns, so a null from the getters is
        // stored as NULL rather than the default.
        db.execSQL("CREATE TABLE OQST(OqstID INTEGER PRIMARY KEY AUTOINCREMENT,OsecID INTEGER,SectionID INTEGER,QuesID INTEGER,QuesCaption TEXT,QuesTitle INTEGER,QuesSummary TEXT,QuesFile INTEGER,QuesType INTEGER,QuesTime INTEGER,QuesRecordingTime INTEGER,QuesWaitTime TEXT,TestSetID TEXT,QuesExplanation TEXT,QuesTranscript TEXT,QuesImage TEXT,PTEOptionAnswerID TEXT,IsQuestComplete TEXT,AnswerFile TEXT,isAvailable TEXT DEFAULT 'false',reqIndex TEXT DEFAULT '0',pteOptionTag TEXT, FOREIGN KEY (SectionID) REFERENCES OSEC(SectionID))");
        // PLAYLIST has no key column, so rows are told apart only by their contents.
        db.execSQL("CREATE TABLE PLAYLIST(CHANNELID TEXT,PLAYLISTID TEXT,TITLE TEXT,DESCRIPTION TEXT,IMAGE TEXT,DATE TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // cases fall through on purpose: each older version runs every later step
            switch (oldVersion) {
                case 1:
                    dropTablesIfExist(db);
                    onCreate(db);
                case 2:
                    dropTablesIfExist(db);
                    onCreate(db);
                case 3:
                    dropTablesIfExist(db);
                    onCreate(db);
                default:
                    break;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * getWritableDatabase opens the file, creating it through onCreate or upgrading it through
     * onUpgrade when needed. The handle goes into the shared field that the transaction wrappers
     * use, so this must run before beginTransaction.
     */
    public void openDataBase() {
        database = getWritableDatabase();
    }

    /**
     * Must come after every write of the transaction and before endTransaction; without it,
     * endTransaction rolls all changes back.
     */
    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    /**
     * Used to update option
     */
    public void updateOptionAnswer(DBOptionAnswer dbOptionAnswer, String id) {
        try {
            openDataBase();
            beginTransaction();
            ContentValues initialValues = new ContentValues();
            initialValues.put("OqstID", dbOptionAnswer.getOqstID());
            initialValues.put("SectionID", dbOptionAnswer.getSectionID());
            initialValues.put("QuesOptionID", dbOptionAnswer.getQuesOptionID());
            initialValues.put("QuesOptionText", dbOptionAnswer.getQuesOptionText());
            initialValues.put("QuesOptionStatus", dbOptionAnswer.getQuesOptionStatus());
            initialValues.put("QuesOptionFile", dbOptionAnswer.getQuesOptionFile());
            initialValues.put("QuesOptionIsRight", dbOptionAnswer.getQuesOptionIsRight());
            initialValues.put("QuesOptionOrder", dbOptionAnswer.getQuesOptionOrder());
            initialValues.put("QuesOptionQID", dbOptionAnswer.getQuesOptionQID());
            database.updateWithOnConflict("OPTN", initialValues, "QuesOptionID=?", new String[]{id}, SQLiteDatabase.CONFLICT_REPLACE);
            setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            endTransaction();
            close();
        }
    }

    /**
     * Used to update question
     */
    public void updateQuestion(DBQuestion dbQuestion, String quesID) {
        try {
            openDataBase();
            beginTransaction();
            ContentValues initialValues = new ContentValues();
            initialValues.put("OsecID", dbQuestion.getOsecID());
            initialValues.put("QuesID", dbQuestion.getQuesID());
            initialValues.put("SectionID", dbQuestion.getSectionID());
            initialValues.put("QuesCaption", dbQuestion.getQuesCaption());
            initialValues.put("QuesTitle", dbQuestion.getQuesTitle());
            initialValues.put("QuesSummary", dbQuestion.getQuesSummary());
            initialValues.put("QuesFile", dbQuestion.getQuesFile());
            initialValues.put("QuesType", dbQuestion.getQuesType());
            initialValues.put("QuesTime", dbQuestion.getQuesTime());
            initialValues.put("QuesRecordingTime", dbQuestion.getQuesRecordingTime());
            initialValues.put("QuesWaitTime", dbQuestion.getQuesWaitTime());
            initialValues.put("TestSetID", dbQuestion.getTestSetID());
            initialValues.put("QuesExplanation", dbQuestion.getQuesExplanation());
            initialValues.put("QuesTranscript", dbQuestion.getQuesTranscript());
            initialValues.put("QuesImage", dbQuestion.getQuesImage());
            initialValues.put("PTEOptionAnswerID", dbQuestion.getPTEOptionAnswerID());
            initialValues.put("IsQuestComplete", dbQuestion.getIsQuestComplete());
            initialValues.put("AnswerFile", dbQuestion.getAnswerFile());
            initialValues.put("pteOptionTag", dbQuestion.getPteOptionTag());
            initialValues.put("isAvailable", dbQuestion.getIsAvailable());
            initialValues.put("reqIndex", dbQuestion.getReqIndex());
            database.updateWithOnConflict("OQST", initialValues, "QuesID=?", new String[]{quesID}, SQLiteDatabase.CONFLICT_REPLACE);
            setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            endTransaction();
            close();
        }
    }
}
