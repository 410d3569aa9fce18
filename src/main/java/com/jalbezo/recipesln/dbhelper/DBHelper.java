/*
 * Installs a prepackaged SQLite file from the app assets and serves the study data inside it:
 * subjects, chapters, topics, multiple-choice questions, notes, extra study content, bookmarks and
 * saved results. createDataBase has to run before the query methods so that the file at DB_PATH
 * plus DB_NAME holds the asset's tables, because the helper's onCreate and onUpgrade do nothing.
 * Most methods get the connection from the helper, run one query or update with values bound
 * through args, copy cursor columns onto model objects, and close the cursor and database before
 * they return. Progress lives in text flags such as '1' in the attempt, result, finished and
 * selected_options columns, which paired set_ and get_ methods write and read by row id or by
 * name.
 */
package com.jalbezo.recipesln.dbhelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.jalbezo.recipesln.bookmarked.Bookmarked_note_model;
import com.jalbezo.recipesln.extra_study.Extra_Content_Model;
import com.jalbezo.recipesln.mcqs.Question_model;
import com.jalbezo.recipesln.notes.Notes_Model;
import com.jalbezo.recipesln.subject_chapters.Chapter_Model;
import com.jalbezo.recipesln.topic_list.Topic_model;
import com.jalbezo.recipesln.viewpager.ExtraStudyResultModel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Meant to be shared through getInstance. The schema and rows come from the copied asset, not from
 * SQL run in this class.
 */
public class DBHelper extends SQLiteOpenHelper
{ 
	/**
	 * DB_PATH plus DB_NAME must name the same file the helper opens through getReadableDatabase.
	 * copyDataBase and openDataBase build their paths from these two fields; the constructor asks
	 * the context for the folder.
	 */
	private static String DB_PATH = "";
	private static String DB_NAME = "DemoDB";
	/**
	 * Set on the first getInstance call and returned on every later call, so later Context
	 * arguments are ignored.
	 */
	private static DBHelper instance;
	/**
	 * Assigned only by openDataBase, as a read-only connection separate from the one the helper
	 * manages; close releases both.
	 */
	private SQLiteDatabase myDataBase;
  /**
   * Kept as a field, so it changes only when the probe in checkDataBase opens the file
   * successfully; the probe's answer is whether it is non-null afterwards.
   */
  SQLiteDatabase checkDB=null;
    /**
     * Used by copyDataBase to read the bundled asset.
     */
    private final Context myContext;
    
    /**
     * Constructor
     * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
     * @param context
     */
    public DBHelper(Context context) 
    {
    	// Version 1 with empty onCreate and onUpgrade: the helper never builds or migrates tables,
    	// so every table must already exist in the asset copy.
    	super(context, DB_NAME, null, 1);
    		myContext = context;
    		// DB_PATH is static, so each construction rewrites it for every instance. It is the
    		// parent folder of the helper's own database file plus a trailing slash, so DB_PATH +
    		// DB_NAME points at the file the helper opens.
    		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
    }	
    /**
     * synchronized so that two threads making the first call at the same time cannot create two
     * helpers.
     */
    public static synchronized DBHelper getInstance(Context context){

        if(instance==null){
            instance = new DBHelper(context);
        }

        return instance;
    }

    /**
     * Bind arguments for the queries below; a null value is bound as the text "null".
     */
    private static String[] args(String... values)
    {
    	// The array has the same length as the input, so each placeholder in a query gets exactly
    	// one value in order.
    	String[] result = new String[values.length];
    	for(int i = 0 ; i<values.length; i++){
    		result[i] = String.valueOf(values[i]);
    	}
    	return result;
    }

 /**
     * Creates the database on the system from the bundled asset if it does not exist yet.
     * */
    public void createDataBase() throws IOException
    {
    	// When the file is judged missing, an empty database is opened and closed so that the
    	// databases directory and file exist, and copyDataBase then writes over them.
    	boolean dbExist = checkDataBase();    	
    	if(dbExist)
    	{
    		//do nothing - database already exist
    	}
    	else
    	{
    		//By calling this method an empty database will be created into the default system path
        	//of your application.
    		this.getReadableDatabase();

			// Closing releases the helper's handle on the newly created empty file before
			// copyDataBase overwrites its bytes.
			this.close();
			copyDataBase();
    	}
    }
 
    /**
     * Check if the database already exist.
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase()
    {
    	
    	try{
    	// The probe opens read-only. A missing or unreadable file raises SQLiteException, which is
    	// caught, so the method reports false instead of failing.
    	final String myPath = DB_PATH + DB_NAME;
    	checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    	}
    	catch(SQLiteException e){
    		//database does't exist yet.

    	}
// Closes the probe connection so that only the result of the check is kept, not an open handle.
if(checkDB != null){

	checkDB.close();

}

    	return checkDB != null;
    }
 
    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transferring bytestream.
     * */
    public void copyDataBase() throws IOException
    {
    	//Open your local db as the input stream
    	InputStream myInput = myContext.getAssets().open("DemoDB.sqlite");
    	// Path to the just created empty db
    	String outFileName = DB_PATH + DB_NAME;
    	//Open the empty db as the output stream
    	OutputStream myOutput = new FileOutputStream(outFileName);
    	//transfer bytes from the inputfile to the outputfile
    	byte[] buffer = new byte[myInput.available()];
    	int length;
    	// Each pass writes exactly the number of bytes just read; the loop stops once read returns
    	// 0 or -1.
    	while ((length = myInput.read(buffer))>0)
    	{
    		myOutput.write(buffer, 0, length);
    	}
    	//Close the streams
    	myOutput.flush();
    	// Output is flushed and closed before the input, so the copied file is complete on disk
    	// before the method returns.
    	myOutput.close();
    	myInput.close();
    }
 
