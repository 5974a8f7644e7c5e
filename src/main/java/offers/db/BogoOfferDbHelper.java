/*
 * Stores buy-one-get-one offer rows in one SQLite table, Bogo_Offers, in the restaurant_db
 * database, and maps them to CartItem objects. insertOffer creates rows with the show and tax
 * flags at "false"; the setters then fill in or rewrite ids, prices and flags, keyed by GetId,
 * bogoGetItemId, RowId or BuyId; the finders read rows back by column position in select * order.
 * Flags are stored as the text "true" or "false", and bogoStatus "true" marks an offer active. The
 * four set...ByGetId methods change only inactive rows, while activation and most price setters
 * match on bogoGetItemId, so that id must be set first.
 */
package offers.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import app.menu.CartItem;

public class BogoOfferDbHelper extends SQLiteOpenHelper{

	public BogoOfferDbHelper(Context ctx) {
		// Schema version 2; raising it runs onUpgrade, which drops every stored offer.
		super(ctx, "restaurant_db", null, 2);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The finders fetch columns by index, so this column order is a contract: RowId is 0,
		// bogoStatus 7, bogoShow 13, bogoTaxStatus 15, bogoGetItemId 16 and bogoGetItemPrice 18;
		// adding or moving a column shifts every index.
		db.execSQL("CREATE TABLE Bogo_Offers(RowId TEXT PRIMARY KEY,GetId TEXT,GetOffer INTEGER,GetQuantity TEXT,BuyId TEXT,BuyQuantity INTEGER,bogoNote TEXT,bogoStatus TEXT,bogoOfferOnItem TEXT,bogoId TEXT,BuyItemName TEXT,GetItemName TEXT,itemTotalPrice TEXT,bogoShow TEXT,BuySelectedQuantity TEXT ,bogoTaxStatus TEXT ,bogoGetItemId TEXT,bogoBuyItemId TEXT,bogoGetItemPrice TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// There is no migration: the table and all its rows are discarded and the table is
		// recreated empty.
		db.execSQL("DROP TABLE IF EXISTS Bogo_Offers");
		onCreate(db);
	}

    public void deleteAll(){
        SQLiteDatabase db = this.getWritableDatabase();
    	// A null where clause removes every row but keeps the table.
    	db.delete("Bogo_Offers",null,null);
    }
	
	/**
	 * bogoOfferOnItem, itemTotalPrice and bogoGetItemId are not written here and stay NULL until
	 * setOfferOnItem, setItemTotalPrice or updateItemTotal, and setGetItemIdByGetId run; a row
	 * whose bogoGetItemId is NULL matches none of the lookups keyed on that column.
	 */
	public void insertOffer(String RowId, String getId, int getOffer, String getQuantity,
			String getBuyId, int getBuyQuantity, String note, String Status, String bogoId,
			String BuyItemName, String GetItemName, String BuySelectedQuantity, String bogoBuyItemId, String bogoGetItemPrice) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("RowId", RowId);
		values.put("GetId", getId);
		values.put("GetOffer", getOffer);
		values.put("GetQuantity", getQuantity);
		values.put("BuyId", getBuyId);
		values.put("BuyQuantity", getBuyQuantity);
		values.put("bogoNote", note);
		values.put("bogoStatus", Status);
		values.put("bogoId", bogoId);
		values.put("BuyItemName", BuyItemName);
		values.put("GetItemName", GetItemName);
		// New offers start with bogoShow and bogoTaxStatus at "false", so findUnshownByGetItemId
		// and findUntaxedByGetItemId return them from the start.
		values.put("bogoShow", "false");
		values.put("BuySelectedQuantity", BuySelectedQuantity);
		values.put("bogoTaxStatus", "false");
		values.put("bogoBuyItemId", bogoBuyItemId);
		values.put("bogoGetItemPrice", bogoGetItemPrice);
		// RowId is the primary key, so inserting a RowId that already exists fails: insert returns
		// -1 and the stored row is not replaced.
		db.insert("Bogo_Offers", null, values);
	}