    public void openDataBase() throws SQLException
    {
    	//Open the database
        String myPath = DB_PATH + DB_NAME;
    	// Opens the copied file read-only into myDataBase. The query methods below still get their
    	// connections from getReadableDatabase or getWritableDatabase.
    	myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    }
    
    @Override
	public synchronized void close() 
    {
    	    // myDataBase is null unless openDataBase ran, so the check keeps close usable either
    	    // way; super.close then closes the helper's own connection.
    	    if(myDataBase != null)
    		    myDataBase.close();
    	    super.close();
	}
 
	@Override
	public void onCreate(SQLiteDatabase db) {}
 
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
	
	/**
	 * Collects subject_name from every subjects row in cursor order. The counter i is compared
	 * with getCount after each row is read and the cursor is moved forward.
	 */
	public ArrayList <String> get_subjects(){
		
		ArrayList <String> subjects = new ArrayList<String>();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery("SELECT subject_name from subjects", null);
		
		if(c != null){
		 int i = 0;
		 c.moveToFirst();
				
		 do{
				
		   subjects.add(c.getString(c.getColumnIndex("subject_name")));
	       c.moveToNext();
	       i++;
		 }while(i<c.getCount());
		}
		
		c.close();
		db.close();
		
		return subjects;
		
	}
	/**
	 * Builds one Chapter_Model per chapters row whose subject equals the argument, taking _id,
	 * chapter, attempt, subject and image in the order the database returns them.
	 */
	public ArrayList <Chapter_Model> get_chapters(String subject){
		
		ArrayList <Chapter_Model> chapters = new ArrayList<Chapter_Model>();
		SQLiteDatabase db = this.getReadableDatabase();
		Log.e("chapter_query", "SELECT * FROM chapters WHERE subject = "+ subject);
		
		Cursor c = db.rawQuery("SELECT chapter,attempt,subject,_id,image FROM chapters WHERE subject = ?", args(subject));
		
		if(c != null){
		 int i = 0;
		 c.moveToFirst();
				
		 do{
				
		  Chapter_Model model = new Chapter_Model();
		  
		  model.setChapter_id(c.getString(c.getColumnIndex("_id")));
		  Log.e("chapter_id",c.getString(c.getColumnIndex("_id")));
		  model.setName(c.getString(c.getColumnIndex("chapter")));
		  Log.e("chapter_name_db",c.getString(c.getColumnIndex("chapter")));
		  model.setAttempt(c.getString(c.getColumnIndex("attempt")));
		  model.setSubject(c.getString(c.getColumnIndex("subject")));
		  model.setImage(c.getString(c.getColumnIndex("image")));
		chapters.add(model);
	    c.moveToNext();
	    i++;
			}while(i<c.getCount());
		}
		Log.e("cursor_size", String.valueOf(c.getCount()));
		c.close();
		db.close();
		
		return chapters;
		
	}
	/**
	 * Same mapping as get_chapters but for topics. Here the loop ends when moveToNext returns
	 * false after the last row, with no separate counter.
	 */
	public ArrayList <Topic_model> get_Topics(String subject , String chapter){
		
		ArrayList <Topic_model> topics = new ArrayList<Topic_model>();
		SQLiteDatabase db = this.getReadableDatabase();
		String topicQuery = "SELECT * FROM topics WHERE subject = ? AND chapter = ?";
		Cursor c = db.rawQuery(topicQuery, args(subject, chapter));
		
		Log.d("topicQuery", String.valueOf(c.getCount()));
		
		if(c != null){
		 c.moveToFirst();
				
		 do{
				
		  Topic_model model = new Topic_model();
		  
		  model.setId(c.getString(c.getColumnIndex("_id")));
		  model.setName(c.getString(c.getColumnIndex("topic")));
		  model.setSubject(c.getString(c.getColumnIndex("subject")));
		  model.setChapter(c.getString(c.getColumnIndex("chapter")));
		  model.setAttempt(c.getString(c.getColumnIndex("attempt")));
		   topics.add(model);
		  
		}while(c.moveToNext());
		Log.d("topicQuery", String.valueOf(topics.size()));
		}
		c.close();
		db.close();
		
		return topics;
		
	}
	
	
	/**
	 * Returns every mcq row matching all three keys. The for loop runs getCount times and moves
	 * the cursor one row per pass. Blob columns image and ans_image come back as byte arrays, and
	 * selected_options is included so a question already answered shows its choice again.
	 */
	public ArrayList <Question_model> get_Questions(String subject, String chapter , String topic){
		
		ArrayList <Question_model> questions = new ArrayList<Question_model>();
		SQLiteDatabase db = this.getReadableDatabase();
		Log.e("quest_query","SELECT * FROM mcq WHERE subject = '"+subject+"' AND chapter = '" + chapter + "' AND topic = '" + topic + "'");
		Cursor c = null;
		
		try{
		c = db.rawQuery("SELECT * FROM mcq WHERE subject = ? AND chapter = ? AND topic = ?", args(subject, chapter, topic));
		Log.e("count", String.valueOf(c.getCount()));
		
		// With zero matching rows the loop is skipped and an empty list is returned.
		if(c != null  && c.getCount() != 0){
			
			Log.e("count", String.valueOf(c.getCount()));
		 c.moveToFirst();
				
		 for(int i = 0 ; i<c.getCount(); i++){
				
		  Question_model model = new Question_model();
		  
		  model.setQuestion_no(String.valueOf(c.getString(c.getColumnIndex("_id"))));
		  model.setQuestion(c.getString(c.getColumnIndex("question")));
		  model.setOpt1(c.getString(c.getColumnIndex("option1")));
		  model.setOpt2(c.getString(c.getColumnIndex("option2")));
		  model.setOpt3(c.getString(c.getColumnIndex("option3")));
		  model.setOpt4(c.getString(c.getColumnIndex("option4")));
		  model.setAnswer(c.getString(c.getColumnIndex("answer")));
		  model.setAns_img(c.getBlob(c.getColumnIndex("ans_image")));
		  model.setSubject(c.getString(c.getColumnIndex("subject")));
		  model.setChapter(c.getString(c.getColumnIndex("chapter")));
		  model.setTopic(c.getString(c.getColumnIndex("topic")));
		  model.setSel_option(c.getString(c.getColumnIndex("selected_options")));
		  // The mcq table's column is read as explaination, while bookmarked_mcqs is read and
		  // written as explanation; each name has to stay matched to its own table.
		  model.setExplanation(c.getString(c.getColumnIndex("explaination")));
		  
		  byte[] byteArray = c.getBlob(c.getColumnIndex("image"));
		  model.setImage(byteArray);
		  questions.add(model);
	      c.moveToNext();
	  	
		 }
		}
		}finally{
		
		// The finally block runs even if a column lookup throws, so the cursor and database are
		// closed on both paths.
		if(c != null)
			{c.close();}
		
		db.close();
		
		}
		
		return questions;
		
	}
	
	/**
	 * Looks up one bookmarked question by _id. When no row matches, the freshly created
	 * Question_model is returned with none of its fields set.
	 */
	public Question_model get_BookmarkedQuestions(String id){
		
		SQLiteDatabase db = this.getReadableDatabase();
		Question_model model = new Question_model();
		Log.e("quest_query","SELECT * FROM bookmarked_mcqs");
		Cursor c = null;
		
		try{
		c = db.rawQuery("SELECT * FROM bookmarked_mcqs WHERE _id = ?", args(id));
		Log.e("count", String.valueOf(c.getCount()));
		
		if(c != null  && c.getCount() != 0){
			
			Log.e("count", String.valueOf(c.getCount()));
		 c.moveToFirst();
				
		  
		  
		  model.setQuestion_no(String.valueOf(c.getString(c.getColumnIndex("_id"))));
		  model.setQuestion(c.getString(c.getColumnIndex("question")));
		  model.setOpt1(c.getString(c.getColumnIndex("option1")));
		  model.setOpt2(c.getString(c.getColumnIndex("option2")));
		  model.setOpt3(c.getString(c.getColumnIndex("option3")));
		  model.setOpt4(c.getString(c.getColumnIndex("option4")));
		  model.setAnswer(c.getString(c.getColumnIndex("answer")));
		  model.setAns_img(c.getBlob(c.getColumnIndex("ans_image")));
		  model.setSubject(c.getString(c.getColumnIndex("subject")));
		  model.setChapter(c.getString(c.getColumnIndex("chapter")));
		  model.setTopic(c.getString(c.getColumnIndex("topic")));
		  // The bookmark table's column is explanation, which matches the key
		  // insert_bookmark_question writes.
		  model.setExplanation(c.getString(c.getColumnIndex("explanation")));
		  
		  byte[] byteArray = c.getBlob(c.getColumnIndex("image"));
		  model.setImage(byteArray);
	      
		 }
		}finally{
		
		if(c != null)
			{c.close();}
		
		db.close();
		
		}
		
		return model;
		
	}
	
	
	
	
	/**
	 * Copies the question's fields into bookmarked_mcqs. Returns the new row id, or -1 when
	 * SQLiteDatabase.insert fails.
	 */
	public long insert_bookmark_question(Question_model question,String qno){
		
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		// The bookmark row reuses the question number as its _id, so get_BookmarkedQuestions,
		// delete_question and the heading tables can all find it by that same id.
		values.put("_id", question.getQuestion_no());
		values.put("question",question.getQuestion());
		values.put("option1",question.getOpt1());
		values.put("option2",question.getOpt2());
		values.put("option3",question.getOpt3());
		values.put("option4",question.getOpt4());
		values.put("answer",question.getAnswer());
		values.put("image",question.getImage());
		values.put("explanation",question.getExplanation());
		values.put("ans_image", question.getAns_img());
		values.put("subject",question.getSubject());
		values.put("chapter", question.getChapter());
		values.put("topic",question.getTopic());
		
		long result = db.insert("bookmarked_mcqs", null, values);
		Log.e("insert_result", String.valueOf(result));
		db.close();
		return result;
		
	}
	
	
	