    /**
     * Returns every row with this GetId and the given status text, in the order SQLite yields
     * them, or an empty list when none match.
     */
    public List<CartItem> findByGetId(String GetId, String status){
    	List<CartItem> arrayList = new ArrayList<>();
    	
    	String selectQuery = "select * from Bogo_Offers where GetId= ? AND bogoStatus = ?";
    	 SQLiteDatabase db = this.getWritableDatabase();
         // String.valueOf on a null id gives the text "null", so a null argument matches only rows
         // that store that text, never NULL columns.
         Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(GetId), String.valueOf(status)});
         if (cursor != null && cursor.moveToFirst()) {
             do {
            	 CartItem factory = new CartItem();
            	 factory.rowId = cursor.getString(0);
                 factory.setGetId(cursor.getString(1));
            	 factory.setGetOffer(cursor.getInt(2));
            	 factory.setGetQuantity(cursor.getString(3));
            	 factory.setBuyId(cursor.getString(4));
            	 factory.setBuyQuantity(cursor.getInt(5));
            	 factory.bogoNote = cursor.getString(6);
                 // bogoStatus (7) and later bogoShow (13) are read and thrown away, and
                 // bogoTaxStatus (15) is skipped, so CartItem does not carry these flags.
                 cursor.getString(7);
            	 factory.bogoOfferOnItem = cursor.getString(8);
            	 factory.setBogoId(cursor.getString(9));
            	 factory.setBuyItemName(cursor.getString(10));
            	 factory.setGetItemName(cursor.getString(11));
            	 factory.itemTotalPrice = cursor.getString(12);
                 cursor.getString(13);
            	 factory.buySelectedQuantity = cursor.getString(14);
            	 factory.bogoGetItemId = cursor.getString(16);
            	 factory.bogoBuyItemId = cursor.getString(17);
                 factory.bogoGetItemPrice = cursor.getString(18);
            	 arrayList.add(factory);
             } while (cursor.moveToNext());
         }
         cursor.close();
          return arrayList;
    }

	/**
	 * Same mapping as findByGetId, but keyed on bogoGetItemId and limited to rows whose bogoShow
	 * is "false"; bogoGetItemPrice (18) is not read, so that field keeps CartItem's default.
	 */
	public List<CartItem> findUnshownByGetItemId(String GetItemId, String status){
		List<CartItem> arrayList = new ArrayList<>();

		// SQLite reads the double-quoted "false" as a string literal because no column has that
		// name.
		String selectQuery = "select * from Bogo_Offers where bogoGetItemId= ? AND bogoStatus = ? AND bogoShow=\"false\"";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(GetItemId), String.valueOf(status)});
		if (cursor != null && cursor.moveToFirst()) {
			do {
				CartItem factory = new CartItem();
				factory.rowId = cursor.getString(0);
				factory.setGetId(cursor.getString(1));
				factory.setGetOffer(cursor.getInt(2));
				factory.setGetQuantity(cursor.getString(3));
				factory.setBuyId(cursor.getString(4));
				factory.setBuyQuantity(cursor.getInt(5));
				factory.bogoNote = cursor.getString(6);
				cursor.getString(7);
				factory.bogoOfferOnItem = cursor.getString(8);
				factory.setBogoId(cursor.getString(9));
				factory.setBuyItemName(cursor.getString(10));
				factory.setGetItemName(cursor.getString(11));
				factory.itemTotalPrice = cursor.getString(12);
				cursor.getString(13);
				factory.buySelectedQuantity = cursor.getString(14);
				factory.bogoGetItemId = cursor.getString(16);
				factory.bogoBuyItemId = cursor.getString(17);
				arrayList.add(factory);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return arrayList;
	}

	/**
	 * Returns the rows for this get item that markTaxed has not yet flagged; clearTaxStatus makes
	 * all of them match again. bogoGetItemPrice is not read here.
	 */
	public List<CartItem> findUntaxedByGetItemId(String GetItemId, String status){
		List<CartItem> arrayList = new ArrayList<>();

		String selectQuery = "select * from Bogo_Offers where bogoGetItemId= ? AND bogoStatus = ? AND bogoTaxStatus=\"false\"";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(GetItemId), String.valueOf(status)});
		if (cursor != null && cursor.moveToFirst()) {
			do {
				CartItem factory = new CartItem();
				factory.rowId = cursor.getString(0);
				factory.setGetId(cursor.getString(1));
				factory.setGetOffer(cursor.getInt(2));
				factory.setGetQuantity(cursor.getString(3));
				factory.setBuyId(cursor.getString(4));
				factory.setBuyQuantity(cursor.getInt(5));
				factory.bogoNote = cursor.getString(6);
				cursor.getString(7);
				factory.bogoOfferOnItem = cursor.getString(8);
				factory.setBogoId(cursor.getString(9));
				factory.setBuyItemName(cursor.getString(10));
				factory.setGetItemName(cursor.getString(11));
				factory.itemTotalPrice = cursor.getString(12);
				cursor.getString(13);
				factory.buySelectedQuantity = cursor.getString(14);
				factory.bogoGetItemId = cursor.getString(16);
				factory.bogoBuyItemId = cursor.getString(17);
				arrayList.add(factory);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return arrayList;
	}
	
	
	/**
	 * Looks up by the BuyId column, the value setBuyIdByGetId writes, and, like findByGetId, also
	 * reads bogoGetItemPrice.
	 */
	public List<CartItem> findByBuyId(String BuyId, String status){
    	List<CartItem> arrayList = new ArrayList<>();
    	
    	String selectQuery = "select * from Bogo_Offers where BuyId= ? AND bogoStatus = ?";
    	 SQLiteDatabase db = this.getWritableDatabase();
         Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(BuyId), String.valueOf(status)});
         if (cursor != null && cursor.moveToFirst()) {
             do {
            	 CartItem factory = new CartItem();
            	 factory.rowId = cursor.getString(0);
                 factory.setGetId(cursor.getString(1));
            	 factory.setGetOffer(cursor.getInt(2));
            	 factory.setGetQuantity(cursor.getString(3));
            	 factory.setBuyId(cursor.getString(4));
            	 factory.setBuyQuantity(cursor.getInt(5));
            	 factory.bogoNote = cursor.getString(6);
                 cursor.getString(7);
            	 factory.bogoOfferOnItem = cursor.getString(8);
            	 factory.setBogoId(cursor.getString(9));
            	 factory.setBuyItemName(cursor.getString(10));
            	 factory.setGetItemName(cursor.getString(11));
            	 factory.itemTotalPrice = cursor.getString(12);
                 cursor.getString(13);
            	 factory.buySelectedQuantity = cursor.getString(14);
            	 factory.bogoGetItemId = cursor.getString(16);
            	 factory.bogoBuyItemId = cursor.getString(17);
                 factory.bogoGetItemPrice = cursor.getString(18);
            	 arrayList.add(factory);
             } while (cursor.moveToNext());
         }
         cursor.close();
          return arrayList;
    }

	/**
	 * Looks up by bogoBuyItemId rather than BuyId; as in the other bogoGetItemId lookups,
	 * bogoGetItemPrice is not read.
	 */
	public List<CartItem> findByBuyItemId(String BuyItemId, String status){
		List<CartItem> arrayList = new ArrayList<>();

		String selectQuery = "select * from Bogo_Offers where bogoBuyItemId= ? AND bogoStatus = ?";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(BuyItemId), String.valueOf(status)});
		if (cursor != null && cursor.moveToFirst()) {
			do {
				CartItem factory = new CartItem();
				factory.rowId = cursor.getString(0);
				factory.setGetId(cursor.getString(1));
				factory.setGetOffer(cursor.getInt(2));
				factory.setGetQuantity(cursor.getString(3));
				factory.setBuyId(cursor.getString(4));
				factory.setBuyQuantity(cursor.getInt(5));
				factory.bogoNote = cursor.getString(6);
				cursor.getString(7);
				factory.bogoOfferOnItem = cursor.getString(8);
				factory.setBogoId(cursor.getString(9));
				factory.setBuyItemName(cursor.getString(10));
				factory.setGetItemName(cursor.getString(11));
				factory.itemTotalPrice = cursor.getString(12);
				cursor.getString(13);
				factory.buySelectedQuantity = cursor.getString(14);
				factory.bogoGetItemId = cursor.getString(16);
				factory.bogoBuyItemId = cursor.getString(17);
				arrayList.add(factory);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return arrayList;
	}
	
	/**
	 * Only inactive offers (bogoStatus "false") are rewritten, so once activateByGetItemId has run
	 * for a row, this call leaves its BuyId unchanged.
	 */
	public void setBuyIdByGetId(String GetId, String BuyId){
		SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("UPDATE Bogo_Offers SET BuyId= ? where GetId= ? AND bogoStatus = \"false\"", new Object[]{String.valueOf(BuyId), String.valueOf(GetId)});
		
	}

	public void setBuyItemIdByGetId(String GetId, String BuyItemId){
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("UPDATE Bogo_Offers SET bogoBuyItemId= ? where GetId= ? AND bogoStatus = \"false\"", new Object[]{String.valueOf(BuyItemId), String.valueOf(GetId)});

	}

	/**
	 * The first argument is the current GetId matched by the where clause and the second is the
	 * new value; for example ("12", "15") moves the inactive rows from GetId 12 to 15, and later
	 * GetId-keyed calls must then pass 15.
	 */
	public void setGetIdByGetId(String getId, String GetId){
		SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("UPDATE Bogo_Offers SET GetId= ? where GetId= ? AND bogoStatus = \"false\"", new Object[]{String.valueOf(GetId), String.valueOf(getId)});
		
	}

	/**
	 * Links inactive offers to a get item id. This must run before activateByGetItemId,
	 * setItemTotalPrice, setGetItemPrice and setOfferOnItem, because they all match on
	 * bogoGetItemId.
	 */
	public void setGetItemIdByGetId(String getId, String GetItemId){
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("UPDATE Bogo_Offers SET bogoGetItemId= ? where GetId= ? AND bogoStatus = \"false\"", new Object[]{String.valueOf(GetItemId), String.valueOf(getId)});

	}
	
	
	/**
	 * Marks every offer for this get item active, whatever its current status; the set...ByGetId
	 * methods then no longer change these rows.
	 */
	public void activateByGetItemId(String GetItemId){
		SQLiteDatabase db = this.getWritableDatabase();
		 db.execSQL("UPDATE Bogo_Offers SET bogoStatus= \"true\" where bogoGetItemId= ?", new Object[]{String.valueOf(GetItemId)});
	}
	
	/**
	 * Returns the rows to inactive, after which the set...ByGetId methods can change them again.
	 */
	public void deactivateByGetItemId(String GetItemId){
		SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("UPDATE Bogo_Offers SET bogoStatus= \"false\" where bogoGetItemId= ?", new Object[]{String.valueOf(GetItemId)});
	}

	/**
	 * Matches on bogoGetItemId and ignores status, unlike updateItemTotal, which matches on GetId.
	 */
	public void setItemTotalPrice(String GetItemId,String price){
		SQLiteDatabase db = this.getWritableDatabase();
         db.execSQL("UPDATE Bogo_Offers SET itemTotalPrice= ? where bogoGetItemId= ?", new Object[]{String.valueOf(price), String.valueOf(GetItemId)});
	}

	/** Stores the offer-adjusted total of the offer rows whose GetId is the item's (or category's) id. */
	public void updateItemTotal(String GetId, String price){
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("UPDATE Bogo_Offers SET itemTotalPrice= ? where GetId= ?", new Object[]{String.valueOf(price), String.valueOf(GetId)});
	}

	/**
	 * Writes the value that findByGetId and findByBuyId read back as bogoGetItemPrice, on every
	 * row for this get item whatever its status.
	 */
	public void setGetItemPrice(String GetItemId,String price){
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("UPDATE Bogo_Offers SET bogoGetItemPrice= ? where bogoGetItemId= ?", new Object[]{String.valueOf(price), String.valueOf(GetItemId)});
	}

	public void setOfferOnItem(String GetItemId,String OnItem){
		SQLiteDatabase db = this.getWritableDatabase();
         db.execSQL("UPDATE Bogo_Offers SET bogoOfferOnItem= ? where bogoGetItemId= ?", new Object[]{String.valueOf(OnItem), String.valueOf(GetItemId)});
	}

	/**
	 * Flags one row by its primary key, so findUntaxedByGetItemId stops returning it until
	 * clearTaxStatus runs.
	 */
	public void markTaxed(String rowId){
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("UPDATE Bogo_Offers SET bogoTaxStatus= \"true\" where RowId= ?", new Object[]{String.valueOf(rowId)});
	}

	/**
	 * Accepts any text, but findUnshownByGetItemId returns the row only when the value is "false".
	 */
	public void setShowByRowId(String RowId,String bogoShow){
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("UPDATE Bogo_Offers SET bogoShow= ? where RowId= ?", new Object[]{String.valueOf(bogoShow), String.valueOf(RowId)});
	}

	/**
	 * A row is deleted only when both RowId and BuyId match; the parameters come RowId first, but
	 * the bound values follow the order of the where clause.
	 */
	public void deleteByBuyIdAndRowId(String RowId, String buyId){
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("Bogo_Offers","BuyId=? AND RowId=?", new String[]{String.valueOf(buyId), String.valueOf(RowId)});
	}

	// Returns the active offers and sets bogoShow to "false" on each returned row
	public List<CartItem> fetchActiveAndMarkShown(){
		// Reads only columns 0 to 14, so bogoGetItemId, bogoBuyItemId and bogoGetItemPrice are not
		// set on the returned items.
		List<CartItem> arrayList = new ArrayList<>();
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "select * from Bogo_Offers where bogoStatus = \"true\"";
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor != null && cursor.moveToFirst()) {
			do {
				CartItem factory = new CartItem();
				factory.rowId = cursor.getString(0);
				factory.setGetId(cursor.getString(1));
				factory.setGetOffer(cursor.getInt(2));
				factory.setGetQuantity(cursor.getString(3));
				factory.setBuyId(cursor.getString(4));
				factory.setBuyQuantity(cursor.getInt(5));
				factory.bogoNote = cursor.getString(6);
				cursor.getString(7);
				factory.bogoOfferOnItem = cursor.getString(8);
				factory.setBogoId(cursor.getString(9));
				factory.setBuyItemName(cursor.getString(10));
				factory.setGetItemName(cursor.getString(11));
				factory.itemTotalPrice = cursor.getString(12);
				cursor.getString(13);
				factory.buySelectedQuantity = cursor.getString(14);
				arrayList.add(factory);
				// After this update every active row passes the bogoShow "false" filter of
				// findUnshownByGetItemId.
				db.execSQL("UPDATE Bogo_Offers SET bogoShow= \"false\" where RowId= ?", new Object[]{String.valueOf(cursor.getString(0))});
			} while (cursor.moveToNext());
		}
		cursor.close();
		return arrayList;
	}

	/**
	 * Runs the same per-row update as fetchActiveAndMarkShown without building a list; inactive
	 * rows keep their bogoShow value.
	 */
	public void hideActiveOffers(){
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "select * from Bogo_Offers where bogoStatus = \"true\"";
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor != null && cursor.moveToFirst()) {
			do {
				db.execSQL("UPDATE Bogo_Offers SET bogoShow= \"false\" where RowId= ?", new Object[]{String.valueOf(cursor.getString(0))});
			} while (cursor.moveToNext());
		}
		cursor.close();
	}

	/**
	 * Resets bogoTaxStatus to "false" on every row where it is "true", one update per RowId, so
	 * findUntaxedByGetItemId returns every offer again.
	 */
	public void clearTaxStatus(){
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "select * from Bogo_Offers where bogoTaxStatus = \"true\"";
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor != null && cursor.moveToFirst()) {
			do {
				db.execSQL("UPDATE Bogo_Offers SET bogoTaxStatus= \"false\" where RowId= ?", new Object[]{String.valueOf(cursor.getString(0))});
			} while (cursor.moveToNext());
		}
		cursor.close();
	}

}