	/**
	 * Fills a single Question_model from the first row of a query whose _id is the fixed text
	 * '1.0'.
	 */
	public Question_model get_quest(int pos){
		
		//Only a single row is read, using the cursor's moveToFirst.
		
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = null;
		Question_model model = new Question_model();
		try{
			c = db.rawQuery("SELECT * FROM mcq where _id = '1.0'", null);
			 if(c !=null){
				 
				 c.moveToFirst();
				  model.setQuestion_no(String.valueOf(c.getString(c.getColumnIndex("_id"))));
				  model.setQuestion(c.getString(c.getColumnIndex("question")));
				  model.setOpt1(c.getString(c.getColumnIndex("option1")));
				  model.setOpt2(c.getString(c.getColumnIndex("option2")));
				  model.setOpt3(c.getString(c.getColumnIndex("option3")));
				  model.setOpt4(c.getString(c.getColumnIndex("option4")));
				  model.setAnswer(c.getString(c.getColumnIndex("answer")));
				  model.setAns_img(c.getBlob(c.getColumnIndex("ans_image")));
				  model.setSubject(c.getString(c.getColumnIndex("subject")));
				  model.setChapter(c.getString(c.getColumnIndex("chapter")));
				  model.setTopic(c.getString(c.getColumnIndex("topic")));
				  model.setSel_option(c.getString(c.getColumnIndex("selected_options")));
				  model.setExplanation(c.getString(c.getColumnIndex("explaination")));
				 
			 }
		
		}
		finally{
		    c.close();
			db.close();
		}
		return model;       
	}
	
	
	/**
	 * Writes the chosen option text onto the mcq row with this _id. set_option runs the same
	 * statement, and get_solution and get_option both read the value back.
	 */
	public void set_solution(String sel_option,String id){
		
		
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("UPDATE mcq SET selected_options = ? WHERE _id = ?", args(sel_option, id));
        db.close();
	}
	
	
	public String get_solution(String id){
		String result = "";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery("SELECT selected_options FROM mcq WHERE _id = ?", args(id));
		if(c != null){
			c.moveToFirst();
			result = c.getString(c.getColumnIndex("selected_options"));
		}
		c.close();
		db.close();
		return result;
		
	}
	
	
	
	/**
	 * A log line is written before the update. With an unknown id the UPDATE matches no row and
	 * nothing changes.
	 */
	public void set_option(String sel_option,String id){
		SQLiteDatabase db = this.getWritableDatabase();
		Log.e("set_option",sel_option + " " +id);
		db.execSQL("UPDATE mcq SET selected_options = ? WHERE _id = ?", args(sel_option, id));
		db.close();

	}
	
	/**
	 * The extra_study counterpart of set_option; get_extraoption reads the value back.
	 */
	public void set_extraoption(String sel_option,String id){
		SQLiteDatabase db = this.getWritableDatabase();
		Log.e("set_option",sel_option + " " +id);
		db.execSQL("UPDATE extra_study SET selected_options = ? WHERE _id = ?", args(sel_option, id));
		db.close();

	}
	
	/**
	 * Sets selected_options, attempt and result to SQL NULL only on the row that matches all four
	 * keys, so the getters for that question then return null.
	 */
	public void reset_mcqs(String subject , String chapter , String topic ,String id){
		
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("UPDATE mcq SET selected_options = null , attempt = null , result = null WHERE subject = ? AND chapter = ? AND topic = ? AND _id = ?", args(subject, chapter, topic, id));
        db.close();
		
	}
	
	/**
	 * Has no WHERE clause, so the three progress columns are cleared on every extra_study row.
	 */
	public void reset_extra_mcqs(){
		
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("UPDATE extra_study SET selected_options = null , attempt = null , result = null");
        db.close();
		
	}
	
	
	/**
	 * Returns the text of selected_options for the first row with this _id. A column that is SQL
	 * NULL, for example after reset_mcqs, comes back as null.
	 */
	public String get_option(String id){
		String result = "";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery("SELECT selected_options FROM mcq WHERE _id = ?", args(id));
		if(c != null){
			c.moveToFirst();
			result = c.getString(c.getColumnIndex("selected_options"));
		}
		c.close();
		db.close();
		return result;
	
	}
	
	public String get_extraoption(String id){
		String result = "";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery("SELECT selected_options FROM extra_study WHERE _id = ?", args(id));
		if(c != null){
			c.moveToFirst();
			result = c.getString(c.getColumnIndex("selected_options"));
		}
		c.close();
		db.close();
		return result;
	
	}
	
	
	
	
	/**
	 * Gathers the _id of each chapters row that matches both subject and chapter name, in cursor
	 * order.
	 */
	public ArrayList<String> get_chapterid(String subject , String chapter_name){
		
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;
		ArrayList<String> ids = new ArrayList<String>();
		
		try{
			// Matches subject and chapter name, so an equal chapter name under another subject adds
			// no ids.
			cursor = db.rawQuery("SELECT _id FROM chapters WHERE subject = ? AND chapter = ?", args(subject, chapter_name));
			if(cursor != null || cursor.getCount() != 0){
				cursor.moveToFirst();
			}
			
			do{
				ids.add(cursor.getString(cursor.getColumnIndex("_id")));
				
			}while(cursor.moveToNext());
			
		}finally{
			if(cursor != null){
			cursor.close();
			db.close();
			}
		}
		
		return ids;
	}
	/**
	 * Returns 1 when at least one bookmarked_notes_headings row refers to this note id and 0
	 * otherwise. Only the row count matters; the heading text itself is never read.
	 */
	public int check_bookmarked_note(String id){
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = null;
		int result;
		
		
		try{
			

			String selectQuery = "SELECT heading FROM bookmarked_notes_headings WHERE note_id = ?";
		     c = db.rawQuery(selectQuery, args(id));
		     // Example: two heading rows with note_id "5" give a count of 2, so the result is 1;
		     // no rows give 0.
		     if(c.getCount() != 0){
		     result = 1;
		     }
		     else{
		    	 result = 0;
		     }

		}finally{
			
			if(c != null){
				c.close();
				db.close();
			}
		}
		Log.e("check_bookmarked", String.valueOf(result));
		return result;
		
		
	}
	
	/**
	 * Same 1 or 0 test against bookmarked_mcq_headings using mcq_id, the id written by
	 * insert_mcqbookmark_header.
	 */
	public int check_bookmarked_question(String id){
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = null;
		int result;
		
		
		try{
			

			String selectQuery = "SELECT heading FROM bookmarked_mcq_headings WHERE mcq_id = ?";
		     c = db.rawQuery(selectQuery, args(id));
		     if(c.getCount() != 0){
		     result = 1;
		     }
		     else{
		    	 result = 0;
		     }

		}finally{
			
			c.close();
			db.close();
		}
		Log.e("check_bookmarked", String.valueOf(result));
		return result;
		
		
	}
	
	
	/**
	 * Parameters arrive as chapter, subject but are bound as subject, chapter to fit the
	 * placeholder order. A topic id from another chapter matches no row, so nothing is marked.
	 */
	public void set_Topic_Attempt(String chapter , String subject, String next_topicid){
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("update topics set attempt = '1' where subject = ? and chapter = ? and _id = ?", args(subject, chapter, next_topicid));
	}
	
	/**
	 * Marks attempt '2' by subject and chapter name, while set_chapter_Attempt1 writes '1' matched
	 * by _id only; get_chapterattempt returns whichever text is stored.
	 */
	public void set_chapter_Attempt(String subject, String chapter) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("update chapters set attempt = '2' where subject = ? and chapter = ?", args(subject, chapter));
	}
	public void set_chapter_Attempt1(String id,String subject, String chapter){
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("update chapters set attempt = '1' where _id = ?", args(id));
		}

	/**
	 * Reads attempt from the first chapters row with this _id; a NULL column comes back as null.
	 */
	public String get_chapterattempt(String id){
		SQLiteDatabase db = this.getReadableDatabase();
		String attempt = "";
		Cursor c = db.rawQuery("SELECT attempt FROM chapters WHERE _id = ?", args(id));
		if(c != null){
			c.moveToFirst();
			attempt = c.getString(c.getColumnIndex("attempt"));
		}
		c.close();
		db.close();
		return attempt;
	
	}
	
	
	public void set_question_attempt(String question_no){
	
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("update mcq set attempt = '1' where _id = ?", args(question_no));
	}
	
	public void set_extraquestion_attempt(String question_no){
		
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("update extra_study set attempt = '1' where _id = ?", args(question_no));
		
		
	}
	
	
	/**
	 * Returns "" when no mcq row has this id, because the getCount check skips the read, and null
	 * when the row exists but attempt is NULL.
	 */
	public String get_question_attempt(String question_no){
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = null;
		String attempt = "";
		
		try {
		c = db.rawQuery("SELECT attempt FROM mcq WHERE _id = ?", args(question_no));
		if(c.getCount() != 0){
		c.moveToFirst();
			
		attempt = c.getString(c.getColumnIndex("attempt"));
		}
		}
		finally{
			c.close();
			db.close();
		}
		
		
		return attempt;
	}
	
		public String get_extraquestion_attempt(String question_no){
			SQLiteDatabase db = this.getReadableDatabase();
			Cursor c = null;
			String attempt = "";
			
			try {
			c = db.rawQuery("SELECT attempt FROM extra_study WHERE _id = ?", args(question_no));
			if(c.getCount() != 0){
			c.moveToFirst();
				
			attempt = c.getString(c.getColumnIndex("attempt"));
			}
			}
			finally{
				c.close();
				db.close();
			}
			
			
			return attempt;
		}
	
	/**
	 * Stores result '1' for the question; get_result reads it back, and reset_mcqs clears it to
	 * NULL.
	 */
	public void set_result(String id){
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("update mcq set result = '1' where _id = ?", args(id));
		
	}
	
	public void set_extraresult(String id){
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("update extra_study set result = '1' where _id = ?", args(id));
		
	}
	
	public String get_result(String question_no){
		SQLiteDatabase db = this.getReadableDatabase();
		String result = "";
		Cursor c = db.rawQuery("SELECT result FROM mcq WHERE _id = ?", args(question_no));
		if(c != null){
		c.moveToFirst();
		result = c.getString(c.getColumnIndex("result"));
		}
		// The guard is needed because Log.e does not accept a null message, and result is null for
		// rows that were never marked.
		if(result != null){
		Log.e("final_results",result);
		}
		c.close();
		db.close();
		return result;
	}
	
	public String get_extraresult(String question_no){
		SQLiteDatabase db = this.getReadableDatabase();
		String result = "";
		Cursor c = db.rawQuery("SELECT result FROM extra_study WHERE _id = ?", args(question_no));
		if(c != null){
		c.moveToFirst();
		result = c.getString(c.getColumnIndex("result"));
		}
		if(result != null){
		Log.e("final_results",result);
		}
		c.close();
		db.close();
		return result;
	}
	
	
	/**
	 * Returns the _id values of matching mcq rows in cursor order. Example: three matching rows
	 * with ids "1","2","3" give a length-3 array {"1","2","3"}; no rows return the zero-length
	 * array created up front.
	 */
	public String [] get_question_no(String subject , String chapter , String topic){
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = null;
		String [] no = new String[]{};
		int i = 0;
		
		try{
			c = db.rawQuery("SELECT _id FROM mcq WHERE subject = ? AND chapter = ? AND topic = ?", args(subject, chapter, topic));
			
			// With no rows the empty array is returned as it is.
			if(c != null && c.getCount() != 0) {
				
				// The array is sized from getCount before the do-while, so i never goes past its
				// last slot.
				no = new String[c.getCount()];
				c.moveToFirst();
				
				do{
					no[i] = c.getString(c.getColumnIndex("_id"));
					i++;
				}while(c.moveToNext());
			}
			
		}finally{
			// The database is closed before the cursor in this finally block.
			db.close();
			c.close();
		}
		
		return no;
		
	}
	
	
/**
 * Same as get_question_no but reads extra_study row ids.
 */
public String [] get_extraquestion_no(String subject , String chapter , String topic){
		
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = null;
		String [] no = new String[]{};
		int i = 0;
		
		try{
			c = db.rawQuery("SELECT _id FROM extra_study WHERE subject = ? AND chapter = ? AND topic = ?", args(subject, chapter, topic));
			
			if(c != null && c.getCount() != 0) {
				
				no = new String[c.getCount()];
				c.moveToFirst();
				
				do{
					no[i] = c.getString(c.getColumnIndex("_id"));
					i++;
				}while(c.moveToNext());
			}
			
		}finally{
			db.close();
			c.close();
		}
		
		return no;
		
	}
	
/**
 * Builds one Notes_Model per notes row matching all three keys, with the note text, image blob,
 * _id as number, topic, subject and chapter.
 */
public ArrayList<Notes_Model> get_Notes(String subject , String chapter , String topic){
		
		ArrayList <Notes_Model> questions = new ArrayList<Notes_Model>();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = null;
		
		try{
		c = db.rawQuery("SELECT * FROM notes WHERE subject = ? AND chapter = ? AND topic = ?", args(subject, chapter, topic));
		Log.e("notes_sizess","SELECT * FROM notes WHERE subject = '"+subject+"' AND chapter = '" + chapter + "' AND topic = '" + topic + "'");
		
		if(c != null  && c.getCount() != 0){
			
		 c.moveToFirst();
				
		 for(int i = 0 ; i<c.getCount(); i++){
				
		  Notes_Model model = new Notes_Model();
		  model.setNote(c.getString(c.getColumnIndex("note")));
		  model.setImage(c.getBlob(c.getColumnIndex("image")));
		  model.setNumber(c.getString(c.getColumnIndex("_id")));
		  model.setTopic(c.getString(c.getColumnIndex("topic")));
		  model.setSubject(c.getString(c.getColumnIndex("subject")));
		  model.setChapter(c.getString(c.getColumnIndex("chapter")));
		  
		  questions.add(model);
		  Log.e("notesss", questions.get(i).getNote());
		  c.moveToNext();
			}
		}
		}finally{
		if(c != null)
			c.close();
		db.close();
		}
		
		return questions;
	}


/**
 * Fills only note, image and number from the bookmarked note with this _id. Subject, chapter and
 * topic stay unset, and with no match the model is returned empty.
 */
public Notes_Model get_bookmarkedNotes(String note_id){
	
	SQLiteDatabase db = this.getReadableDatabase();
	Notes_Model model = new Notes_Model();
	Cursor c = null;
	
	try{
	c = db.rawQuery("SELECT * FROM bookmarked_notes WHERE _id = ?", args(note_id));
	Log.e("notes","SELECT * FROM bookmarked_notes");
	
	if(c != null  && c.getCount() != 0){
		
	 c.moveToFirst();
			
	  // The cursor is positioned on the first matching row, so only one bookmarked note is read.
	  model.setNote(c.getString(c.getColumnIndex("note")));
	  model.setImage(c.getBlob(c.getColumnIndex("image")));
	  model.setNumber(c.getString(c.getColumnIndex("_id")));
		
	}
	}finally{
	
	if(c != null)
		c.close();
	
	db.close();
	
	}
	
	return model;
}

/**
 * Returns the inserted row id, or -1 on failure.
 */
public long insert_note_bookmark(Notes_Model model){
	
	SQLiteDatabase db = this.getWritableDatabase();
	ContentValues values = new ContentValues();
	
	// The note number becomes the bookmark's _id, the same value delete_note and
	// delete_bookmarked__list pass when removing it.
	values.put("_id", model.getNumber());
    values.put("note", model.getNote());
	values.put("attempt", model.getAttempt());
	values.put("image",model.getImage());
	values.put("subject",model.getSubject());
	values.put("chapter", model.getChapter());
	values.put("topic",model.getTopic());
	
	long result = db.insert("bookmarked_notes", null, values);
	Log.e("notes_result", String.valueOf(result));
	db.close();
	return result;
}

/**
 * Returns how many bookmarked_notes rows were removed: 0 when the id is absent. The id is bound
 * directly rather than through args.
 */
public int delete_note(String no){
	
	SQLiteDatabase db = this.getWritableDatabase();
	
	int result =  db.delete("bookmarked_notes","_id = ?", new String[] {no});
	Log.e("note_delete", String.valueOf(result));
	db.close();
	
	return result;
}

/**
 * Same as delete_note for bookmarked_mcqs; delete_mcqbookmarked__list calls it after removing the
 * heading row.
 */
public int delete_question(String no){
	
	SQLiteDatabase db = this.getWritableDatabase();
	
	int result = db.delete("bookmarked_mcqs","_id = ?", new String[] {no});
	Log.e("note_question", String.valueOf(result));
	db.close();
	
	return result;
}

/**
 * Lists each topic name once for the given extra-study chapter, because of DISTINCT.
 */
public ArrayList<String> get_extra_topics(String extra_chapter){
	
	SQLiteDatabase db = this.getReadableDatabase();
	ArrayList<String> extra_topic_list = new ArrayList<String>();
	Cursor cursor = null;
	
	try{
		
		// With zero rows the do-while is skipped and an empty list is returned.
		cursor = db.rawQuery("SELECT DISTINCT topic FROM extra_study WHERE chapter = ?", args(extra_chapter));
		if(cursor.getCount() != 0 ){
	    cursor.moveToFirst();
		do{
			extra_topic_list.add(cursor.getString(cursor.getColumnIndex("topic")));
			}while(cursor.moveToNext());
		}
	}finally{
		
		cursor.close();
		db.close();
	}
	
	
    return extra_topic_list;
	
}

/**
 * Matches on topic name alone, so rows that share a topic name under different chapters end up in
 * the same list. Both notes and question fields are filled for every row, including the two image
 * blobs.
 */
public ArrayList<Extra_Content_Model> get_extra_content(String extra_topicname){
	
	SQLiteDatabase db = this.getReadableDatabase();
	ArrayList <Extra_Content_Model> extra_content_list = new ArrayList<Extra_Content_Model>();
	Cursor cursor = null;
	
     try{
    	 cursor = db.rawQuery("SELECT _id, notes, question, option1, option2, option3, option4, answer, notes_img, question_img, explaination FROM extra_study WHERE topic = ?" , args(extra_topicname));
    	 if(cursor != null || cursor.getCount() != 0){
    		cursor.moveToFirst();
    		do{
    			Extra_Content_Model model = new Extra_Content_Model();
    			model.setNote(cursor.getString(cursor.getColumnIndex("notes")));
    			model.setNotes_imges(cursor.getBlob(cursor.getColumnIndex("notes_img")));
    			model.setQuestion(cursor.getString(cursor.getColumnIndex("question")));
    			model.setOption1(cursor.getString(cursor.getColumnIndex("option1")));
    			model.setOption2(cursor.getString(cursor.getColumnIndex("option2")));
    			model.setOption3(cursor.getString(cursor.getColumnIndex("option3")));
    			model.setOption4(cursor.getString(cursor.getColumnIndex("option4")));
    			model.setAnswer(cursor.getString(cursor.getColumnIndex("answer")));
    			model.setQuestion_imgs(cursor.getBlob(cursor.getColumnIndex("question_img")));
    			model.setExplaination(cursor.getString(cursor.getColumnIndex("explaination")));
    			model.setId(cursor.getString(cursor.getColumnIndex("_id")));
    			
    			extra_content_list.add(model);
    			
    		}while(cursor.moveToNext());
    	 }
    	 
     }finally{
    	 cursor.close();
    	 db.close();
     } 
	
	return extra_content_list;
}


/**
 * Counts topics in the chapter that are both attempted and finished. Example: three attempted
 * topics with finished '1', '0' and NULL give a count of 1.
 */
public int get_final_attempt(String subject , String chapter){
   SQLiteDatabase db = this.getReadableDatabase();
   int attempt_count = 0;
   Cursor c = null;
   
   try{
	   
	   c = db.rawQuery("SELECT finished FROM topics WHERE subject = ? and chapter = ? AND attempt = '1'", args(subject, chapter));
	   // With no attempted topic the count stays 0.
	   if(c != null && c.getCount() != 0){
		   c.moveToFirst();
		    do{
		     // A null finished value counts as not finished.
		     if("1".equals(c.getString(c.getColumnIndex("finished")))){
		    	 attempt_count++;
		     }
		     Log.e("final_attemptdbin", String.valueOf(attempt_count));
		   }while(c.moveToNext());
	   }
	   
	   Log.e("final_attemptdb", String.valueOf(attempt_count));
   }finally{
	   c.close();
	   db.close();
   }
	
	
	return attempt_count;
}
	
	/**
	 * Matches by chapter name only and reads finished from the first row returned, even if several
	 * subjects share that chapter name.
	 */
	public String get_last_attempt(String chapter){
		String attempt = "";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery("SELECT finished FROM chapters WHERE chapter = ?", args(chapter));
		if(c != null){
			c.moveToFirst();
		    attempt = c.getString(c.getColumnIndex("finished"));
		}
		c.close();
		db.close();
		return attempt;
	}
	
	
	/**
	 * Sets finished to '1' on every topics row with this topic name, whatever the subject or
	 * chapter; get_final_attempt counts these rows.
	 */
	public void set_finished_question(String topic){
		
		SQLiteDatabase db = this.getReadableDatabase();
		db.execSQL("UPDATE topics SET finished = '1' WHERE topic = ?", args(topic));
		db.close();
		
	}
	
	/**
	 * Sets finished back to '0' for the same rows set_finished_question marks.
	 */
	public void set_finished0_question(String topic){
		
		SQLiteDatabase db = this.getReadableDatabase();
		db.execSQL("UPDATE topics SET finished = '0' WHERE topic = ?", args(topic));
		db.close();
		
	}
	
	/**
	 * Marks one chapter finished by subject and chapter name; get_chapter_finished reads the flag
	 * back.
	 */
	public void set_finished_chapter(String subject, String chapter){
		
		SQLiteDatabase db = this.getReadableDatabase();
		db.execSQL("UPDATE chapters SET finished = '1' WHERE subject = ? AND chapter = ?", args(subject, chapter));
		db.close();
		
	}
	
	/**
	 * Returns the finished text for the first matching chapter row, or null when the column is
	 * NULL.
	 */
	public String get_chapter_finished(String subject , String chapter){
		String attempt = "";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery("SELECT finished FROM chapters WHERE subject = ? AND chapter = ?" , args(subject, chapter));
		if(c != null){
			c.moveToFirst();
			attempt = c.getString(c.getColumnIndex("finished"));	
		}
		c.close();
		db.close();
		return attempt;
	}
	
	
	/**
	 * The INSERT names no columns, so head, note_id and type fill the table's columns in their
	 * declared order.
	 */
	public void insert_bookmark_header(String head, String note_id, String type){
		
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("INSERT INTO bookmarked_notes_headings VALUES (? ,?, ?)", args(head, note_id, type));
		
	}
	
	/**
	 * Returns every note heading row in cursor order; an empty table returns an empty list.
	 */
	public ArrayList <Bookmarked_note_model> get_bookmark_head(){
		
		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList <Bookmarked_note_model> head = new ArrayList <Bookmarked_note_model>();
	    Cursor c = null;
	    
	    try{
	    	c = db.rawQuery("SELECT heading,note_id,type FROM bookmarked_notes_headings", null);
	    	Log.e("cursor_count", String.valueOf(c.getCount()));
	    	if(c.getCount() != 0){
	    		c.moveToFirst();
	    		do{
	    			Bookmarked_note_model notes = new Bookmarked_note_model();
	    			notes.setNote_head(c.getString(c.getColumnIndex("heading")));
	    			notes.setNote_id(c.getString(c.getColumnIndex("note_id")));
	    			notes.setType(c.getString(c.getColumnIndex("type")));
	    			head.add(notes);
	    		}while(c.moveToNext());
	    	}
	    }
	    finally{
	    	c.close();
	    	db.close();
	    }
		return head;
		
	}
	
	
	/**
	 * Removes the heading rows for this id and then the bookmarked note with the same _id, so the
	 * heading's note_id and the note's _id must hold the same value.
	 */
	public void delete_bookmarked__list(String id){
		
		SQLiteDatabase db = this.getWritableDatabase();
		Log.e("Delete_quesry","DELETE FROM bookmarked_notes_headings WHERE note_id = '" +id+"'");
		db.execSQL("DELETE FROM bookmarked_notes_headings WHERE note_id = ?", args(id));
		// delete_note gets and closes its own writable connection from the same helper before this
		// method closes again.
		delete_note(id);
		db.close();
		
		
	}
	
	/**
	 * Same positional INSERT into bookmarked_mcq_headings; the note_id argument fills the second
	 * column, which is read back as mcq_id.
	 */
	public void insert_mcqbookmark_header(String head, String note_id, String type){
		
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("INSERT INTO bookmarked_mcq_headings VALUES (? ,?, ?)", args(head, note_id, type));
		
	}
	
	/**
	 * Reuses Bookmarked_note_model for question bookmarks, so each question's mcq_id is stored in
	 * the model's note id field.
	 */
	public ArrayList <Bookmarked_note_model> get_mcqbookmark_head(){
		
		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList <Bookmarked_note_model> head = new ArrayList <Bookmarked_note_model>();
	    Cursor c = null;
	    
	    try{
	    	c = db.rawQuery("SELECT heading,mcq_id,type FROM bookmarked_mcq_headings", null);
	    	if(c.getCount() != 0){
	    		c.moveToFirst();
	    		do{
	    			Bookmarked_note_model notes = new Bookmarked_note_model();
	    			notes.setNote_head(c.getString(c.getColumnIndex("heading")));
	    			notes.setNote_id(c.getString(c.getColumnIndex("mcq_id")));
	    			notes.setType(c.getString(c.getColumnIndex("type")));
	    			head.add(notes);
	    		}while(c.moveToNext());
	    	}
	    }
	    finally{
	    	c.close();
	    	db.close();
	    }
		return head;
		
	}
	
	/**
	 * Mirrors delete_bookmarked__list for question bookmarks: the heading rows go first, then
	 * delete_question removes the bookmarked_mcqs row.
	 */
	public void delete_mcqbookmarked__list(String id){
		SQLiteDatabase db = this.getWritableDatabase();
		Log.e("Delete_quesry","DELETE FROM bookmarked_mcq_headings WHERE mcq_id = '" +id+"'");
		db.execSQL("DELETE FROM bookmarked_mcq_headings WHERE mcq_id = ?", args(id));
		delete_question(id);
		db.close();
	}
	
	//Inserts one extra study result row.
	
	public long insert_extra_study_result(ExtraStudyResultModel model){
	  	// Each call adds a new row, so repeated results for the same topic build up instead of
	  	// replacing one another. Returns the row id, or -1 on failure.
	  	SQLiteDatabase db=this.getWritableDatabase();
	  	  ContentValues contentValues=new ContentValues();
	  	  // total_marks is filled from getTotal_answer, and getExtraStudyResult reads it back
	  	  // through setTotal_answer.
	  	  contentValues.put("topic", model.getTopic_name());
	  	  contentValues.put("correct_answer", model.getCorrect_ans());
	  	  contentValues.put("incorrect_answer",model.getIncorrect_ans());
	  	  contentValues.put("total_marks", model.getTotal_answer());

	  	 long id =  db.insert("extra_study_result", null,contentValues);
	  	 Log.e("extra_study_result", String.valueOf(id));
	  	 db.close();
	  	  return id;
	  }
	
	/**
	 * Returns every saved result row in cursor order; an empty table gives an empty list.
	 */
	public ArrayList<ExtraStudyResultModel> getExtraStudyResult(){
		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList<ExtraStudyResultModel> head = new ArrayList <ExtraStudyResultModel>();
	    Cursor c = null;
	    
	    try{
	    	c = db.rawQuery("SELECT * FROM extra_study_result" , null);
	    	if(c.getCount() !=0){
	    		c.moveToFirst();
	    		do{
		    			ExtraStudyResultModel model = new ExtraStudyResultModel();
		    			model.setTopic_name(c.getString(c.getColumnIndex("topic")));
		    			// The counts are read with getInt, so a NULL count column comes back as 0.
		    			model.setCorrect_ans(c.getInt(c.getColumnIndex("correct_answer")));
		    			model.setIncorrect_ans(c.getInt(c.getColumnIndex("incorrect_answer")));
		    			model.setTotal_answer(c.getInt(c.getColumnIndex("total_marks")));
	    			head.add(model);
	    		}while(c.moveToNext());
	    	}
	    }
	    finally{
	    	c.close();
	    	db.close();
	    }
		return head;
		
	}
	
}
